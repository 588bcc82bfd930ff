/*
 * Lists the stations of a StationListActivity2 by name. Tapping a row's drop-down view opens a
 * one-item popup menu. getView stores each row's current position in its ViewHolder, and the tap
 * handler copies it into itemIndex and tells the activity. Picking the menu's only item opens the
 * device map for that station with all of its lines. The popup, its list and click handler are
 * created once in the constructor and shared by all rows.
 */
package com.example.xhdlsm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.LogUtils;
import com.example.util.PublicData;
import com.example.xhdlsm.R;
import com.example.xhdlsm.StationListActivity2;
import com.example.xhdlsm.device.StationDeviceMapActivity;
import com.example.xhdlsm.model.Line;
import com.example.xhdlsm.model.Station;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FgStationListAdapter extends BaseAdapter {
	private static String		TAG				= "FgStationListAdapter";
	private List<Station>		listData;
	private LayoutInflater		layoutInflater;
	private StationListActivity2	activity;
	private ListView			listView;
	private PopupWindow			popupWindow;
	/**
	 * Starts at 0 and is overwritten each time a row's popup opens; the menu handler reads it to
	 * find the Station.
	 */
	private int					itemIndex		= 0;
	// 当前弹出窗
	// 显示的行索引

	public FgStationListAdapter(List<Station> listData, Activity activity) {
		this.listData = listData;
		// The cast requires a StationListActivity2; another Activity type throws
		// ClassCastException.
		this.activity = (StationListActivity2) new WeakReference(activity).get();
		layoutInflater = LayoutInflater.from(this.activity);

		View view = LayoutInflater.from(this.activity).inflate(R.layout.pop_listview, null);// 弹出窗的布局
		SimpleAdapter adapter = new SimpleAdapter(this.activity, getData(), R.layout.pop_list_item, new String[] { "text" },
				new int[] { R.id.item });
		listView = (ListView) view.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				LogUtils.d(TAG, "onItemClick position:" + position);
				// Dismissed before anything else, so the popup closes whichever item is picked.
				popupWindow.dismiss();
				try {
					Toast.makeText(FgStationListAdapter.this.activity, position, 0).show();
				} catch (Exception e) {
					// A failure while showing the toast is only logged, so the menu action below
					// still runs.
					LogUtils.e(TAG, "onItemClick Exception:" + e.toString());
				}

				if (position == 0) {
					// 设备分布
					Station station = FgStationListAdapter.this.listData.get(itemIndex);
					String name = station.getStationName();
					// Stores the station name in the activity's shared map. The device map then
					// opens with type 0 (station), the station id and the whole line list, and its
					// result returns under request code 1.
					StationListActivity2.putInMap(PublicData.KEY_STATION, name); 
					List<Line> listLines = station.getListLines();
					Intent intent;
					intent = new Intent(FgStationListAdapter.this.activity, StationDeviceMapActivity.class);
					intent.putExtra("type", 0); // 0表示变站 1表示区间
					intent.putExtra("name", station.getStationName());
					intent.putExtra("stationid", station.getStationId());
					// The cast requires the list returned by getListLines to be Serializable at
					// runtime, or it throws ClassCastException.
					intent.putExtra("line", (Serializable) listLines);
					FgStationListAdapter.this.activity.startActivityForResult(intent, 1);
				}
			}
		});

		// 100 dp wide via dip2px, e.g. 300 px at density 3.0; height wraps the single item.
		popupWindow = new PopupWindow(view, dip2px(this.activity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.shape_btn_pop));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
	}

	public void setListData(List<Station> listData) {
		this.listData = listData;
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.layout_station_item_data, null);
			viewHolder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
			viewHolder.tv_station_item = (TextView) convertView.findViewById(R.id.tv_station_item);
			// Capturing the holder rather than the position keeps a tap correct after the view is
			// recycled for another row, because getView rewrites clickedHolder.position each time.
			final ViewHolder clickedHolder = viewHolder;
			viewHolder.tv_station_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 判断是否显示
					if (!popupWindow.isShowing()) {
						// Opens only when not already visible, so a second tap while it shows
						// neither moves it nor changes itemIndex.
						popupWindow.showAsDropDown(clickedHolder.tv_station_item, -50, -120);
						itemIndex = clickedHolder.position;
						activity.setIndexstation(itemIndex);
					}

				}
			});
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 复用的行需更新其对应的位置
		viewHolder.position = position;
		String key = listData.get(position).getStationName();
		viewHolder.tv_data.setText(key);
		return convertView;
	}

	/**
	 * 弹出窗中数据
	 * 
	 * @return
	 */
	private List<Map<String, String>> getData() {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("text", "设备分布");
		// With a single entry, position 0 is the only value the click handler receives.
		data.add(map);
		return data;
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
		// Adding 0.5 before the int cast rounds to the nearest pixel: 100 dp at density 1.5 gives
		// 150.5, stored as 150.
		return (int) (dpValue * scale + 0.5f);
	}

	class ViewHolder {
		TextView	tv_data;			// 数据
		TextView	tv_station_item;	// 下拉按钮
		int			position;			// 当前显示的行索引
	}

}
