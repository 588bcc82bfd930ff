/*
 * Supplies a ListView with one row per DeviceFV from the constructor's list. Each row shows a
 * label and a multi-line text listing every setting and delay. getView reuses rows through a
 * tag-stored ViewHolder and shows the logo when the factory number is in DeviceUtil.devFvList.
 */
package com.example.xhdlsm.setvalue;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xhdlsm.R;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.setvalue.model.DeviceFV;

import java.util.ArrayList;
import java.util.List;

public class DeviceDataAdapter<F> extends BaseAdapter {
	/**
	 * Holds the caller's list itself, so changes to it change what getCount and getItem report.
	 */
	private List<DeviceFV> objects = null;// 数据集合
	private Context context;// 上下文参数

	public DeviceDataAdapter(Context context, ArrayList<DeviceFV> objects) {
		this.objects = objects;
		this.context = context;
	}

	private class ViewHolder {
		TextView projectName;
		TextView deviceMsg;
		ImageView seriallogoImage;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		final View rowView;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(
					R.layout.devicefv_listviewitem, null);

			viewHolder.projectName = (TextView) rowView
					.findViewById(R.id.callCenter_projectname);
			viewHolder.deviceMsg = (TextView) rowView
					.findViewById(R.id.callCenter_callDetailMsg);
			viewHolder.seriallogoImage = (ImageView) rowView
					.findViewById(R.id.seriallogo);
			viewHolder.seriallogoImage.setVisibility(View.INVISIBLE);
			rowView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}

		DeviceFV projectlist = getItem(position);

		// Visibility is set in both branches because recycled rows keep the previous item's state.
		if (DeviceUtil.devFvList.contains(projectlist.getFactoryNum())) {
			viewHolder.seriallogoImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.seriallogoImage.setVisibility(View.INVISIBLE);
		}

		// The empty string only forces string concatenation, e.g. line "L1" and pole 3 with
		// factory "123" give "L13(123)".
		viewHolder.projectName.setText(projectlist.getLineName() + "" + projectlist.getPoleId() + "(" + projectlist.getFactoryNum() + ")");
		
		// Builds three lines of stage value in A and delay in ms, then a line with the
		// zero-sequence value and the CT ratio as primary/secondary.
		String deviceMsg = "I段定值"
				+ projectlist.getiConstValue() + "A;  "
				+ "I段时延"
				+ projectlist.getiDelay() + "ms" + "\n"
				+ "II段定值"
				+ projectlist.getiiConstValue() + "A;  "
				+ "II段时延"
				+ projectlist.getiiDelay() + "ms" + "\n"
				+ "III段定值"
				+ projectlist.getiiiConstValue() + "A;  "
				+ "III段时延"
				+ projectlist.getiiiDelay() + "ms" + "\n"
				+ "零序定值"
				+ projectlist.getZeroConstValue() + "A;  "
				+ "CT变比"
				+ projectlist.getPCTPrimary() + "/" + projectlist.getPCTSecondary();
		viewHolder.deviceMsg.setText(deviceMsg);

		rowView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		// Alpha 250 gives a nearly opaque white background on every call.
		rowView.setBackgroundColor(Color.argb(250, 255, 255, 255));
		return rowView;
	}

	@Override
	public int getCount() {
		// 返回列表的长度大小
		return objects.size();
	}

	@Override
	public DeviceFV getItem(int position) {
		// 根据ListView的Item位置访问相应的数据
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// 返回位置
		return position;
	}

}
