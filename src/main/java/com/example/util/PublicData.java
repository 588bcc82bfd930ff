package com.example.util;

public class PublicData {

    //输入：调用短信验证的方式
    public static int SMS_TEST = 0;//默认不调用短信验证
    /*key*/
    public static String KEY_ROOT = "root";//根目录
    public static String KEY_PROJECT = "project";//项目目录
    public static String KEY_LINE = "line";//线路目录
    public static String KEY_STATION = "station";//变台目录
    public static String KEY_DEVICE = "device";//设备目录
}
