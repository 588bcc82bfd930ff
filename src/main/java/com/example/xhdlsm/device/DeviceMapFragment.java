/*
 * Shows one device as a marker on an AMap 2D map. The caller supplies coordinates, install type
 * and pole name through setData, and passes an activity through one of the setActivity overloads,
 * which also reads the screen size, before the view is created. onCreateView creates the MapView.
 * initMap then converts the GPS coordinate, adds a coloured marker, centres the camera and
 * installs a click listener, and popInit builds a popup only when both coordinates are positive.
 * Clicking the marker shows that popup titled with the pole name, and its map entry opens
 * MapUtil's dialog for the same point; lifecycle callbacks are forwarded to the MapView.
 */
package com.example.xhdlsm.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.example.util.LogUtils;
import com.example.xhdlsm.R;
import com.example.xhdlsm.map.MapUtil;

import java.lang.ref.WeakReference;

/**
 * 地图信息
 */

public class DeviceMapFragment extends Fragment {

    private View view;
    private MapView mapView;
    private AMap aMap;
    /**
     * Selects the marker colour in initMap.
     */
    private int installType;
    private String workDesStr;
    /**
     * Longitude and latitude in GPS degrees; they are converted before display, and the popup is
     * built only when both are above zero.
     */
    private double longitudeStr;
    private double latitudeStr;
    private MapUtil mapUtil;
    private Context mContext;
    private DeviceMessageActivity2 activity;
    private DeviceMessageActivity legacyActivity;

    /**
     * Stays null when popInit returns early, in which case a marker click shows nothing.
     */
    private PopupWindow popupWindow;
    /**
     * Default pixel size used for the popup offset when no DeviceMessageActivity2 has been set.
     */
    private int screenWidth = 1080;
    private int screenHeight = 1920;

    private String poleName;

    private String TAG = "DeviceMapFragment";

    private boolean hasStarted = false;

    /**
     * getAndroiodScreenProperty reads metrics only through the DeviceMessageActivity2 field, so
     * this overload leaves the screen size unchanged unless that field was set earlier.
     */
    public void setActivity(DeviceMessageActivity activity) {
        this.legacyActivity = new WeakReference<DeviceMessageActivity>(activity).get();
        getAndroiodScreenProperty();
    }

    public void setActivity(DeviceMessageActivity2 activity) {
        this.activity = new WeakReference<DeviceMessageActivity2>(activity).get();
        getAndroiodScreenProperty();
    }

    /**
     * Must be called before onCreateView, because initMap and popInit read these values there.
     */
    public void setData(double longitudeStr, double latitudeStr, String workDesStr, int installType, String poleName) {
        this.longitudeStr = longitudeStr;
        this.latitudeStr = latitudeStr;
        this.workDesStr = workDesStr;
        this.installType = installType;
        this.poleName = poleName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_devicemap, container, false);
        mapView = (MapView) view.findViewById(R.id.devicemap);
        // The MapView needs onCreate with the saved state before getMap is used; the overrides
        // below forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        initMap();
        // The marker listener reads popupWindow only when clicked, so building it after initMap
        // still works.
        popInit();
        return view;
    }

    private void initMap() {
        // The map object is reused across repeated initMap calls.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        /**
         * 创建坐标转换对象
         */
        CoordinateConverter coordinateConverter = new CoordinateConverter();
        /**
         * 设置所需要转换的类型
         */
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);


        final MarkerOptions markerOptions = new MarkerOptions();
        // Anchoring at 0.5, 0.5 centres the icon on the point.
        markerOptions.anchor(0.5f, 0.5f);
        // LatLng takes latitude first.
        LatLng sourceLatLng = new LatLng(latitudeStr, longitudeStr);
        // 设置提交的坐标值
        coordinateConverter.coord(sourceLatLng);
        // 执行转换操作
        sourceLatLng = coordinateConverter.convert();
        markerOptions.position(sourceLatLng);

        LogUtils.d(TAG, "installType = " + installType);
        // installType 2 shows a red icon, 1 green and anything else gray.
        if (installType == 2) {
            // The icon is drawn from an inflated layout; mapView serves only as the parent for
            // layout parameters and is not attached.
            markerOptions.icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_icon_red, mapView, false)));
        } else if (installType == 1) {
            markerOptions.icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_icon_green, mapView, false)));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_icon_gray, mapView, false)));
        }
        if (aMap != null) {
            aMap.addMarker(markerOptions);
            // Centres on the converted point without changing zoom.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(sourceLatLng));

            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    LogUtils.d(TAG, "marker.getObject():" + marker.getObject());
                    View view = mapView;
                    try {
                        // The popup is shown only when it was built, is not already showing and
                        // the activity is neither finishing nor destroyed.
                        if (popupWindow != null && !popupWindow.isShowing()) {
                            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                if (popupWindow != null) {
                                    // The offsets are measured from the map view's bottom-left
                                    // corner; with the 1080x1920 defaults at density 3.0 they are
                                    // x = 540 and y = 960 - 150 = 810.
                                    popupWindow.showAsDropDown(view, screenWidth / 2, screenHeight / 2 - dip2px(getActivity(), 50));
                                    if (popupWindow != null) {
                                        TextView titletext = (TextView) popupWindow.getContentView().findViewById(R.id.poptitle);
                                        titletext.setText(poleName);
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onMarkerClick Exception:" + e.toString());
                    }
                    // Returning false leaves the map's default marker handling in place after the
                    // popup is shown.
                    return false;
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser); //每当fragment的可见状态切换时，都会调用此方法
        if (isVisibleToUser) { //fragment变为可见
            hasStarted = true;
            // Each switch to visible runs initMap again, which adds another marker at the same
            // point and recentres the camera.
            initMap();
        } else { //fragment变为不可见

            if (hasStarted) {
                hasStarted = false;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    class MapMarkerClickListener implements AMap.OnMarkerClickListener {

        /**
         * Logs the marker id and returns true, consuming the click so the map's default handling
         * does not run.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            LogUtils.v("66666", marker.getId());
            return true;
        }
    }


    /**
     * 一旦坐标点存在，则用弹出窗口进行操作
     */
    private void popInit() {
        // If either coordinate is zero or negative, popupWindow stays null.
        if (latitudeStr <= 0 || longitudeStr <= 0) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.pop_layout2, null);
        TextView map = (TextView) view.findViewById(R.id.popmap);
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                if (mapUtil == null) {
                    mapUtil = new MapUtil(getActivity());
                }
                mapUtil.showMapDialog(latitudeStr, longitudeStr);


            }
        });
        //设置窗口的宽度
        popupWindow = new PopupWindow(view, dip2px(getActivity(), 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_pop));
        // The background drawable together with outside touchability lets a touch outside the
        // window dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * Rounds to the nearest pixel: 50dp at density 3.0 gives 150 + 0.5, truncated to 150.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取Android手机的屏幕尺寸
     */
    public void getAndroiodScreenProperty() {
        // Runs only when a DeviceMessageActivity2 has been set; otherwise the default size stays.
        if (activity != null) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics dm = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            float density = dm.density;
            int densityDPI = dm.densityDpi;

            // The dp values computed here are then replaced by widthPixels and heightPixels, so
            // the fields end up in raw pixels.
            this.screenWidth = (int) (width / density);
            this.screenHeight = (int) (height / density);

            this.screenWidth = dm.widthPixels;
            this.screenHeight = dm.heightPixels;
        }
    }

}
