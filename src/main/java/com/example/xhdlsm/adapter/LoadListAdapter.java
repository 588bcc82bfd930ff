/*
 * Shows key/value rows for a DeviceMainActivity, each stored as one string of the form
 * type@@@data. addListOne updates a type's row in place or appends one, then refreshes the view.
 * clear and sort change the list without refreshing it. getView splits each string at the first
 * separator into the two text views and forces every row to 45 dp high.
 */
package com.example.xhdlsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xhdlsm.R;
import com.example.xhdlsm.permission.DeviceMainActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class LoadListAdapter extends BaseAdapter {
	private static String TAG = "LoadListAdapter";
	private List<String> listData;
	private LayoutInflater layoutInflater;
	private DeviceMainActivity activity;

	/**
	 * clear, addListOne and sort modify this list in place, so it must be mutable, and the
	 * caller's own reference sees every change.
	 */
	public LoadListAdapter(List<String> listData, DeviceMainActivity activity) {
		this.listData = listData;
		this.activity = (DeviceMainActivity) new WeakReference(activity).get();
		layoutInflater = LayoutInflater.from(this.activity);

	}

	public void clear() {
		if (listData != null) {
			// Empties the caller's list object itself and does not notify the view.
			listData.clear();
		}
	}

	/**
	 * Replaces the first entry whose type is exactly dataType, else appends.
	 */
	public void addListOne(String dataType, String data) {
		boolean isHave = false;

		for (int i = 0; i < listData.size(); i++) {
			// Appending the separator makes the match exact: with ["电压@@@220"], addListOne("电压",
			// "230") replaces the entry with "电压@@@230", while addListOne("电", "5") appends
			// "电@@@5".
			if (listData.get(i).startsWith(dataType + "@@@")) {
				listData.set(i, dataType + "@@@" + data);
				isHave = true;
				break;
			}
		}
		if (!isHave) {
			listData.add(dataType + "@@@" + data);
		}
		notifyDataSetChanged();
	}

	public void sort() {

		// The anonymous subclass overrides compare with plain String.compareTo, so rows sort by
		// the whole string, which puts them in type order. No refresh follows.
		Collections.sort(listData, new MessageComparable() { // 匿名对象(在创建对象的同时，实现比较器接口(子类))
			public int compare(String s1, String s2) {
				return s1.compareTo(s2);
			}
		});
		
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.layout_item_device_load, null);
			viewHolder.tv_key = (TextView) convertView.findViewById(R.id.tv_load_key);
			viewHolder.tv_value = (TextView) convertView.findViewById(R.id.tv_load_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String data = listData.get(position);
		// A row without "@@@" sets no text here.
		if (data.contains("@@@")) {
			String key = "";
			String value = "";
			// Rows are split at the first "@@@" only, so a value may be empty or contain "@@@".
			String[] strArr = data.split("@@@", 2);
			if (strArr != null && strArr.length == 2) {
				key = strArr[0];
				value = strArr[1];
				viewHolder.tv_key.setText(key);
				viewHolder.tv_value.setText(value);
			}
		} 
		// Views inflated with a null parent have no layout params, so one is created before the
		// height is set.
		if (convertView.getLayoutParams() == null) {
			convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		ViewGroup.LayoutParams params = convertView.getLayoutParams();
		// Every row is forced to 45 dp, e.g. 90 px at density 2.0.
		params.height = dip2px(activity, 45);
		convertView.setLayoutParams(params);
		return convertView;
	}
	
	/**
	 * dp转px
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}


	class ViewHolder {
		TextView tv_key; // 键
		TextView tv_value; // 值
		
	}
}
