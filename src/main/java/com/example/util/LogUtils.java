package com.example.util;

import android.util.Log;

/**
 * 日志工具类, isDebug 为 false 时不输出日志
 */
public class LogUtils {

	public static boolean isDebug = true;

	public static void d(String tag, String msg) {
		if (isDebug) Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug) Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug) Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (isDebug) Log.v(tag, msg);
	}
}
