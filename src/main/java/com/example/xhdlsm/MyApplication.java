/*
 * Sets up process-wide services when the app process starts: StatService statistics, notification
 * channels, the CloudPushService push channel with MiPush and Huawei registration, and a shared
 * UpdateApp instance. It also registers lifecycle callbacks that keep two statics current. The
 * static context points at the most recently started activity, and openActivityCount counts
 * activities that are started but not yet stopped. Notification channels are created before
 * PushServiceFactory.init.
 */
package com.example.xhdlsm;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.baidu.mobstat.StatService;
import com.example.util.LogUtils;
import com.example.util.UpdateApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends Application {
    /**
     * Set to each activity as it starts, so it holds an Activity rather than the application. It
     * is never cleared when that activity stops or is destroyed.
     */
    public static Context context;
    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so 0 means no activity is
     * started. Example: A starts (1), B opens over it (2), then A stops (1).
     */
    public static int openActivityCount = 0;

    /**
     * Created once in onCreate and kept static so that other code can reach it.
     */
    public static UpdateApp updateApp;

    @Override
    public void onCreate() {
        // StatService gets debug off, an app key, a start type and auto tracing before
        // super.onCreate. Authorization through setAuthorizedState is given only at the end of
        // onCreate.
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        //注册统计呢
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        super.onCreate();
        // Runs before the lifecycle callbacks and push setup are registered.
        closeAndroidPDialog();
        registerActivityLifecycleCallbacks(new SwitchBackgroundCallbacks());

        // Creates the notification channels first, then initializes and registers the push
        // service.
        initCloudChannel(this);

        // 注册小米系统推送
        MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        // 注册华为系统推送
        HuaWeiRegister.register(this);

        updateApp = new UpdateApp(this);
        StatService.setAuthorizedState(this, true);
    }

    /**
     * 初始化阿里云推送通道
     */
    private void initCloudChannel(final Context applicationContext) {
        // The channels are created before push init, so they exist by the time push notifications
        // can be posted. Before Android O this does nothing.
        createNotificationChannel();
        PushServiceFactory.init(applicationContext);
         final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Registration is asynchronous. Success is ignored, and a failure is only logged with the
        // code and message joined together.
        pushService.register(applicationContext, new CommonCallback() {
             @Override
             public void onSuccess(String response) {

            }

             @Override
            public void onFailed(String errorCode, String errorMsg) {
                LogUtils.e("!!!!!!!!!!!!!!!", errorCode + errorMsg);
            }
        });

    }

    /*
      适配android8.0通道
     */
    private void createNotificationChannel() {
        // 通知渠道的id
        String id = "1";
        // Two channels, with ids "1" and "2", share one name and importance. Channel 1 uses lights
        // and vibration, channel 2 uses neither, and a notification picks its channel by id.
        String id2 = "2";
        // 用户可以看到的通知渠道的名字.
        CharSequence name = "配网e+";
        NotificationChannel mChannel = null;
        NotificationChannel mChannel2 = null;
        // 用户可以看到的通知渠道的描述
        String description = "配网e+通知";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // NotificationChannel exists only from API 26, so all channel work is inside this guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mChannel =  new NotificationChannel(id, name, importance);
            mChannel2 =  new NotificationChannel(id2, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // The first value is the delay before vibrating, and the following values alternate
            // between on and off durations in milliseconds.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // 最后在notificationManager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);

            // Configured after channel 1 is registered, with lights and vibration disabled.
            mChannel2.setDescription(description);
            mChannel2.enableLights(false);
            mChannel2.setLightColor(Color.RED);
            mChannel2.enableVibration(false);
            mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel2);
        }
    }

    /**
     * Two independent reflective steps, each in its own try, so a failure in one does not skip the
     * other. The first makes the PackageParser$Package(String) constructor accessible. The second
     * sets mHiddenApiWarningShown to true on the current ActivityThread, so the platform treats
     * its hidden-API warning as already shown. Exceptions are only printed.
     */
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the started and stopped callbacks do any work; they maintain context and
     * openActivityCount.
     */
    private class SwitchBackgroundCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            openActivityCount++;
            context = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            openActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
