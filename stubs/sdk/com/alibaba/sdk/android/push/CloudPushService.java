// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push): the push channel; it answers at once through the callback.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.text.TextUtils;

public class CloudPushService {

    /** Registers this device: onSuccess gets the device id. */
    public void register(Context context, CommonCallback callback) {
        callback.onSuccess("standin-device");
    }

    /** Binds the account (the user's phone number) to this device: onSuccess gets the account. */
    public void bindAccount(String account, CommonCallback callback) {
        if (TextUtils.isEmpty(account)) {
            callback.onFailed("INVALID_PARAM", "account is empty");
        } else {
            callback.onSuccess(account);
        }
    }
}
