/*
 * Shows the devices of one or more lines as markers on an AMap 2D map and lets the user open a
 * device's detail screen or a navigation dialog from a popup. onCreate sizes the title bar, builds
 * the map and the popup, turns the line IDs passed in the intent into a long array and requests
 * the device list. The reply arrives on devMsgFgHandler as message 401, is parsed into
 * deviceInfoList and drawn by addMapDevice. Each marker carries its device ID, which the
 * marker-click listener uses to set deviceChoice, the shared state that both popup buttons read.
 * The map view's lifecycle calls are forwarded from the matching activity callbacks.
 */
package com.example.xhdlsm.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.example.util.LogUtils;
import com.example.util.NetWorkFunctionUtils;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.views.MyDialog;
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

public class FaultDeviceMapActivity extends Activity {

    private FaultDeviceMapActivity activity;
    private MapView mapView;
    private int type;
    /**
     * Filled only by deviceDataAnalysis from the server reply and cleared on each reply; markers
     * and clicks look devices up here by ID.
     */
    private List<DeviceInfo> deviceInfoList;
    /**
     * Set by the marker-click listener to the first device whose ID matches the marker's ID
     * ignoring case; it is null until a marker is clicked, and both popup buttons dereference it.
     */
    private DeviceInfo deviceChoice;
    private AMap aMap;
    /**
     * Wait dialog created by progressDialog; the handler dismisses it on a reply or a timeout when
     * it is not null.
     */
    Dialog m_pDialog;
    private String workDesStr;
    private ImageView img_back;
    private int installType;
    private double longitudeStr;
    private double latitudeStr;
    private LinearLayout relative_title;
    private CoordinateConverter converter;
    private MapUtil mapUtil;
    private ListView listView;

    /**
     * Fallback popup offsets used until getAndroiodScreenProperty, called from initMap, replaces
     * them with the real display size in pixels.
     */
    private int screenWidth = 1080;
    private int screenHeight = 1920;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 先调用父类方法
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_devicemap_station);
        // 恢复意外启动
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, ELoginActivity.class);
            // 打开App的主Activity，并将栈中全部Activity销毁
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        relative_title = (LinearLayout) findViewById(R.id.relative_title);
        // The value from PublicFunction.getStateHeight is used both as top padding and as an
        // addition to the 50 dp height, so the bar content keeps its full 50 dp below that
        // padding.
        relative_title.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
        RelativeLayout.LayoutParams mTmpLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                PublicFunction.dip2px(this, 50) + PublicFunction.getStateHeight(this));
        relative_title.setLayoutParams(mTmpLayoutParams);

        mapView = (MapView) findViewById(R.id.devicemap_station);
        // The MapView has to be given onCreate with the same bundle before initMap calls getMap on
        // it.
        mapView.onCreate(savedInstanceState);
        LogUtils.d(TAG, "onCreate mapView:" + mapView);
        mContext = this;
        activity = this;
        deviceInfoList = new ArrayList<>();

        img_back = (ImageView) findViewById(R.id.returnButton);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // The caller passes a serializable list of Line objects; each line's ID string is parsed
        // to a long below.
        List<Line> lineList = (List<Line>) intent.getSerializableExtra("line");
        // initMap and popInit run before the request is sent, so the map, the converter and the
        // popup exist when the reply is drawn.
        initMap();
        popInit();

        long[] lineidStr = new long[lineList.size()];
        // Any failure in this block, such as a line ID that is not a number, skips the request
        // entirely, and the map then shows no markers.
        try {
            for (int i = 0; i < lineList.size(); i++) {
                lineidStr[i] = Long.parseLong(lineList.get(i).getLineId());
            }
            requestDevices(lineidStr);

        } catch (Exception ex) {

        }
    }
    private String TAG = "StationDeviceMapActivity";
    /**
     * Gets the map once, prepares a converter from GPS coordinates, installs the marker-click
     * listener and then reads the screen size that places the popup.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LogUtils.d(TAG, "marker.getObject():" + marker.getObject());
                //点击后 在箭头处 显示详细信息的 弹窗
                View view = new View(FaultDeviceMapActivity.this);
                try {
                    // The popup opens only when it exists, is not already showing and the activity
                    // is alive, so a click while it is open does nothing here.
                    if (popupWindow != null && !popupWindow.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                        // The popup hangs from a new, detached view and is offset by half the
                        // screen width and by half the height minus 50 dp; with 1080x1920 pixels
                        // at density 3.0 that is (540, 960 - 150 = 810).
                        popupWindow.showAsDropDown(view, screenWidth / 2, screenHeight / 2 - dip2px(FaultDeviceMapActivity.this, 50));
                        // The marker's object is the device ID string stored on it by
                        // addMapDevice.
                        String deviceId = (String) marker.getObject();
                        for (int i = 0; i < deviceInfoList.size(); i++) {
                            if (deviceInfoList.get(i).getDeviceId().equalsIgnoreCase(deviceId)) {
                                deviceChoice = deviceInfoList.get(i);
                                break;
                            }
                        }
                        // If no device ID matches and no earlier choice exists, deviceChoice is
                        // null here and the resulting exception is caught and logged below.
                        LogUtils.d(TAG, "setOnMarkerClickListener deviceId:" + deviceId + " deviceChoice:" + deviceChoice.toString());
                        if (popupWindow != null) {
                            TextView ttitle = (TextView) popupWindow.getContentView().findViewById(R.id.poptitle);
                            ttitle.setText(deviceChoice.getPoleName());
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.e(TAG, "onMarkerClick Exception:" + ex.toString());
                }
                // Returning false leaves the map's default marker-click handling in place after
                // the popup is shown.
                return false;
            }
        });

        getAndroiodScreenProperty();
    }

    /**
     * Adds one marker per device, coloured by how recent its timestamp is and by its switch state,
     * and moves the camera to each marker in turn, so the view ends centred on the last device in
     * the list.
     */
    private void addMapDevice() {
        for (int i = 0; i < deviceInfoList.size(); i++) {
            DeviceInfo info = deviceInfoList.get(i);
            double latitude = info.getLatitude();
            double longitude = info.getLongitude();
            long deviceTimeStamp = info.getDeviceTimeStamp();
            String switchStatus = info.getSwitchStatus();
            LogUtils.d(TAG, "addMapDevice switchStatus:" + switchStatus);
            String poleName = info.getPoleName();
            String deviceId = info.getDeviceId();
            int markerType;
            // A device counts as recent when its timestamp is under 1,800,000 ms (30 minutes) old;
            // recent devices get type 2 when the switch status equals "合" ignoring case and type 1
            // otherwise, and older ones get type 0. For example, a timestamp 31 minutes old gives
            // type 0 whatever the status.
            if (System.currentTimeMillis() - deviceTimeStamp < 1800000) {
                if (switchStatus.equalsIgnoreCase("合")) {
                    markerType = 2;
                } else {
                    markerType = 1;
                }
            } else {
                markerType = 0;
            }

            MarkerOptions markerOption = new MarkerOptions();
            // Anchors the icon at its centre on the coordinate.
            markerOption.anchor(0.5f, 0.5f);

            // Server coordinates are treated as WGS-84 and shifted to GCJ-02, the system AMap
            // draws in; the returned array is read as latitude first, then longitude.
            double[] gcj02 = GpsUtil.Gps84ToGcj02(latitude, longitude);
            LatLng latLng = new LatLng(gcj02[0], gcj02[1]);
            converter.coord(latLng);
            converter.convert();
            markerOption.position(latLng);
            View view;
            // Type 2 uses the red icon layout, type 1 the green one and type 0 the grey one; the
            // inflated view is rendered to a bitmap for the marker.
            if (markerType == 2) {
                view = LayoutInflater.from(this).inflate(R.layout.layout_map_icon_red, mapView, false);
            } else if(markerType == 1){
                view = LayoutInflater.from(this).inflate(R.layout.layout_map_icon_green, mapView, false);
            }else {
                view = LayoutInflater.from(this).inflate(R.layout.layout_map_icon_gray, mapView, false);
            }
            markerOption.icon(BitmapDescriptorFactory.fromView(view));

            if (aMap != null) {
                // The device ID is stored on the marker so that the click listener can map the
                // marker back to a device.
                Marker marker = aMap.addMarker(markerOption);
                marker.showInfoWindow();
                marker.setObject(deviceId);
                marker.setVisible(true);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
        }
    }

    private void requestDevices(long[] linesId) {
        // Message code 401 is what devMsgFgHandler switches on to route the reply to
        // analysisDevicesMsg.
        NetWorkFunctionUtils.getDeviceListMsgRequest(devMsgFgHandler, linesId, 401);
    }

    /**
     * A resultCode of 0 means success and the data array is parsed; any other code shows a toast,
     * and JSON that cannot be parsed is ignored, leaving the map unchanged.
     */
    private void analysisDevicesMsg(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
            int resultCode = json.getInt("resultCode");
            if (resultCode == 0) {
                deviceDataAnalysis(json.getJSONArray("data"));
            } else {
                Toast.makeText(this, "获取设备列表信息失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {

        }


    }

    /**
     * Rebuilds deviceInfoList from the array; a missing field or a bad value stops the loop at
     * that element and keeps the devices read before it.
     */
    private void deviceDataAnalysis(JSONArray array) {
        deviceInfoList.clear();
        boolean hasLocate = false;
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                DeviceInfo deviceInfo = new DeviceInfo();
                String deviceCode = obj.getString("deviceCode");
                String poleName = obj.getString("poleName");
                String mainLineName = obj.getString("mainLineName");
                String branchLineName = obj.getString("branchLineName");
                String switchStatus = obj.getString("switchStatus");
                Double latitude = obj.getDouble("latitude");
                Double longitude = obj.getDouble("longitude");
                // The list counts as locatable as soon as one device has both latitude and
                // longitude above zero, so a reply where every device sits at 0,0 or has negative
                // values leads to the toast and finish below.
                if (latitude > 0 && longitude > 0) {
                    hasLocate = true;
                }
                long deviceTimestamp = obj.getLong("deviceTimestamp");

                deviceInfo.setDeviceId(deviceCode);
                deviceInfo.setPoleName(poleName);
                deviceInfo.setMainLineName(mainLineName);
                deviceInfo.setBranchLineName(branchLineName);
                deviceInfo.setSwitchStatus(switchStatus);
                deviceInfo.setLatitude(latitude);
                deviceInfo.setLongitude(longitude);
                deviceInfo.setDeviceTimeStamp(deviceTimestamp);
                deviceInfoList.add(deviceInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(!hasLocate){
            PublicFunction.getToast(getApplicationContext(), "未获取到有效经纬度");
            finish();
        }
        addMapDevice();
    }

    private List<DeviceInfo> initTempData() {
        List<DeviceInfo> list = new ArrayList<>();

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceId("000011112221");
        deviceInfo.setPoleName("one");
        deviceInfo.setLatitude(116.403694);
        deviceInfo.setLongitude(39.912943);

        long timeSt = System.currentTimeMillis() - 1860000;
        deviceInfo.setDeviceTimeStamp(timeSt);
        deviceInfo.setSwitchStatus("true");
        list.add(deviceInfo);

        DeviceInfo deviceInfo2 = new DeviceInfo();
        deviceInfo2.setDeviceId("000011112222");
        deviceInfo2.setPoleName("two");
        deviceInfo2.setLatitude(116.492231);
        deviceInfo2.setLongitude(39.869983);

        long timeSt2 = System.currentTimeMillis() ;
        deviceInfo2.setDeviceTimeStamp(timeSt2);
        deviceInfo2.setSwitchStatus("true");
        list.add(deviceInfo2);

        DeviceInfo deviceInfo3 = new DeviceInfo();
        deviceInfo3.setDeviceId("000011112223");
        deviceInfo3.setPoleName("three");
        deviceInfo3.setLatitude(116.23196);
        deviceInfo3.setLongitude(39.921309);

        long timeSt3 = System.currentTimeMillis() ;
        deviceInfo3.setDeviceTimeStamp(timeSt3);
        deviceInfo3.setSwitchStatus("false");
        list.add(deviceInfo3);
        return list;
    }

    private PopupWindow popupWindow;
    private int itemIndex = 0;
    private View view;
    private Context mContext;
    /**
     * A Handler built without a looper binds to the thread that creates the activity, the main
     * thread, so replies are handled on the UI thread; 401 carries the JSON reply, 1000 means the
     * request timed out, and 411 is ignored.
     */
    private Handler devMsgFgHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 401:
                    // A reply that arrives while the activity is finishing is dropped before it
                    // touches the views or the list.
                    if (FaultDeviceMapActivity.this.isFinishing()) {
                        break;
                    }
                    String result = (String) msg.obj;
                    analysisDevicesMsg(result);
                    if (m_pDialog != null) {
                        m_pDialog.dismiss();
                    }
                    break;
                case 411:
                    break;
                case 1000:
                    if (m_pDialog != null) {
                        m_pDialog.dismiss();
                    }
                    String mStr = "请求超时";
                    OverallSituationData.getToast(FaultDeviceMapActivity.this, mStr);
                    break;
            }
        }

    };

    /**
     * Builds the single popup that every marker click reuses, with a detail button and a
     * navigation button that both act on deviceChoice.
     */
    private void popInit() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.popdetail);
        TextView textView2 = (TextView) view.findViewById(R.id.popmap);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FaultDeviceMapActivity.this, DeviceLoadActivity.class);
                LogUtils.d(TAG, "onClick deviceChoice:" + deviceChoice.toString());
                intent.putExtra("type", type);
                intent.putExtra("device", deviceChoice);
                // Request code 1 lets onActivityResult pass the detail screen's result back to
                // this screen's caller.
                startActivityForResult(intent, 1);

            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapUtil == null) {
                    // MapUtil is created on first use only.
                    mapUtil = new MapUtil(mContext);
                }
                // The navigation dialog gets the device's stored latitude and longitude, not the
                // GCJ-02 values used to place the marker.
                mapUtil.showMapDialog(deviceChoice.getLatitude(), deviceChoice.getLongitude());
            }
        });
        // The width is fixed at 120 dp and the height wraps the content.
        popupWindow = new PopupWindow(
                view,
                dip2px(FaultDeviceMapActivity.this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_pop));//使外部点击事件生效
        //popuWindow窗口外点击关闭窗口
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow进入和退出动画
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        popupWindow.update();
        popupWindow.setTouchable(true);
        // Making the popup touchable and focusable lets its buttons receive clicks.
        popupWindow.setFocusable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's reply is handled: its currentId, 0 when absent, is forwarded
        // with result code 1 and this screen closes, so the caller receives the detail result
        // directly.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            int type1 = data.getIntExtra("type", 0);
            long currentId = data.getLongExtra("currentId", 0);
            Intent in = new Intent();
            in.putExtra("currentId", currentId);
            setResult(1, in);
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and returning true marks every key event as handled
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

    private List<Map<String, String>> getData() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        Map<String, String> map = new HashMap<String, String>();
        map.put("text", "设备详情");
        list.add(map);


        map = new HashMap<String, String>();
        map.put("text", "路线导航");
        list.add(map);

        return list;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; at density 3.0, 50 dp gives 150.5,
     * which truncates to 150 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The final assignments store the default display's width and height in pixels, and these are
     * what the popup offset uses.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display d = wm.getDefaultDisplay(); // 获取屏幕信息
        d.getMetrics(dm);
        int width = dm.widthPixels; // 得到宽度
        int height = dm.heightPixels; // 得到高度
        float density = dm.density; // 得到密度
        int densityDpi = dm.densityDpi; // 得到dpi
        screenWidth = (int) (width / density); // 宽度(dp)
        screenHeight = (int) (height / density); // 高度(dp)

        //所有机型除虚拟键外屏幕实际高度
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;


    }

    @Override
    public void onResume() {
        // Forwards resume to the map view so that map rendering follows the activity lifecycle.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        } else {
            LogUtils.e(TAG, "onResume mapView == null");
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        // Forwards pause to the map view together with the activity.
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        } else {
            LogUtils.e(TAG, "onPause mapView == null");
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the map view save its state into the bundle that onCreate later receives.
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        } else {
            LogUtils.e(TAG, "onDestroy mapView == null");
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // The popup is dismissed and set to null before the map is destroyed, so a late marker
        // click finds no popup and shows nothing.
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        } else {
            LogUtils.e(TAG, "onDestroy mapView == null");
        }
    }

    /**
     * Shows a cancelable wait dialog and keeps it in m_pDialog so that the handler can close it
     * when the reply or the timeout arrives.
     */
    public void progressDialog(String strmark) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(strmark);
        m_pDialog = builder.createWait();
        m_pDialog.setCancelable(true);
        m_pDialog.setCanceledOnTouchOutside(true);
        m_pDialog.show();
    }

}
