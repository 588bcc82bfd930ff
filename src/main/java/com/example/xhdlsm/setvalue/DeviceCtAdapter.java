/*
 * Supplies a ListView with one row per DeviceCt in the list given to the constructor. getCount and
 * getItem read that list directly, and getView uses getItem to fill each row. Rows are inflated
 * once and then reused, with their child views cached in a ViewHolder stored as the row's tag.
 * Each row shows a label built from the branch line, pole and factory number. A logo is shown when
 * the factory number is in the shared DeviceUtil.devCtList, and the setting area is shown or
 * hidden according to the type set through setType.
 */
package com.example.xhdlsm.setvalue;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xhdlsm.R;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.model.DeviceCt;
import com.example.xhdlsm.setvalue.model.DeviceFV;

import java.util.ArrayList;
import java.util.List;

public class DeviceCtAdapter<F> extends BaseAdapter {
	/**
	 * Holds the caller's list itself, not a copy, so later changes to that list change what
	 * getCount and getItem report.
	 */
	private List<DeviceCt> objects = null;// 数据集合
	private Context context;// 上下文参数
	/**
	 * Starts at 0, which hides the setting area. getView reads it on every call, so a change
	 * affects only rows drawn after it.
	 */
	private int type;

	public DeviceCtAdapter(Context context, ArrayList<DeviceCt> objects) {
		this.objects = objects;
		this.context = context;
	}

	private class ViewHolder {
		TextView deviceInfo;
		TextView oneSet;
		TextView oneDelay;
		TextView twoSet;
		TextView twoDelay;
		TextView threeSet;
		TextView threeDelay;
		TextView zeroSet;
		TextView ctValue;
		RelativeLayout linear_value_set;
		ImageView seriallogoImage;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		final View rowView;
		// A null convertView means no row is available to reuse, so a new row is inflated and its
		// views are looked up once and cached in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(
					R.layout.devicect_listviewitem, null);
			viewHolder.linear_value_set = (RelativeLayout) rowView
					.findViewById(R.id.linear_value_set);
			viewHolder.deviceInfo = (TextView) rowView
					.findViewById(R.id.tv_device_info);
			viewHolder.oneSet = (TextView) rowView
					.findViewById(R.id.tv_one_set);
			viewHolder.oneDelay = (TextView) rowView
					.findViewById(R.id.tv_one_delay);
			viewHolder.twoSet = (TextView) rowView
					.findViewById(R.id.tv_two_set);
			viewHolder.twoDelay = (TextView) rowView
					.findViewById(R.id.tv_two_delay);
			viewHolder.threeSet = (TextView) rowView
					.findViewById(R.id.tv_three_set);
			viewHolder.threeDelay = (TextView) rowView
					.findViewById(R.id.tv_three_delay);
			viewHolder.zeroSet = (TextView) rowView
					.findViewById(R.id.tv_zero_set);
			viewHolder.ctValue = (TextView) rowView
					.findViewById(R.id.tv_ct_biaobi);

			viewHolder.seriallogoImage = (ImageView) rowView
					.findViewById(R.id.seriallogo);
			viewHolder.seriallogoImage.setVisibility(View.INVISIBLE);
			rowView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}

		// Position comes from the ListView within 0..getCount()-1; any other value makes the list
		// throw.
		DeviceCt projectlist = getItem(position);

		// Both branches set the logo visibility because a reused row may still show the state of
		// the item it displayed before.
		if (DeviceUtil.devCtList.contains(projectlist.getFactoryNum())) {
			viewHolder.seriallogoImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.seriallogoImage.setVisibility(View.INVISIBLE);
		}

		// Concatenates with no separator between line and pole, e.g. "L1", "P3" and "123" give
		// "L1P3(123)"; a null part appears as "null".
		viewHolder.deviceInfo.setText(projectlist.getBranchLineName()
				+ projectlist.getPoleName() + "("
				+ projectlist.getFactoryNum() + ")");

		// 0: 不显示定值区域；1: 显示设备定值
		if (type == 0) {
			// For type values other than 0 and 1 neither branch runs, so a reused row keeps
			// whatever setting-area visibility it had before.
			viewHolder.linear_value_set.setVisibility(View.GONE);
		} else if (type == 1) {
			// With no DeviceFV the setting area is hidden; only a non-null value makes it visible
			// and refreshes it.
			DeviceFV info = projectlist.getDeviceFV();
			if (info != null) {
				viewHolder.linear_value_set.setVisibility(View.VISIBLE);
				viewHolder.oneSet.setText(String.valueOf(info.getiConstValue()));
				viewHolder.oneDelay.setText(String.valueOf(info.getiDelay()));
				viewHolder.twoSet
						.setText(String.valueOf(info.getiiConstValue()));
				viewHolder.twoDelay.setText(String.valueOf(info.getiiDelay()));
				viewHolder.threeSet
						.setText(String.valueOf(info.getiiiConstValue()));
				viewHolder.threeDelay
						.setText(String.valueOf(info.getiiiDelay()));
				viewHolder.zeroSet
						.setText(String.valueOf(info.getZeroConstValue()));
				// Shows the CT ratio as primary over secondary, e.g. 600 and 5 give "600/5".
				viewHolder.ctValue.setText(info.getPCTPrimary() + "/" + info.getPCTSecondary());
			} else {
				viewHolder.linear_value_set.setVisibility(View.GONE);
			}
		}

		rowView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		// Alpha 250 of 255 makes a nearly opaque white background, set again on every call.
		rowView.setBackgroundColor(Color.argb(250, 255, 255, 255));
		return rowView;
	}

	@Override
	public int getCount() {
		// 返回列表的长度大小
		return objects.size();
	}

	@Override
	public DeviceCt getItem(int position) {
		// 根据ListView的Item位置访问相应的数据
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// 返回位置
		return position;
	}

}
