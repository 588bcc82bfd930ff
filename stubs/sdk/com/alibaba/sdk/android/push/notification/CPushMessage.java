// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.notification): a custom (non-notification) message; the app reads nothing of it.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
