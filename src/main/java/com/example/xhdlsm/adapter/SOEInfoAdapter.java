/*
 * Binds SoeInfo records to rows showing channel name, signal, fault phase, formatted fault time,
 * device code and type. Row views are recycled through a ViewHolder stored in each view's tag.
 */
package com.example.xhdlsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.model.SoeInfo;
import com.example.xhdlsm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SOEInfoAdapter<S> extends BaseAdapter {

	private LayoutInflater inflater;// 用来加载布局文件，也就是把自定义的item文件布局转换成view
	private List<SoeInfo> list;// 用来填充控件的数据

	/**
	 * 构造方法中，用于加载初始化资源
	 * 
	 * @param context
	 */
	public SOEInfoAdapter(Context context, List<SoeInfo> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown instead of failing; getItem and
		// getView still index the list directly.
		return list == null || list.size() <= 0 ? 0 : list.size();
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
		ViewHolder viewHolder = null;
		// 判断convertView是否为空，null的时候说明可以创建新的view，不为空表示已经创建。
		// convertView不为空时可以重用已经创建的view
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_soeinfo_list, null);
			viewHolder.devChnName = (TextView) convertView.findViewById(R.id.devChnName);
			viewHolder.faultPhase = (TextView) convertView.findViewById(R.id.faultPhase);
			viewHolder.faultTime = (TextView) convertView.findViewById(R.id.faultTime);
			viewHolder.deviceCode = (TextView) convertView.findViewById(R.id.deviceCode);
			viewHolder.signal = (TextView) convertView.findViewById(R.id.signal);
			viewHolder.type = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 下面这些是给布局中的控件赋值
		SoeInfo item = list.get(position);
		viewHolder.devChnName.setText(item.getDevChnName());
		viewHolder.faultPhase.setText(item.getSignal());
		// A new formatter is built for each row and renders the time in the device's default time
		// zone.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		String time = item.getFaultTime();
		// faultTime is read as epoch milliseconds; null or non-numeric text leaves 0, which shows
		// as the epoch start rather than failing the row.
		long timestamp = 0;
		if(time != null ){
			try{
				timestamp = Long.parseLong(time);
			}catch (Exception e){
			}
		}
		String datestring = dateformat.format(new Date(timestamp));
		viewHolder.faultTime.setText(datestring);
		viewHolder.deviceCode.setText(item.getDeviceCode());
		viewHolder.signal.setText(item.getFaultPhase());
		viewHolder.type.setText(item.getType());
		return convertView;
	}

	/**
	 * 用来控制每个item控件的容器
	 *
	 */
	public static class ViewHolder {
		/**
		 * Being static, the holder keeps no reference to the adapter; its fields are found once
		 * per inflated row and reused.
		 */
		public TextView devChnName, faultPhase, faultTime, deviceCode,
				signal, type;
	}
}
