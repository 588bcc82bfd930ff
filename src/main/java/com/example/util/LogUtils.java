/*
 * Static wrappers that forward tag and message unchanged to android.util.Log at the debug, error,
 * info and verbose levels.
 */
package com.example.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
