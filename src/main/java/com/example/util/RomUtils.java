/*
 * Identifies the device ROM family once and caches it in sName. It checks the MIUI version
 * property first, then the EMUI property, then whether Build.DISPLAY contains "FLYME", and
 * otherwise falls back to the uppercased manufacturer. Properties are read by running the getprop
 * shell command. Model and brand come straight from Build.
 */
package com.example.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
    private static final String TAG = "RomUtils";

    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";

    private static final String ROM_EMUI = "EMUI";
    private static final String ROM_MIUI = "MIUI";
    private static final String ROM_FLYME = "FLYME";


    /**
     * Stays null until the first check. After that, every isMiui/isEmui call only compares against
     * it and never re-reads properties. It is not synchronized, so concurrent first calls may each
     * compute it.
     */
    private static String sName;

    /**
     * 判断是否是小米系统
     */
    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    /**
     * 判断是否是华为系统
     */
    public static boolean isEmui() {
        return check(ROM_EMUI);
    }

    /**
     * The first match wins in the order shown. In the manufacturer fallback, isMiui or isEmui
     * returns true only if the uppercased manufacturer string itself equals "MIUI" or "EMUI".
     */
    private static boolean check(String rom) {
        if (sName != null)
            return sName.equals(rom);

        /**
         * 判断是否为小米系统
         */
        if (!TextUtils.isEmpty(getProp(KEY_VERSION_MIUI))) {
            sName = ROM_MIUI;
        }
        /**
         * 判断是否为华为系统
         */
        else if (!TextUtils.isEmpty(getProp(KEY_VERSION_EMUI))) {
            sName = ROM_EMUI;
        }
        /**
         * 判断是否为魅族系统
         */
        else if (Build.DISPLAY.toUpperCase().contains(ROM_FLYME)) {
            sName = ROM_FLYME;
        }
        /**
         * 全部判空为系统默认
         */
        else {
            sName = Build.MANUFACTURER.toUpperCase();
        }
        return sName.equals(rom);
    }


    /**
     * 获取系统属性值
     *
     * @param propName 系统属性名
     * @return 属性值
     */
    private static String getProp(String propName){
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException e) {
            LogUtils.e(TAG, "Unable to read prop " + propName + ", " + e);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     */
    public static String getSystemBrand() {
        return Build.BRAND;
    }
}
