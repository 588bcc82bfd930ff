/*
 * Shows the devices of one station or line as markers on an AMap map and opens a small popup for
 * the device whose marker is tapped. onCreate reads the station id, type and line list from the
 * Intent, then sets up the map and popup before sending the device-list request. The reply comes
 * back through devMsgFgHandler, which calls analysisDevicesMsg, then deviceDataAnalysis to fill
 * deviceInfoList, then addMapDevice to draw the markers. A marker tap sets deviceChoice, which
 * both popup buttons read. MapView lifecycle calls are forwarded from the matching activity
 * callbacks.
 */
package com.example.xhdlsm.device;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.example.util.LogUtils;
import com.example.util.NetWorkFunctionUtils;
import com.example.util.NetWorkFunctionUtilsNew;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.xhdlsm.DeviceLoadActivity;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.map.GpsUtil;
import com.example.xhdlsm.map.MapUtil;
import com.example.xhdlsm.model.DeviceInfo;
import com.example.xhdlsm.model.Line;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the map and popup before requesting data, because the response path draws markers on
 * aMap and marker clicks show popupWindow.
 */
public class StationDeviceMapActivity extends Activity {
	private ListView listView;
	private Context mContext;
	private List<DeviceInfo> deviceInfoList;
	private PopupWindow popupWindow;
	private View view;
	ProgressDialog m_pDialog;
	private TextView tv_title;
	private ImageView img_back;
	private StationDeviceMapActivity activity;
	private LinearLayout relative_title;

	private MapView mapView;
	private AMap aMap;
	private double latitudeStr;
	private double longitudeStr;
	/**
	 * Holds the device whose marker was tapped last; it stays null until a marker has been tapped.
	 */
	private DeviceInfo deviceChoice;
	private CoordinateConverter converter;
	
	private int itemIndex = 0;
	private String workDesStr;
	/**
	 * Read from the Intent extra "type" (default 0); it picks the TAS5 request mode and is passed
	 * on to DeviceLoadActivity.
	 */
	private int type;
	private String stationid;
	private MapUtil mapUtil;
	private SwipeRefreshLayout swipe_container_new;	
	private int installType;
	
	/**
	 * Keeps these defaults until getAndroiodScreenProperty overwrites them with the real display
	 * size in pixels.
	 */
	private int screenWidth = 1080,screenHeight = 1920;
	/**
	 * Rounds to the nearest pixel; for example, 40 dp at density 3.0 gives 120.0 + 0.5, which
	 * becomes 120.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	//设备列表信息返回
		private Handler devMsgFgHandler = new Handler() {
			// Code 401 carries the JSON reply as a String, 1000 signals a timeout, and 501 is
			// posted by deviceDataAnalysis when no device has coordinates; 411 does nothing.
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 401:
					String msgContent = (String) msg.obj;
					analysisDevicesMsg(msgContent);
					// The spinner is stopped and pull-to-refresh is switched off, so the list
					// loads only once for each screen.
					swipe_container_new.setRefreshing(false);
					swipe_container_new.setEnabled(false);
					break;
				case 411:
					break;
				case 1000:
					swipe_container_new.setRefreshing(false);
					swipe_container_new.setEnabled(false);
					OverallSituationData.getToast(StationDeviceMapActivity.this,"请求超时");
					break;
				case 501://没有有效经纬度时退出
					
					// The activity closes because no marker could be placed to frame the map.
					PublicFunction.getToast(getApplicationContext(), "未获取到有效经纬度");

					finish();
				}
				
			}
		};
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fg_devicemap_station);
		

		
		// When the activity is rebuilt from saved state, it launches ELoginActivity in a fresh
		// task that clears the old one.
		if(savedInstanceState != null){
			Intent it = new Intent(this, ELoginActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
			Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(it);
		}

		swipe_container_new = (SwipeRefreshLayout) findViewById(R.id.swipe_container_new);
		swipe_container_new.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		mapView = (MapView) findViewById(R.id.devicemap_station);
		// AMap needs the saved-state bundle passed here before the map is used.
		mapView.onCreate(savedInstanceState);//必须要写
		LogUtils.d(TAG, "onCreate mapView:"+mapView);
		mContext = this;
		activity = this;
		deviceInfoList = new ArrayList<DeviceInfo>();

		tv_title = (TextView) findViewById(R.id.tv_title);
		
		img_back = (ImageView) findViewById(R.id.returnButton);
	
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	
		Intent intent = getIntent();
		
		type = intent.getIntExtra("type", 0);
		String nameStation = intent.getStringExtra("name");
		stationid = intent.getStringExtra("stationid");
		tv_title.setText(nameStation);
		// The "line" extra must hold a List<Line>, because lineList.size() is called without a
		// null check.
		@SuppressWarnings("unchecked")
		List<Line> lineList =(List<Line>) intent.getSerializableExtra("line");
		// initMap must run before requestDevices, because addMapDevice uses aMap and converter
		// when the reply arrives.
		initMap();
		popInit();
		long[] lineIds = new long[lineList.size()];
		// If any line id fails Long.parseLong, the catch skips both the spinner and the request.
		try {
			for(int i = 0;i < lineList.size();i++){
				lineIds[i] = Long.parseLong(lineList.get(i).getLineId());
			}
			swipe_container_new.setRefreshing(true);
		
			requestDevices(lineIds);
		} catch (Exception e) {
		}
		
		// 顶部标题栏更改
					relative_title = (LinearLayout) findViewById(R.id.relative_title);
					// Pushes the title bar below the status bar and makes it 50 dp plus the status
					// bar height tall.
					relative_title.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
					RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							PublicFunction.dip2px(this, 50) + PublicFunction.getStateHeight(this));
					relative_title.setLayoutParams(linearParams);
	}
	private void initMap(){
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				LogUtils.d(TAG, "marker.getObject():"+marker.getObject());
				View vccTemp = new View(StationDeviceMapActivity.this);	
				
				try {
				
					// The popup opens only while it is hidden and the activity is neither
					// finishing nor destroyed.
					if(popupWindow != null && !popupWindow.isShowing() 
							&& !activity.isFinishing()
							&& !activity.isDestroyed() &&
							popupWindow != null){
						// Offsets the popup from a zero-size anchor view; on a 1080x1920 screen at
						// density 3.0 this gives x = 540+120 = 660 and y = 960-120 = 840.
						popupWindow.showAsDropDown(vccTemp,screenWidth/2+dip2px(StationDeviceMapActivity.this, 40), screenHeight/2-dip2px(StationDeviceMapActivity.this, 40));
						
						// The marker object is the device id stored by addMapDevice; the first
						// list entry whose id matches, ignoring case, becomes deviceChoice.
						String deviceId = (String) marker.getObject();
						for(int i=0;i<deviceInfoList.size();i++){
							if(deviceInfoList.get(i).getDeviceId().equalsIgnoreCase(deviceId)){
								deviceChoice = deviceInfoList.get(i);
								break;
							}
						}	
						LogUtils.d(TAG, "setOnMarkerClickListener deviceId:"+deviceId+" deviceChoice:"+deviceChoice.toString());
						
						if(popupWindow != null){
							TextView title = (TextView) popupWindow.getContentView().findViewById(R.id.poptitle);
							title.setText(deviceChoice.getPoleName());
						}
						
					}
				} catch (Exception e) {
					LogUtils.e(TAG, "onMarkerClick Exception:"+e.toString());
				}
				// Returning false lets AMap also run its own default handling of the click.
				return false;
			}
		});
		
		getAndroiodScreenProperty();
	}
	/**
	 * Draws one marker for each entry in deviceInfoList and then fits the camera to every marker
	 * with positive coordinates.
	 */
	private void addMapDevice(){
		List<LatLng> latLngList = new ArrayList<LatLng>();
		//增加坐标点，并且转换成火星坐标
		latLngList.clear();
		for(int i = 0;i < deviceInfoList.size();i++){
			double latitude = deviceInfoList.get(i).getLatitude() ;
			double longitude = deviceInfoList.get(i).getLongitude() ;
			long time = deviceInfoList.get(i).getDeviceTimeStamp();
			String state = deviceInfoList.get(i).getSwitchStatus(); //"分"/"合"
			String poleName = deviceInfoList.get(i).getPoleName();
			String deviceId = deviceInfoList.get(i).getDeviceId();
			int startCount = 0;//(0未连接，1已连接分闸，2已连接合闸)
			// A device counts as connected if its timestamp is less than 30 minutes (1,800,000 ms)
			// old; for example, a reading 10 minutes old with status "合" gives 2 (red), while one
			// 40 minutes old gives 0 (gray) whatever its status.
			if (System.currentTimeMillis() - time < 30 * 60 * 1000) {
				if (state.equals("合"))
					startCount = 2;
				else
					startCount = 1;

			} else {
				startCount = 0;
			}
			MarkerOptions markerOption = new MarkerOptions();
			
			markerOption.anchor(0.5f,0.5f);
			
			// Stored coordinates are passed through GpsUtil.Gps84ToGcj02, and the result is the
			// marker position.
			double[] gcj02Point = GpsUtil.Gps84ToGcj02(latitude ,longitude );
			LatLng latlng = new LatLng(gcj02Point[0],gcj02Point[1]);
			converter.coord(latlng);
			converter.convert();
			markerOption.position(latlng);
			//标记颜色不同
			if(startCount == 2){
				markerOption.icon(BitmapDescriptorFactory
		                .fromView(LayoutInflater.from(this).inflate(R.layout.layout_map_icon_red, mapView,false)));
			}else if(startCount == 1){
				markerOption.icon(BitmapDescriptorFactory
		                .fromView(LayoutInflater.from(this).inflate(R.layout.layout_map_icon_green, mapView,false)));
			}else{
				markerOption.icon(BitmapDescriptorFactory
		                .fromView(LayoutInflater.from(this).inflate(R.layout.layout_map_icon_gray, mapView,false)));
			}
			
			if(aMap != null){
				Marker ma = aMap.addMarker(markerOption);
				ma.showInfoWindow();
				// Storing the device id on the marker is what lets onMarkerClick find the matching
				// DeviceInfo.
				ma.setObject(deviceId);
				ma.setVisible(true);
				
				// Markers with zero or negative coordinates are still added, but they are left out
				// of the bounds and do not move the camera.
				if(latlng.longitude > 0 && latlng.latitude > 0){
					aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
					
					//添加此点，用于计算坐标中心和缩放大小
					latLngList.add(latlng);
				}
			}
		}
		//覆盖物缩放
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int j = 0; j < latLngList.size(); j++) {
                builder.include(latLngList.get(j));
        }        
        // The camera fits the collected points with 100 px of padding, which overrides the earlier
        // per-marker moveCamera calls.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
	}

	private String TAG = "StationDeviceMapActivity";
	//请求柱上设备列表信息
	private void requestDevices(long[] lineIds){
		// Outside TAS5 all line ids are sent; under TAS5, type 0 requests by stationid, and any
		// other type requests by the first line id only, sending nothing if the array is empty.
		if(!OverallSituationData.isTas5()){
			NetWorkFunctionUtils.getDeviceListMsgRequest(devMsgFgHandler, lineIds, 401);
		}else{
			if (type == 0) {
				NetWorkFunctionUtilsNew.getDeviceListMsgRequest(devMsgFgHandler, stationid, 401, 0);	
			} else {
				if (lineIds.length >= 1) {
					NetWorkFunctionUtilsNew.getDeviceListMsgRequest(devMsgFgHandler, lineIds[0], 401, 1);
				}
			}
		}		
	}
	//解析柱上设备列表响应消息
	private void analysisDevicesMsg(String listDevicesMsg) {
		// Success means resultCode 0 in the older format, or resultMsg "Success" when
		// OverallSituationData.isTas5() is true.
		try {
			JSONObject total = new JSONObject(listDevicesMsg);
			boolean isOk = false;
			if(!OverallSituationData.isTas5()){
				isOk = total.getInt("resultCode") == 0;
			}else{
				isOk = "Success".equals(total.getString("resultMsg"));
			}
			
			if (isOk) {
				JSONArray data = total.getJSONArray("data");
				deviceDataAnalysis(data);
			} else {
				Toast.makeText(this, "获取设备列表信息失败", Toast.LENGTH_SHORT).show();
			}
			swipe_container_new.setRefreshing(false);
			swipe_container_new.setEnabled(false);
		} catch (JSONException e) {
		}
	}
	//解析柱上设备列表信息
	private void deviceDataAnalysis(JSONArray data) {
		// The list is cleared on every reply. A missing or mistyped field stops parsing at that
		// element, and the devices parsed before it are kept.
		deviceInfoList.clear();
		boolean isHasLatLng = false;
		try {
			for (int i = 0; i < data.length(); i++) {
				JSONObject curObject = data.getJSONObject(i);
				DeviceInfo info = new DeviceInfo();
				
				String deviceId = "";
				String deviceName = curObject.getString("poleName");
				String mainline = curObject.getString("mainLineName");
				String brachline = curObject.getString("branchLineName");
				String sworkmode = curObject.getString("switchStatus");
				int ratioValue = curObject.getInt("ratioValue");
				Double latitude = curObject.getDouble("latitude");
				Double longitude = curObject.getDouble("longitude");
				// One device with both latitude and longitude above zero is enough for the map to
				// be shown.
				if(latitude > 0&& longitude > 0){
					isHasLatLng = true;
				}
				//TAS5系列时型号位置存放forwardIP
				String deviceType = "";
				String deviceCode = "";
				// Under TAS5 the productModel slot holds forwardIP, factoryNum holds deviceCode
				// and the id comes from deviceId; otherwise the id comes from deviceCode.
				if(!OverallSituationData.isTas5()){
					deviceType = curObject.getString("productModel");
					deviceCode = curObject.getString("factoryNum");
					deviceId = curObject.getString("deviceCode");
				}else{
					deviceType = curObject.getString("forwardIP");
					deviceCode = curObject.getString("deviceCode");
					deviceId = curObject.getString("deviceId");
				}
				
				long deviceTimeStamp = curObject.getLong("deviceTimestamp");

				info.setDeviceId(deviceId);
				info.setPoleName(deviceName);
				info.setMainLineName(mainline);
				info.setBranchLineName(brachline);
				info.setSwitchStatus(sworkmode);
				info.setLatitude(latitude);
				info.setLongitude(longitude);
				info.setDeviceTimeStamp(deviceTimeStamp);
				info.setProductModel(deviceType);
				info.setRatioValue(ratioValue);
				info.setFactoryNum(deviceCode);
				LogUtils.d(TAG,"deviceDataAnalysis info:"+info.toString());
				deviceInfoList.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(!isHasLatLng){
			// Posts 501 after 500 ms instead of drawing; the handler then shows a toast and
			// finishes the activity.
			devMsgFgHandler.sendEmptyMessageDelayed(501,500);

			return;
		}
		addMapDevice();
	}
	
	/**
	 * Builds the popup once; its two text views read deviceChoice when clicked, so they rely on a
	 * marker having been tapped first.
	 */
	private void popInit() {
		/* popwindow弹窗部分 */
		LayoutInflater inflater1 = LayoutInflater.from(this);
		View view = inflater1.inflate(R.layout.pop_layout, null);
		TextView zhuangtai = (TextView) view.findViewById(R.id.popdetail);
		TextView maizu = (TextView) view.findViewById(R.id.popmap);
		
		// 点击跳转设备首页
		zhuangtai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens device details with request code 1, which onActivityResult checks for.
				Intent intent = new Intent(StationDeviceMapActivity.this, DeviceLoadActivity.class);
				LogUtils.d(TAG, "onClick deviceChoice:"+deviceChoice.toString());
				intent.putExtra("type", type);
				intent.putExtra("device", deviceChoice);
				startActivityForResult(intent, 1);
			}
		});
		//点击打开地图进行导航
		maizu.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(mapUtil == null){
					mapUtil = new MapUtil(mContext);
				}
				mapUtil.showMapDialog(deviceChoice.getLatitude(), deviceChoice.getLongitude()); 
			}

		});
		// The popup is 120 dp wide; being focusable and outside-touchable, it closes when the user
		// taps elsewhere.
		popupWindow = new PopupWindow(view, dip2px(this, 120), RelativeLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_pop));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle((int) android.R.style.Animation_Dialog);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true); 
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes currentId back to the caller with result code 1 and closes, so returning from the
		// details screen also leaves the map.
		if (requestCode == 1 && data != null) {
			int typeTemp = data.getIntExtra("type", 0);
			long currentId = data.getLongExtra("currentId", 0);
			 Intent it = new Intent();
			 it.putExtra("currentId", currentId);  
			 StationDeviceMapActivity.this.setResult(1, it);
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is reported as handled by returning true; only Back has an effect, which is to
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}
	/**
	 * Returns two single-entry maps under the key "text", for the details and navigation labels.
	 */
	private List<Map<String, String>> getData() {
		List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		Map<String, String> map;
		map = new HashMap<String, String>();
		map.put("text", "设备详情");
		dataList.add(map);
		map = new HashMap<String, String>();
		map.put("text", "路线导航");
		dataList.add(map);
		return dataList;
	}
	/**
	 * Only the pixel width and height are kept; density and densityDpi are read but not stored.
	 */
	public void getAndroiodScreenProperty()
	{
	    WindowManager wm = (WindowManager) StationDeviceMapActivity.this.getSystemService(Context.WINDOW_SERVICE);
	    DisplayMetrics dm = new DisplayMetrics();
	    Display display = wm.getDefaultDisplay();
	    display.getMetrics(dm);
	    int width = dm.widthPixels;         // 屏幕宽度（像素）
	    int height = dm.heightPixels;       // 屏幕高度（像素）
	    float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5）
	    int densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240）
	    screenWidth = width;
	    screenHeight = height;
	}
	@Override
	public void onResume() {
		// AMap requires each MapView lifecycle call to mirror the activity callback of the same
		// name.
		super.onResume();
		//在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
		if (mapView != null) {
			mapView.onResume();
		} else {
			LogUtils.e(TAG, "onResume mapView == null");
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		//在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
		if (mapView != null) {
			mapView.onPause();
		} else {
			LogUtils.e(TAG, "onPause mapView == null");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		//在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
		if (mapView != null) {
			mapView.onSaveInstanceState(savedInstanceState);
		} else {
			LogUtils.e(TAG, "onDestroy mapView == null");
		}	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The popup is dismissed and released so that it does not outlive the activity window.
		if(popupWindow != null){
			popupWindow.dismiss();
			popupWindow = null;
		}
		//在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		if (mapView != null) {
			mapView.onDestroy();
		} else {
			LogUtils.e(TAG, "onDestroy mapView == null");
		}

	}
	/**
	 * Each call creates a new cancelable spinner dialog and stores it in m_pDialog, replacing the
	 * previous reference.
	 */
	public void progressDialog(String msg) {// 显示等待进度框
		m_pDialog = new ProgressDialog(StationDeviceMapActivity.this);
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
		m_pDialog.setTitle("提示");
		m_pDialog.setMessage(msg);
		m_pDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
		m_pDialog.setIndeterminate(false);
		m_pDialog.show();
	}
	
}
