/*
 * Registers the update manager with forced updates and user retry enabled, and can unregister it
 * again through PgyUpdateManager.
 */
package com.example.util;

import com.pgyersdk.update.PgyUpdateManager;

public class PgyUpdateUtil {

    private static final String TAG = "PgyUpdateUtil";

    public static void getPgyUpdataManager(){
        new PgyUpdateManager.Builder()
                .setForced(true)
                .setUserCanRetry(true)
                .register();
    }

    public static void unRegisterManage(){
        PgyUpdateManager.unRegister();
    }
}
