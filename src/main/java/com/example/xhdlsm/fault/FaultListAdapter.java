/*
 * Binds a list of Fault objects to item_fault_list rows and turns clicks into navigation. A row
 * click opens the detail screen with the fault's ids, diagram name, title and, when present,
 * coordinates as extras. A click on the assess text opens the assessment screen with only the
 * fault id. The list is kept by reference, so the caller's later changes show after
 * notifyDataSetChanged.
 */
package com.example.xhdlsm.fault;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.model.Fault;
import com.example.xhdlsm.R;

import java.util.List;

/**
 * 故障列表，点击一行进入故障详情 FaultLineMsgActivity，点击"评判"进入故障评判 FaultAssessmentActivity。
 * Type parameter T is not used; items are always Fault.
 */
public class FaultListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<Fault> list;
    private LayoutInflater inflater;

    public FaultListAdapter(Context context, List<Fault> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives; ListView
        // only asks getItem and getView for positions below getCount.
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fault_list, null);
            holder.tvLineName = (TextView) convertView.findViewById(R.id.tv_fault_line_name);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_fault_type);
            holder.tvDescribe = (TextView) convertView.findViewById(R.id.tv_fault_describe);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_fault_time);
            holder.tvAssess = (TextView) convertView.findViewById(R.id.tv_fault_assess);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so both listeners below capture this row's fault; they are set again on each bind
        // because rows are recycled.
        final Fault fault = list.get(position);
        holder.tvLineName.setText(fault.getLineName());
        holder.tvType.setText(fault.getFaultType());
        holder.tvDescribe.setText(fault.getFaultDescribe());
        holder.tvTime.setText(fault.getFaultData());
        holder.tvAssess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FaultAssessmentActivity.class);
                // The key here is faultID, while the detail screen below gets faultId; each must
                // match what its receiving activity reads.
                intent.putExtra("faultID", fault.getFaultID());
                context.startActivity(intent);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FaultLineMsgActivity.class);
                intent.putExtra("faultId", fault.getFaultID());
                intent.putExtra("svgname", fault.getSvgName());
                intent.putExtra("title", fault.getLineName());
                intent.putExtra("deviceId", fault.getDeviceId());
                intent.putExtra("deviceCode", fault.getDeviceCode());
                intent.putExtra("lineid", fault.getLineId());
                // 没有坐标时不传，详情页按0处理并隐藏地图入口
                if (fault.getLongitude() != null && fault.getLatitude() != null) {
                    // The coordinates are added only as a pair, so the detail page gets either
                    // both or neither.
                    intent.putExtra("longitude", fault.getLongitude().doubleValue());
                    intent.putExtra("latitude", fault.getLatitude().doubleValue());
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Keeps the row's views so findViewById runs only when a row is first inflated.
     */
    public static class ViewHolder {
        public TextView tvLineName, tvType, tvDescribe, tvTime, tvAssess;
    }
}
