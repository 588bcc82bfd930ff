/*
 * A dialog-style activity that asks whether to switch to the system a push notification came from.
 * It reads the system parameters from the launching intent and keeps them in fields. On "yes" it
 * passes them on to ELoginActivity in a fresh task; on "no" it just closes.
 */
package com.example.xhdlsm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.util.LogUtils;

/**
 * 程序在前台时收到其他系统的推送，询问是否切换到该系统查看；确定则带着系统参数进入登录界面。
 */
public class AlertDialogActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "AlertDialogActivity";

    private boolean hasLoginSystem;
    private String tas5db;
    private String projectName;
    private String userAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_alert_dialog);
        // Touches outside the dialog are ignored, so the user must choose one of the two buttons.
        setFinishOnTouchOutside(false);

        Intent intent = getIntent();
        hasLoginSystem = intent.getBooleanExtra("hasLoginSystem", false);
        tas5db = intent.getStringExtra("tas5db");
        projectName = intent.getStringExtra("projectName");
        userAccount = intent.getStringExtra("userAccount");
        // 1故障，2SOE
        int noticeType = intent.getIntExtra("noticeType", 1);
        LogUtils.d(TAG, "onCreate hasLoginSystem:" + hasLoginSystem + " projectName:" + projectName + " noticeType:" + noticeType);

        TextView promptinformationtv = (TextView) findViewById(R.id.promptinformationtv);
        // A null project name is shown as empty text rather than "null".
        promptinformationtv.setText("收到" + (projectName == null ? "" : projectName) + "的"
                + (noticeType == 2 ? "SOE" : "故障") + "推送信息，是否切换系统查看?");
        Button yesButton = (Button) findViewById(R.id.dialog_yes);
        yesButton.setOnClickListener(this);
        Button noButton = (Button) findViewById(R.id.dialog_no);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_yes:
                // 与 MyMessageReceiver.enterLoginActivity 传递相同的登录参数
                Intent intent = new Intent(this, ELoginActivity.class);
                intent.putExtra("hasLoginSystem", hasLoginSystem);
                intent.putExtra("thirdPushPopupActivity", true);
                intent.putExtra("projectName", projectName);
                intent.putExtra("tas5db", tas5db);
                intent.putExtra("userAccount", userAccount);
                // CLEAR_TASK with NEW_TASK removes the app's existing activities, so login starts
                // from a clean stack for the chosen system.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.dialog_no:
                finish();
                break;
            default:
                break;
        }
    }
}
