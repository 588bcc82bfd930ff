/*
 * Shows ProjectDevice entries by project name, each row with the same fixed project icon. Row
 * views are recycled through a ViewHolder kept in the view's tag.
 */
package com.example.xhdlsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xhdlsm.R;
import com.example.xhdlsm.model.ProjectDevice;

import java.util.List;

public class FgProjectListAdapter extends BaseAdapter {
	private static String TAG = "FgProjectListAdapter";
	private List<ProjectDevice> listData;
	private LayoutInflater layoutInflater;

	public FgProjectListAdapter(List<ProjectDevice> listData, Context context) {
		this.listData = listData;
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Only replaces the reference; the caller must call notifyDataSetChanged to redraw.
	 */
	public void setListData(List<ProjectDevice> data) {
		this.listData = data;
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
			convertView = layoutInflater.inflate(R.layout.layout_list_item_data, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_project_item);
			// The icon is the same for every row, so it is set once when a row is inflated and
			// left alone on reuse.
			viewHolder.img.setImageResource(R.drawable.xiangmu);
			viewHolder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the name differs per row, so a recycled view needs just this text update.
		String key = listData.get(position).getProjectName();
		viewHolder.tv_data.setText(key);
		return convertView;
	}

	class ViewHolder {
		ImageView img; // 图标
		TextView tv_data; // 数据
	}

}
