/*
 * Shows metering devices as markers on an AMap 2D map and opens a detail screen for the one the
 * user taps. When OverallSituationData.getDGStation() is true, a NetworkUtil request posts its
 * reply to deviceDGHandler as what 3131. deviceMsg2 then parses the reply into devices, and
 * initMap turns each device into a coloured marker, recording marker id to device in devMarkerMap.
 * Otherwise initMap1 places a single fixed demo marker. A marker tap fills the shared popupWindow
 * built by popInit and stores the device in deviceChoice. The popup buttons read deviceChoice,
 * write the selection into OverallSituationData fields and start the next screen or a MapUtil
 * dialog.
 */
package com.example.xhdlsm.plus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.example.model.Device;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.views.MyDialog;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.map.MapUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDGMapActivity extends Activity implements View.OnClickListener {
  private TextView titleView = null;
  private String titleText = "计量型设备分布";
  private ImageView returnButton;
  MapView mMapView = null;
  AMap aMap;
  private MapUtil mapUtil;
  private Context mContext;
  private PopupWindow popupWindow;
  private DeviceDGMapActivity activity;
  private Device deviceChoice;
  ArrayList<Device> devices = null;
  /**
   * Filled only by initMap and read by MapMarkerClickListener to turn the tapped marker's id back
   * into its Device.
   */
  private HashMap<String, Device> devMarkerMap = new HashMap<String, Device>();//marker id 到设备的映射

  /**
   * Epoch milliseconds taken at the end of onCreate; initMap and the detail button subtract
   * 1800000 ms (30 minutes) from it to decide whether a device report is recent.
   */
  private Long time = 0L;
  /**
   * Defaults until getAndroiodScreenProperty overwrites both with real pixel sizes; the marker
   * popup uses them to place itself near the screen centre.
   */
  private int screenWidth = 1080;
  private int screenHeight = 1920;
  private String TAG = "DeviceDGMapActivity";
  Dialog m_pDialog;
  private LinearLayout relative_title;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_dgmap);
    // A non-null bundle means the system is recreating this activity, so the login screen is
    // launched in a new task that clears the current one; onCreate still runs to the end
    // afterwards.
    if (savedInstanceState != null) {
      Intent intent = new Intent(this, ELoginActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }

    relative_title = (LinearLayout) findViewById(R.id.relative_title);
    // Pads the title bar by the status bar height and makes it 50dp plus that height tall, so its
    // content sits below the status bar.
    relative_title.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            PublicFunction.dip2px(this, 50) + PublicFunction.getStateHeight(this));
    relative_title.setLayoutParams(linearParams);
    mContext = this;
    WeakReference<DeviceDGMapActivity> actReference = new WeakReference<>(this);
    activity = actReference.get();

    if (savedInstanceState != null) {
      Intent intent = new Intent(this, ELoginActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
    returnButton = (ImageView) findViewById(R.id.returnButton);
    mMapView = (MapView) findViewById(R.id.dgmap);
    // MapView needs onCreate with the bundle before getMap is used; onResume, onPause,
    // onSaveInstanceState and onDestroy below forward the rest of its lifecycle.
    mMapView.onCreate(savedInstanceState);
    if (aMap == null) {
      aMap = mMapView.getMap();
    }
    // The popup is built before any marker exists, so MapMarkerClickListener always finds
    // popupWindow set.
    popInit();
    if (OverallSituationData.getDGStation()) {
      boolean networkIsConnected = NetworkUtil.isNetworkConnected(this);
      if (networkIsConnected == false) {
        DisplayToast("网络连接异常  请检查");
      } else {
        // The reply arrives later in deviceDGHandler under what 3131, which dismisses the wait
        // dialog opened on the next line.
        NetworkUtil.getDGMsgRequest(deviceDGHandler, 3131);
        progressDialog("正在获取设备点位");
      }
    } else {
      initMap1();
    }
    time = new Date().getTime();
    returnButton.setOnClickListener(this);
    getAndroiodScreenProperty();
  }

  /**
   * Keeps the wait dialog in m_pDialog so the handler can dismiss it; the back key can cancel it,
   * but a touch outside cannot.
   */
  public void progressDialog(String msg) {
    MyDialog.Builder builder = new MyDialog.Builder(this);

    builder.setTitle("提示");
    builder.setMessage(msg);

    m_pDialog = builder.createWait();
    m_pDialog.setCancelable(true);
    m_pDialog.setCanceledOnTouchOutside(false);
    m_pDialog.show();

  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.returnButton) {
      finish();
    }
  }

  /**
   * 获取android屏幕属性
   */
  public void getAndroiodScreenProperty() {
    // The dp sizes worked out first are replaced by raw pixels, so a 1080-pixel-wide screen at
    // density 3.0 ends with screenWidth 1080, not 360.
    WindowManager wm = (WindowManager) this
            .getSystemService(Context.WINDOW_SERVICE);

    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(dm);
    int widthPixels = dm.widthPixels; // 屏幕宽（像素，如：480px）
    int heightPixels = dm.heightPixels; // 屏幕高（像素，如：800p）

    float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）

    int densityDpi = dm.densityDpi; // 屏幕密度dpi（120 / 160 / 240）

    // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
    screenWidth = (int) (widthPixels / density); // 屏幕宽（dp，如：320dp）
    screenHeight = (int) (heightPixels / density);// 屏幕高（dp，如：533dp）

    // 最终使用像素值
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
  }

  /**
   * Always starts devices as a new empty list, so a failed or malformed reply leaves an empty list
   * and initMap adds no markers. Success means resultMsg equals "Success" when isTas5() is true,
   * otherwise resultCode equals 0. A JSONException, such as a missing key, is logged and keeps the
   * devices already parsed.
   */
  public void deviceMsg2(String deviceMessage) {
    devices = new ArrayList<Device>();
    try {
      JSONObject jsonObject = new JSONObject(deviceMessage);
      boolean resultFlag = false;

      if (OverallSituationData.isTas5()) {
        if ("Success".equals(jsonObject.getString("resultMsg"))) {
          resultFlag = true;
        }
      } else {
        if (jsonObject.getInt("resultCode") == 0) {
          resultFlag = true;
        }
      }

      if (resultFlag) {
        JSONArray ja_Data = jsonObject.getJSONArray("data");
        int len = ja_Data.length();
        if (len > 0) {

          for (int i = 0; i < len; i++) {
            JSONObject deviceJO = ja_Data.getJSONObject(i);
            String lineName = deviceJO.getString("stationName");
            String mainLineName = deviceJO.getString("mainLineName");
            String branchLineName = deviceJO.getString("branchLineName");
            Device device = new Device();
            String pole_ID = deviceJO.getString("poleId");

            device.setDeviceID(deviceJO.getString("deviceId"));
            device.setDateTime(deviceJO.getLong("deviceTimestamp"));


            // Builds the label from the line names, e.g. main "A", branch "B", pole "12" gives
            // "A-B-12#"; when main equals branch it gives "B-12#".
            if (mainLineName != null && !mainLineName.equals(branchLineName)) {
              device.setDeviceName(mainLineName + "-" + branchLineName + "-" + pole_ID + "#");
            } else {
              device.setDeviceName(branchLineName + "-" + pole_ID + "#");
            }
            device.setLineInfo(lineName);
            device.setDeviceState(deviceJO.getString("switchStatus"));
            device.setLongitudes(deviceJO.getDouble("longitude"));
            device.setLatitudes(deviceJO.getDouble("latitude"));
            device.setDevType(deviceJO.getInt("deviceType"));
            devices.add(device);
          }
        }

      } else {

        DisplayToast("没有计量型设备可展示");
      }
    } catch (JSONException e) {

      LogUtils.e(TAG, "deviceMsg JSONException:" + e.toString());

    }
  }

  /**
   * Drops messages once the activity is finishing or destroyed so no views are touched; onDestroy
   * also clears the queue. Codes 3131 and 1000 reach the dismissal below, and any other code
   * returns without dismissing.
   */
  Handler deviceDGHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      if (isFinishing() || isDestroyed()) {
        return;
      }

      switch (msg.what) {

        case 3131:
          if (m_pDialog != null)
            m_pDialog.dismiss();
          // msg.obj must be non-null here, since toString is called on it.
          String deviceMessage = msg.obj.toString();
          LogUtils.d(TAG, "case 3131 deviceMessage:" + deviceMessage);
          deviceMsg2(deviceMessage);
          initMap();
          break;

        case 1000:
          break;

        default:
          return;
      }
      if (m_pDialog != null)
        m_pDialog.dismiss();
    }
  };

  /**
   * Converts each device's GPS position to map coordinates and adds a marker only when the raw
   * latitude and longitude are both positive. The camera moves to each such marker in turn, so it
   * ends on the last valid device.
   */
  private void initMap() {
    if (aMap == null) {
      aMap = mMapView.getMap();
    }
    //gps坐标转换方法
    CoordinateConverter converter = new CoordinateConverter();
    converter.from(CoordinateConverter.CoordType.GPS);
    if (devices != null) {
      List<LatLng> latlon = new ArrayList<LatLng>();
      for (int i = 0; i < devices.size(); i++) {
        Device device = devices.get(i);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 0.5f);
        LatLng laln = new LatLng(device.getLatitudes(), device.getLongitudes());
        // One converter is reused: coord sets the input point and convert returns the converted
        // one for this device.
        converter.coord(laln);
        LatLng desLaln = converter.convert();
        markerOption.position(desLaln);
        if (laln.longitude > 0 && laln.latitude > 0) {
          latlon.add(laln);
          Long deviceTime = device.getDateTime();
          // Example: with time 10,000,000 the cutoff is 8,200,000, so a report stamped 8,000,000
          // gets a gray icon whatever its switch state.
          Long time1 = time - 1800000;

          // Red for state "合" with a timestamp newer than the cutoff, green for "分" newer than the
          // cutoff, gray for any other state or an older report.
          if (device.getDeviceState().equals("合") && deviceTime > time1) {
            markerOption.icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.layout_map_icon_red, mMapView, false)));
          } else if (device.getDeviceState().equals("分") && deviceTime > time1) {
            markerOption.icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.layout_map_icon_green, mMapView, false)));
          } else {
            markerOption.icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.layout_map_icon_gray, mMapView, false)));
          }
          Marker marker = aMap.addMarker(markerOption);
          devMarkerMap.put(marker.getId(), device);
          MapMarkerClickListener listener = new MapMarkerClickListener();
          aMap.setOnMarkerClickListener(listener);
          if (device.getLatitudes() > 0 && device.getLongitudes() > 0) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(desLaln));
          }
        }
      }
    }
  }

  /**
   * Opens the popup only when it is not already showing and the activity is alive. It is anchored
   * to a detached View and offset to half the screen size minus 50dp, then filled with the tapped
   * device's line and name. Returning false lets AMap's default marker handling run too.
   */
  class MapMarkerClickListener implements AMap.OnMarkerClickListener {
    @Override
    public boolean onMarkerClick(final Marker marker) {
      View view = new View(DeviceDGMapActivity.this);
      if (popupWindow != null && !popupWindow.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
        if (popupWindow != null) {
          popupWindow.showAsDropDown(view, screenWidth / 2, screenHeight / 2 - PublicFunction.dip2px(DeviceDGMapActivity.this, 50));
          deviceChoice = devMarkerMap.get(marker.getId());
          if (popupWindow != null) {
            deviceChoice.getLineInfo();
            TextView popLine = (TextView) popupWindow.getContentView().findViewById(
                    R.id.popline);
            popLine.setText(deviceChoice.getLineInfo());
            TextView poptitle = (TextView) popupWindow.getContentView().findViewById(
                    R.id.poptitle);
            poptitle.setText(deviceChoice.getDeviceName());
          }
        }
      }
      return false;
    }
  }

  /**
   * Builds the one popup shared by all markers; both of its buttons read deviceChoice, which the
   * marker click sets before the popup is shown. Focusable plus outside-touchable lets a tap
   * outside close it.
   */
  private void popInit() {
    View view = LayoutInflater.from(this).inflate(R.layout.pop_layout3,
            null);
    TextView btnsltContent = (TextView) view
            .findViewById(R.id.popdetail);
    TextView bsb = (TextView) view
            .findViewById(R.id.popmap);
    /**  查看详情按钮点击事件 */
    btnsltContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        Intent intent = null;
        // Device type 4 opens ContactswitchActivity; any other type opens DeviceDGTabActivity,
        // which reads dgDevicePlce for its title.
        if (deviceChoice.getDevType() == 4) {
          intent = new Intent(DeviceDGMapActivity.this, ContactswitchActivity.class);
        } else {
          intent = new Intent(DeviceDGMapActivity.this, DeviceDGTabActivity.class);
        }


        OverallSituationData.deviceID = deviceChoice.getDeviceID();
        OverallSituationData.dgDevicePlce = deviceChoice.getLineInfo() + "-" + deviceChoice.getDeviceName();

        Long deviceTime = deviceChoice.getDateTime();
        Long time1 = time - 1800000;

        // Maps "合" to "1", "分" to "2" and anything else to "3", then forces "3" for a report older
        // than 30 minutes, e.g. a stale "合" ends as "3".
        if (deviceChoice.getDeviceState().equals("合")) {
          OverallSituationData.dgDeviceState = "1";
        } else if (deviceChoice.getDeviceState().equals("分")) {
          OverallSituationData.dgDeviceState = "2";
        } else {
          OverallSituationData.dgDeviceState = "3";
        }
        if (deviceTime < time1) {
          OverallSituationData.dgDeviceState = "3";
        }

        startActivity(intent);
      }
    });
    /**  地图按钮点击事件 */
    bsb.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Created once on first use and reused for later taps.
        if (mapUtil == null) {
          mapUtil = new MapUtil(mContext);
        }
        mapUtil.showMapDialog(deviceChoice.getLatitudes(), deviceChoice.getLongitudes());
      }
    });
    popupWindow = new PopupWindow(view,
            PublicFunction.dip2px(this, 120), LinearLayout.LayoutParams.WRAP_CONTENT);

    popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_btn_pop));
    //添加外部点击点击监听事件
    popupWindow.setOutsideTouchable(true);
    //添加pop窗口动画效果
    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    popupWindow.update();
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);
  }

  /**
   * Demo path: one marker with a fixed icon at fixed GPS coordinates converted to map coordinates,
   * with the camera centred on it and MapMarkerClickListener1 handling taps.
   */
  private void initMap1() {
    if (aMap == null) {
      aMap = mMapView.getMap();
    }
    //gps坐标转换方法
    CoordinateConverter converter = new CoordinateConverter();
    converter.from(CoordinateConverter.CoordType.GPS);

    MarkerOptions markerOption = new MarkerOptions();
    markerOption.anchor(0.5f, 0.5f);
    LatLng laln = new LatLng(34.234576, 108.345);
    converter.coord(laln);
    LatLng desLaln = converter.convert();
    markerOption.position(desLaln);
    Long deviceTime = 1000 * (time - 1800000);
    markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.dgyewlogo));
    aMap.addMarker(markerOption);
    MapMarkerClickListener1 listener = new MapMarkerClickListener1();
    aMap.setOnMarkerClickListener(listener);
    aMap.moveCamera(CameraUpdateFactory.changeLatLng(desLaln));


  }

  /**
   * Opens DeviceDGTabActivity with a fixed place label; dgDeviceState ends as "2" because the
   * second assignment replaces the first.
   */
  class MapMarkerClickListener1 implements AMap.OnMarkerClickListener {
    @Override
    public boolean onMarkerClick(final Marker marker) {
      Device device1 = devMarkerMap.get(marker.getId());
      Intent intent = new Intent(DeviceDGMapActivity.this, DeviceDGTabActivity.class);
      OverallSituationData.dgDevicePlce = "演示线路演示设备";
      OverallSituationData.dgDeviceState = "1";

      OverallSituationData.dgDeviceState = "2";

      startActivity(intent);
      return false;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears pending handler messages so a late network reply is not handled after destruction,
    // then releases the map.
    deviceDGHandler.removeCallbacksAndMessages(null);
    mMapView.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

  /**
   * 监听返回按扭 关闭当前页面
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Back finishes the screen and the event is still passed on to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {

      finish();
    }

    return super.onKeyDown(keyCode, event);
  }

  /**
   * 显示消息
   *
   * @param str
   */

  public void DisplayToast(String str) {

    Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
    toast.setGravity(8, 0, 50);
    toast.show();

  }


}
