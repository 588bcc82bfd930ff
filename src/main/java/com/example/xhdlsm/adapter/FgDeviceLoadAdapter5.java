/*
 * Lists key and value pairs from a map as two-column rows of label and value, each fixed at 45 dp
 * high. The constructor copies the map into two parallel lists in the map's iteration order, so
 * later changes to the map do not reach the adapter. getView reads both lists at the same
 * position.
 */
package com.example.xhdlsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.util.PublicFunction;
import com.example.xhdlsm.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class FgDeviceLoadAdapter5 extends BaseAdapter
{
    private static String TAG = "FgDeviceLoadAdapter5";

    private Context context;

    private LayoutInflater layoutInflater;

    /**
     * Index i of keyList and of valueList come from the same map entry, and both lists are filled
     * together, so they always have the same size.
     */
    private ArrayList<String> keyList;
    private ArrayList<String> valueList;

    public FgDeviceLoadAdapter5(Map<String, String> stateMap, Context context)
    {
        keyList = new ArrayList<String>();
        valueList = new ArrayList<String>();

        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        // Row order follows the entry iteration order of the map passed in, which depends on its
        // implementation.
        Iterator<Entry<String, String>> it = stateMap.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            keyList.add(entry.getKey());
            valueList.add(entry.getValue());
        }
    }

    @Override
    public int getCount()
    {
        return keyList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns only the key, not the value at that position.
        return keyList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    class ViewHolder
    {
        TextView tv_key, tv_data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View item;
        ViewHolder viewHolder;
        if (convertView == null)
        {

            viewHolder = new ViewHolder();
            item = layoutInflater.inflate(R.layout.layout_device_load_item, null);
            viewHolder.tv_key = (TextView) item.findViewById(R.id.tv_key);
            viewHolder.tv_data = (TextView) item.findViewById(R.id.tv_data);
            item.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
            item = convertView;
            if (item.getLayoutParams() == null)
            {
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            ViewGroup.LayoutParams params = item.getLayoutParams();
            // A recycled row gets the 45 dp height here, and it is set again below for every row.
            params.height = PublicFunction.dip2px(context, 45);
            item.setLayoutParams(params);
        }

        String key = keyList.get(position);

        String data = valueList.get(position);

        viewHolder.tv_key.setText(key);
        viewHolder.tv_data.setText(data);
        // A row inflated with no parent has no layout params, so they are created before the
        // height is fixed.
        if (item.getLayoutParams() == null)
        {
            item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewGroup.LayoutParams params = item.getLayoutParams();
        // The height of 45 dp is converted to pixels by PublicFunction.dip2px and applied to every
        // row, new or recycled.
        params.height = PublicFunction.dip2px(context, 45);
        item.setLayoutParams(params);
        return item;
    }
}
