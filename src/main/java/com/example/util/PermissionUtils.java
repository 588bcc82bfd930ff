/*
 * Wraps a Context to check and request Android runtime permissions for an Activity. Passing
 * permissions to the constructor or to setPermissions requests any not yet granted right away, on
 * API 23 and above. requestPermissionsResult takes the result arrays and finishes the Activity if
 * any entry is a denial.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 权限辅助类
 */
public class PermissionUtils extends ContextWrapper {

    private Activity activity;

    private String[] permissions;
    public int requestCode = 1;

    public PermissionUtils(Context base, Activity activity, String... permissions) {
        super(base);
        this.activity = activity;
        setPermissions(permissions);
    }

    public PermissionUtils(Context base, Activity activity) {
        super(base);
        this.activity = activity;
    }

    public void setPermissions(String... permissions) {
        this.permissions = permissions;
        // Below API 23 permissions are granted at install, so no request is made; the array is
        // still stored.
        if(Build.VERSION.SDK_INT>=23){
            requestPermission();
        }
    }

    public void requestPermission() {
        if (permissions != null && permissions.length > 0) {
            List<String> permissionList = new ArrayList<>();
            for(String ss : permissions){
                // Only permissions not yet granted are requested, so when all are granted no
                // request dialog appears.
                if(ContextCompat.checkSelfPermission(getApplicationContext(),ss)!= PackageManager.PERMISSION_GRANTED){
                    permissionList.add(ss);
                }
            }
            if(!permissionList.isEmpty()){
                String[] permission = new String[permissionList.size()];
                ActivityCompat.requestPermissions(activity,permissionList.toArray(permission),requestCode);
            }
        }
    }


    public void requestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, which a cancelled request can deliver, leaves the Activity
        // open.
        if(requestCode==1){
            if(grantResults!=null && grantResults.length>0){
                for(int result : grantResults){
                    if(result!=PackageManager.PERMISSION_GRANTED){
                        Toast.makeText(getApplicationContext(),"拒绝权限将无法使用程序！",Toast.LENGTH_SHORT).show();
                        // Stops at the first denial, so the toast is shown and finish is called
                        // only once.
                        activity.finish();
                        break;
                    }
                }
            }
        }
    }

}
