// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService): analytics, does nothing.
package com.baidu.mobstat;

import android.content.Context;

/**
 * Every method here has an empty body, so nothing is recorded or sent, unlike Baidu's SDK.
 */
public class StatService {

    public static void setDebugOn(boolean on) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setStartType(boolean on) {
    }

    public static void autoTrace(Context context) {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }
}
