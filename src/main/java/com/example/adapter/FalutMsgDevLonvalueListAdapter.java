/*
 * Binds a list of DeviceAttribute records to two-column rows of name and value. It inflates
 * faultlinedev_lonvalue_item once per new view and caches its TextViews in a ViewHolder tag for
 * reuse. Before display, a short prefix ending in "!" is cut from the name.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.model.DeviceAttribute;
import com.example.xhdlsm.R;

import java.util.List;

/** 
 * ClassName:FalutMsgDevLonvalueListAdapter <br/> 
 * Function: List adapter<br/> 
 */
public class FalutMsgDevLonvalueListAdapter extends BaseAdapter{
    private List<DeviceAttribute> list;
    private LayoutInflater inflater;

    public FalutMsgDevLonvalueListAdapter(Context context, List<DeviceAttribute> list){
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem is never reached for it.
        return list!=null? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceAttribute lonvalue = (DeviceAttribute) getItem(position);
        ViewHolder holder = null;
        View view;
        if (convertView ==null) {
            holder=new ViewHolder();
            view=inflater.inflate(R.layout.faultlinedev_lonvalue_item, null);

            holder.textName=(TextView) view.findViewById(R.id.textName);
            holder.textValue=(TextView) view.findViewById(R.id.textValue);

            view.setTag(holder);
        } else {
            holder=(ViewHolder) convertView.getTag();
            view=convertView;
        }

        String Name = lonvalue.getTextName();

        // The prefix is cut only when the first "!" is at index 0, 1 or 2. "A1!Ia" has it at index
        // 2 and becomes "Ia", while "Phase!Ia" has it at index 5 and is shown whole. The name must
        // not be null, as contains is called on it.
        if (Name.contains("!") && Name.indexOf("!")<3) {
            // keep the text after the "!" prefix
            Name = Name.substring(Name.indexOf("!") + 1);
        }
        holder.textName.setText(Name);
        holder.textValue.setText(lonvalue.getTextValue());

        return view;
    }

    public static class ViewHolder{
        public TextView textName;
        public TextView textValue;
    }
}
