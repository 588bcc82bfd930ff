/*
 * Binds a list of DeviceCt records to device rows, reusing each row's child views through a
 * ViewHolder stored in the row's tag. The caller picks a display mode with setType before rows are
 * drawn. Mode 2 shows each device's set values from its DeviceFV. Mode 1 marks devices whose
 * factory number is in the list given to setListFactoryNum, and tapping a row opens
 * DeviceFVOperation5Activity through the hosting fragment. Any other mode shows only the pole
 * name, and setDeviceCtList swaps the backing list that later getView calls read by position.
 */
package com.example.xhdlsm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.util.LogUtils;
import com.example.xhdlsm.R;
import com.example.xhdlsm.fragment.DeviceListFragment;
import com.example.xhdlsm.model.DeviceCt;
import com.example.xhdlsm.setvalue.DeviceFVOperation5Activity;
import com.example.xhdlsm.setvalue.model.DeviceFV;

import java.lang.ref.WeakReference;
import java.util.List;

public class FgDeviceListAdapter extends BaseAdapter
{
    private static String TAG = "FgDeviceListAdapter";
    /**
     * Backing list read by position in getCount, getItem and getView, so it must be non-null
     * before the list view queries the adapter.
     */
    private List<DeviceCt> deviceCtList;

    /**
     * Factory numbers whose rows show the serial logo in modes 1 and 2; while it is null, the logo
     * is hidden on every row in those modes.
     */
    private List<String> listFactoryNum = null;

    private Context context;

    private LayoutInflater layoutInflater;

    /**
     * Used in mode 1 to start the set-value activity, so the result comes back through this
     * fragment.
     */
    private DeviceListFragment deviceListFragment;

    /**
     * Display mode; it is 0 until setType is called, and 0 takes the branch that shows only the
     * pole name and hides the factory number.
     */
    private int type;

    public FgDeviceListAdapter(List<DeviceCt> deviceCtList, Context context, DeviceListFragment fragment)
    {
        this.deviceCtList = deviceCtList;
        this.context = context;
        WeakReference<DeviceListFragment> weakRunnable = new WeakReference<DeviceListFragment>(fragment);
        this.deviceListFragment = weakRunnable.get();
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    public void setListFactoryNum(List<String> listFactoryNum)
    {
        this.listFactoryNum = listFactoryNum;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Replaces the list reference and logs each device's DeviceFV; the list must be non-null,
     * because the loop calls size() on it.
     */
    public void setDeviceCtList(List<DeviceCt> deviceCtList)
    {
        LogUtils.d(TAG,"setDeviceCtList list:"+ (deviceCtList==null?"list is null":"list.size:"+deviceCtList.size()));
        this.deviceCtList = deviceCtList;
        for(int i =0  ;i<this.deviceCtList.size();i++)
        {
            LogUtils.d(TAG,"setDeviceCtList "+this.deviceCtList.get(i).getDeviceFV());
        }
    }

    @Override
    public int getCount()
    {
        return deviceCtList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return deviceCtList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are plain positions, so they shift when the list changes and do not identify a
        // device.
        return position;
    }

    /**
     * Child views are looked up once when the row is inflated and stored in the row's tag, so a
     * recycled row skips findViewById.
     */
    class ViewHolder
    {
        ImageView img, seriallogoImage, img_entry;
        TextView tv_data;
        TextView tv_data_switch;
        TextView tv_device_id;
        //set texviews
        RelativeLayout linear_value_set;
        TextView oneSet;// 一段定值
        TextView oneDelay;// 一段时间
        TextView twoSet;// 二段定值
        TextView twoDelay;// 二段时间
        TextView threeSet;// 三段定值
        TextView threeDelay;// 三段时间
        TextView zeroSet;// 零序定值
        TextView ctValue;// ct变比

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View item;
        ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            item = layoutInflater.inflate(R.layout.layout_list_item_device, null);

            viewHolder.img = (ImageView) item.findViewById(R.id.img_project_item);
            // Set only at inflation, because every row uses the same device icon.
            viewHolder.img.setImageResource(R.drawable.icon_device);
            viewHolder.tv_data = (TextView) item.findViewById(R.id.tv_data);
            viewHolder.tv_device_id = (TextView) item.findViewById(R.id.tv_device_id);
            viewHolder.tv_data_switch = (TextView) item.findViewById(R.id.tv_data_switch);
            // set values
            viewHolder.linear_value_set = (RelativeLayout) item.findViewById(R.id.linear_value_set);
            viewHolder.oneSet = (TextView) item.findViewById(R.id.tv_one_set);
            viewHolder.oneDelay = (TextView) item.findViewById(R.id.tv_one_delay);
            viewHolder.twoSet = (TextView) item.findViewById(R.id.tv_two_set);
            viewHolder.twoDelay = (TextView) item.findViewById(R.id.tv_two_delay);
            viewHolder.threeSet = (TextView) item.findViewById(R.id.tv_three_set);
            viewHolder.threeDelay = (TextView) item.findViewById(R.id.tv_three_delay);
            viewHolder.zeroSet = (TextView) item.findViewById(R.id.tv_zero_set);
            viewHolder.ctValue = (TextView) item.findViewById(R.id.tv_ct_biaobi);
            
            viewHolder.seriallogoImage = (ImageView) item.findViewById(R.id.seriallogo);
            viewHolder.img_entry = (ImageView) item.findViewById(R.id.img_entry);
            // The values 8 and 4 are View.GONE and View.INVISIBLE. These are only starting states:
            // every mode later sets img_entry, and modes 1 and 2 set the logo.
            viewHolder.seriallogoImage.setVisibility(8);
            viewHolder.img_entry.setVisibility(4);

            item.setTag(viewHolder);
        }
        else
        {
            item = convertView;
            viewHolder = (ViewHolder) item.getTag();
        }
        final DeviceCt deviceCt = deviceCtList.get(position);
        String deviceName = deviceCt.getPoleName();
        String switchStatus = deviceCt.getSwitchStatus();
        // A device whose last timestamp is 30 minutes (1,800,000 ms) old or older shows as
        // disconnected whatever its switch status. For example, a timestamp exactly 1,800,000 ms
        // before now meets the >= test. Otherwise only the status "合" shows the breaker as closed,
        // and any other value, null included, shows it as open.
        if(System.currentTimeMillis()-deviceCt.getDeviceTimeStamp()>=30*60*1000L)
        {
            viewHolder.tv_data_switch.setText("通讯断开");
        }
        else if("合".equalsIgnoreCase(switchStatus))
        {
            viewHolder.tv_data_switch.setText("断路器合");
        }
        else
        {
            viewHolder.tv_data_switch.setText("断路器分");
        }
        
        // Modes other than 2 hide the set-value block and show the entry arrow; only mode 1 keeps
        // the factory number visible.
        if (type != 2)
        {
            viewHolder.img_entry.setVisibility(View.VISIBLE);
            viewHolder.tv_data.setText(deviceName);
            viewHolder.tv_device_id.setVisibility(View.VISIBLE);
            String factoryNum = deviceCt.getFactoryNum();
            viewHolder.tv_device_id.setText("(" + factoryNum + ")");
            viewHolder.linear_value_set.setVisibility(View.GONE);

            if (type == 1)
            {

                // A null list and a list without this factory number both hide the logo; contains
                // compares with equals, so the numbers must match exactly.
                if (listFactoryNum != null)
                {
                    if (listFactoryNum.contains(deviceCt.getFactoryNum()))
                    {
                        viewHolder.seriallogoImage.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        viewHolder.seriallogoImage.setVisibility(View.GONE);
                    }
                }
                else
                {
                    viewHolder.seriallogoImage.setVisibility(View.GONE);
                }

                // The listener captures this row's deviceCt, and setting it on every bind replaces
                // the listener from the row's previous position.
                item.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        //本地参数设置
                        Intent intent = new Intent();
                        intent.setClass(context, DeviceFVOperation5Activity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("devicefv", deviceCt);// 需要将其序列化才能发送过去。可以吧类的对象序列化后变成字符串的形式进行传递。
                        // Starting from the fragment sends the result to the fragment's
                        // onActivityResult with request code 1.
                        deviceListFragment.startActivityForResult(intent, 1);
                    }
                });
            }
            else
            {
                // Modes other than 1 and 2 hide the factory number, leaving only the pole name.
                viewHolder.tv_device_id.setVisibility(View.GONE);
            }
        }

        else
        {
            viewHolder.img_entry.setVisibility(View.GONE);
            viewHolder.tv_device_id.setVisibility(View.VISIBLE);
            LogUtils.d(TAG,"getView deviceCt.getFactoryNum():"+deviceCt.getFactoryNum());
            // Same logo rule as in mode 1.
            if (listFactoryNum != null)
            {
                if (listFactoryNum.contains(deviceCt.getFactoryNum()))
                {
                    viewHolder.seriallogoImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    viewHolder.seriallogoImage.setVisibility(View.GONE);
                }
            }
            else
            {
                viewHolder.seriallogoImage.setVisibility(View.GONE);
            }

            viewHolder.tv_data.setText(deviceCt.getPoleName());
            viewHolder.tv_device_id.setText("(" + deviceCt.getFactoryNum() + ")");
            DeviceFV deviceFV = deviceCt.getDeviceFV();
            // Without set values the block is hidden, so a recycled row does not show another
            // device's values.
            if (deviceFV != null)
            {
                viewHolder.linear_value_set.setVisibility(View.VISIBLE);
                // Each set value is shown through String.valueOf of its getter. The CT ratio is
                // joined as primary/secondary, so 600 and 5 show as "600/5".
                viewHolder.oneSet.setText(String.valueOf(deviceFV.getiConstValue()));
                viewHolder.oneDelay.setText(String.valueOf(deviceFV.getiDelay()));
                viewHolder.twoSet.setText(String.valueOf(deviceFV.getiiConstValue()));
                viewHolder.twoDelay.setText(String.valueOf(deviceFV.getiiDelay()));
                viewHolder.threeSet.setText(String.valueOf(deviceFV.getiiiConstValue()));
                viewHolder.threeDelay.setText(String.valueOf(deviceFV.getiiiDelay()));
                viewHolder.zeroSet.setText(String.valueOf(deviceFV.getZeroConstValue()));
                viewHolder.ctValue.setText(deviceFV.getPCTPrimary() + "/" + deviceFV.getPCTSecondary());

            }
            else
            {
                viewHolder.linear_value_set.setVisibility(View.GONE);
            }

            // Replaces any listener left on a recycled row, so tapping a row in this mode does
            // nothing.
            item.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                }

            });
            // Near-opaque white (alpha 250 of 255) is applied only to mode-2 rows.
            item.setBackgroundColor(Color.argb(250, 255, 255, 255));
        }
        return item;
    }
}
