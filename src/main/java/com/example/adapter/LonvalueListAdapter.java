/*
 * Binds a list of DeviceAttribute records to three-column rows of number, name and value. It
 * inflates item_lonvalue_list once per new view and caches its TextViews in a ViewHolder tag for
 * reuse. The number shown is the stored ID plus one when it parses as an integer, and the name
 * loses everything up to and including its first "!".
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
 * ClassName:LonvalueListAdapter <br/> 
 * Function: List adapter<br/> 
 */
public class LonvalueListAdapter extends BaseAdapter{
    private List<DeviceAttribute> list;
    private LayoutInflater inflater;

    public LonvalueListAdapter(Context context, List<DeviceAttribute> list){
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
            view=inflater.inflate(R.layout.item_lonvalue_list, null);

            holder.textID=(TextView) view.findViewById(R.id.textID);
            holder.textName=(TextView) view.findViewById(R.id.textName);
            holder.textValue=(TextView) view.findViewById(R.id.textValue);

            view.setTag(holder);
        } else {
            holder=(ViewHolder) convertView.getTag();
            view=convertView;
        }

            try {
                // The ID is stored from zero and shown from one, so "0" is shown as "1". A
                // non-numeric ID is shown as it is.
                holder.textID.setText(String.valueOf(Integer.parseInt(lonvalue.getID()) + 1));
            } catch (Exception e) {
                holder.textID.setText(lonvalue.getID());
            }



            // The cut applies wherever the first "!" stands: "Temp!Ia" becomes "Ia", and "a!b!c"
            // becomes "b!c" because only the first "!" counts. A name without "!" is shown whole,
            // and a null name would throw at contains.
            String Name = lonvalue.getTextName();

            if (Name.contains("!")) {
                // keep the text after the "!" prefix
                Name = Name.substring(Name.indexOf("!") + 1);
            }
            holder.textName.setText(Name);
            holder.textValue.setText(lonvalue.getTextValue());
        return view;
    }

    public static class ViewHolder{
        public TextView  textID;
        public TextView textName;
        public TextView textValue;
    }
}
