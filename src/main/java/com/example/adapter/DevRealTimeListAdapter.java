/*
 * Binds a list of DeviceLoad records to rows of three text fields, filled from the record's Ia, Ib
 * and Ic value getters. getView inflates dev_realtime_item only when no recycled view is offered,
 * and caches the row's three TextViews in a ViewHolder set as the view's tag, together with the
 * text colours they had when first inflated. Recycled rows take that holder back, so the lookups
 * happen once per view. Each bind rewrites all three texts and picks either the fixed phase
 * colours or the cached ones.
 */
package com.example.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.model.DeviceLoad;
import com.example.xhdlsm.R;

import java.util.List;

/** 
 * ClassName:DevRealTimeListAdapter <br/> 
 * Function: List adapter<br/> 
 */
public class DevRealTimeListAdapter extends BaseAdapter{
    private List<DeviceLoad> list;
    private LayoutInflater inflater;
    public DevRealTimeListAdapter(Context context, List<DeviceLoad> list){
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getItem or getView for a row of
        // it.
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
        DeviceLoad load = (DeviceLoad) getItem(position);
        ViewHolder holder = null;
        View view;
        if (convertView ==null) {
            holder=new ViewHolder();
            view=inflater.inflate(R.layout.dev_realtime_item, null);

            holder.textID=(TextView) view.findViewById(R.id.textID);
            holder.textName=(TextView) view.findViewById(R.id.textName);
            holder.textValue=(TextView) view.findViewById(R.id.textValue);
            // The colours are read right after inflation, before any row is tinted, so they are
            // the layout's own; the else branch below puts them back when this view is recycled
            // for a row that must not be coloured, else the tint of row 1 would carry over.
            holder.colorID=holder.textID.getTextColors();
            holder.colorName=holder.textName.getTextColors();
            holder.colorValue=holder.textValue.getTextColors();

            view.setTag(holder);
        } else {
            // A recycled view carries the ViewHolder that was set as its tag when it was inflated
            // above.
            holder=(ViewHolder) convertView.getTag();
            view=convertView;
        }
        // Only the second row (position 1) gets fixed phase colours, and only when getDatalogo()
        // is 1. Every other row gets back the layout's own text colours.
        if(load.getDatalogo()==1 && position==1 ){
            holder.textID.setText(load.getTextIaVaule());
            holder.textID.setTextColor(Color.parseColor("#ECCE07"));
            holder.textName.setText(load.getTextIbVaule());
            holder.textName.setTextColor(Color.parseColor("#259B24"));
            holder.textValue.setText(load.getTextIcVaule());
            holder.textValue.setTextColor(Color.parseColor("#C60108"));
        }else{
            holder.textID.setText(load.getTextIaVaule());
            holder.textID.setTextColor(holder.colorID);
            holder.textName.setText(load.getTextIbVaule());
            holder.textName.setTextColor(holder.colorName);
            holder.textValue.setText(load.getTextIcVaule());
            holder.textValue.setTextColor(holder.colorValue);
        }
        return view;
    }

    public static class ViewHolder{
        public TextView  textID;
        public TextView textName;
        public TextView textValue;
        public ColorStateList colorID;
        public ColorStateList colorName;
        public ColorStateList colorValue;
    }
}
