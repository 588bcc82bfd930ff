/*
 * Shows a list of "key@@@value" strings as two-column rows of label and value, each row fixed at
 * 45 dp tall. Unless OverallSituationData.isTas5() reports true, known keys such as phase
 * currents, voltages and temperature are matched without regard to case. Those keys are replaced
 * by Chinese labels, and a unit is appended to the value. Unknown keys, and every key when isTas5
 * is true, are shown as they stand. The static dip2px converts the fixed height from dp to pixels
 * using the screen density.
 */
package com.example.xhdlsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.util.OverallSituationData;
import com.example.xhdlsm.R;

import java.util.List;

public class FgDeviceLoadAdapter extends BaseAdapter
{
    @SuppressWarnings("unused")
    private static String TAG = "FgDeviceLoadAdapter";


    private List<String> listData;

    private Context context;
    
    private LayoutInflater layoutInflater;

    public FgDeviceLoadAdapter(List<String> listData, Context context)
    {
        this.context = context;
        this.listData = listData;
        layoutInflater = LayoutInflater.from(this.context);
    }


    @Override
    public int getCount()
    {
        return listData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * Row views are cached in the row's tag, so a recycled row skips findViewById.
     */
    class ViewHolder
    {
        TextView tv_key, tv_data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        View item;
        ViewHolder viewHolder;
        if (convertView == null)
        {

            viewHolder = new ViewHolder();
            // Inflating with a null parent leaves the new row without layout params, which is why
            // the null check after binding creates them before the height is set.
            item = layoutInflater.inflate(R.layout.layout_device_load_item, null);
            viewHolder.tv_key = (TextView) item.findViewById(R.id.tv_key);
            viewHolder.tv_data = (TextView) item.findViewById(R.id.tv_data);
            item.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
            item = convertView;
            // A recycled row gets the 45 dp height here, and the block after the text binding sets
            // it again for both new and recycled rows.
            if (item.getLayoutParams() == null)
            {
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            ViewGroup.LayoutParams params = item.getLayoutParams();
            params.height = dip2px(context, 45);
            item.setLayoutParams(params);

        }

        // 每项数据格式为 "键@@@值"
        String content = listData.get(position);
        String key;
        // Both texts are cleared first, so a recycled row shows nothing from its previous entry
        // when this entry does not parse.
        viewHolder.tv_key.setText("");
        viewHolder.tv_data.setText("");
        // Entries without "@@@", or that split into other than exactly two parts, show an empty
        // row.
        if(content.contains("@@@"))
        {
            // split drops trailing empty strings, so "currentA@@@" yields one part and leaves the
            // row empty. "currentA@@@12.5" yields two parts and, with isTas5 false, shows the
            // A-phase current label and "12.5 A".
            String[] datas = content.split("@@@");
            if(datas.length==2)
            {
                if(!OverallSituationData.isTas5())
                {
                    key = datas[0];
                    // Current keys get " A", voltage keys and batteryVoltage get " V", and
                    // temperature gets " ℃". Signal strength, switch status, the timestamp and the
                    // two line-side voltage flags are shown without a unit.
                    if(key.equalsIgnoreCase("currentA"))
                    {
                        viewHolder.tv_key.setText("A相电流");
                        viewHolder.tv_data.setText(datas[1]+" A");
                    }
                    else if(key.equalsIgnoreCase("currentB"))
                    {
                        viewHolder.tv_key.setText("B相电流");
                        viewHolder.tv_data.setText(datas[1]+" A");
                    }
                    else if(key.equalsIgnoreCase("currentC"))
                    {
                        viewHolder.tv_key.setText("C相电流");
                        viewHolder.tv_data.setText(datas[1]+" A");
                    }
                    else if(key.equalsIgnoreCase("voltageA"))
                    {
                        viewHolder.tv_key.setText("A相电压");
                        viewHolder.tv_data.setText(datas[1]+" V");
                    }
                    else if(key.equalsIgnoreCase("voltageB"))
                    {
                        viewHolder.tv_key.setText("B相电压");
                        viewHolder.tv_data.setText(datas[1]+" V");
                    }
                    else if(key.equalsIgnoreCase("voltageC"))
                    {
                        viewHolder.tv_key.setText("C相电压");
                        viewHolder.tv_data.setText(datas[1]+" V");
                    }
                    else if(key.equalsIgnoreCase("batteryVoltage"))
                    {
                        viewHolder.tv_key.setText("电池电压");
                        viewHolder.tv_data.setText(datas[1]+" V");
                    }
                    else if(key.equalsIgnoreCase("signalStrength"))
                    {
                        viewHolder.tv_key.setText("信号强度");
                        viewHolder.tv_data.setText(datas[1]);
                    }
                    else if(key.equalsIgnoreCase("switchStatus"))
                    {
                        viewHolder.tv_key.setText("开关状态");
                        viewHolder.tv_data.setText(datas[1]);
                    }
                    else if(key.equalsIgnoreCase("temperature"))
                    {
                        viewHolder.tv_key.setText("温度");
                        viewHolder.tv_data.setText(datas[1]+" ℃");
                    }
                    else if(key.equalsIgnoreCase("deviceTimestamp"))
                    {
                        viewHolder.tv_key.setText("检测时间");
                        viewHolder.tv_data.setText(datas[1]);
                    }
                    else if(key.equalsIgnoreCase("iHasVoltageLineIn"))
                    {
                        viewHolder.tv_key.setText("进线侧有压");
                        viewHolder.tv_data.setText(datas[1]);
                    }
                    else if(key.equalsIgnoreCase("iHasVoltageLineOut"))
                    {
                        viewHolder.tv_key.setText("出线侧有压");
                        viewHolder.tv_data.setText(datas[1]);
                    }
                    else
                    {
                        // A key that matches none of the names above falls back to the raw key and
                        // value.
                        viewHolder.tv_key.setText(datas[0]);
                        viewHolder.tv_data.setText(datas[1]);
                    }
                }
                else
                {
                    // When isTas5 is true, no key is translated and both parts are shown as given.
                    viewHolder.tv_key.setText(datas[0]);
                    viewHolder.tv_data.setText(datas[1]);
                }
            }
            
        }

        if (item.getLayoutParams() == null)
        {
            item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        try
        {
            ViewGroup.LayoutParams params = item.getLayoutParams();
            params.height = dip2px(context, 45);
            item.setLayoutParams(params);
        }
        catch (Exception e)
        {

        }
        return item;
    }
    
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.0, 45 dp gives
     * 90.5, truncated to 90; at 1.5 it gives 67.5 + 0.5 = 68.
     */
    public static int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
