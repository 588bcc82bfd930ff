// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.MessageReceiver): turns a broadcast into the push callbacks.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A push is sent to the app as a broadcast to its receiver. Actions and String extras:
 * <ul>
 * <li>{@link #ACTION_OPENED} (the user tapped a notification): extras "title", "summary", "extraMap" (the
 * notification's extra fields as one JSON object text) -> onNotificationOpened(title, summary, extraMap);
 * with the boolean extra "noAction" true -> onNotificationClickedWithNoAction(title, summary, extraMap).</li>
 * <li>{@link #ACTION_REMOVED} (a notification was swiped away): extra "msgId" -> onNotificationRemoved(msgId).</li>
 * <li>{@link #ACTION_RECEIVE} (a push arrived): with the extra "message" (a custom message) ->
 * onMessage(new CPushMessage()); otherwise a notification -> onNotification(title, summary, map),
 * the map holding the fields of the "extraMap" JSON object as strings.</li>
 * </ul>
 * onNotificationReceivedInApp is not dispatched by the stand-in.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        String action = intent.getAction();
        if (ACTION_OPENED.equals(action)) {
            if (intent.getBooleanExtra("noAction", false)) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("msgId"));
        } else if (ACTION_RECEIVE.equals(action)) {
            if (intent.hasExtra("message")) {
                onMessage(context, new CPushMessage());
            } else {
                onNotification(context, title, summary, toMap(extraMap));
            }
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<String, String>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    public abstract void onMessage(Context context, CPushMessage cPushMessage);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String msgId);
}
