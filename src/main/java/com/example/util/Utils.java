/*
 * Static helpers for the version name, network state, server address rewriting from the
 * xhdlsm.host system property, the password rule, and date and time conversion. Most date helpers
 * go through format and parse, which build a new SimpleDateFormat in the default time zone.
 * Midnight-based values come from getOldMonthOrDay. modify rewrites three shared
 * OverallSituationData address fields together.
 */
package com.example.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.example.xhdlsm.SplashActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 常用工具方法: 版本、网络、服务器地址、密码格式、时间转换
 */
public class Utils {

	private static final String TAG = "Utils";

	public static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(TAG, "getVersionName() NameNotFoundException : " + e.toString());
		}
		// Returns an empty string, not null, when the package lookup fails.
		return "";
	}

	/**
	 * @return 0 没有网络, 1 WIFI, 2 移动网络
	 */
	@SuppressWarnings("deprecation")
	public static int getAPNType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected type other than WiFi reports 2, not only mobile networks.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/** Same check as the launcher's: any network connected. */
	public static boolean isConnect(Context context) {
		return SplashActivity.isConnect(context);
	}

	/**
	 * 系统属性 xhdlsm.host 设置时, 用它替换服务器地址中的主机(端口不变)
	 */
	public static String host(String url) {
		String host = rtHost(null);
		// The scheme is kept through $1, and the host text up to the first ':' or '/' is replaced,
		// so port and path stay. When the property is unset, rtHost(null) returns null and the url
		// is returned as given.
		return host == null ? url : url.replaceFirst("^(\\w+://)[^/:]+", "$1" + host);
	}

	/**
	 * RT (Thrift) 服务器的主机: 系统属性 xhdlsm.host 设置时用它
	 */
	public static String rtHost(String ip) {
		String host = System.getProperty("xhdlsm.host");
		// An empty property counts as unset, so ip is returned.
		return host == null || host.isEmpty() ? ip : host;
	}

	//重置url
	public static void modify(String url) {
		// All three fields derive from the one rewritten base. MonitoringSrever appends the server
		// name directly, with no separator added here.
		OverallSituationData.BaseSreverWhich = host(url);
		OverallSituationData.SVGSrever = OverallSituationData.BaseSreverWhich;
		OverallSituationData.MonitoringSrever = OverallSituationData.BaseSreverWhich + "XHMonitoringServer";
	}

	public static boolean hideSoftInput(View v, int flags) {
		InputMethodManager manager = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		return manager.hideSoftInputFromWindow(v.getWindowToken(), flags);
	}

	/**
	 * 密码长度为8-20位字符，且至少包含大写字母、小写字母、数字以及特殊字符中的三类
	 */
	public static boolean checkPwFormat(String pw) {
		// Length is checked first. "Abc12345" then matches upper, lower and digit, 3 kinds, so it
		// passes; "abcdefgh" matches only 1 kind and fails.
		if (pw == null || pw.length() < 8 || pw.length() > 20) {
			return false;
		}
		int kinds = 0;
		String[] regexes = {".*[A-Z].*", ".*[a-z].*", ".*[0-9].*", ".*[^A-Za-z0-9].*"};
		for (String regex : regexes) {
			if (pw.matches(regex)) {
				kinds++;
			}
		}
		return kinds >= 3;
	}

	public static boolean isSameDay(long time1, long time2) {
		// Compares calendar dates in the default time zone, so 23:59 and 00:01 on consecutive days
		// count as different days.
		return format("yyyy-MM-dd", time1).equals(format("yyyy-MM-dd", time2));
	}

	public static boolean fileIsExists(String path) {
		try {
			// A null path makes the File constructor throw, which is reported as false.
			return new File(path).exists();
		} catch (Exception e) {
			return false;
		}
	}

	public static WebView createNewWebView(Context context) {
		WebView webView = new WebView(context);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return webView;
	}

	/** 保留两位小数 */
	public static float formatFloat(double value) {
		// 3.14159 becomes round(314.159) = 314, then 3.14f; 2.345 gives 235, then 2.35f.
		return Math.round(value * 100) / 100.0f;
	}

	public static long getcurrenttime() {
		return System.currentTimeMillis();
	}

	/** "yyyy-MM-dd" 当天0点的毫秒数 */
	public static long getcurrenttime(String date) {
		return parse("yyyy-MM-dd", date);
	}

	/** 今天0点的毫秒数 */
	public static long getcurrenttime1() {
		return getOldMonthOrDay(0, 0, false);
	}

	/** "yyyy-MM-dd_HH-mm-ss" 转毫秒 */
	public static long getCurrenttimeSoe(String time) {
		return parse("yyyy-MM-dd_HH-mm-ss", time);
	}

	/** "yyyy-MM-dd HH:mm:ss" 转毫秒, 格式不对时为0 */
	public static long getCurrentTimeLong(String time) {
		return parse("yyyy-MM-dd HH:mm:ss", time);
	}

	/** 该日 23:59:59.999 的毫秒数 */
	public static long getDayEndTimestamp(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTimeInMillis();
	}

	/**
	 * 今天0点到现在经过的毫秒数: 查询界面用 "现在 - 7天 - 该值" 得到7天前的0点
	 */
	public static long getTomorrowZeroSeconds() {
		// At 08:30:00 this returns 30,600,000.
		return System.currentTimeMillis() - getcurrenttime1();
	}

	/** 今天 "yyyy-MM-dd" */
	public static String getDayTime1() {
		return getOldDate(0);
	}

	/** 今天加 dayOffset 天的 "yyyy-MM-dd", 负数为以前 */
	public static String getOldDate(int dayOffset) {
		return format("yyyy-MM-dd", getOldMonthOrDay(Calendar.DAY_OF_MONTH, dayOffset, false));
	}

	/** monthsBack 个月前的 "yyyy-MM" */
	public static String getOldMonth(int monthsBack) {
		return format("yyyy-MM", getOldMonthOrDay(Calendar.MONTH, -monthsBack, false));
	}

	/** monthsBack 个月前那个月1号0点的毫秒数 */
	public static long getOldMonth1(int monthsBack) {
		return getOldMonthOrDay(Calendar.MONTH, -monthsBack, true);
	}

	/** 少于11位按秒处理, 否则按毫秒处理 */
	public static String DateLongformatString(long time) {
		// Counts decimal digits: 1600000000 has 10, so it is treated as seconds and multiplied; a
		// 13-digit value is used as milliseconds.
		if (String.valueOf(time).length() < 11) {
			time = time * 1000;
		}
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	public static String timeStampToDate(long time) {
		return format("HH:mm", time);
	}

	public static String timeStampToDate2(long time) {
		return format("HH:mm:ss", time);
	}

	/** 字段名去掉 "_" 前的序号等前缀, 没有 "_" 时原样返回 */
	public static String splitString(String name) {
		// lastIndexOf gives -1 when there is no '_', so substring(0) keeps the whole name. With
		// several, only the text after the last one remains, e.g. "1_2_Ua" gives "Ua".
		return name.substring(name.lastIndexOf('_') + 1);
	}

	/** 今天0点加 amount 个 field, firstOfMonth 时取那个月的1号 */
	private static long getOldMonthOrDay(int field, int amount, boolean firstOfMonth) {
		// Time fields are zeroed first, so every result is a midnight.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		if (firstOfMonth) {
			// The day is set to 1 before adding months. On 31 March, getOldMonth1(1) goes to 1
			// March, then 1 February, and never lands on a clamped end-of-month date.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		}
		// With amount 0 the field is ignored, which lets getcurrenttime1 pass 0 for it.
		if (amount != 0) {
			calendar.add(field, amount);
		}
		return calendar.getTimeInMillis();
	}

	private static String format(String pattern, long time) {
		// A fresh formatter per call avoids sharing SimpleDateFormat's mutable state between
		// threads.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	private static long parse(String pattern, String time) {
		try {
			return new SimpleDateFormat(pattern).parse(time).getTime();
		} catch (ParseException e) {
			LogUtils.e(TAG, "parse " + time + " ParseException:" + e.toString());
			// Unparseable text is logged and returns 0, which getcurrenttime, getCurrenttimeSoe
			// and getCurrentTimeLong all pass on.
			return 0;
		}
	}
}
