/*
 * Builds a driving-navigation intent for each of three map apps, keeps only the ones the phone can
 * run, and lets the user pick one from a dialog. The point is converted once with GpsUtil, so
 * every URI carries GCJ-02 coordinates; the Baidu URI also states this through coord_type=gcj02.
 * The intents and names lists are filled together, so the dialog's item index selects the matching
 * intent.
 */
package com.example.xhdlsm.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.util.LogUtils;
import com.example.util.PublicFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * The "navigate" button: offers the map apps installed on the phone (AMap, Baidu, Tencent) and
 * starts driving navigation to a stored WGS-84 point in the chosen one. The point is converted to
 * GCJ-02 first, and every app is told so.
 */
public class MapUtil {
    private static final String TAG = "MapUtil";
    private final Context context;

    public MapUtil(Context context) {
        this.context = context;
    }

    public void showMapDialog(double latitude, double longitude) {
        double[] gcj = GpsUtil.Gps84ToGcj02(latitude, longitude);
        // "lat,lon" in GCJ-02, shared by the Baidu and Tencent URIs.
        String latLon = gcj[0] + "," + gcj[1];
        String[][] apps = {
                {"高德地图", "com.autonavi.minimap", "androidamap://navi?sourceApplication=xhdlsm&lat=" + gcj[0]
                        + "&lon=" + gcj[1] + "&dev=0&style=2"},
                {"百度地图", "com.baidu.BaiduMap", "baidumap://map/direction?destination=" + Uri.encode("latlng:" + latLon
                        + "|name:目的地") + "&coord_type=gcj02&mode=driving&src=com.example.xhdlsm"},
                {"腾讯地图", "com.tencent.map", "qqmap://map/routeplan?type=drive&to=" + Uri.encode("目的地")
                        + "&tocoord=" + latLon + "&referer=xhdlsm"}};
        final List<Intent> intents = new ArrayList<Intent>();
        List<String> names = new ArrayList<String>();
        for (String[] app : apps) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app[2]));
            intent.setPackage(app[1]);
            // setPackage plus resolveActivity checks that this particular app is installed and
            // accepts the URI; apps that fail are left out of the dialog.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                intents.add(intent);
                names.add(app[0]);
            }
        }
        LogUtils.d(TAG, "showMapDialog " + latLon + " apps:" + names);
        // With no usable app, a toast is shown instead of the dialog.
        if (intents.isEmpty()) {
            PublicFunction.getToast(context, "未安装地图应用，请先安装高德、百度或腾讯地图");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("选择地图导航")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = intents.get(which);
                        // NEW_TASK lets the start work even when context is not an Activity, such
                        // as an application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
