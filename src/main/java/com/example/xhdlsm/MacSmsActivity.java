/*
 * Lets the user request an SMS verification code and, once the typed code matches it, submit a
 * request that registers this device's identifier (OverallSituationData.macAddressStr). Network
 * replies and countdown ticks arrive as messages on MacSmsHandler, whose what code picks the
 * parser to run. Countdown state lives in static OverallSituationData fields, so reopening the
 * activity resumes a running 60-second countdown through message 701. The confirm path depends on
 * an earlier btn_get press, because that press stamps getMacTime and its 801 reply fills
 * PublicData.SMS_TEST. In tas5 mode a successful registration then sends an authority request
 * (1010), whose reply refreshes the user fields and closes the activity.
 */
package com.example.xhdlsm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.util.CommonUtil;
import com.example.util.LogUtils;
import com.example.util.NetWorkFunctionUtils;
import com.example.util.NetWorkFunctionUtilsNew;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicData;
import com.example.util.PublicFunction;
import com.example.views.IdentifyingCodeView;
import com.example.views.MyDialog;
import com.example.xhdlsm.inter.DialogListener;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MacSmsActivity extends Activity {
    /**
     * Runs on the main thread, so background countdown threads post to it instead of touching
     * views. It is created in onCreate before the 701 resume message is sent.
     */
    private MacSmsHandler macSmsHandler;
    private ImageView returnButton;
    private Button btn_get, btn_confirm, btn_clear;
    private LinearLayout relative_title;

    private IdentifyingCodeView icv;

    /**
     * Set false when an 801 countdown starts and true in onDestroy. Both countdown threads check
     * it each second, so they stop posting once the activity is gone.
     */
    private boolean isStop = false;
    /**
     * Holds only the thread started by 801, so that onDestroy can interrupt it. The 701 resume
     * thread is never stored here.
     */
    private Thread threadSec;

    /**
     * Read from the "type" intent extra only in tas5 mode and stays 0 otherwise. It is passed on
     * to NetWorkFunctionUtilsNew.modifyMacRequest.
     */
    private int type = 0;

    /**
     * Static, and holds the activity through a WeakReference, so queued messages do not keep a
     * finished activity alive. handleMessage returns early once the activity has been collected.
     */
    static class MacSmsHandler extends Handler {
        private final WeakReference<MacSmsActivity> activityRef;

        public MacSmsHandler(MacSmsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MacSmsActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // obj is the reply to the SMS request. After parsing it, a thread posts 802 once a
                // second with arg1 running from 59 down to 0, then posts 803 unless stopped. That
                // makes 60 ticks, shown on the button as 59 down to 0. The countdown starts even
                // when parsing failed.
                case 801:
                    String reqStr1 = (String) msg.obj;
                    activity.analysisMacSmsMsg(reqStr1);
                    activity.isStop = false;
                    activity.threadSec = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 59; i >= 0; i--) {
                                // isStop is checked before each sleep, so a stop takes effect
                                // within about a second. An interrupt only prints its trace, and
                                // the loop keeps posting.
                                if (activity.isStop) {
                                    break;
                                } else {
                                    try {
                                        Thread.sleep(1000L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    Message msg = activity.macSmsHandler.obtainMessage(802);
                                    msg.arg1 = i;
                                    activity.macSmsHandler.sendMessage(msg);
                                }
                            }
                            if (!activity.isStop) {
                                activity.macSmsHandler.sendEmptyMessage(803);
                            }
                        }
                    });
                    activity.threadSec.start();
                    break;
                // obj is the reply to the modify request sent by btn_confirm. tas5 mode parses it
                // with analysisModifyMacMsgNew and the other mode with analysisModifyMacMsg. A
                // null obj is only logged.
                case 901://注册Mac地址
                    if (msg.obj != null) {
                        String reqStr5 = (String) msg.obj;
                        if (!OverallSituationData.isTas5()) {
                            activity.analysisModifyMacMsg(reqStr5);
                        } else {
                            activity.analysisModifyMacMsgNew(reqStr5);
                        }
                    } else {
                        LogUtils.e(activity.TAG, "case 901:" + msg.obj);
                    }
                    break;
                // Resumes a countdown from the SMS_TIME_REMAINING value that onCreate computed.
                // The loop runs while i > 0, so its last tick is 1, unlike 801, which reaches 0.
                // Example: with 25 remaining it posts 25 down to 1, then 803.
                case 701://启动时，主动获取短信剩余时长
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The start value is read once. The 802 handler rewrites
                            // SMS_TIME_REMAINING during the loop, but the loop counts with its own
                            // i.
                            for (int i = OverallSituationData.SMS_TIME_REMAINING; 0 < i; i--) {
                                if (activity.isStop) {
                                    break;
                                } else {
                                    try {
                                        Thread.sleep(1000L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    Message msg = activity.macSmsHandler.obtainMessage(802);
                                    msg.arg1 = i;
                                    activity.macSmsHandler.sendMessage(msg);
                                }
                            }
                            if (!activity.isStop) {
                                activity.macSmsHandler.sendEmptyMessage(803);
                            }
                        }
                    }).start();
                    break;
                case 802:
                    // Stores each tick in OverallSituationData so that a later onCreate can resume
                    // from it. The button label shows the seconds left.
                    OverallSituationData.SMS_TIME_REMAINING = msg.arg1;
                    activity.btn_get.setText(msg.arg1 + "秒后重新获取");
                    break;
                case 803:
                    LogUtils.d(activity.TAG, "case 803");
                    // Clears the start flag and resets the remaining time to 60, so the next
                    // onCreate does not resume the countdown. It then re-enables btn_get.
                    OverallSituationData.setSmsTimeStart(false);
                    OverallSituationData.SMS_TIME_REMAINING = 60;
                    activity.btn_get.setText("重新获取");
                    activity.btn_get.setEnabled(true);
                    break;
                // Reply to the authority request that the tas5 success dialog sends.
                case 1010:
                    String reqStr2 = (String) msg.obj;
                    activity.analysisAuthorithMsg(reqStr2);
                    break;
                case 1000:
                    PublicFunction.getToast(activity, "修改提交异常");
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mac_sms);
        // A non-null bundle means the activity is being re-created. It then starts ELoginActivity
        // with the task cleared, but the rest of onCreate still runs.
        if (savedInstanceState != null) {
            Intent intent = new Intent(MacSmsActivity.this, ELoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        if (OverallSituationData.isTas5()) {
            Intent intent = getIntent();
            if (intent != null) {
                type = intent.getIntExtra("type", 0);
            }
        }

        returnButton = this.findViewById(R.id.returnButton);
        btn_get = this.findViewById(R.id.btn_get);
        btn_confirm = this.findViewById(R.id.btn_confirm);
        btn_clear = this.findViewById(R.id.btn_clear);
        icv = this.findViewById(R.id.icv);
        icv.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                LogUtils.i("icv_input", icv.getTextContent());
            }

            @Override
            public void deleteContent() {
                LogUtils.i("icv_delete", icv.getTextContent());
            }
        });

        macSmsHandler = new MacSmsHandler(this);
        relative_title = this.findViewById(R.id.relative_title);
        // Pads the title bar down by the status bar height and sets its height to 50dp plus that
        // height, so the title content sits below the status bar.
        relative_title.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, PublicFunction.dip2px(this, 50)
                + PublicFunction.getStateHeight(this));
        relative_title.setLayoutParams(params);

        // Resumes a countdown started on an earlier visit. Example: the request was sent 20 s ago,
        // so timeDis is 20, the remaining time becomes 40, btn_get is disabled and 701 counts from
        // 40 down to 1. After 60 s or more only the flag is cleared, and the button stays enabled.
        if (OverallSituationData.isSmsTimeStart() &&
                OverallSituationData.SMS_TIME_REMAINING <= 60
                && OverallSituationData.SMS_TIME_REMAINING > 0) {
            long timeDis = (System.currentTimeMillis() - OverallSituationData.SMS_TIME_IS_START) / 1000;
            if (timeDis >= 60) {
                OverallSituationData.setSmsTimeStart(false);
            } else {
                OverallSituationData.SMS_TIME_REMAINING = 60 - ((int) timeDis);
                btn_get.setEnabled(false);
                macSmsHandler.sendEmptyMessage(701);
            }
        }
        // Only on API 23 and up does this path start the permission chain that fills
        // macAddressStr.
        if (TextUtils.isEmpty(OverallSituationData.macAddressStr)) {
            if (Build.VERSION.SDK_INT >= 23) {
                checkPermissionPhone();
            }
        }
    }

    /**
     * Request codes that are matched in onRequestPermissionsResult. Each one marks which of the
     * two permission requests a result belongs to.
     */
    private final int PERMISSION_PHONE = 0x03;
    private final int PERMISSION_STATE = 0x04;
    private String TAG = "MacSmsActivity";
    /**
     * Handles the chained requests: the CALL_PHONE result is checked first, and then
     * READ_PHONE_STATE is checked. A grant of either sets macAddressStr from
     * CommonUtil.getDeviceId, and a denial shows a dialog. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_PHONE) {
            // 通话权限是否开启了
            if (ActivityCompat.checkSelfPermission(MacSmsActivity.this,
                    android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                PublicFunction.getDialog1(MacSmsActivity.this,
                        "请确认是否打开通话权限，否则本功能无法使用");
            } else {
                // 拥有权限，执行操作
                OverallSituationData.macAddressStr = CommonUtil.getDeviceId(MacSmsActivity.this);
            }
        }
        // Whatever the CALL_PHONE outcome, the READ_PHONE_STATE check follows. This makes the two
        // system requests run one after the other instead of at the same time.
        if (requestCode == PERMISSION_PHONE) {
            checkPermissionState();
        }

        if (requestCode == PERMISSION_STATE) {
            // 读取手机状态权限是否开启了
            if (ActivityCompat.checkSelfPermission(MacSmsActivity.this,
                    android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                PublicFunction.getDialog1(MacSmsActivity.this,
                        "请确认是否打开读取手机状态权限，否则本功能无法使用");
            } else {
                // 拥有权限，执行操作
                OverallSituationData.macAddressStr = CommonUtil.getDeviceId(MacSmsActivity.this);
            }
        }
    }

    //检查电话权限
    private void checkPermissionPhone() {
        // 检测是否有通话权限
        int permission = ActivityCompat.checkSelfPermission(MacSmsActivity.this,
                android.Manifest.permission.CALL_PHONE);
        // If the permission is missing, the request is made here and handling continues in
        // onRequestPermissionsResult. If it is already granted, control goes straight to the
        // READ_PHONE_STATE check.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有通话权限，去申请，系统会弹出权限许可对话框
            if (ActivityCompat.shouldShowRequestPermissionRationale(MacSmsActivity.this,
                    android.Manifest.permission.CALL_PHONE)) {
                // The toast shows only when the system reports that a rationale should be shown,
                // which happens after an earlier denial. The request is made in both cases.
                Toast.makeText(MacSmsActivity.this, "请开通相关权限，否则无法正常使用本应用！",
                        Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(MacSmsActivity.this, new String[]{android.Manifest.permission
                            .CALL_PHONE},
                    PERMISSION_PHONE);
        } else {
            LogUtils.e(TAG, "checkPermissionSTORAGE: 已经授权！");
            checkPermissionState();
        }
    }

    //检查读取手机状态权限
    private void checkPermissionState() {
        // 检测是否有读取手机状态权限
        int permission = ActivityCompat.checkSelfPermission(MacSmsActivity.this,
                android.Manifest.permission.READ_PHONE_STATE);
        // Same pattern for READ_PHONE_STATE. Its result comes back with PERMISSION_STATE.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有读取手机状态权限，去申请，系统会弹出权限许可对话框
            if (ActivityCompat.shouldShowRequestPermissionRationale(MacSmsActivity.this,
                    android.Manifest.permission.READ_PHONE_STATE)) {
                Toast.makeText(MacSmsActivity.this, "请开通相关权限，否则无法正常使用本应用！",
                        Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(MacSmsActivity.this, new String[]{android.Manifest.permission
                            .READ_PHONE_STATE},
                    PERMISSION_STATE);
        } else {
            LogUtils.e(TAG, "checkPermissionState: 已经授权！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // isStop is set before the thread is touched, so the 701 thread, which is not held in
        // threadSec, also ends at its next check.
        isStop = true;
        if (threadSec != null && threadSec.isAlive()) {
            try {
                // Any exception from interrupt or stop is swallowed. threadSec is set to null only
                // when both calls return normally.
                threadSec.interrupt();
                threadSec.stop();
                threadSec = null;
            } catch (Exception e) {
            }
        }
    }

    //获取短信验证码
    private void analysisMacSmsMsg(String data) {
        LogUtils.d(TAG, "analysisMacSmsMsg data received");
        try {
            // Success is judged by resultCode == 0 outside tas5 mode and by resultMsg "Success" in
            // tas5 mode. A missing key throws JSONException, which shows the exception toast.
            boolean returnSign = false;
            JSONObject dataJson = new JSONObject(data);
            if(!OverallSituationData.isTas5()) {
                int resultCode = dataJson.getInt("resultCode");
                if (resultCode == 0) {
                    returnSign = true;
                }
            }else{
                String msg = dataJson.getString("resultMsg");
                if("Success".equals(msg)){
                    returnSign = true;
                }
            }
            if (true == returnSign) {
                JSONObject detailed = dataJson.getJSONObject("data");
                // Stored as an int, which btn_confirm compares with the typed code. Example: a
                // number of 4821 matches typed input "4821".
                PublicData.SMS_TEST = detailed.getInt("number");
            } else {
                Toast.makeText(MacSmsActivity.this, "获取设备列表信息失败", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "analysisMacSmsMsg JSONException:" + e.toString());
            PublicFunction.getToast(MacSmsActivity.this, "获取验证码异常");
        }
    }

    /**
     * Outside tas5 mode, success needs both resultCode 0 and resultMsg "Success". Confirm in the
     * dialog finishes this activity and restarts ELoginActivity with the task cleared, while
     * cancel only finishes. A non-zero resultCode shows a different failure toast.
     */
    private void analysisModifyMacMsg(String data) {
        LogUtils.d(TAG, "analysisModifyMacMsg data:" + data);
        try {
            JSONObject dataJson = new JSONObject(data);
            int resultCode = dataJson.getInt("resultCode");
            if (resultCode == 0) {
                String msg = dataJson.getString("resultMsg");
                if ("Success".equals(msg)) {
                    MyDialog.Builder builder = new MyDialog.Builder(MacSmsActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("注册Mac地址修改成功，需要重新登陆更新您的权限，是否继续？");
                    builder.setPositiveButton("确定", new DialogListener() {
                        @Override
                        public void onClick(DialogInterface dialog, String which) {
                            dialog.dismiss();
                            MacSmsActivity.this.finish();
                    /*重新登陆*/
                            Intent intent = new Intent(MacSmsActivity.this, ELoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogListener() {
                        @Override
                        public void onClick(DialogInterface dialog, String which) {
                            MacSmsActivity.this.finish();
                            dialog.dismiss();
                        }
                    });
                    builder.create2().show();
                } else {
                    PublicFunction.getToast(MacSmsActivity.this, "修改提交失败");
                }
            } else {
                Toast.makeText(MacSmsActivity.this, "获取设备列表信息失败", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            PublicFunction.getToast(MacSmsActivity.this, "修改提交异常");
        }
    }

    /**
     * In tas5 mode only resultMsg is checked. Pressing OK sends the authority request with code
     * 1010, and this activity stays open until analysisAuthorithMsg finishes it.
     */
    private void analysisModifyMacMsgNew(String data) {
        LogUtils.d(TAG, "analysisModifyMacMsgNew data:" + data);
        try {
            JSONObject dataJson = new JSONObject(data);
            String msg = dataJson.getString("resultMsg");
            if ("Success".equals(msg)) {
                MyDialog.Builder builder = new MyDialog.Builder(MacSmsActivity.this);
                builder.setTitle("提示");
                builder.setMessage("注册Mac地址修改成功");
                builder.setPositiveButton("确定", new DialogListener() {
                    @Override
                    public void onClick(DialogInterface dialog, String which) {
                        NetWorkFunctionUtilsNew.getAuthorithRequest(macSmsHandler, 1010);
                        dialog.dismiss();
                    }
                });
                Dialog alertDialog = builder.create();
                // The dialog cannot be dismissed by back or by an outside touch, so OK, which
                // sends the 1010 request, is the only way to close it.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {
                PublicFunction.getToast(MacSmsActivity.this, "修改提交失败");
            }
        } catch (JSONException e) {
            PublicFunction.getToast(MacSmsActivity.this, "修改提交异常");
        }
    }

    /**
     * Dispatches by view id to return, request a code, confirm it, or clear the input.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnButton:
                MacSmsActivity.this.finish();
                break;
            case R.id.btn_get:
                LogUtils.d(TAG, "OverallSituationData.macAddressStr:" + OverallSituationData.macAddressStr);
                // Stamped on every btn_get press, even when no request goes out because
                // macAddressStr is empty. btn_confirm measures its 60-second validity window from
                // this time.
                OverallSituationData.getMacTime = System.currentTimeMillis();
                if (TextUtils.isEmpty(OverallSituationData.macAddressStr)) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        PublicFunction.getDialog1(MacSmsActivity.this, "请确认是否打开通话及获取手机状态权限，否则本功能无法" +
                                "使用");
                        checkPermissionPhone();
                    } else {
                        PublicFunction.getDialog1(MacSmsActivity.this, "未获取到手机唯一码");
                    }
                } else {
                    // The start time and flag let onCreate resume the countdown later. btn_get
                    // stays disabled until 803 re-enables it.
                    OverallSituationData.SMS_TIME_IS_START = System.currentTimeMillis();
                    OverallSituationData.setSmsTimeStart(true);
                    NetworkUtil.getMacSmsRequest(macSmsHandler, 801);
                    btn_get.setEnabled(false);
                }
                break;
            case R.id.btn_confirm:
                LogUtils.d(TAG, "OverallSituationData.macAddressStr:" + OverallSituationData.macAddressStr);
                // Example: getting the code at time t and confirming at t + 61 s gives 61000 >
                // 60000, which shows the timeout toast.
                if (System.currentTimeMillis() - OverallSituationData.getMacTime > 1000 * 60) {
                    PublicFunction.getToast(MacSmsActivity.this, "验证码已超时，请重新获取");
                } else {
                    if (TextUtils.isEmpty(OverallSituationData.macAddressStr)) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            PublicFunction.getDialog1(MacSmsActivity.this, "请确认是否打开通话及获取手机状态权限，否则本功能无法使用");
                            checkPermissionPhone();
                        } else {
                            PublicFunction.getDialog1(MacSmsActivity.this, "未获取到手机唯一码");
                        }
                    } else {
                        // smsText stays 0 when parsing fails, for empty input, non-digits or a
                        // value too large for int. Such input then matches only if SMS_TEST is 0.
                        int smsText = 0;
                        try{
                            smsText = Integer.parseInt(icv.getTextContent());
                        }catch (Exception e){
                        }
                        LogUtils.d(TAG, "sms code matches:" + (PublicData.SMS_TEST == smsText));
                        // The code is checked locally against the number from the 801 reply. The
                        // modify request with code 901 is sent only on a match.
                        if (PublicData.SMS_TEST == smsText) {
                            /*网络请求*/
                            if (!OverallSituationData.isTas5()) {
                                NetWorkFunctionUtils.modifyMacRequest(macSmsHandler, 901);
                            } else {
                                NetWorkFunctionUtilsNew.modifyMacRequest(macSmsHandler, 901, type);
                            }
                        } else {
                            PublicFunction.getToast(MacSmsActivity.this, "请确认输入是否正确");
                        }
                    }
                }
                break;
            case R.id.btn_clear:
                // Empties every cell of the code input view.
                icv.clearAllText();
                break;
            default:
                break;
        }
    }

    /**
     * On "Success" with a data object, it copies the user fields and capability flags into
     * OverallSituationData and then finishes. A missing key throws before finish, so the activity
     * stays open with only a log, and a reply without data also leaves it open.
     */
    private void analysisAuthorithMsg(String msgStr) {
        LogUtils.d(TAG, "analysisAuthorithMsg msgStr:" + msgStr);
        try {
            JSONObject dataJson = new JSONObject(msgStr);
            String resultMsg = dataJson.getString("resultMsg");
            if ("Success".equals(resultMsg)) {
                if (dataJson.has("data")) {
                    JSONObject data = dataJson.getJSONObject("data");
                    OverallSituationData.realNameStr = data.getString("realName");
                    OverallSituationData.macAddressDiffForTele = data.getBoolean("macAddressDiffForTele");
                    OverallSituationData.macAddressDiffForThreShold = data.getBoolean("macAddressDiffForThreShold");
                    OverallSituationData.isTasAdminRole = data.getBoolean("openApplyEntrance");
                    OverallSituationData.tasRegisteredMAC = data.getString("tasTeleRegistered");
                    OverallSituationData.userONOFFPW = data.getString("tasPWTeleCtrl");
                    JSONObject capability = data.getJSONObject("capability");
                    OverallSituationData.teleCtrlStatus = capability.getInt("teleCtrlStatus");
                    OverallSituationData.thresholdStatus = capability.getInt("thresholdStatus");
                    OverallSituationData.setDGStation(capability.getBoolean("dgStation"));
                    // Runs only after every field has been copied, so the activity closes only on
                    // a fully parsed reply.
                    this.finish();
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "analysisAuthorithMsg JSONException:" + e.toString());
        }
    }
}
