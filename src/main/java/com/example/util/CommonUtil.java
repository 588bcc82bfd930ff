/*
 * Reads the Android ID from secure settings and turns a null or empty result into an empty string,
 * so callers never get null.
 */
package com.example.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 手机标识: 作为 macAddress 发给服务器, 取不到时为 ""
 */
public class CommonUtil {

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return TextUtils.isEmpty(id) ? "" : id;
	}
}
