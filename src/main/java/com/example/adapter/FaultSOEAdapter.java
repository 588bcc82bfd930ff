/*
 * Binds a list of SOE records to five-column rows showing time, place, signal, type and phase. New
 * rows inflate item_faultsoe_list and cache their TextViews in a ViewHolder tag, and recycled rows
 * reuse that holder. Every bind rewrites all five texts and text sizes.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.model.SOE;
import com.example.xhdlsm.R;

import java.util.List;

/** 
 * ClassName:FaultSOEAdapter <br/> 
 * Function: List adapter<br/> 
 */
public class FaultSOEAdapter<S> extends BaseAdapter{
    private List<SOE> list;
    private LayoutInflater inflater;
    public FaultSOEAdapter(Context context, List<SOE> list){
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list gives zero rows, which keeps getItem from being called on it.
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
        SOE soe = (SOE) getItem(position);
        ViewHolder holder = null;
        View view;
        if (convertView ==null) {
            holder=new ViewHolder();
            view=inflater.inflate(R.layout.item_faultsoe_list, null);
            holder.textTime=(TextView) view.findViewById(R.id.textTime);
            holder.textPlacName=(TextView) view.findViewById(R.id.textPlacName);
            holder.textSignal=(TextView) view.findViewById(R.id.textSignal);
            holder.textValueType=(TextView) view.findViewById(R.id.textValueType);
            holder.textValuefaultPhase=(TextView) view.findViewById(R.id.textValuefaultPhase);
            view.setTag(holder);
        } else {
            holder=(ViewHolder) convertView.getTag();
            view=convertView;
        }
        // getSOETime() is shown as its String.valueOf text with no further formatting here.
        // setTextSize(13) is in scaled-pixel units and is set on every bind, so it overrides the
        // layout's size on new and recycled rows alike.
        holder.textTime.setText(String.valueOf(soe.getSOETime()));
        holder.textTime.setTextSize(13);
        holder.textPlacName.setText(soe.getPole());
        holder.textPlacName.setTextSize(13);
        holder.textSignal.setText(soe.getSOEData());
        holder.textSignal.setTextSize(13);
        holder.textValueType.setText(soe.getSOEType());
        holder.textValueType.setTextSize(13);
        holder.textValuefaultPhase.setText(soe.getSOEPhase());
        holder.textValuefaultPhase.setTextSize(13);

        return view;
    }
    /**
     * Holds the five row TextViews, found once when the row is inflated.
     */
    public static class ViewHolder{
        public TextView textTime;
        public TextView textPlacName;
        public TextView textSignal;
        public TextView textValueType;
        public TextView textValuefaultPhase;
    }
}
