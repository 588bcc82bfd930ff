/*
 * Lists the lines of a StationListActivity2 by name. Tapping a row's drop-down view opens one
 * shared popup menu for that row. getView stores each row's current position in its ViewHolder,
 * and the tap handler copies it into itemIndex and reports it to the activity. The menu's click
 * handler then reads itemIndex to pick the Line. It opens the device map, single-line diagram or
 * SOE screen, or, after permission and MAC checks and a confirmation dialog, passes the index to
 * InterfaceFA.
 */
package com.example.xhdlsm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import com.example.util.LogUtils;
import com.example.util.OverallSituationData;
import com.example.util.PublicData;
import com.example.util.PublicFunction;
import com.example.views.MyDialog;
import com.example.xhdlsm.LineSvgScreenActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.StationListActivity2;
import com.example.xhdlsm.device.StationDeviceMapActivity;
import com.example.xhdlsm.inter.DialogListener;
import com.example.xhdlsm.inter.InterfaceFA;
import com.example.xhdlsm.model.Line;
import com.example.xhdlsm.soe.SOEActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FgLineListAdapter extends BaseAdapter {
	private static String			TAG = "FgLineListAdapter";
	private List<Line>				listData;
	private LayoutInflater			layoutInflater;
	private StationListActivity2	activity;
	private ListView				listView;
	private PopupWindow				popupWindow;
	/**
	 * Index into listData of the row whose popup was opened last. The row tap handler writes it,
	 * and the menu and confirm handlers read it, so it must still point at the same Line when they
	 * run.
	 */
	private int						itemIndex;						// 当前弹出窗
	// 显示的行索引
	private InterfaceFA				interfaceFA;

	/**
	 * Receives the confirmed threshold-setting action; it must be set before a user confirms that
	 * dialog, because the confirm handler calls it directly.
	 */
	public void setInterfaceFA(InterfaceFA interfaceFA) {
		this.interfaceFA = interfaceFA;
	}

	public FgLineListAdapter(List<Line> listData, Activity activity) {
		this.listData = listData;
		// The cast requires the passed Activity to be a StationListActivity2; any other type
		// throws ClassCastException. The popup list and window below are built once here and
		// reused for every row.
		this.activity = (StationListActivity2) new WeakReference(activity).get();
		layoutInflater = LayoutInflater.from(this.activity);

		View view = LayoutInflater.from(this.activity).inflate(R.layout.pop_listview, null);// 弹出窗的布局
		// Menu positions follow the order of getData: 0 device distribution, 1 single-line
		// diagram, 2 SOE, 3 threshold setting (listed only with threshold permission). The
		// branches below depend on this order.
		SimpleAdapter adapter = new SimpleAdapter(this.activity, getData(), R.layout.pop_list_item, new String[] { "text" },
				new int[] { R.id.item });
		listView = (ListView) view.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				LogUtils.d(TAG, "onItemClick position:" + position + " itemIndex:" + itemIndex);
				// Dismissing first closes the popup even when a branch returns early.
				popupWindow.dismiss();

				if (position == 1) {
					// 单线图
					Intent intent = new Intent();
					intent.setClass(FgLineListAdapter.this.activity, LineSvgScreenActivity.class);
					intent.putExtra("lineid", FgLineListAdapter.this.listData.get(itemIndex).getLineId());// 区间ID
					intent.putExtra("linename", FgLineListAdapter.this.listData.get(itemIndex).getLineName());
					FgLineListAdapter.this.activity.startActivity(intent);

				} else if (position == 0) {
					// 设备分布
					Intent intent;
					intent = new Intent(FgLineListAdapter.this.activity, StationDeviceMapActivity.class);
					Line line = FgLineListAdapter.this.listData.get(itemIndex);
					List<Line> list = new ArrayList<Line>();
					list.add(line);
					// Records the line name in the activity's shared map, then opens the device
					// map with a one-element list and type 1 (line); the result returns to the
					// activity under request code 1.
					StationListActivity2.putInMap(PublicData.KEY_LINE, line.getLineName());
					intent.putExtra("line", (Serializable) list);
					intent.putExtra("type", 1);
					intent.putExtra("name", line.getLineName());
					FgLineListAdapter.this.activity.startActivityForResult(intent, 1);
				} else if (position == 3) {
					// 定值整定
					if (!OverallSituationData.getIsHasThreshold()) {
						// Permission is checked again at click time; without it a toast is shown
						// and the action ends.
						PublicFunction.getToast(FgLineListAdapter.this.activity, "此帐号无定值权限");
						return;
					}
					// On TAS5 the threshold-specific MAC flag decides, otherwise the general one;
					// when the flag is set, the activity's getMacSms runs instead and the action
					// ends here.
					if(OverallSituationData.isTas5()){
						if(OverallSituationData.macAddressDiffForThreShold){
							FgLineListAdapter.this.activity.getMacSms(2);
							return; 
						}
					}else{
						if (OverallSituationData.macAddressDiff) {
							FgLineListAdapter.this.activity.getMacSms();
						    return; 
						}
					}
					
					MyDialog.Builder builder = new MyDialog.Builder(FgLineListAdapter.this.activity);
					builder.setTitle("提示")
							.setMessage("您即将进行敏感操作，所有操作将被记录，是否继续进行?")
							.setPositiveButton("确定", new DialogListener() {
								
								@Override
								public void onClick(DialogInterface dialog, String msg) {
									Line line = FgLineListAdapter.this.listData.get(itemIndex);
									// A null or unparsable id is caught and leaves lineId at 0, so
									// the confirmation still completes.
									long lineId = 0;
									try {
										lineId = Long.parseLong(line.getLineId());
									} catch (Exception e) {
									}
									long queryId[] = new long[1];
									queryId[0] = lineId;
									
									// Passes the row index stored when the popup was opened, not
									// the Line itself.
									interfaceFA.entryFA(itemIndex);
									dialog.dismiss();
								}
							})
							.setNegativeButton("取消", new DialogListener() {
								
								@Override
								public void onClick(DialogInterface dialog, String msg) {
									dialog.dismiss();
								}
							}).create2().show();
				} else if (position == 2) {
					// SOE
					Line line = FgLineListAdapter.this.listData.get(itemIndex);
					Intent intent = new Intent(FgLineListAdapter.this.activity, SOEActivity.class);
					intent.putExtra("type", 1);// 区间
					// The station id comes from the hosting activity and the line id from the
					// selected row; type 1 marks a line query.
					intent.putExtra("stationId", FgLineListAdapter.this.activity.getStationId());// 变站ID
					intent.putExtra("lineId", line.getLineId());// 区间ID
					FgLineListAdapter.this.activity.startActivity(intent);
				}
			}
		});

		// Width is 100 dp converted with dip2px, e.g. 200 px at density 2.0; height wraps the menu
		// items.
		popupWindow = new PopupWindow(view, dip2px(this.activity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.shape_btn_pop));
		// Outside touches and focus let a tap elsewhere or Back close the popup, which the row tap
		// handler needs because it only opens the popup when it is not already showing.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
	}

	public void setListData(List<Line> line) {
		// Only swaps the reference; callers must call notifyDataSetChanged for the list to redraw.
		this.listData = line;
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
			convertView = layoutInflater.inflate(R.layout.layout_line_item_data, null);
			viewHolder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
			viewHolder.tv_line_item = (TextView) convertView.findViewById(R.id.tv_line_item);
			// The listener captures the holder, not the position, because getView writes a new
			// position into a recycled row's holder. Reading clickedHolder.position at tap time
			// gives the row currently shown.
			final ViewHolder clickedHolder = viewHolder;
			viewHolder.tv_line_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 判断是否显示
					if (!popupWindow.isShowing()) {
						// Offsets are in pixels, shifting the popup 50 left and 240 up from the
						// tapped view.
						popupWindow.showAsDropDown(clickedHolder.tv_line_item, -50, -240);
						itemIndex = clickedHolder.position;
						// Mirrors the selected index into the activity as well.
						activity.setIndexLine(itemIndex);
					}

				}
			});
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 复用的行需更新其对应的位置
		viewHolder.position = position;
		String key = listData.get(position).getLineName();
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
		data.add(map);
		map = new HashMap<String, String>();
		map.put("text", "单线图");
		data.add(map);
		map = new HashMap<String, String>();
		map.put("text", "SOE");
		data.add(map);
		// The threshold item is appended last and only with permission, which keeps it at position
		// 3; without permission the menu has three items. Permission is read once, when the
		// adapter is built.
		if (OverallSituationData.getIsHasThreshold()) {
			map = new HashMap<String, String>();
			map.put("text", "定值整定");
			data.add(map);
		}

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
		// Adding 0.5 before truncating rounds to the nearest pixel: 45 dp at density 1.5 gives
		// 67.5 + 0.5 = 68.
		return (int) (dpValue * scale + 0.5f);
	}

	class ViewHolder {
		TextView	tv_data;		// 数据
		TextView	tv_line_item;	// 下拉按钮
		int			position;		// 当前显示的行索引
	}

}
