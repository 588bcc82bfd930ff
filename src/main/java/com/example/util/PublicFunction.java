/*
 * Static helpers for Android screens: a network-availability check, centered short toasts,
 * single-button prompt dialogs built with MyDialog.Builder, fixed-decimal number formatting,
 * status-bar height lookup with fallbacks, dp-to-pixel conversion and a current-time string. The
 * only shared state is the log tag. Each helper works on its own and takes the Context or Activity
 * it needs as an argument.
 */
package com.example.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import com.example.views.MyDialog;
import com.example.xhdlsm.inter.DialogListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PublicFunction {

    private static String TAG = "PublicFunction";

    /**
     * Returns true only when the context is non-null, there is an active network and its
     * NetworkInfo reports it as available. A null context or no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Any exception from creating or showing the toast is caught and logged, so callers never see
     * a failure.
     */
    public static void getToast(final Activity activity, String str) {
        try {
            Toast toast = Toast.makeText(activity, str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);//设置居中
            toast.show();
        } catch (Exception e) {
            LogUtils.e(TAG, "getToast Exception:" + e.toString());
        }
    }

    public static void getDialog1(final Activity activity, String test) {
        progressDialog(activity, test, 1);
    }

    public static void getDialog2(final Activity activity, String test) {
        progressDialog(activity, test, 2);
    }

    /**
     * The weak reference is dereferenced at once, so the builder gets the same strong activity
     * that was passed in. A type of 1 uses create() and any other value uses create2(). The dialog
     * can be dismissed by back or by touching outside it, and the confirm button also dismisses
     * it.
     */
    private static void progressDialog(final Activity activity, String test, int type) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        final Activity activityT = activityWeakReference.get();
        final MyDialog.Builder builder = new MyDialog.Builder(activityT);
        builder.setTitle("提示");
        builder.setMessage(test);
        //添加确定按钮
        builder.setPositiveButton("确定", new DialogListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, String link) {
                dialog.dismiss();
            }
        });
        Dialog myDialog;
        if (type == 1) {
            myDialog = builder.create();
        } else {
            myDialog = builder.create2();
        }
        myDialog.setCancelable(true);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.show();
    }

    /**
     * Rounds with DecimalFormat's default HALF_EVEN mode, for example 3.14159 -> "3.14" and 0.5 ->
     * "0.50". A "0" is prefixed only when the result starts with its only dot.
     */
    public static String getMyValue(double f) {
        DecimalFormat df = new DecimalFormat("0.00");
        String str = df.format(f);
        if (str.startsWith(".") && str.lastIndexOf(".") == 0) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * Same as the two-decimal version but with three places, for example 1.23456 -> "1.235".
     */
    public static String getMyValue3(double f) {
        DecimalFormat df = new DecimalFormat("0.000");
        String str = df.format(f);
        if (str.startsWith(".") && str.lastIndexOf(".") == 0) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * Strips leading zeros, parses the rest and formats it to two decimals, for example "007.5" ->
     * "7.5" -> "7.50". The value must not be null, because value.length() is called on it.
     */
    public static String getMyValue(String value) {
        LogUtils.d(TAG, "getMyValue value:" + value);
        // Keeps at least one character, so "000" ends as "0" rather than empty.
        while (value.length() > 1) {
            if (value.startsWith("0")) {
                value = value.substring(1, value.length());
            } else {
                break;
            }
        }
        // Puts back a single zero when stripping exposed the dot, for example "00.25" -> ".25" ->
        // "0.25".
        if (value.startsWith(".")) {
            value = "0" + value;
        }
        double va;
        try {
            va = Double.parseDouble(value);
        } catch (Exception e) {
            // Input that does not parse, such as "abc", yields an empty string instead of
            // throwing.
            return "";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        String str = df.format(va);
        if (str.startsWith(".") && str.lastIndexOf(".") == 0) {
            str = "0" + str;
        }
        LogUtils.d(TAG, "getMyValue str:" + str);
        return str;
    }

    /**
     * Same behaviour as the Activity overload. Java picks the Activity overload when the
     * argument's static type is Activity.
     */
    public static void getToast(final Context activity, String str) {
        try {
            Toast toast = Toast.makeText(activity, str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);//设置居中
            toast.show();
        } catch (Exception e) {
            LogUtils.e(TAG, "getToast Exception:" + e.toString());
        }
    }

    /**
     * Like the type-1 dialog, but it skips the setCancelable calls and keeps the builder's own
     * cancel settings.
     */
    public static void promptAlertDialog(final Activity activity, String test) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        final Activity activityT = activityWeakReference.get();
        final MyDialog.Builder builder = new MyDialog.Builder(activityT);
        builder.setTitle("提示").setMessage(test);
        builder.setPositiveButton("确定", new DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, String str) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Tries three sources in turn. First the public "status_bar_height" dimen resource, then the
     * internal R$dimen field read by reflection as a resource id, and last 20dp rounded up. For
     * example, a density of 3.0 gives 60 px.
     */
    public static int getStateHeight(Context context) {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                // The instance is only passed to field.get. For a static field that argument is
                // ignored.
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (statusBarHeight == 0) {
            statusBarHeight = (int) Math.ceil(context.getResources().getDisplayMetrics().density * 20);
        }
        LogUtils.d(TAG, "getStateHeight statusBarHeight:" + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * Adding 0.5 before truncating rounds to nearest for positive values, for example 10dp at
     * density 2.75 -> 27.5 + 0.5 -> 28.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static String getDate() {
        // A new formatter is built on each call, so there is no shared SimpleDateFormat. It uses
        // the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

}
