/*
 * Shows a tree of stations and their lines, loaded over the network. Tapping a line fetches its
 * devices and adds them as a third level, and tapping a device row opens a detail screen. Each
 * request is sent through NetWorkFunctionUtils with devMsgFgHandler and a code. The handler's case
 * for that code runs a parser, which rebuilds an Item list and posts a follow-up code (411, 422,
 * 403 or 404) whose case refreshes the adapter. The station/line array is cached in
 * DeviceUtil.subLineArray, so keyword search filters it locally, and each device's DeviceLoad is
 * kept in lineDeviceMap under the same int node id its row carries.
 */
package com.example.xhdlsm.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.db.DBxhdlHelper;
import com.example.model.DeviceLoad;
import com.example.treeadapter.Node;
import com.example.treeadapter.OnInnerItemClickListener;
import com.example.treeadapter.OnInnerItemLongClickListener;
import com.example.treeadapter.TreeAdapter;
import com.example.util.LogUtils;
import com.example.util.NetWorkFunctionUtils;
import com.example.util.OverallSituationData;
import com.example.util.Utils;
import com.example.xhdlsm.MainEntranceActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.device.DeviceMessageActivity;
import com.example.xhdlsm.device.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFragment extends Fragment implements View.OnClickListener{
	ListView device_listView;
	ProgressDialog m_pDialog;
	private String TAG = "DeviceFragment";
	/**
	 * Backing list given to the adapter; every rebuild clears and refills this same instance and
	 * then notifies the adapter, so the field must keep pointing at the list the adapter holds.
	 */
	final List<Item> list = new ArrayList<Item>();
	/**
	 * Tree built by the last keyword search; while it is non-empty the 402 case treats a device
	 * reply as search mode, and pull-to-refresh empties it.
	 */
	final List<Item> querylist = new ArrayList<Item>();
	/**
	 * Search tree plus the devices of one line; rebuilt from querylist on each search-mode device
	 * reply, so only the last fetched line's devices are in it.
	 */
	final List<Item> queryLineDevlist = new ArrayList<Item>();
	private MyAdapter adapter;
	private EditText lineNameET;
	private DBxhdlHelper helper;
	private Button linequerybt;
	private SwipeRefreshLayout mSwipeLayout;
	public JSONArray devTreeArray;
	/**
	 * DeviceLoad per device row, keyed by that row's node id; cleared on every line tap before the
	 * device request is sent.
	 */
	Map<Integer, DeviceLoad> lineDeviceMap = new HashMap<Integer, DeviceLoad>();
	/**
	 * Server line id to the node id its row got in the tree built most recently; the search-mode
	 * device parser reads it to find the parent of the new device rows.
	 */
	Map<Long, Integer>lineIDItempositionMap= new HashMap<>();
	/**
	 * Node id of the last tapped row; the 422 case resets it and lineID to zero.
	 */
	int lineKeyID=0;
	long lineID = 0;
	/**
	 * First free node id after the search tree, delivered by message 403; search-mode device rows
	 * are numbered from the value after it.
	 */
	int querykeyID = 0;
	/**
	 * Adapter position of the last tapped row; the refresh cases select the row one above it so
	 * the list returns near where the user tapped.
	 */
	int clickpositionlogo = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fg_device, null);
		device_listView = (ListView) v.findViewById(R.id.device_list);
        mSwipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        lineNameET = (EditText) v.findViewById(R.id.lineQueryKey);
        linequerybt = (Button) v.findViewById(R.id.lineQueryButton);
        linequerybt.setOnClickListener(this);
		// The adapter wraps list itself, so changes to list appear once notifyDataSetChanged is
		// called.
		adapter = new MyAdapter(device_listView, list);
		adapter.setOnInnerItemClickListener(new OnInnerItemClickListener<Item>() {

			@Override
			public void onClick(Item item, AdapterView<?> parent, View root, int postion)
			{
				// Level 1 rows are lines and trigger a device request; level 2 rows are devices
				// and open the detail screen; level 0 rows get no action here.
				clickpositionlogo = postion;
				int level = item.getLevel();
				lineKeyID = item.getId();
				lineID = item.itemValue;
				if (level == 1){//线路
					lineDeviceMap.clear();
					// The reply is handled in case 402 of devMsgFgHandler; the map is cleared
					// first so keys from an earlier line's numbering cannot match the new rows.
					NetWorkFunctionUtils.getSubLineDeviceMsgRequest(devMsgFgHandler, 402,String.valueOf(item.itemValue));
				} else if (level == 2){
					// The key is the tapped row's node id, the same DevId or querykeyID the parser
					// used as the map key when it built that row.
					DeviceLoad dev = lineDeviceMap.get(lineKeyID);
					Intent intent = new Intent(getActivity(), DeviceMessageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("device", dev);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		adapter.setOnInnerItemLongClickListener(new OnInnerItemLongClickListener<Item>() {

			@Override
			public void onLongClick(Item item, AdapterView<?> parent, View root, int postion) {

			}
		});
		device_listView.setAdapter(adapter);

        lineNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh drops any active search (clears the key field and querylist, so the next
        // 402 reply is parsed in full-tree mode) and asks for the station/line tree again with
        // code 401.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lineNameET.setText("");
                querylist.clear();
                progressDialog("正在请求数据，请等待...");
                NetWorkFunctionUtils.getSubLineMsgRequest(devMsgFgHandler, 401, false);
				MainEntranceActivity.deviceNumberLogo = 0;
            }
        });
	}

	/**
	 * Converts dp to pixels, rounding to nearest: with density 2.0, 20dp gives 20 * 2.0 + 0.5 =
	 * 40.5, cast to 40.
	 */
	public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	@Override
	public void onStart() {
		// Runs on every start: the cached array is picked up, a spinner is shown and the tree is
		// requested again, so returning from the detail screen reloads the collapsed station/line
		// tree.
		devTreeArray = DeviceUtil.subLineArray;
		helper = new DBxhdlHelper(getActivity());
		progressDialog("正在更新设备数据，请等待...");
		NetWorkFunctionUtils.getSubLineMsgRequest(devMsgFgHandler,401,false);
		MainEntranceActivity.deviceNumberLogo=0;
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Tree row: nodeId and parentId link rows into stations, lines and devices, while itemValue
	 * holds the server's id for that entity; the builders below decide the numbering.
	 */
	private class Item extends Node<Item>{
		//站点、线路或设备的id
		long itemValue;
		String name;
		/**
		 * @param nodeId	结点Id
		 * @param parentId	父结点Id，根结点为0
		 * @param level		第几层
		 * @param expand	是否展开
		 * @param itemvalue	站点、线路或设备的id
		 * @param str		该结点的文字
		 */
		Item(int nodeId, int parentId, int level, boolean expand, long itemvalue, String str) {
			super(nodeId, parentId, level, expand);
			this.itemValue = itemvalue;
			this.name = str;
		}
	}
	/********************继承TreeAdapter更改视图********************/
	private class MyAdapter extends TreeAdapter<Item> {
		/**
		 * One extra type beyond the base count lets station rows (type 1) use their own layout
		 * while line and device rows share type 0.
		 */
		public int getViewTypeCount()
		{
			return super.getViewTypeCount() + 1;
		}

		public int getItemViewType(int position)
		{
			Item item = (Item)getItem(position);
			if(item.level == 0){
				return 1;
			}else{
				return 0;
			}
		}

		public int getItemViewLevel(int position){
			Item item = (Item)getItem(position);
			return item.level;
		}

		MyAdapter(ListView listView, List<Item> list) {
			super(listView, list);
		}

		@Override
		protected TreeAdapter.Holder<Item> getHolder(int Itempositionlogo) {
			if(getItemViewType(Itempositionlogo) == 1){
				return new TreeAdapter.Holder<Item>() {
					private ImageView iv;
					private TextView tv;
					@Override
					protected void setData(Item item, int Itempositionlogo) {
						// Station arrow is visible only when the node has children, and its image
						// follows isExpand; the indent is (0 + 1) * 20dp = 20dp.
						iv.setVisibility(item.hasChild() ? View.VISIBLE : View.INVISIBLE);
						iv.setBackgroundResource(item.isExpand ? R.mipmap.acquire
								: R.mipmap.stretch);
						RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams)iv.getLayoutParams();
						if (item.getLevel() == 0){
							rp.leftMargin = (item.level + 1) * dip2px(20);
						}
						iv.setLayoutParams(rp);
						tv.setText(item.name);
					}

					@Override
					protected View createConvertView() {
						View root = View.inflate(getActivity(), R.layout.item_tree_list_sub_child, null);
						iv = (ImageView)root.findViewById(R.id.ivIcon);
						tv = (TextView)root.findViewById(R.id.tvName);
						return root;
					}
				};
			}else{
				return new TreeAdapter.Holder<Item>() {
					private ImageView iv,dev_logo;
					private TextView tv;
					@Override
					protected void setData(Item item, int Itempositionlogo) {
						// Lines always show the arrow and logo at (1 + 1) * 20dp = 40dp; devices
						// sit at (2 + 1) * 20dp = 60dp with the logo hidden and the arrow only if
						// they have children.
						if (item.getLevel() == 1){
							iv.setVisibility(View.VISIBLE);
							iv.setBackgroundResource(item.isExpand ? R.mipmap.acquire : R.mipmap.stretch);
							RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
							rp.leftMargin = (item.level + 1) * dip2px(20);
							dev_logo.setVisibility(View.VISIBLE);
							iv.setLayoutParams(rp);
							tv.setText(item.name);
						} else if (item.getLevel() == 2){
							iv.setVisibility(item.hasChild()?View.VISIBLE : View.INVISIBLE);
							iv.setBackgroundResource(item.isExpand ? R.mipmap.acquire : R.mipmap.stretch);
							RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
							rp.leftMargin = (item.level + 1) * dip2px(20);
							dev_logo.setVisibility(View.INVISIBLE);
							iv.setLayoutParams(rp);
							tv.setText(item.name);
						}
					}

					@Override
					protected View createConvertView() {
						View root = View.inflate(getActivity(), R.layout.item_tree_list_line_child, null);
						dev_logo = (ImageView) root.findViewById(R.id.id_logo1);
						iv = (ImageView) root.findViewById(R.id.ivIcon1);
						tv = (TextView) root.findViewById(R.id.tvName1);
						return root;
					}
				};
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// A non-empty key filters the cached tree locally without any request; an empty key
			// only shows a toast.
			case R.id.lineQueryButton://线路查询
				String queryKey = lineNameET.getText().toString();
				hideSoftInput();
				if (!queryKey.equals("")){
					queryLineDataAnalysis(queryKey);
				} else {
					OverallSituationData.getToast(getActivity(),"请输入关键字");
				}
				break;
		}
	}

	private void subLineDataAnalysis(JSONArray subLineArray){
		lineIDItempositionMap .clear();
		list.clear();
		JSONObject temp;
		JSONArray subLineDevArray;
		int id = 0;
		try {
			for (int i = 0; subLineArray != null && i < subLineArray.length(); i++) {
				int parentId = id;
				long stationId ;
				String stationName;
				long lineId ;
				String lineName ;
				//站点----数据解析
				temp = subLineArray.getJSONObject(i);
				stationId = temp.getLong("stationId");
				stationName = temp.getString("stationName");
				subLineDevArray = temp.getJSONArray("subLines");
				//站点名称添加到集合
				list.add(new Item(id, 0, 0, false, stationId, stationName));
				id++;

				//下面为站点下的线路数据解析
				for (int j = 0; j < subLineDevArray.length(); j++) {
					temp = subLineDevArray.getJSONObject(j);
					lineId = temp.getLong("lineId");
					lineName = temp.getString("lineName");
					list.add(new Item(id,parentId, 1, false, lineId, lineName));
					lineIDItempositionMap.put(lineId , id);
					id++;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Posted even after a parse error or a null array, so the spinner-driven refresh always
		// finishes.
		Message msg = new Message();
		msg.what = 411;
		msg.obj = "";
		devMsgFgHandler.sendMessage(msg);
	}

	/**
	 * On resultCode 0 the data array replaces the static cache; any other code empties it. A parse
	 * error leaves the previous cache, and the tree is rebuilt from whatever the cache holds.
	 */
	private void analysisSubLineMsg(String subLineStr) {
		try {
			JSONObject temp = new JSONObject(subLineStr);
			int resultCode = temp.getInt("resultCode");
			if(resultCode == 0){
				DeviceUtil.subLineArray = temp.getJSONArray("data");
			}else {
				DeviceUtil.subLineArray = null;
			}
		}catch (JSONException e){

		}
		subLineDataAnalysis(DeviceUtil.subLineArray);
	}

	/**
	 * Builds querylist from the cached array. Each station's id is reserved before its lines, but
	 * the station row is added after its matching lines. Example with key "east": station A (lines
	 * "east1", "west2") gets id 0, east1 gets id 1 under 0, and A's row is added; station B with
	 * no match reserves id 2 and adds nothing. The final id (3) goes out in message 403 and
	 * becomes querykeyID, so device rows added later cannot reuse a tree id.
	 */
	private void queryLineDataAnalysis(String queryKey){
		JSONObject temp;
		JSONArray subLineDevArray;
		long lineId;
		long stationId ;
		String stationName;
		String lineName ;
		lineIDItempositionMap.clear();
		querylist.clear();
		//解析接口数据的值
		devTreeArray=DeviceUtil.subLineArray;
		int id = 0;
		try {
			for (int i = 0; devTreeArray != null && i < devTreeArray.length(); i++) {
				int parentId = id;
				int temid = 0;
				//站点----数据解析
				temp = devTreeArray.getJSONObject(i);
				stationId = temp.getLong("stationId");
				stationName = temp.getString("stationName");
				subLineDevArray = temp.getJSONArray("subLines");
				id++;
				//下面为站点下的线路数据解析
				for (int j = 0; j < subLineDevArray.length(); j++) {
					temp = subLineDevArray.getJSONObject(j);
					lineId = temp.getLong("lineId");
					lineName = temp.getString("lineName");
					// Plain case-sensitive substring test; matching lines are added already
					// expanded.
					if (lineName.indexOf(queryKey)!= -1){
						querylist.add(new Item(id, parentId, 1, true, lineId, lineName));
						lineIDItempositionMap.put(lineId , id);
						temid++;
						id++;
					}
				}
				// Stations without a matching line get no row, but the id reserved for them stays
				// used.
				if (temid > 0){
					querylist.add(new Item(parentId, 0, 0, true, stationId, stationName));
				}

			}
		} catch (JSONException e) {
		}
		Message msg = new Message();
		msg.what = 403;
		msg.obj = id;
		devMsgFgHandler.sendMessage(msg);
	}

	/**
	 * Rebuilds the full tree with one line's devices as children of that line. list is cleared
	 * first, so a non-zero resultCode, an empty device array or a JSON error leaves it empty, and
	 * no 422 is posted in those cases.
	 */
	private void analysisSubLineDevMsg(String lineDevStr){
		JSONArray subLineDevArray;
		devTreeArray=DeviceUtil.subLineArray;
		long lineId;
		long stationId ;
		String stationName;
		list.clear();
		try {
			JSONObject temp = new JSONObject(lineDevStr);
			int resultCode = temp.getInt("resultCode");
			if(resultCode == 0){
				JSONObject sublineObject = temp.getJSONObject("data");
				subLineDevArray = sublineObject.getJSONArray("subDevices");
				lineId = sublineObject.getLong("lineId");
				if (subLineDevArray.length() == 0){
					// With no devices only a toast is shown, and the cleared list stays as it is
					// until the next refresh.
					OverallSituationData.getToast(getActivity(),"此线路下未安装设备");
				}else{
					int id = 0;
					for (int i = 0; i < devTreeArray.length(); i++) {
						int parentId = id;
						int temid = 0;
						//站点信息
						temp = devTreeArray.getJSONObject(i);
						stationId = temp.getLong("stationId");
						stationName = temp.getString("stationName");
						JSONArray linedevArray = temp.getJSONArray("subLines");
						id++;
						//下面为站点下的线路数据解析
						int piontId = 0;
						for (int j = 0; j < linedevArray.length(); j++) {
							piontId++;
							int perbtinenum = 0;
							JSONObject tem = linedevArray.getJSONObject(j);
							long lineIdvalue = tem.getLong("lineId");
							String linename = tem.getString("lineName");
							// Devices of a line are numbered from the line's id + 1, and
							// afterwards id jumps to DevId. Example: station 0, line L1 with 2
							// devices gets id 1 and devices 2 and 3; the next line L2 then gets id
							// 4, and a line without devices moves id on by one.
							int DevId = id + 1;
							// Only the line whose id equals the reply's lineId gets device rows; a
							// lineId of 0 adds none.
							if (subLineDevArray != null && lineId != 0) {
								if (lineId == lineIdvalue) {
									for (int p = 0; p < subLineDevArray.length(); p++) {
										perbtinenum++;
										temid ++;
										temp = subLineDevArray.getJSONObject(p);
										String poleName = temp.getString("poleName");
										String switchStatus = temp.getString("switchStatus");
										long deviceCode = temp.getLong("deviceCode");
										String longitude = temp.getString("longitude");
										String latitude = temp.getString("latitude");
										String currentC = temp.getString("currentC");
										String currentB = temp.getString("currentB");
										String currentA = temp.getString("currentA");
										String voltageC = temp.getString("voltageC");

										// Side-voltage flags: a value of "1" gives one label and
										// any other value the opposite label; an absent key leaves
										// the text empty.
										String STATIONPHA="";
										String STATIONPHB="";
										if (temp.has("iHasVoltageLineIn")){
											STATIONPHA = temp.getString("iHasVoltageLineIn");
											if (STATIONPHA.equals("1")){
												STATIONPHA="进线侧有压";
											}else{
												STATIONPHA="进线侧无压";
											}

										}
										if (temp.has("iHasVoltageLineOut")){
											STATIONPHB = temp.getString("iHasVoltageLineOut");
											if (STATIONPHB.equals("1")){
												STATIONPHB="出线测有压";
											}else{
												STATIONPHB="出线侧无压";
											}

										}
										// "*" passes through unchanged; other values are divided
										// by 1000 and rounded to two decimals, e.g. "10487" gives
										// 10.487 * 100 = 1048.7, rounded to 1049, shown as 10.49.
										if (!voltageC.equals("*")) {
											voltageC = String.valueOf(Math.round(Float.valueOf(voltageC) / 1000 * 100) / 100f);
										}
										long deviceTimeStamp = temp.getLong("deviceTimestamp");
										// 通讯异常
										if (deviceTimeStamp < Utils.getcurrenttime() - 1800000) {
											list.add(new Item(DevId, id, 2, true, deviceCode, poleName + "  " + "设备通讯异常"));
										} else {
											// The device type is the text between the first "("
											// and the first ")" of poleName, e.g. "P7(220)" gives
											// "220". Types 120, 220 and 特频源 get a shorter label
											// without switch status or side flags. A name lacking
											// these brackets makes substring throw
											// StringIndexOutOfBoundsException, which the
											// JSONException catch does not handle.
											int v1 = poleName.indexOf("(");
											int v2 = poleName.indexOf(")");
											String devType = poleName.substring(v1 + 1, v2);
											if (!devType.equals("120") && !devType.equals("220") && !devType.equals("特频源")) {
												list.add(new Item(DevId, id, 2, true, deviceCode, poleName + "——" +
														" 开关状态:" + switchStatus + "    " + STATIONPHA + "  " + STATIONPHB + "\n" +
														"Ia:" + currentA + "A" + " Ib:" + currentB + "A" + " Ic:" + currentC + "A" + " " +
														"Uc:" + voltageC + "kV"));
											} else {
												list.add(new Item(DevId, id, 2, true, deviceCode, poleName + "\n" +
														"Ia:" + currentA + "A" + " Ib:" + currentB + "A" + " Ic:" + currentC + "A" + " " +
														"Uc:" + voltageC + "kV"));
											}
										}
										// Stored for every device, stale or not, so the detail
										// screen opens for any device row.
										DeviceLoad dev = new DeviceLoad(String.valueOf(deviceCode), poleName, currentA, currentB, currentC, voltageC, switchStatus, longitude, latitude, deviceTimeStamp);
										lineDeviceMap.put(DevId, dev);
										DevId++;
									}
								}
							}
							// A line row is expanded only when it received devices; it is added
							// after its children, and the parent ids carry the hierarchy.
							if (perbtinenum > 0){
								list.add(new Item(id,parentId, 1, true, lineIdvalue, linename));
							}else{
								list.add(new Item(id,parentId, 1, false, lineIdvalue, linename));
							}
							id = DevId;
						}
						// piontId counts lines and temid counts devices, so a station is expanded
						// only if one of its lines got devices.
						if (piontId > 0 && temid > 0){
							list.add(new Item(parentId, 0, 0, true, stationId, stationName));
						}else{
							list.add(new Item(parentId, 0, 0, false, stationId, stationName));
						}
					}
					Message msg = new Message();
					msg.what = 422;
					msg.obj = "";
					devMsgFgHandler.sendMessage(msg);
				}
			}

		} catch (JSONException e) {
		}
	}

	/**
	 * Search-mode device parser: starts from a copy of querylist and appends the line's devices
	 * under the line's search node id. It uses a local copy of querykeyID, so the field is never
	 * advanced, and each fetch numbers its devices from the same base and overwrites the same
	 * lineDeviceMap keys. Message 404 is posted even on a non-zero result or a parse error, and
	 * then queryLineDevlist equals querylist.
	 */
	private void querySubLineDevMsg(String lineDevStr){
		JSONArray subLineDevArray;
		long lineId;
		queryLineDevlist.clear();
		queryLineDevlist.addAll(querylist);
		int querykeyID = this.querykeyID ;
		try {
			JSONObject temp = new JSONObject(lineDevStr);
			int resultCode = temp.getInt("resultCode");
			LogUtils.d(TAG,"querySubLineDevMsg lineDevStr:"+lineDevStr);
			if(resultCode == 0) {
				JSONObject sublineObject = temp.getJSONObject("data");
				subLineDevArray = sublineObject.getJSONArray("subDevices");
				lineId = sublineObject.getLong("lineId");
				// The reply's line must be one placed in the search tree, because its parent id
				// comes from the map filled by queryLineDataAnalysis.
				int lineKeyID = lineIDItempositionMap.get(lineId);
				if (subLineDevArray.length() == 0) {
					OverallSituationData.getToast(getActivity(), "此线路下未安装设备");
				} else {
					LogUtils.d(TAG,"querySubLineDevMsg subLineDevArray.length():"+subLineDevArray.length());
					// Taken once, so every device in the reply is checked against the same
					// instant.
					long nowtime = Utils.getcurrenttime();
					for (int p = 0; p < subLineDevArray.length(); p++) {
						querykeyID++;
						temp = subLineDevArray.getJSONObject(p);
						String poleName = temp.getString("poleName");
						String switchStatus = temp.getString("switchStatus");
						long deviceCode = temp.getLong("deviceCode");
						String longitude = temp.getString("longitude");
						String latitude = temp.getString("latitude");
						String currentC = temp.getString("currentC");
						String currentB = temp.getString("currentB");
						String currentA = temp.getString("currentA");
						String voltageC = temp.getString("voltageC");
						String voltageStr = "";
						if (!voltageC.equals("*")) {
							// Only the shorter label uses voltageStr. The longer label shows the
							// converted voltageC value.
							voltageC = String.valueOf(Math.round(Float.valueOf(voltageC) / 1000 * 100) / 100f);
							voltageStr = "Uc" + voltageC + "kV";
						}
						String STATIONPHA ="";
						String STATIONPHB="";
						long deviceTimeStamp = temp.getLong("deviceTimestamp");
						if (temp.has("iHasVoltageLineIn")){
							STATIONPHA = temp.getString("iHasVoltageLineIn");
							if (STATIONPHA.equals("1")){
								STATIONPHA="进线侧有压";
							}else{
								STATIONPHA="进线侧无压";
							}

						}
						if (temp.has("iHasVoltageLineOut")){
							STATIONPHB = temp.getString("iHasVoltageLineOut");
							if (STATIONPHB.equals("1")){
								STATIONPHB="出线测有压";
							}else{
								STATIONPHB="出线侧无压";
							}
						}
						// 通讯异常
						if (deviceTimeStamp < nowtime - 1800000) {
							queryLineDevlist.add(new Item(querykeyID, lineKeyID, 2, true, deviceCode, poleName + "  " + "设备通讯异常"));
						} else {
							int v1 = poleName.indexOf("(");
							int v2 = poleName.indexOf(")");
							String devType = poleName.substring(v1 + 1, v2);
							if (!devType.equals("120") && !devType.equals("220") && !devType.equals("特频源")) {
								queryLineDevlist.add(new Item(querykeyID, lineKeyID, 2, true, deviceCode, poleName + "——" +
										" 开关状态:" + switchStatus + "    " + STATIONPHA + "  " + STATIONPHB + "\n" +
										"Ia:" + currentA + "A" + " Ib:" + currentB + "A" + " Ic:" + currentC + "A " + " Uc:" + voltageC + "kV "));
							} else {
								queryLineDevlist.add(new Item(querykeyID, lineKeyID, 2, true, deviceCode, poleName + "\n" +
										"Ia:" + currentA + "A" + " " + " Ib:" + currentB + "A" + " " + " Ic:" + currentC + "A" + " " + " Uc:" + voltageStr));
							}
						}

						// Keyed by querykeyID, the node id of the row just added.
						DeviceLoad dev = new DeviceLoad(String.valueOf(deviceCode), poleName, currentA, currentB, currentC, voltageC, switchStatus, longitude, latitude, deviceTimeStamp);
						lineDeviceMap.put(querykeyID, dev);
						LogUtils.d(TAG,"querySubLineDevMsg devNode:"+dev.toString());
					}
				}
			}
		} catch (JSONException e) {
		}
		// Case 404 then swaps list for queryLineDevlist when it has rows.
		Message msg = new Message();
		msg.what = 404;
		msg.obj = "";
		devMsgFgHandler.sendMessage(msg);
	}

	/**
	 * Full-tree device parser used by case 402 when no search is active. It uses the same
	 * numbering as analysisSubLineDevMsg, but clears list only after devices are found. A non-zero
	 * result, an empty device array or a parse error therefore leaves the current tree on screen.
	 */
	private void analysisSubscriptionSubLineDevMsg(String lineDevStr){
		JSONArray subLineDevArray;
		devTreeArray=DeviceUtil.subLineArray;
		long lineId;
		long stationId ;
		String stationName;
		try {
			JSONObject temp = new JSONObject(lineDevStr);
			int resultCode = temp.getInt("resultCode");
			if(resultCode == 0){
				JSONObject sublineObject = temp.getJSONObject("data");
				subLineDevArray = sublineObject.getJSONArray("subDevices");
				lineId = sublineObject.getLong("lineId");
				if (subLineDevArray.length() == 0){
					OverallSituationData.getToast(getActivity(),"此线路下未安装设备");
				}else{
					list.clear();
					int id = 0;
					for (int i = 0; i < devTreeArray.length(); i++) {
						int parentId = id;
						JSONObject tmep ;
						int statutelogo = 0;
						int linelogo =0;
						//站点信息
						tmep = devTreeArray.getJSONObject(i);
						stationId = tmep.getLong("stationId");
						stationName = tmep.getString("stationName");
						JSONArray linedevArray = tmep.getJSONArray("subLines");
						id++;
						//下面为站点下的线路数据解析
						for (int j = 0; j < linedevArray.length(); j++) {
							int perbtinenum = 0;
							JSONObject tem = linedevArray.getJSONObject(j);
							long lineIdvalue = tem.getLong("lineId");
							String linename = tem.getString("lineName");
							int DevId = id + 1;
							// Only the tapped line's entry in the cached tree receives the reply's
							// devices.
							if ( lineId == lineIdvalue){
								long nowtime = Utils.getcurrenttime();
								for (int p = 0; p < subLineDevArray.length(); p++) {
									perbtinenum ++;
									statutelogo ++;
									temp = subLineDevArray.getJSONObject(p);
									String poleName = temp.getString("poleName");
									String switchStatus = temp.getString("switchStatus");

									long deviceCode = temp.getLong("deviceCode");
									String longitude = temp.getString("longitude");
									String latitude = temp.getString("latitude");

									String currentC = temp.getString("currentC");
									String currentB = temp.getString("currentB");
									String currentA = temp.getString("currentA");
									String voltageC = temp.getString("voltageC");
									if (!voltageC.equals("*")){
										voltageC = String.valueOf(Math.round(Float.valueOf(voltageC)/1000*100)/100f);
									}

									String STATIONPHA ="";
									String STATIONPHB="";
									if (temp.has("iHasVoltageLineIn")){
										STATIONPHA = temp.getString("iHasVoltageLineIn");
										if (STATIONPHA.equals("1")){
											STATIONPHA="进线侧有压";
										}else{
											STATIONPHA="进线侧无压";
										}

									}
									if (temp.has("iHasVoltageLineOut")){
										STATIONPHB = temp.getString("iHasVoltageLineOut");
										if (STATIONPHB.equals("1")){
											STATIONPHB="出线测有压";
										}else{
											STATIONPHB="出线侧无压";
										}
									}

									long deviceTimeStamp = temp.getLong("deviceTimestamp");
									// 通讯异常
									if (deviceTimeStamp < nowtime - 1800000) {
										list.add(new Item(DevId, id, 2, true, deviceCode, poleName + "  " + "设备通讯异常"));
									} else {
										int v1 = poleName.indexOf("(");
										int v2 = poleName.indexOf(")");
										String devType = poleName.substring(v1 + 1, v2);
										if (!devType.equals("120") && !devType.equals("220") && !devType.equals("特频源")) {
											list.add(new Item(DevId, id, 2, true, deviceCode, poleName + "——" +
													" 开关状态:" + switchStatus + "    "+ STATIONPHA + "  " + STATIONPHB + "\n" +
													"Ia:" + currentA + "A" + " Ib:" + currentB + "A" + " Ic:" + currentC + "A Uc:" + voltageC + "kV "
											));
										} else {
											list.add(new Item(DevId, id, 2, true, deviceCode, poleName + "\n" +
													"Ia:" + currentA + "A" + " Ib:" + currentB + "A" + " Ic:" + currentC + "A" + " Uc:" + voltageC +"kV"
											));
										}
									}
									DeviceLoad dev = new DeviceLoad(String.valueOf(deviceCode),poleName,currentA,currentB,currentC,voltageC,switchStatus,longitude,latitude,deviceTimeStamp);
									lineDeviceMap.put(DevId,dev);
									DevId++;
								}
							}
							// Both branches add the line, so linelogo ends up equal to the
							// station's line count.
							if (perbtinenum > 0){
								linelogo ++;
								list.add(new Item(id, parentId, 1, true, lineIdvalue, linename));
							} else if (perbtinenum == 0) {
								linelogo ++;
								list.add(new Item(id, parentId, 1, false, lineIdvalue, linename));
							}
							id = DevId;
						}
						// A station is expanded when any of its lines got devices; a station with
						// no lines at all gets no row.
						if ((linelogo > 0) && (statutelogo > 0)){//线路有负载
							list.add(new Item(parentId, 0, 0, true, stationId, stationName));
						}else if((linelogo > 0) && (statutelogo == 0)){
							list.add(new Item(parentId, 0, 0, false, stationId, stationName));
						}
					}
					Message msg = new Message();
					msg.what = 422;
					msg.obj="";
					devMsgFgHandler.sendMessage(msg);
				}
			}

		} catch (JSONException e) {
		}
	}

	/**
	 * A no-argument Handler runs on the looper of the thread that creates the fragment, so parsers
	 * run and adapter updates happen there. Cases that touch views return early when the fragment
	 * is not visible.
	 */
	private  Handler devMsgFgHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1000:
					// The dialog is dismissed before the visibility check so a spinner never stays
					// up for a hidden fragment.
					if (m_pDialog!=null)m_pDialog.dismiss();
					if (!isVisible()) return;
					mSwipeLayout.setRefreshing(false);
					OverallSituationData.getToast(getActivity(), "请求超时");// 连接超时
					break;
				case 401:
					//请求线路信息
					if (!isVisible()) { if (m_pDialog!=null)m_pDialog.dismiss(); return; }
					String subLineStr = (String)msg.obj;
					analysisSubLineMsg(subLineStr);
					if (m_pDialog!=null)m_pDialog.dismiss();
					break;
				case 411://线路列表解析完成
					if (!isVisible()) return;
					adapter.notifyDataSetChanged();
					mSwipeLayout.setRefreshing(false);
					// Lands one row above the last tap; clickpositionlogo is 0 until the first
					// tap.
					device_listView.setSelection(clickpositionlogo - 1);
					break;
				case 402:
					if (!isVisible()) return;
					String lineDevStr = (String)msg.obj;
					// A non-empty querylist means the search tree is displayed, so the devices are
					// added to it instead of to the full tree.
					if (querylist.size() == 0){
						analysisSubscriptionSubLineDevMsg(lineDevStr);
					} else {
						querySubLineDevMsg(lineDevStr);
					}
					if (m_pDialog!=null)m_pDialog.dismiss();
					break;
				case 422://查询线路更新数据
					if (!isVisible()) return;
					adapter.notifyDataSetChanged();
					device_listView.setSelection(clickpositionlogo - 1);
					// Clearing the tap ids after the device tree is shown.
					lineKeyID = 0;
					lineID = 0;
                    break;
				case 403:
					if (!isVisible()) return;
					// The search tree's next free id becomes the base for search-mode device ids.
					// When nothing matched, the key field is cleared, a toast is shown and list is
					// left as it was.
					querykeyID = (int)msg.obj;
					if (querylist.size() > 0){
						list.clear();
						list.addAll(querylist);
						adapter.notifyDataSetChanged();
					}else{
						lineNameET.setText("");
						OverallSituationData.getToast(getActivity(),"无符合条件的数据");
					}
					device_listView.setSelection(clickpositionlogo - 1);
					break;
				case 404:
					if (!isVisible()) return;
					// With rows, list is replaced by the search tree plus devices; otherwise the
					// key is cleared and a toast shown.
					if (queryLineDevlist.size() > 0){
						list.clear();
						list.addAll(queryLineDevlist);
						adapter.notifyDataSetChanged();
					}else{
						lineNameET.setText("");
						OverallSituationData.getToast(getActivity(),"无符合条件的数据");
					}
					break;

			}
		}

	};
	/** 隐藏屏幕上的键盘 */
	protected void hideSoftInput() {
		// Acts only when a focused view with a window token exists and the input method is active;
		// otherwise it does nothing.
		View view = getActivity().getCurrentFocus();
		if (view != null) {
			IBinder token = view.getWindowToken();
			if (token != null) {
				InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (manager.isActive()) {
					manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	public void progressDialog(String message) {
		// Each call builds a new dialog and overwrites m_pDialog, so the handler's dismiss calls
		// reach only the latest one; it is cancelable, so the back key also closes it.
		m_pDialog =new ProgressDialog(getActivity());
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_pDialog.setTitle("提示");
		m_pDialog.setMessage(message);
		m_pDialog.setCancelable(true);
		m_pDialog.setIndeterminate(false);
		m_pDialog.show();
	}
}
