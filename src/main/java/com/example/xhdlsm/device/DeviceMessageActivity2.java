/*
 * Shows one device's detail screen, with bottom tabs for a map, realtime data, a load list, a load
 * curve and protection values; each tab's fragment goes into one shared container. onCreate reads
 * the DeviceLoad from the intent, works out the coordinates, the logo and the install state, opens
 * the load list tab, and requests today's load data with this activity's handler as the receiver.
 * The handler treats messages 420 and 4200 as raw response text. It parses that text into static
 * lists and fields of DeviceUtil, then posts 421 or 4201 so the added fragments are resumed or
 * updated. A date picker repeats the request for a chosen day. OverallSituationData.isTas5()
 * decides which parser runs and how a response counts as successful.
 */
package com.example.xhdlsm.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.model.DeviceLoad;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicData;
import com.example.util.PublicFunction;
import com.example.util.Utils;
import com.example.views.PathTextView;
import com.example.widget.MyDatePickerDialog;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.StationListActivity2;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面名称：DeviceMessageActivity2</br>
 */
public class DeviceMessageActivity2 extends FragmentActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
    private static final String TAG = "DeviceMessageActivity2";
    /**
     * Comes from the intent extra "device"; onCreate and bindViews dereference it with no null
     * check, so the extra must be present.
     */
    private DeviceLoad deviceNode = null;
    private Context context;
    private PathTextView path_view;
    private TextView txt_topbar;
    private TextView txt_devploeName;
    private TextView deviceloaddata_query;
    private ImageView returndeviceMainButton;
    private LinearLayout ly_tab_menu_devicemap;
    private LinearLayout ly_tab_menu_devicerealtime;
    private LinearLayout ly_tab_menu_deviceloadlist;
    private LinearLayout ly_tab_menu_deviceloadCurve;
    private LinearLayout ly_tab_menu_protectionvalue;
    private TextView tab_menu_devicemap;
    private TextView tab_menu_devicerealtime;
    private TextView tab_menu_deviceloadlist;
    private TextView tab_menu_deviceloadCurve;
    private ImageView tab_menu_protectionvalue_num;
    private TextView tab_menu_devicemap_num;
    private TextView tab_menu_devicerealtime_num;
    private TextView tab_menu_deviceloadlist_num;
    private TextView tab_menu_deviceloadCurve_num;
    private TextView tab_menu_protectionvalue;
    private LinearLayout relative_title;
    private FragmentManager fManager;
    private DeviceMapFragment mapFragment;
    private DeviceRealTimeDataFragment realTimeDataFragment;
	private DeviceLoadListFragment loadListFragment;
	private DeviceLoadCurveFragment loadCurveFragment;
	private DeviceIonvalueFragment ionValueFragment;
	/**
	 * Read from the intent extra "deviceid" and sent, together with deviceNode.getID(), with every
	 * load request.
	 */
	private String deviceID = "";
	private String lineName = "";
	/**
	 * Both coordinates are parsed from deviceNode in onCreate; when both are zero or negative the
	 * map tab is hidden, and setSelected leaves it alone.
	 */
	private double longitudeStr = 0.0;//经度
	private double latitudeStr = 0.0;//纬度
	private String poleName = "";//杆塔名称
	/**
	 * Holds the characters at index 1 to 3 of the pole name, e.g. "X123Y" gives "123"; a name
	 * shorter than four characters makes substring throw, the exception is caught, and the logo
	 * stays empty. The load list and realtime fragments receive it.
	 */
	private String devlogo = "";
	/**
	 * Passed unchanged to the map fragment; nothing in this class writes it.
	 */
	private String devWorkDes = "0000000";
	//设备安装状态 0:离线; 1:分; 2:合
	private int installType = 1;
	/**
	 * Last date picked in the dialog, as yyyy-MM-dd; it is kept apart from DeviceUtil.timeStr,
	 * which the tab headers use.
	 */
	private String timeStr = "";
	SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
	Date curDate =  new Date(System.currentTimeMillis());
	String strData =  formatter.format(curDate);
	/**
	 * Created in onCreate before the first request, because every NetworkUtil call receives it as
	 * the reply target.
	 */
	private DeviceMessageHandler deviceMessageHandler;
	//负荷信息获取成功
	private static final int DLOADF_SIGNIN = 420; 
	//负荷信息获取失败
	private static final int DLOADF_SIGNIN_F = 422;
	//负荷信息请求成功，更新UI界面
	private static final int DLOADF_SIGNIN_T = 421;
	
	/**
	 * The handler's switch uses the literals 420, 4200 and 4201 rather than these names, so
	 * changing a constant's value also needs the matching case label changed.
	 */
	private static final int DLOADF_LC_SIGNIN = 4200; //负荷曲线信息获取成功
	private static final int DLOADF_LC_SIGNIN_T = 4201;//负荷曲线信息请求成功，更新UI界面
	
	//swipe_container_new就是那个下拉刷新的容器
    private SwipeRefreshLayout swipe_container_new;
	
	/**
	 * Builds the screen, extracts the device data, opens the load list tab and starts the first
	 * load request; the order matters because later steps use views and fields set by earlier
	 * ones.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_message2);
		// On recreation from saved state the login screen is started in a cleared new task; there
		// is no return here, so the rest of onCreate still runs on this instance.
		if (savedInstanceState != null){
    		//这里判断是否拥允许Activity异常回收
    		// 是否登陆
            Intent intent = new Intent(this, ELoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
    	}
		swipe_container_new= (SwipeRefreshLayout) findViewById(R.id.swipe_container_new);
		swipe_container_new.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		context = this;
		deviceMessageHandler = new DeviceMessageHandler(this);
		Intent intent = getIntent();
		deviceNode = (DeviceLoad) intent.getSerializableExtra("device");
		LogUtils.d(TAG, "deviceNode = " + deviceNode);
		deviceID = intent.getStringExtra("deviceid");
		path_view = (PathTextView) findViewById(R.id.path_view);
		// A breadcrumb click ends this screen with result code 1 and hands the clicked id back to
		// the caller under "currentId".
		path_view.setOnItemClickListener(new PathTextView.OnItemClickListener() {
			
			@Override
			public void onClick(long currentId, int backCount) {
				LogUtils.d(TAG, "onClick currentId:" + currentId + " backCount:" + backCount);
				Intent intent1 = new Intent();
				intent1.putExtra("currentId", currentId);
				setResult(1, intent1);
				finish();
			}
		});
		
		// Empties the shared load list before this device's data is requested.
		DeviceUtil.deviceLoadList.clear();
		// Double.valueOf throws on a null or non-numeric coordinate string, and nothing here
		// catches it.
		longitudeStr = Double.valueOf(deviceNode.getLongitude());
		latitudeStr = Double.valueOf(deviceNode.getLatitude());
		poleName = deviceNode.getPloeName();
		try {
			//根据设备名称截取设备logo,用于过滤数据
			devlogo = poleName.substring(1, 4);
		} catch (Exception e) {
			LogUtils.e(TAG, "onCreate Exception:" + e.toString());
		}
		String textswitchStatus = deviceNode.getTextswitchStatus();
		//如果设备数据时间在半个小时之内，则假设设备状态可用
		long getcurrenttime = Utils.getcurrenttime();
		// Data younger than 1800*1000 ms (30 minutes, with both values treated as milliseconds)
		// counts as live: "合" gives 2 and any other status gives 1. Older data gives 0, e.g. a
		// reading 40 minutes old. textswitchStatus is only read, and must be non-null, in the live
		// branch.
		if (deviceNode.getDatatime() > getcurrenttime - 1800*1000) {
			if (textswitchStatus.equalsIgnoreCase("合")) {
				installType = 2;
			} else {
				installType = 1;
			}
		} else {
			installType = 0;
		}
		// Must run before the visibility change and performClick below, because both use views
		// that bindViews looks up.
		bindViews();
        if(longitudeStr <= 0 && latitudeStr <= 0){
        	ly_tab_menu_devicemap.setVisibility(View.GONE);
        }
		fManager = getSupportFragmentManager();
		// Goes through onClick to open the load list tab; fManager is assigned just before because
		// onClick begins a transaction with it.
		ly_tab_menu_deviceloadlist.performClick();
		
		//默认获取当天数据
		DeviceUtil.timeStr = Utils.getDayTime1();
		// The reply comes back to the handler as message 420, which parses it and then posts 421
		// to refresh the fragments.
		NetworkUtil.getLoadMsgData(deviceMessageHandler, DLOADF_SIGNIN,
				deviceID, deviceNode.getID(), DeviceUtil.timeStr,true,this);

		// path
		mapPathInit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only valueList is cleared here; deviceLoadList, nameList and devicereadtimeLoad keep
		// their contents after this screen closes.
		DeviceUtil.valueList.clear();
	}
	
	/**
	 * Looks up all tab and header views, writes the first header text and registers click
	 * listeners; only the views registered here reach onClick.
	 */
	private void bindViews() {
		txt_topbar = (TextView) findViewById(R.id.txt_device_topbar);
		returndeviceMainButton = (ImageView) findViewById(R.id.returnButton);
		txt_devploeName = (TextView) findViewById(R.id.devPloeName);
		// A datatime of 0 is treated as "no timestamp", so the header shows the current clock time
		// instead.
		if (deviceNode.getDatatime() == 0) {
			@SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			txt_devploeName.setText("    " + deviceNode.getPloeName() + "    "
					+ formatter.format(new Date()));
		} else {
			txt_devploeName.setText("    " + deviceNode.getPloeName()
					+ "    "
					+ Utils.DateLongformatString(deviceNode.getDatatime()));
		}

		ly_tab_menu_devicemap = (LinearLayout) findViewById(R.id.ly_tab_menu_devicegis);
		tab_menu_devicemap = (TextView) findViewById(R.id.tab_device_gis);
		tab_menu_devicemap_num = (TextView)findViewById(R.id.tab_device_num_gis);
		
		ly_tab_menu_devicerealtime = (LinearLayout) findViewById(R.id.ly_tab_menu_realtime);
		tab_menu_devicerealtime = (TextView) findViewById(R.id.tab_device_realtime);
		tab_menu_devicerealtime_num = (TextView)findViewById(R.id.tab_device_unm_realtime);
		
		ly_tab_menu_deviceloadlist = (LinearLayout) findViewById(R.id.ly_tab_menu_loadlist);
		tab_menu_deviceloadlist = (TextView) findViewById(R.id.tab_device_datatable);
		tab_menu_deviceloadlist_num = (TextView)findViewById(R.id.tab_device_num_datatable);

		ly_tab_menu_deviceloadCurve = (LinearLayout) findViewById(R.id.ly_tab_menu_loadCurve);
		tab_menu_deviceloadCurve = (TextView) findViewById(R.id.tab_device_datacurve);
		tab_menu_deviceloadCurve_num = (TextView)findViewById(R.id.tab_device_num_datacurve);
		
		ly_tab_menu_protectionvalue = (LinearLayout)findViewById(R.id.ly_tab_menu_protectionvalue);
		tab_menu_protectionvalue = (TextView) findViewById(R.id.tab_device_protectionvalue);
		tab_menu_protectionvalue_num = (ImageView)findViewById(R.id.tab_device_num_protectionvalue);
		deviceloaddata_query = (TextView) findViewById(R.id.deviceDataQuery_Button);

		/**
		 * 下面注册控件点击事件
		 */
		
		ly_tab_menu_devicemap.setOnClickListener(this);
		ly_tab_menu_deviceloadlist.setOnClickListener(this);
		ly_tab_menu_deviceloadCurve.setOnClickListener(this);
		ly_tab_menu_protectionvalue.setOnClickListener(this);
		returndeviceMainButton.setOnClickListener(this);
		deviceloaddata_query.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// Every click hides all known fragments first. The chosen tab then replaces its fragment
		// with a new instance, except the load list and protection value tabs, which reuse their one instance.
		FragmentTransaction transaction = fManager.beginTransaction();
		hideAllFragment(transaction);
		switch (view.getId()) {
		case R.id.returnButton: // 返回设备总页按钮
			finish();
			break;

		// The transaction begun above is not committed in this case or the return case, so the
		// hide steps are discarded and the current tab stays visible.
		case R.id.deviceDataQuery_Button:
			// 底部数据查询按钮
			dateDialog();
			break;
		case R.id.ly_tab_menu_devicegis: // 杆塔信息按钮
			// Tabs other than the load list turn pull-to-refresh off, and stop any running
			// spinner.
			swipe_container_new.setRefreshing(false);
			swipe_container_new.setEnabled(false);
			// A fresh map fragment replaces the old one on each click, so it always gets the
			// current coordinates and install state; it shares the tag "MyFragment" with the
			// protection value fragment.
			if (mapFragment != null) transaction.remove(mapFragment);
			mapFragment = new DeviceMapFragment();
			mapFragment.setActivity(this);
			mapFragment.setData(longitudeStr, latitudeStr, devWorkDes, installType, poleName);
			transaction.add(R.id.ly_content_device, mapFragment, "MyFragment");
			transaction.commit();
			setSelected();
			tab_menu_devicemap.setSelected(true);//上面定义假如有背景图可以在这里设置
			tab_menu_devicemap_num.setVisibility(View.INVISIBLE);
			deviceloaddata_query.setVisibility(View.INVISIBLE);
			txt_topbar.setText(R.string.tab_device_map);
			break;

		case R.id.ly_tab_menu_realtime: // 实时数据按钮
			swipe_container_new.setRefreshing(false);
			swipe_container_new.setEnabled(false);
			// Clears the newest-record reference and resets the query day to today before asking
			// again; the 420 reply leads to 421, which resumes this fragment once it is added.
			DeviceUtil.devicereadtimeLoad=null;
			DeviceUtil.timeStr = Utils.getDayTime1();
			NetworkUtil.getLoadMsgData(deviceMessageHandler, DLOADF_SIGNIN,
					deviceID, deviceNode.getID(), DeviceUtil.timeStr, true,this);
			if (realTimeDataFragment != null) transaction.remove(realTimeDataFragment);
			realTimeDataFragment = new DeviceRealTimeDataFragment(context,devlogo);
			transaction.add(R.id.ly_content_device, realTimeDataFragment, "DeviceRealTimeDataFragment");
			break;

		case R.id.ly_tab_menu_loadlist: // 负荷列表按钮
		{
			// Pull-to-refresh is enabled only in non-Tas5 mode.
			if(!OverallSituationData.isTas5()){
				swipe_container_new.setEnabled(true);
			}
			txt_devploeName.setText("    " + deviceNode.getPloeName()
					+ "    " + DeviceUtil.timeStr);
			// The load list fragment is created once and only shown afterwards, so its state
			// survives tab switches.
			if(loadListFragment == null){
				loadListFragment = new DeviceLoadListFragment();
				loadListFragment.setLogo(devlogo);

				transaction.add(R.id.ly_content_device, loadListFragment,"DeviceLoadListFragment");
			}else{
				transaction.show(loadListFragment);
			}
			transaction.commit();
			setSelected();
			tab_menu_deviceloadlist.setSelected(true);
			tab_menu_deviceloadlist_num.setVisibility(View.INVISIBLE);
			deviceloaddata_query.setVisibility(View.VISIBLE);
			txt_topbar.setText(R.string.tab_device_loadlist);
		}
			break;

		case R.id.ly_tab_menu_loadCurve: // 负荷曲线按钮
			swipe_container_new.setRefreshing(false);
			swipe_container_new.setEnabled(false);
			// The header shows the query day from DeviceUtil.timeStr, which the date dialog does
			// not change.
			txt_devploeName.setText("    " + deviceNode.getPloeName()+ "    " + DeviceUtil.timeStr);
			// Like the map tab, the curve fragment is removed and recreated on every click.
			if (loadCurveFragment != null) transaction.remove(loadCurveFragment);
			loadCurveFragment = new DeviceLoadCurveFragment();
			transaction.add(R.id.ly_content_device, loadCurveFragment,"DeviceLoadCurveFragment");
			transaction.commit();
			setSelected();
			tab_menu_deviceloadCurve.setSelected(true);
			tab_menu_deviceloadCurve_num.setVisibility(View.INVISIBLE);
			deviceloaddata_query.setVisibility(View.VISIBLE);// 底部数据查询按钮显示
			txt_topbar.setText(R.string.tab_device_loadCurve);
			break;
			
		case R.id.ly_tab_menu_protectionvalue:
			swipe_container_new.setRefreshing(false);
			swipe_container_new.setEnabled(false);
			// The header time comes from the newest parsed record when one exists; otherwise the
			// current clock time is shown.
			if(DeviceUtil.devicereadtimeLoad!=null){
				txt_devploeName.setText("    " + deviceNode.getPloeName()+ "    " + Utils.DateLongformatString(DeviceUtil.devicereadtimeLoad.getDatatime()));				
			}else{
				@SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				txt_devploeName.setText("    " + deviceNode.getPloeName()
						+ "    " + formatter.format(new Date()));
			}
			// Created once with the device passed in and reused afterwards, so it keeps the device
			// it was first given.
			if(ionValueFragment == null){
				ionValueFragment = new DeviceIonvalueFragment();
				ionValueFragment.setDeviceNode(deviceNode);
				transaction.add(R.id.ly_content_device, ionValueFragment, "MyFragment");
			}else{
				transaction.show(ionValueFragment);
			}
			transaction.commit();
			setSelected();
			tab_menu_protectionvalue.setSelected(true);
			tab_menu_protectionvalue_num.setVisibility(View.INVISIBLE);
			deviceloaddata_query.setVisibility(View.INVISIBLE);
			txt_topbar.setText(R.string.tab_device_protectionvalue);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the breadcrumbs from the map returned by StationListActivity2. Each level is appended
	 * only when every level above it exists, e.g. root plus station with no project shows only the
	 * root.
	 */
	private void mapPathInit() {
		Map<String, String> mapPath = StationListActivity2.getMapPath();
		if (mapPath.containsKey(PublicData.KEY_ROOT)) {
			path_view.initRoot(mapPath.get(PublicData.KEY_ROOT));
			if (mapPath.containsKey(PublicData.KEY_PROJECT)) {
				path_view.append(1, mapPath.get(PublicData.KEY_PROJECT));
				if (mapPath.containsKey(PublicData.KEY_STATION)) {
					path_view.append(11, mapPath.get(PublicData.KEY_STATION));
					if (mapPath.containsKey(PublicData.KEY_LINE)) {
						path_view.append(21, mapPath.get(PublicData.KEY_LINE));
						if (mapPath.containsKey(PublicData.KEY_DEVICE)) {
							path_view.append(31, mapPath.get(PublicData.KEY_DEVICE));
						}
					}
				} 
			} 
		}
	}
	
	 /**
	  * 隐藏其他Fragment界面
	  * @param transaction
	  */
	private void hideAllFragment(FragmentTransaction transaction) {
		// Hides every fragment created so far; onClick then shows or adds the chosen one in the
		// same transaction.
		if (mapFragment != null) {
			transaction.hide(mapFragment);
		}
		if (realTimeDataFragment != null) {
			transaction.hide(realTimeDataFragment);
		}
		if (loadListFragment != null) {
			transaction.hide(loadListFragment);
		}
		if (loadCurveFragment != null) {
			transaction.hide(loadCurveFragment);
		}
		if(ionValueFragment != null){
			transaction.hide(ionValueFragment);
		}
	}

	/**
	 * 设备信息底部菜单选项按钮初始化
	 */
	private void setSelected() {
		// The map tab is deselected unless it is hidden, which mirrors the rule
		// used to hide it.
		if (!(longitudeStr <= 0 && latitudeStr <= 0))
			tab_menu_devicemap.setSelected(false);
		// All labels are cleared so the caller can then mark just the chosen tab.
		tab_menu_devicerealtime.setSelected(false);	
		tab_menu_deviceloadlist.setSelected(false);
		tab_menu_deviceloadCurve.setSelected(false);
		tab_menu_protectionvalue.setSelected(false);
	}

	@SuppressWarnings("deprecation")
	private void dateDialog() {
		Calendar calendar = Calendar.getInstance();
		new MyDatePickerDialog((FragmentActivity) context,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						LogUtils.v("tag2", "StartDateOnClick");
						String start_y = String.valueOf(year);
						String start_m = String.valueOf(monthOfYear);
						String start_d = String.valueOf(dayOfMonth);
						
						// DatePicker months are zero-based, so 1 is added; picking March gives
						// monthOfYear 2, which becomes "03", and day 5 becomes "05", giving
						// "yyyy-03-05".
						int a=monthOfYear+1;
						if(a<10){
							start_m = "0"+String.valueOf(a);
						}else{
							start_m = String.valueOf(a);
						}

						if(dayOfMonth<10){
							start_d = "0"+String.valueOf(dayOfMonth);
						}
						else{
							start_d=String.valueOf(dayOfMonth);
						}

						timeStr = start_y + "-" + start_m + "-" + start_d;
						// The date is accepted only when Utils.getcurrenttime(timeStr) is below
						// Utils.getcurrenttime() plus 86400; otherwise a toast is shown and
						// nothing is sent.
						if((Utils.getcurrenttime(timeStr)) < (Utils.getcurrenttime()+86400)){				
							txt_devploeName.setText("    " + deviceNode.getPloeName()+ "    " + timeStr);
							// The handler's 4200 case turns this spinner off before it parses the
							// reply.
							swipe_container_new.setRefreshing(true);
							// The 4200 reply goes to DeviceLoadLCDataAnalysis, or to
							// DeviceLoadDataAnalysisNew in Tas5 mode.
							NetworkUtil.getLoadMsgData(deviceMessageHandler,
									DLOADF_LC_SIGNIN, deviceID, deviceNode.getID(), timeStr,true,DeviceMessageActivity2.this);
						}else{
							OverallSituationData.getToast(DeviceMessageActivity2.this,"查询时间不能晚于今天，请重新选择日期");
						}
					}

				}, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * Parses a day of load records into DeviceUtil.deviceLoadList, with the first record as
	 * devicereadtimeLoad, then posts 421. Success means resultCode 0, or resultMsg "Success" in
	 * Tas5 mode.
	 */
	private void DeviceLoadDataAnalysis(String respMsg) {
		LogUtils.d(TAG, "DeviceLoadDataAnalysis respMsg:" + respMsg);
		// msg.what stays 0 when a JSONException is thrown, so the handler's default case ignores
		// the message; an unsuccessful response still reaches the line that sets 421.
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(respMsg);
			boolean isSupported = false;
			if (!OverallSituationData.isTas5()) {
				isSupported = jsonObject.getInt("resultCode") == 0;
			}else {
				isSupported = "Success".equals(jsonObject.getString("resultMsg"));
			}
			if (isSupported) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// Old rows are dropped only for a successful response; otherwise the previous list
				// stays.
				DeviceUtil.deviceLoadList.clear();	
				DeviceUtil.devicereadtimeLoad = null;
				if (jsonArray.length() == 0) {
					OverallSituationData.getToast((Activity) context, "当日无负荷数据");
				} else {
					// The loop runs from 1 and reads element i-1, so each record's id is its
					// 1-based position, e.g. the third element gets id "3".
					for (int i = 1; i <= jsonArray.length(); i++) {
						// id
						JSONObject dataobject = (JSONObject) jsonArray.get(i - 1);
						String id = String.valueOf(i);
						long datatime = dataobject.getLong("deviceTimestamp");
						String IaVaule = dataobject.getString("currentA");
						String IbVaule = dataobject.getString("currentB");
						String IcVaule = dataobject.getString("currentC");
						String UaVaule = "";
						if (dataobject.has("voltageA")) {
							UaVaule = dataobject.getString("voltageA");
							// Voltage is divided by 1000 and rounded to two decimals: "10512"
							// gives 10.512, then round(1051.2) = 1051, then 10.51. A missing key
							// leaves "", and "*" is kept as it is. A non-numeric value makes
							// Float.valueOf throw, which the JSONException catch does not cover.
							if (!TextUtils.isEmpty(UaVaule) && !UaVaule.equals("*")) {
								UaVaule = String.valueOf(Math.round((Float
										.valueOf(UaVaule) / 1000) * 100) / 100f);
							}
						}
						String UbVaule = "";
						if (dataobject.has("voltageB")) {
							UbVaule = dataobject.getString("voltageB");
							if (!TextUtils.isEmpty(UbVaule) && !UbVaule.equals("*")) {
								UbVaule = String.valueOf(Math.round((Float
										.valueOf(UbVaule) / 1000) * 100) / 100f);
							}
						}
						String UcVaule = "";
						if (dataobject.has("voltageC")) {
							 UcVaule = dataobject.getString("voltageC");
							if (!TextUtils.isEmpty(UcVaule) && !UcVaule.equals("*")) {
								UcVaule = String.valueOf(Math.round((Float
										.valueOf(UcVaule) / 1000) * 100) / 100f);
							}
						}
						String temperature = dataobject
								.getString("temperature");
						String batteryVoltage = dataobject
								.getString("batteryVoltage");
						String signalStrength = dataobject
								.getString("signalStrength");
						String switchStatus = dataobject
								.getString("switchStatus");
						DeviceLoad devLoad = new DeviceLoad(id, datatime,
								IaVaule, IbVaule, IcVaule, UaVaule, UbVaule,
								UcVaule, temperature, batteryVoltage,
								signalStrength, switchStatus);
						LogUtils.d(TAG, "DeviceLoadDataAnalysis deviceLoadList.add devLoad:" + devLoad.toString());
						DeviceUtil.deviceLoadList.add(devLoad);
						// The first element becomes the reference record whose timestamp the
						// headers show.
						if (i == 1) {
							DeviceUtil.devicereadtimeLoad = devLoad;
						}
					}
				}
			}
			msg.what = DLOADF_SIGNIN_T;
			msg.obj = "";
			
		} catch (JSONException e) {
			LogUtils.d(TAG, "DeviceLoadDataAnalysis() JSONException : " + e.toString());
			OverallSituationData.getToast(this, "日负荷数据解析失败");
		}
		// The list fragment is refreshed directly, whatever the parse outcome, before the message
		// is sent.
		if(loadListFragment != null){
			loadListFragment.refreshList();
		}
		deviceMessageHandler.sendMessage(msg);
	}

	/**
	 * Same parse as DeviceLoadDataAnalysis but for date-dialog replies. It posts 4201, refreshes
	 * no fragment directly, and uses "*" for a missing voltage.
	 */
	private void DeviceLoadLCDataAnalysis(String respMsg) {
		LogUtils.d(TAG, "DeviceLoadLCDataAnalysis respMsg:" + respMsg);
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(respMsg);
			boolean isSupported = false;
			if (!OverallSituationData.isTas5()) {
				isSupported = jsonObject.getInt("resultCode") == 0;
			}else {
				isSupported = "Success".equals(jsonObject.getString("resultMsg"));
			}
			if (isSupported) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				DeviceUtil.devicereadtimeLoad = null;
				DeviceUtil.deviceLoadList.clear();	
				if (jsonArray.length() == 0) {
					OverallSituationData.getToast((Activity) context, "当日无负荷数据");
				} else {
					for (int i = 1; i <= jsonArray.length(); i++) {
						// id
						JSONObject dataobject = (JSONObject) jsonArray.get(i - 1);
						String id = String.valueOf(i);
						long datatime = dataobject.getLong("deviceTimestamp");
						String IaVaule = dataobject.getString("currentA");
						String IbVaule = dataobject.getString("currentB");
						String IcVaule = dataobject.getString("currentC");
						String UaVaule = "*";
						if (dataobject.has("voltageA")) {
							UaVaule = dataobject.getString("voltageA");
						}
						// Here the conversion runs even when the key is absent, but the "*"
						// default skips it, so a missing voltage stays "*".
						if (!TextUtils.isEmpty(UaVaule) && !UaVaule.equals("*")) {
							UaVaule = String.valueOf(Math.round((Float
									.valueOf(UaVaule) / 1000) * 100) / 100f);
						}
						String UbVaule = "*";
						if (dataobject.has("voltageB")) {
							UbVaule = dataobject.getString("voltageB");
						}
						if (!TextUtils.isEmpty(UbVaule) && !UbVaule.equals("*")) {
							UbVaule = String.valueOf(Math.round((Float
									.valueOf(UbVaule) / 1000) * 100) / 100f);
						}
						String UcVaule = "*";
						if (dataobject.has("voltageC")) {
							 UcVaule = dataobject.getString("voltageC");
						}
						if (!TextUtils.isEmpty(UcVaule) && !UcVaule.equals("*")) {
							UcVaule = String.valueOf(Math.round((Float
									.valueOf(UcVaule) / 1000) * 100) / 100f);
						}
						String temperature = dataobject
								.getString("temperature");
						String batteryVoltage = dataobject
								.getString("batteryVoltage");
						String signalStrength = dataobject
								.getString("signalStrength");
						String switchStatus = dataobject
								.getString("switchStatus");
						DeviceLoad devLoad = new DeviceLoad(id, datatime,
								IaVaule, IbVaule, IcVaule, UaVaule, UbVaule,
								UcVaule, temperature, batteryVoltage,
								signalStrength, switchStatus);
						DeviceUtil.deviceLoadList.add(devLoad);
						if (i == 1) {
							DeviceUtil.devicereadtimeLoad = devLoad;
						}

					}
				}
			}
			msg.what = DLOADF_LC_SIGNIN_T;
			msg.obj = "";
			
		} catch (JSONException e) {
			LogUtils.d(TAG, "DeviceLoadLCDataAnalysis() JSONException : " + e.toString());
			OverallSituationData.getToast(this, "日负荷数据解析失败");
		}

		deviceMessageHandler.sendMessage(msg);
	}

	
	/**
	 * @param respMsg
	 */
	private void DeviceLoadDataAnalysisNew(String respMsg) {
		if(TextUtils.isEmpty(respMsg))
			return;
		
        JSONObject jsonObject = null;
        Message msg = new Message();
        try {
            jsonObject = new JSONObject(respMsg);
            boolean isSupported = "Success".equals(jsonObject
                    .getString("resultMsg"));

            // A response whose resultMsg is not "Success" shows a toast and returns without
            // sending any message or refreshing a fragment.
            if (!isSupported) {
                PublicFunction.getToast(this, "获取设备负荷信息失败");
                return;
            }

            String starnamestr = "";
            String starvalue = "";
            //拆分json
            JSONArray dataArray = jsonObject.getJSONArray("data");
            
            // The old lists are emptied and then replaced with new ones, so anything still holding
            // an old list sees it empty.
            if( DeviceUtil.deviceLoadList !=  null){
            	DeviceUtil.deviceLoadList.clear();
            }
            if(DeviceUtil.valueList != null){
            	DeviceUtil.valueList.clear();
            }
            if(DeviceUtil.nameList != null){
            	DeviceUtil.nameList.clear();
            }
            DeviceUtil.nameList  = new ArrayList<String>();
            DeviceUtil.deviceLoadList = new ArrayList<DeviceLoad>();
            DeviceUtil.valueList = new ArrayList<String>();
            
			if (dataArray.length() == 0) {
				OverallSituationData.getToast((Activity) context, "当日无负荷数据");
			} 
            else
            {
            	LogUtils.d(TAG, "dataArray.length() = "+dataArray.length());
            	StringBuilder recordStrs = new StringBuilder();
            	 for (int i = 0; i < dataArray.length(); i++) {
            		 JSONObject daruJson = (JSONObject) dataArray.get(i);
            		 JSONArray dataName = daruJson.names();
            		 //新建负荷对象
            	     DeviceLoad devLoad = new DeviceLoad();
            		 for (int j = 0; j < dataName.length(); j++) {
            			 starnamestr = Utils.splitString((String) dataName.get(j));
            			 starvalue = (String)daruJson.getString((String) dataName.get(j));
            			 // Column names are taken from the first object only; later objects just
            			 // add their values.
            			 if(i == 0)
            			 {
            				 DeviceUtil.nameList.add(starnamestr);
            			 }
            			 // Values are joined with "@@@", with no separator after the last one;
            			 // three values a, b, c give "a@@@b@@@c".
            			 if(j == dataName.length()-1)
            			 {
            				 recordStrs.append(starvalue);
            			 }
            			 else
            			 {
            				 recordStrs.append(starvalue);
            				 recordStrs.append("@@@");//注意与以前相同@@@
            			 }
            			 
            			 // Only these labels map onto DeviceLoad fields; any other column appears
            			 // only in valueList.
            			 switch (starnamestr) {
				            		 case "检测时间":
				            			 // The detection-time value is turned into a long by
				            			 // Utils.getCurrentTimeLong.
				            			 devLoad.setDatatime(Utils.getCurrentTimeLong(starvalue));
				            			 break;
				            		 case "A相电流":
				            			 devLoad.setTextIaVaule(starvalue);
				            			 break;
				            		 case "B相电流":
				            			 devLoad.setTextIbVaule(starvalue);
				            			 break;
				            		 case "C相电流":
				            			 devLoad.setTextIcVaule(starvalue);
				            			 break;
				            		 case "A相电压":
				            			 devLoad.setTextUaVaule(starvalue);
				            			 break;
				            		 case "B相电压":
				            			 devLoad.setTextUbVaule(starvalue);
				            			 break;
				            		 case "C相电压":
				            			 devLoad.setTextUcVaule(starvalue);
				            			 break;

            			 }
            			
            			
            		 }
            		 DeviceUtil.valueList.add(recordStrs.toString());
            		 DeviceUtil.deviceLoadList.add(devLoad);
            		 // The builder is reset so the next object starts a new row.
            		 recordStrs.setLength(0);
            	   }
            	
            }
            
             // This parser always posts 421, even when it runs for a 4200 date-dialog reply in
             // Tas5 mode, so that path never reaches the 4201 case.
             msg.what = DLOADF_SIGNIN_T;
             msg.obj = "";
            
        } catch (JSONException e) {
            LogUtils.d(TAG, "DeviceLoadDataAnalysisNew() JSONException : " + e.toString());
            OverallSituationData.getToast(this, "日负荷数据解析失败");
        }
        // setView runs even after a JSONException, using whatever the lists hold at that point.
        if(loadListFragment != null){
        	loadListFragment.setView();
        }
       

        deviceMessageHandler.sendMessage(msg);
	
	}
	
	
	
	/**
	 * 时间选择
	 */
	class StartDateOnClickListener implements View.OnClickListener {
		/**
		 * The calendar is captured when the listener is created, so the picker opens on that day
		 * rather than on the day of the click.
		 */
		Calendar calendar = Calendar.getInstance();

		@Override
		public void onClick(View v) {
			new MyDatePickerDialog((FragmentActivity) context,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							LogUtils.v("tag2", "StartDateOnClick");
							String start_y = String.valueOf(year);
							String start_m = String.valueOf(monthOfYear);
							String start_d = String.valueOf(dayOfMonth);
							
							int a=monthOfYear+1;
							if(a<10){
								start_m = "0"+String.valueOf(a);
							}else{
								start_m = String.valueOf(a);
							}

							if(dayOfMonth<10){
								start_d = "0"+String.valueOf(dayOfMonth);
							}
							else{
								start_d=String.valueOf(dayOfMonth);
							}

							timeStr = start_y + "-" + start_m + "-" + start_d;
							// Same range check as in dateDialog, but this listener shows no
							// refresh spinner.
							if((Utils.getcurrenttime(timeStr)) < (Utils.getcurrenttime()+86400)){				
								txt_devploeName.setText("    " + deviceNode.getPloeName()+ "    " + timeStr);
								NetworkUtil.getLoadMsgData(deviceMessageHandler,
										DLOADF_LC_SIGNIN, deviceID, deviceNode.getID(), timeStr,true,DeviceMessageActivity2.this);
							}else{
								OverallSituationData.getToast(DeviceMessageActivity2.this,"查询时间不能晚于今天，请重新选择日期");
							}
						}

					}, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();
		}

	}
	
	/**
	 * Holds the activity through a WeakReference, so queued messages do not keep a closed screen
	 * in memory; each case drops the message once the activity is gone.
	 */
	static class DeviceMessageHandler extends Handler{
		

		private WeakReference<DeviceMessageActivity2> activityRef;
		
		
		DeviceMessageHandler(DeviceMessageActivity2 activity) {
			this.activityRef = new WeakReference<DeviceMessageActivity2>(activity);
		}
		

		@Override
		public void handleMessage(Message msg) {
			LogUtils.d(TAG, "handleMessage msg:" + msg.toString());
			DeviceMessageActivity2 activity = activityRef.get();
			if (activity == null) return;
			switch (msg.what) {
			// Stops the spinner and pull-to-refresh, then calls onResume directly on each added
			// fragment so it reloads from DeviceUtil.
			case DLOADF_SIGNIN_T: // 获取负荷列表数据成功

				if(activity.isFinishing())return;
				activity.swipe_container_new.setRefreshing(false);
				activity.swipe_container_new.setEnabled(false);
				if(activity.realTimeDataFragment!=null && activity.realTimeDataFragment.isAdded()){
					// Only the realtime tab updates the header time from the newest record.
					if (DeviceUtil.devicereadtimeLoad != null) {
						activity.txt_devploeName.setText("    " + activity.deviceNode.getPloeName()+ "    "+ Utils.DateLongformatString(DeviceUtil.devicereadtimeLoad.getDatatime()));
					}
					activity.realTimeDataFragment.onResume();
				}
				if(activity.loadListFragment!=null && activity.loadListFragment.isAdded()){
					activity.loadListFragment.onResume();
				}
				if(activity.loadCurveFragment!=null && activity.loadCurveFragment.isAdded()){
					// Any exception from the curve fragment's onResume is caught and ignored here.
					try {
						activity.loadCurveFragment.onResume();
					} catch (Exception e) {
					}
				}
				break;
			// msg.obj carries the response text. Non-Tas5 replies go to DeviceLoadDataAnalysis and
			// Tas5 replies to DeviceLoadDataAnalysisNew; both end by posting 421.
			case 420:
				
				if(activity.isFinishing())return;
				activity.swipe_container_new.setRefreshing(false);
				activity.swipe_container_new.setEnabled(false);
                String respMsg = msg.obj.toString();
                if(!OverallSituationData.isTas5()){
    				activity.DeviceLoadDataAnalysis(respMsg);
                }
                else
    			{
    
    				 activity.DeviceLoadDataAnalysisNew(respMsg);
    			}
				break;
			// Date-dialog replies: the non-Tas5 path parses with DeviceLoadLCDataAnalysis and
			// posts 4201.
			case 4200:
				if(activity.isFinishing())return;
				activity.swipe_container_new.setRefreshing(false);
				activity.swipe_container_new.setEnabled(false);
                String res = msg.obj.toString();
                if(!OverallSituationData.isTas5()){
    				activity.DeviceLoadLCDataAnalysis(res);
                }
                else
    			{
    
    				 activity.DeviceLoadDataAnalysisNew(res);
    			}
				break;
			
			case 4201: // 获取负荷曲线数据成功
				if(activity.isFinishing())return;
				// Unlike the 421 case, the load list is resumed here without an isAdded check.
				if(activity.loadListFragment != null){
					activity.loadListFragment.onResume();
				}
				if(activity.loadCurveFragment != null){
					// A curve fragment whose user-visible hint is true gets updateView; otherwise
					// it gets onResume.
					if(activity.loadCurveFragment.getUserVisibleHint()){
						LogUtils.v("tag3", "onStart1 ");
						activity.loadCurveFragment.updateView();
					}else{
						LogUtils.v("tag3", "onStart2 ");
						activity.loadCurveFragment.onResume();
					}
				}
				
				break;
			
			//处理下拉刷新没有网络的情况
			case 1000:
				// Only stops the spinner; unlike the other cases it does not check isFinishing.
				activity.swipe_container_new.setRefreshing(false);
				activity.swipe_container_new.setEnabled(false);
				break;
			default:
				break;
			}
		};
	}


	/**
	 * Empty: pull-to-refresh loads nothing here; data is reloaded only through the tab clicks and
	 * the date pickers.
	 */
	@Override
	public void onRefresh() {
	}

}
