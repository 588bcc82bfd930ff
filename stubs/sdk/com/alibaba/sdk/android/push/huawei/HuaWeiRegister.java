// Stand-in for the Aliyun push SDK's Huawei channel (com.alibaba.sdk.android.push.huawei): no vendor channel here, does nothing.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
