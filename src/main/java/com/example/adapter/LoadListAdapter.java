/*
 * Binds a list of DeviceLoad records to table rows whose layout and columns depend on the
 * device-type code passed in at construction. getView tests that code against fixed values in
 * order. Each branch inflates its own row layout, caches the TextViews it needs in one shared
 * ViewHolder type, and fills them from the record. Every branch that draws a row shows the ID, the
 * time formatted by Utils.timeStampToDate, and the Ia, Ib, Ic and Uc values; some branches add Ua,
 * Ub, switch state, battery voltage, temperature and signal quality. Because the code is fixed for
 * the adapter's life, all its rows use one layout, so a recycled view matches the branch that
 * binds it.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.model.DeviceLoad;
import com.example.util.Utils;
import com.example.xhdlsm.R;

import java.util.List;

/** 
 * ClassName:LoadListAdapter <br/> 
 * Function: List adapter, row layout chosen by the device type logo<br/> 
 */
public class LoadListAdapter extends BaseAdapter{
    private List<DeviceLoad> list;
    private LayoutInflater inflater;
    /**
     * Device-type code that picks the row layout in getView. It is set once and must not be null,
     * since equals is called on it for every row.
     */
    private  String logo;
    private  String TAG="LoadListAdapter";
    public LoadListAdapter(Context context, List<DeviceLoad> list, String lg){
        this.list = list;
        inflater = LayoutInflater.from(context);
        logo = lg;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are never called against it.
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
        // The record is fetched before the branch test, so it is read even in the empty-code
        // branch, which shows nothing from it.
        DeviceLoad load = (DeviceLoad) getItem(position);
        ViewHolder holder = null;
        View view;

        // Codes are matched with equals, so the test is exact and case-sensitive and the first
        // matching branch wins. A21 and B34 use item_load_lista: the common columns plus switch
        // state, battery voltage, temperature and signal strength, but no Ua or Ub.
        if (logo.equals("A21") || logo.equals("B34") ) {

            // A new view is inflated and its holder filled only when no recycled view is offered.
            // Otherwise the holder tagged on the recycled view is reused, which works because
            // every row of this adapter came from this same branch.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_load_lista, null);

                holder.textID = (TextView) view
                        .findViewById(R.id.textID);
                holder.textTime = (TextView) view
                        .findViewById(R.id.textTime);
                holder.textIaValue = (TextView) view
                        .findViewById(R.id.textIaValue);
                holder.textIbValue = (TextView) view
                        .findViewById(R.id.textIbValue);
                holder.textIcValue = (TextView) view
                        .findViewById(R.id.textIcValue);
                holder.textUcValue = (TextView) view
                        .findViewById(R.id.textUcValue);
                holder.textstateValue = (TextView) view
                        .findViewById(R.id.textStateValue);


                // In this layout the battery, temperature and signal views have ids ending in
                // "Value", unlike the ids used by the default branch.
                holder.textbatteryVoltage = (TextView) view
                        .findViewById(R.id.textbatteryVoltageValue);

                holder.texttemperature = (TextView) view
                        .findViewById(R.id.texttemperatureValue);

                holder.textsignalStrength = (TextView) view
                        .findViewById(R.id.textsignalStrengthValue);



                // Tagging the holder on the view lets the recycled-view path find these TextViews
                // without another findViewById.
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // getID() is passed through String.valueOf, so setText always gets a CharSequence
            // whatever type the ID has.
            holder.textID.setText(String.valueOf(load.getID()));
            // The stored time stamp is turned into a display string by Utils.timeStampToDate on
            // every bind.
            holder.textTime.setText(Utils.timeStampToDate(load.getDatatime()));
            holder.textIaValue.setText(load.getTextIaVaule());
            holder.textIbValue.setText(load.getTextIbVaule());
            holder.textIcValue.setText(load.getTextIcVaule());
            holder.textUcValue.setText(load.getTextUcVaule());

            holder.textstateValue.setText(load.getTextswitchStatus());

            holder.textbatteryVoltage.setText(load.getBatteryVoltageVaule());
            holder.texttemperature.setText(load.getTemperatureVaule());
            holder.textsignalStrength.setText(load.getSignalQualityVaule());
            return view;

        } else if (logo.equals("B30") ||  logo.equals("B20")) {
            // B30 and B20 use item_load_list, the widest row: all the columns of the A21 branch
            // plus Ua and Ub. It is the only branch that fills those two holder fields.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_load_list, null);

                holder.textID = (TextView) view
                        .findViewById(R.id.textID);
                holder.textTime = (TextView) view
                        .findViewById(R.id.textTime);
                holder.textIaValue = (TextView) view
                        .findViewById(R.id.textIaValue);
                holder.textIbValue = (TextView) view
                        .findViewById(R.id.textIbValue);
                holder.textIcValue = (TextView) view
                        .findViewById(R.id.textIcValue);
                holder.textUaValue = (TextView) view
                        .findViewById(R.id.textUaValue);
                holder.textUbValue = (TextView) view
                        .findViewById(R.id.textUbValue);
                holder.textUcValue = (TextView) view
                        .findViewById(R.id.textUcValue);
                holder.textstateValue = (TextView) view
                        .findViewById(R.id.textStateValue);

                holder.textbatteryVoltage = (TextView) view
                        .findViewById(R.id.textbatteryVoltageValue);

                holder.texttemperature = (TextView) view
                        .findViewById(R.id.texttemperatureValue);

                holder.textsignalStrength = (TextView) view
                        .findViewById(R.id.textsignalStrengthValue);




                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            holder.textID.setText(String.valueOf(load.getID()));
            holder.textTime.setText(Utils.timeStampToDate(load.getDatatime()));
            holder.textIaValue.setText(load.getTextIaVaule());
            holder.textIbValue.setText(load.getTextIbVaule());
            holder.textIcValue.setText(load.getTextIcVaule());
            holder.textUaValue.setText(load.getTextUaVaule());
            holder.textUbValue.setText(load.getTextUbVaule());
            holder.textUcValue.setText(load.getTextUcVaule());
            holder.textstateValue.setText(load.getTextswitchStatus());
            holder.textbatteryVoltage.setText(load.getBatteryVoltageVaule());
            holder.texttemperature.setText(load.getTemperatureVaule());
            holder.textsignalStrength.setText(load.getSignalQualityVaule());
            return view;
        } else if (logo.equals("120") || logo.equals("220") || logo.equals("\u7279\u9891\u6e90")) {
            if (convertView ==null) {
                holder=new ViewHolder();
                view=inflater.inflate(R.layout.item_load_list1, null);

                holder.textID=(TextView) view.findViewById(R.id.textID);
                holder.textTime=(TextView) view.findViewById(R.id.textTime);
                holder.textIaValue=(TextView) view.findViewById(R.id.textIaValue);
                holder.textIbValue=(TextView) view.findViewById(R.id.textIbValue);
                holder.textIcValue=(TextView) view.findViewById(R.id.textIcValue);
                holder.textUcValue=(TextView) view.findViewById(R.id.textUcValue);

                view.setTag(holder);
            } else {
                holder=(ViewHolder) convertView.getTag();
                view=convertView;
            }
            holder.textID.setText(String.valueOf(load.getID()));
            holder.textTime.setText(Utils.timeStampToDate(load.getDatatime()));
            holder.textIaValue.setText(load.getTextIaVaule());
            holder.textIbValue.setText(load.getTextIbVaule());
            holder.textIcValue.setText(load.getTextIcVaule());
            holder.textUcValue.setText(load.getTextUcVaule());
            return view;
        } else if (logo.equals("620")) {
            if (convertView ==null) {
                holder=new ViewHolder();
                view=inflater.inflate(R.layout.item_load_list6, null);

                holder.textID=(TextView) view.findViewById(R.id.textID);
                holder.textTime=(TextView) view.findViewById(R.id.textTime);
                holder.textIaValue=(TextView) view.findViewById(R.id.textIaValue);
                holder.textIbValue=(TextView) view.findViewById(R.id.textIbValue);
                holder.textIcValue=(TextView) view.findViewById(R.id.textIcValue);
                holder.textUcValue=(TextView) view.findViewById(R.id.textUcValue);
                holder.textstateValue=(TextView) view.findViewById(R.id.textStateValue);

                view.setTag(holder);
            } else {
                holder=(ViewHolder) convertView.getTag();
                view=convertView;
            }
            holder.textID.setText(String.valueOf(load.getID()));
            holder.textTime.setText(Utils.timeStampToDate(load.getDatatime()));
            holder.textIaValue.setText(load.getTextIaVaule());
            holder.textIbValue.setText(load.getTextIbVaule());
            holder.textIcValue.setText(load.getTextIcVaule());
            holder.textUcValue.setText(load.getTextUcVaule());

            holder.textstateValue.setText(load.getTextswitchStatus());

            return view;
        } else if (logo.equals("")) {
             // An empty code gets no row content. The recycled view is handed back as it is, or a
             // bare new View when there is none.
             return convertView != null ? convertView : new View(parent.getContext());
        } else {
            // Any other code uses item_load_list_other, with the same columns as the A21 branch
            // but looked up under the ids text_battery, text_temper and text_signal.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_load_list_other, null);

                holder.textID = (TextView) view
                        .findViewById(R.id.textID);
                holder.textTime = (TextView) view
                        .findViewById(R.id.textTime);
                holder.textIaValue = (TextView) view
                        .findViewById(R.id.textIaValue);
                holder.textIbValue = (TextView) view
                        .findViewById(R.id.textIbValue);
                holder.textIcValue = (TextView) view
                        .findViewById(R.id.textIcValue);
                holder.textUcValue = (TextView) view
                        .findViewById(R.id.textUcValue);
                holder.textstateValue = (TextView) view
                        .findViewById(R.id.textStateValue);

                holder.textbatteryVoltage = (TextView) view
                        .findViewById(R.id.text_battery);

                holder.texttemperature = (TextView) view
                        .findViewById(R.id.text_temper);

                holder.textsignalStrength = (TextView) view
                        .findViewById(R.id.text_signal);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            holder.textID.setText(String.valueOf(load.getID()));
            holder.textTime.setText(Utils.timeStampToDate(load.getDatatime()));
            holder.textIaValue.setText(load.getTextIaVaule());
            holder.textIbValue.setText(load.getTextIbVaule());
            holder.textIcValue.setText(load.getTextIcVaule());
            holder.textUcValue.setText(load.getTextUcVaule());
            holder.textstateValue.setText(load.getTextswitchStatus());
            holder.textbatteryVoltage.setText(load.getBatteryVoltageVaule());
            holder.texttemperature.setText(load.getTemperatureVaule());
            holder.textsignalStrength.setText(load.getSignalQualityVaule());
            return view;
        }
    }

    /**
     * One holder type serves every branch. Each branch fills only the fields its layout has and
     * binds only those same fields, so the fields it leaves unset are never read.
     */
    public static class ViewHolder{
        public TextView  textID;
        public TextView textTime;
        public TextView textIaValue;
        public TextView textIbValue;
        public TextView textIcValue;
        /**
         * Ua and Ub are filled only by the B30/B20 branch.
         */
        public TextView textUaValue;
        public TextView textUbValue;
        public TextView textUcValue;
        public TextView textstateValue;

        public TextView textbatteryVoltage;
        public TextView texttemperature;
        public TextView textsignalStrength;
    }
}
