/*
 * Runs the login screen. It restores the last saved system and login record from the local
 * database into the shared OverallSituationData fields, fills the form from them, and asks the
 * server for the systems linked to an 11-digit phone number. Server replies come back on a private
 * Handler as message codes, and those codes feed the project list, the picker and the two login
 * parsers. A successful login writes the user and the chosen system back to the database, may
 * fetch or upload subscribed lines, and opens MainEntranceActivity. Most state lives in
 * OverallSituationData, so the order in which these methods write and read those fields matters.
 */
package com.example.xhdlsm;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.db.DBxhdlHelper;
import com.example.model.Pickers;
import com.example.util.Coder;
import com.example.util.CommonUtil;
import com.example.util.LogUtils;
import com.example.util.MyMD5;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.util.SharedHelper;
import com.example.util.Utils;
import com.example.views.MyDialog;
import com.example.views.PickerScrollView;
import com.example.xhdlsm.inter.DialogListener;
import com.example.xhdlsm.model.SystemInfo;
import com.example.xhdlsm.model.UserLoginMessage;
import com.example.xhdlsm.model.UserSystemBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录页面
 */
public class ELoginActivity extends Activity implements View.OnClickListener {

    private String TAG = "ELoginActivity";

    private EditText usePhoneET, userPWET;
    private ImageView pwdImageView;
    private TextView loginSystemSelect, privacy_tv;
    /**
     * Held in a static field, so it points at the checkbox of the most recently created instance.
     * initView assigns it and restores its checked state from the saved PRIVACY_POLICY flag.
     */
    public static CheckBox user_know;
    private Button loginButton;
    /**
     * True while the password is masked. Each tap on the eye icon swaps the transformation method
     * and then flips this flag.
     */
    private boolean isHidePwd = true;
    private Context context;
    /**
     * Index into userSystemList of the chosen system. The picker buttons, the picker listener and
     * initProjectData set it. getUserSystemBean reads it and returns null when it falls outside
     * the loaded list.
     */
    private int pickerSelect = 0;
    /**
     * The last phone text read from the field. saveUserAllSystem uses it as the key prefix for
     * stored systems, and the text watcher sets it just before sending the request whose reply
     * gets saved.
     */
    private String userPhoneStr = "";
    private RelativeLayout pickerscrlllPicker_rel;
    private PickerScrollView pickerscrlllview;
    private boolean faultCK = true;
    private boolean soeCK = true;
    private boolean promptCK = true;
    /**
     * Wait dialog created by progressDialog. The handler dismisses it when a reply or error code
     * arrives.
     */
    private Dialog m_pDialog;

    private DBxhdlHelper dBxhdlHelper;
    /**
     * Strings loaded from queryUserDescMessage and read by position. Indexes 1 and 3 prefill the
     * phone and password in onCreate, and index 9 supplies the login time after an older-style
     * login.
     */
    private List<String> userListMsg = new ArrayList<String>();
    /**
     * Systems from the last successful project-list reply, in server order. Each bean's index
     * equals its position, and the picker uses that index as its show id.
     */
    private ArrayList<UserSystemBean> userSystemList = new ArrayList<UserSystemBean>();

    /**
     * Taken from the launching intent. When true, every project-list reply also opens the picker,
     * even for the refresh sent from onResume.
     */
    private boolean thirdPushPopupActivity;
    /**
     * Project name from the launching intent. initProjectData makes the entry with exactly this
     * name current whenever the list contains one.
     */
    private String thirdProjectName;

    /**
     * Receives every network reply for this screen. It is created before any request is sent and
     * cleared in onDestroy.
     */
    private UserLoginHandler userLoginHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_elogin);
        context = this;
        userLoginHandler = new UserLoginHandler(this);

        dBxhdlHelper = new DBxhdlHelper(this);
        // An empty key loads the last saved system record. If one exists, its account, database
        // and RT strings become the shared defaults that login falls back on when no listed system
        // is picked.
        SystemInfo systemInfo = dBxhdlHelper.queryUserSystem("");
        if (systemInfo != null) {
            OverallSituationData.setSystemAccount(systemInfo.getAcount());
            OverallSituationData.setTasDBStr(systemInfo.getTasdb());
            OverallSituationData.setTasRTStr(systemInfo.getRt());
            LogUtils.d(TAG, "onCreate " + systemInfo.getIsTas() + " " + systemInfo.getAcount());
        }

        //动态获取权限
        if (Build.VERSION.SDK_INT >= 22) {
            // Starts the storage-then-location permission chain. On versions below 22 no runtime
            // request is made from here.
            checkPermissionSTORAGE();
        }

        //从其他页面跳转而来
        boolean hasLoginSystem = getIntent().getBooleanExtra("hasLoginSystem", false);
        thirdPushPopupActivity = getIntent().getBooleanExtra("thirdPushPopupActivity", false);
        // Launched with hasLoginSystem: the given database and account select a saved login
        // record, and its values fill the form.
        if (hasLoginSystem) {
            String tas5db = getIntent().getStringExtra("tas5db");
            String userAccount = getIntent().getStringExtra("userAccount");
            initLoginParams(tas5db, userAccount);
        } else {
            // Loaded on every launch without hasLoginSystem, because later code reads this list by
            // position.
            userListMsg = dBxhdlHelper.queryUserDescMessage();
            if (thirdPushPopupActivity) {
                LogUtils.e("!!!!!!!!!", "CCCCCCCCCCCCCCCCCCCCCCC");
                String tas5db = getIntent().getStringExtra("tas5db");
                String userAccount = getIntent().getStringExtra("userAccount");
                thirdProjectName = getIntent().getStringExtra("projectName");
                // Looks up a saved record for the pushed system. If none exists, the form falls
                // back to the most recent stored entries.
                UserLoginMessage loginMsg = dBxhdlHelper.queryUserLoginMessage(tas5db, userAccount);
                //无登陆记录
                if (loginMsg == null) {
                    //取上一次登录信息填入
                    OverallSituationData.phoneNumber = userListMsg.get(1);
                    // Takes index 3 of the stored list as the password, with index 1 just above as
                    // the phone. Both reads need the list to hold at least four entries.
                    OverallSituationData.UserPW = userListMsg.get(3);
                    //查询所有项目信息
                    dBxhdlHelper.queryUserAllSystem(OverallSituationData.phoneNumber);
                } else {
                    LogUtils.e("!!!!!!!!!", "DDDDDDDDDDDDDDDDDDDD");
                    initLoginParams(tas5db, userAccount);
                }
            }
        }

        //检查版本更新
        MyApplication.updateApp.CheckVersionStart(this);

        // Runs after the restore steps above, because initView copies the shared phone, password
        // and project fields into the form.
        initView();

        userDataInit();

        MyMD5 myMD5 = new MyMD5();
        String str = myMD5.GetMD5Code("YOUR_PASSWORD");
        LogUtils.d(TAG, "mm:" + str);
    }

    /**
     * Copies a saved login record into the shared login fields and turns each stored 1/0 flag into
     * a boolean. It then overrides the database, account and RT strings from the matching system
     * record when one exists. The record must exist, since a null result fails on the first
     * getter. onCreate calls this before initView, which reads these fields to fill the form.
     */
    private void initLoginParams(String tas5db, String userAccount) {
        LogUtils.d(TAG, "initLoginParams()");
        UserLoginMessage loginMsg = dBxhdlHelper.queryUserLoginMessage(tas5db, userAccount);
        OverallSituationData.phoneNumber = loginMsg.getPhoneNumber();
        OverallSituationData.ProjectDesc = loginMsg.getProjectName();
        OverallSituationData.UserPW = loginMsg.getUserPW();
        OverallSituationData.UserName = loginMsg.getUserName();
        OverallSituationData.AORIDArray = loginMsg.getaORIDArray();
        OverallSituationData.Linestation = loginMsg.getKvLine() == 1;
        OverallSituationData.setDGStation(loginMsg.getdGStation() == 1);
        OverallSituationData.highFaultLine = loginMsg.getHighFaultLine() == 1;
        OverallSituationData.lgoinTime = loginMsg.getLoginTime();
        OverallSituationData.UserLoginState = loginMsg.getUserLoginState() == 1;
        // Replaced a few lines below whenever a system record for tas5db is found.
        OverallSituationData.setTasDBStr(loginMsg.getTas5db());

        SystemInfo systemInfo = dBxhdlHelper.queryUserSystem(tas5db);
        if (systemInfo != null) {
            OverallSituationData.setSystemAccount(systemInfo.getAcount());
            OverallSituationData.setTasDBStr(systemInfo.getTasdb());
            OverallSituationData.setTasRTStr(systemInfo.getRt());
        }
    }

    /**
     * Binds the form widgets to the shared fields, so whatever onCreate restored shows up as the
     * phone, password and system label. It also registers this activity as the click listener for
     * every tappable control.
     */
    private void initView() {
        loginSystemSelect = (TextView) findViewById(R.id.login_systemselect);
        loginSystemSelect.setText(OverallSituationData.ProjectDesc);

        usePhoneET = (EditText) findViewById(R.id.loginuserName);
        usePhoneET.setText(OverallSituationData.phoneNumber);
        userPWET = (EditText) findViewById(R.id.loginPwd);
        userPWET.setText(OverallSituationData.UserPW);
        // Turning off long press on the password field removes the text selection and paste menu
        // there.
        userPWET.setLongClickable(false);
        loginButton = (Button) findViewById(R.id.login_button);

        // The watcher is attached after the phone field has been filled above, so that restore
        // does not fire a project-list request. Only later edits do.
        usePhoneET.addTextChangedListener(textWatcher);


        pwdImageView = (ImageView) findViewById(R.id.pwimageView);
        TextView forgetPw = (TextView) findViewById(R.id.tv_forget_password);
        // Records app and OS version strings in the shared data for later use by other screens and
        // requests.
        OverallSituationData.AppVersion = Utils.getVersionName(getApplicationContext());
        OverallSituationData.AndroidVersion = Build.VERSION.RELEASE;


        pickerscrlllPicker_rel = (RelativeLayout) findViewById(R.id.picker_rel);
        pickerscrlllview = (PickerScrollView) findViewById(R.id.pickerscrlllview);

        loginSystemSelect.setOnClickListener(this);
        TextView picker_yes = (TextView) findViewById(R.id.picker_yes);
        TextView picker_no = (TextView) findViewById(R.id.picker_no);
        //用户是否勾选同意协议书
        user_know = (CheckBox) findViewById(R.id.user_know);
        privacy_tv = (TextView) findViewById(R.id.privacy_tv);
        // Restores the agreement checkbox from the flag that a successful login click saved
        // earlier.
        user_know.setChecked(SharedHelper.getInstance(this).readBooleanPS("PRIVACY_POLICY"));

        privacy_tv.setOnClickListener(this);
        usePhoneET.setOnClickListener(this);
        pwdImageView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        picker_yes.setOnClickListener(this);
        picker_no.setOnClickListener(this);
        forgetPw.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen resets the system choice to 1 and the base URL to the one also
        // used for Tas5 systems. For an 11-digit number it then refreshes the project list with
        // code 16, which updates the list without opening the picker.
        OverallSituationData.setSystemWhich(1);

        modify("http://203.0.113.10:60321/");

        if (usePhoneET.getText().toString().length() == 11) {
            //去服务器上获取该手机号的系统列表
            NetworkUtil.getSystem(userLoginHandler, usePhoneET.getText().toString(), 16);
        } else {
            // A shorter number resets the label to the placeholder string that the rest of the
            // class treats as meaning no system is chosen. A longer number leaves the label
            // unchanged.
            if (usePhoneET.getText().toString().length() < 11) {
                loginSystemSelect.setText("\u914d\u7f51e+");
            }
        }
    }

    /**
     * Hands the base URL to Utils.modify, then logs the RT host, RT port and monitoring server
     * fields as they stand afterwards.
     */
    private void modify(String url) {
        Utils.modify(url);
        LogUtils.d(TAG, "modify ip:" + OverallSituationData.RT_IP + " port:" + OverallSituationData.RT_PORT + " " + OverallSituationData.MonitoringSrever);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies and any delayed finish message, so no handler case runs against
        // the destroyed screen.
        if (userLoginHandler != null) {
            userLoginHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //拒绝权限申请
                MyDialog.Builder builder = new MyDialog.Builder(this);
                builder.setTitle("\u8b66\u544a");
                builder.setMessage("\u5b58\u50a8\u6743\u9650\u4e3a\u5fc5\u987b\u6743\u9650\uff0c\u82e5\u4e0d\u5f00\u542f\u5219\u7a0b\u5e8f\u65e0\u6cd5\u7ee7\u7eed\u4f7f\u7528\u3002");
                builder.setPositiveButton("\u5f00\u542f", new DialogListener() {
                    @Override
                    public void onClick(DialogInterface dialog, String which) {
                        checkPermissionSTORAGE();
                        dialog.dismiss();
                    }
                }).setNegativeButton("\u9000\u51fa", new DialogListener() {
                    @Override
                    public void onClick(DialogInterface dialog, String which) {
                        //退出程序
                        exit();
                        dialog.dismiss();
                    }
                });
                Dialog dialog = builder.create2(false);
                // Back presses and outside taps cannot close this dialog, so the user must choose
                // to retry or exit.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                checkPermissionLOCATION();
            }
        } else if (requestCode == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//拒绝权限申请
                    MyDialog.Builder builder = new MyDialog.Builder(this);
                    builder.setTitle("\u8b66\u544a");
                    builder.setMessage("\u5b9a\u4f4d\u6743\u9650\u4e3a\u5fc5\u987b\u6743\u9650\uff0c\u82e5\u4e0d\u5f00\u542f\u5219\u7a0b\u5e8f\u65e0\u6cd5\u7ee7\u7eed\u4f7f\u7528\u3002");
                    builder.setPositiveButton("\u5f00\u542f", new DialogListener() {
                        @Override
                        public void onClick(DialogInterface dialog, String which) {
                            checkPermissionLOCATION();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("\u9000\u51fa", new DialogListener() {
                        @Override
                        public void onClick(DialogInterface dialog, String which) {
                            //退出程序
                            exit();
                            dialog.dismiss();
                        }
                    });
                    Dialog dialog = builder.create2(false);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }

    }

    /**
     * Brings the home screen forward as a new task, then ends the whole process with System.exit.
     * The dismiss call that callers make after it never runs.
     */
    private void exit() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        System.exit(0);
    }

    @Override
    public void onClick(View view) {
        // One click handler serves every tappable view, switched on the view id.
        switch (view.getId()) {
            case R.id.login_button:
                LogUtils.d(TAG, "login_button");

                // Login path. It checks the agreement, the phone, the label, the password and the
                // network in that order, and each failed check stops with a message.
                userPhoneStr = usePhoneET.getText().toString();
                String system = loginSystemSelect.getText().toString();
                String userPW = userPWET.getText().toString();

                // The agreement box gates login. When it is checked, its state is saved so the
                // next launch starts checked.
                if (user_know.isChecked()) {
                    SharedHelper.getInstance(this).savePS("PRIVACY_POLICY", user_know.isChecked());
                } else {
                    PublicFunction.getToast(this, "\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u7528\u6237\u534f\u8bae\u9690\u79c1\u653f\u7b56\uff01");
                    return;
                }
                if (userPhoneStr.length() < 11) {
                    confirmDialog("\u8bf7\u8f93\u516511\u4f4d\u7684\u624b\u673a\u53f7\u7801");
                } else if (!TextUtils.isEmpty(system) && !(system.equals("\u914d\u7f51e+"))) {
                    if (TextUtils.isEmpty(userPW)) {
                        OverallSituationData.getToast(this, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                    } else {
                        if (!NetworkUtil.isNetworkConnected(this)) {
                            OverallSituationData.getToast(this, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38,\u8bf7\u68c0\u67e5");
                            return;
                        }

                        // When pickerSelect lies outside the loaded list, the bean is null and
                        // every value below falls back to the shared values restored in onCreate
                        // or initLoginParams.
                        UserSystemBean userSystemBean = getUserSystemBean(pickerSelect);

                        // For example, with an empty list the bean is null, so the choice becomes
                        // getSystemWhich() == 1. onResume has just set that to 1, so isTasChoice
                        // comes out true.
                        boolean isTasChoice = userSystemBean == null ? OverallSituationData.getSystemWhich() == 1 : userSystemBean.getIsTas5();
                        String tasDBStr = userSystemBean == null ? OverallSituationData.getTasDBStr() : userSystemBean.getTas5db();
                        String tasRTStr = userSystemBean == null ? OverallSituationData.getTasRTStr() : userSystemBean.getRt();
                        String accountChoice = userSystemBean == null ? OverallSituationData.getSystemAccount() : userSystemBean.getUserName();

                        LogUtils.d(TAG, "accountChoice:" + accountChoice + " isTasChoice:" + isTasChoice + " tasDBStr:" + tasDBStr + " tasRTStr:" + tasRTStr);
                        // Only logs the stored system for comparison. Nothing below depends on it.
                        SystemInfo lastSystemInfo = dBxhdlHelper.queryUserSystem("");
                        if (lastSystemInfo != null) {
                            LogUtils.d(TAG, "onCreate " + lastSystemInfo.getIsTas() + " " + lastSystemInfo.getAcount() + " isTasChoice:" + isTasChoice);
                        }

                        if (isTasChoice) {
                            OverallSituationData.setSystemWhich(1);
                            OverallSituationData.setSystemAccount(accountChoice);
                            OverallSituationData.setTasDBStr(tasDBStr);
                            OverallSituationData.setTasRTStr(tasRTStr);
                            LogUtils.d(TAG, "tasRTStr:" + tasRTStr);
                            // The RT string must look like host:port. For example, "hostA:9000"
                            // sets RT_IP to "hostA" and RT_PORT to 9000. A non-numeric port shows
                            // the toast but still stores the host. A string with no colon, or with
                            // more than one, shows the toast and leaves both unchanged, and the
                            // login still goes ahead.
                            if (tasRTStr.contains(":")) {
                                String[] strs = tasRTStr.split(":");
                                if (strs.length == 2) {
                                    try {
                                        OverallSituationData.RT_PORT = Integer.parseInt(strs[1]);
                                    } catch (Exception e) {
                                        PublicFunction.getToast(getApplicationContext(), "\u83b7\u53d6RT\u5730\u5740\u5f02\u5e38");
                                    }
                                    OverallSituationData.RT_IP = strs[0];
                                } else {
                                    PublicFunction.getToast(getApplicationContext(), "\u83b7\u53d6RT\u5730\u5740\u5f02\u5e38");
                                }
                            } else {
                                PublicFunction.getToast(getApplicationContext(), "\u83b7\u53d6RT\u5730\u5740\u5f02\u5e38");
                            }

                            // The base URL is chosen by the shared Tas5 flag, not by isTasChoice.
                            if (!OverallSituationData.isTas5()) {
                                modify("http://203.0.113.10:8110/");
                            } else {
                                modify("http://203.0.113.10:60321/");
                            }
                            // Adds the monitoring path segment to whatever SVGSrever holds after
                            // modify has run.
                            OverallSituationData.SVGSrever = OverallSituationData.SVGSrever + "XHMonitoringServer/";
                        } else {
                            // Non-Tas choice: only the system flag and base URL change, and the
                            // account, database and RT strings keep their previous values.
                            OverallSituationData.setSystemWhich(0);
                            if (!OverallSituationData.isTas5()) {
                                modify("http://203.0.113.10:8110/");
                            } else {
                                modify("http://203.0.113.10:60321/");
                            }
                        }

                        // The wait dialog goes up before the request, and the code 2 handler or an
                        // error code dismisses it.
                        progressDialog("\u6b63\u5728\u9a8c\u8bc1\u7528\u6237\u4fe1\u606f");
                        String androidDeviceId = CommonUtil.getDeviceId(context);
                        // Sends the selected label, the password and the device id, and the reply
                        // arrives as code 2. The shared phone, project and password are written
                        // after the request is queued, and loginUserData reads them when the reply
                        // is handled.
                        NetworkUtil.login(userLoginHandler, system, userPW, androidDeviceId, 2);
                        OverallSituationData.phoneNumber = userPhoneStr;
                        OverallSituationData.ProjectDesc = system;
                        OverallSituationData.UserPW = userPW;
                        OverallSituationData.macAddressStr = androidDeviceId;
                        // Stays disabled until a handler case re-enables it, which blocks repeated
                        // submissions while a request is pending.
                        loginButton.setEnabled(false);
                    }

                } else {
                    OverallSituationData.getToast(this, "\u672a\u80fd\u83b7\u53d6\u6743\u9650\u4fe1\u606f");
                }
                break;
            case R.id.login_systemselect:
                // Opens or closes the picker only for exactly 11 digits. Shorter and longer
                // numbers each get their own explanatory dialog.
                userPhoneStr = usePhoneET.getText().toString();
                if (userPhoneStr.length() < 11) {
                    confirmDialog("\u8bf7\u8f93\u516511\u4f4d\u7684\u624b\u673a\u53f7\u7801");
                } else if (userPhoneStr.length() == 11) {
                    showPickerView();
                } else {
                    confirmDialog("\u4f60\u7684\u624b\u673a\u53f7\u7801\u591a\u4e8e11\u4f4d\uff0c\u8bf7\u6539\u6b63");
                }
                break;
            case R.id.picker_yes:
            case R.id.picker_no:
                // Both picker buttons close the wheel and commit its current row, so pickerSelect
                // follows the wheel whichever one is tapped. Clearing isPickerShow lets the next
                // label tap open the picker again.
                isPickerShow = false;
                pickerSelect = Integer.valueOf(pickerscrlllview.getSelected().getShowId());
                pickerscrlllPicker_rel.setVisibility(View.GONE);
                break;
            case R.id.pwimageView:
                if (isHidePwd) {
                    // Shows the eye icon that matches the state being entered, then switches the
                    // field between plain and masked text.
                    pwdImageView.setImageDrawable(getResources().getDrawable(R.drawable.display, null));
                    userPWET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdImageView.setImageDrawable(getResources().getDrawable(R.drawable.hidden, null));
                    userPWET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidePwd = !isHidePwd;
                break;

            case R.id.tv_forget_password:
                // Forgotten-password path. It needs a full number, a real system label and a bean
                // at pickerSelect, and does nothing when no bean exists. Only Tas5 systems reach
                // the confirmation that leads to ChangePWActivity.
                String phone = usePhoneET.getText().toString();
                String projectName = loginSystemSelect.getText().toString();

                if (phone.length() < 11) {
                    confirmDialog("\u8bf7\u8f93\u516511\u4f4d\u7684\u624b\u673a\u53f7\u7801");
                } else if (TextUtils.isEmpty(projectName) || projectName.equals("\u914d\u7f51e+")) {
                    confirmDialog("\u8bf7\u9009\u62e9\u7cfb\u7edf");
                } else {
                    UserSystemBean userSystemBean = getUserSystemBean(pickerSelect);
                    if (userSystemBean == null) {
                        return;
                    }
                    if (!userSystemBean.getIsTas5()) {
                        confirmDialog("\u5f53\u524d\u7cfb\u7edf" + projectName + "\u4e0d\u652f\u6301\u6b64\u529f\u80fd");
                    } else {
                        String account = userSystemBean.getUserName();
                        String tas5db = userSystemBean.getTas5db();
                        showPromptDialog("\u8bf7\u786e\u8ba4\u662f\u5426\u4fee\u6539" + projectName + "\u5bc6\u7801\uff1f", phone, projectName, account, tas5db);
                    }
                }
                break;
            case R.id.privacy_tv:
                startActivity(new Intent(this, PrivacyPolicyDialogActivity.class));
                break;
        }
    }

    /**
     * Returns the bean at that position, or null when the list is not long enough. With two loaded
     * systems, index 2 gives null.
     */
    private UserSystemBean getUserSystemBean(int pickerSelect) {
        if (userSystemList.size() <= pickerSelect) {
            return null;
        }
        return userSystemList.get(pickerSelect);
    }


    /**
     * 动态获取存储权限
     */
    private void checkPermissionSTORAGE() {
        // If storage is missing, shows a toast when the system reports that a rationale should be
        // shown, then requests it with code 1. If storage is already held, goes straight to the
        // location check and logs any exception that check throws.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "\u8bf7\u5f00\u901a\u76f8\u5173\u6743\u9650\uff0c\u5426\u5219\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\u672c\u5e94\u7528\uff01", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            LogUtils.e(TAG, "checkPermissionSTORAGE: \u5df2\u7ecf\u6388\u6743\uff01");
            try {
                checkPermissionLOCATION();
            } catch (Exception e) {
                LogUtils.e(TAG, "checkPermissionSTORAGE Exception:" + e.toString());
            }
        }
    }

    /**
     * 动态获取定位权限
     */
    private void checkPermissionLOCATION() {
        // Requests fine location with code 2 if it is missing, showing the same toast first when a
        // rationale is due. If it is already held, it only logs.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(this, "\u8bf7\u5f00\u901a\u76f8\u5173\u6743\u9650\uff0c\u5426\u5219\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\u672c\u5e94\u7528\uff01", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {
            LogUtils.e(TAG, "checkPermissionLOCATION: \u5df2\u7ecf\u6388\u6743\uff01");
        }
    }

    /**
     * Reads the app's version name from the package manager and returns null when the lookup
     * fails.
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "getVersionName() NameNotFoundException : " + e.toString());
        }
        return null;
    }

    /**
     * Only when the appMessage table exists: reuses the stored device identifier, or creates and
     * stores a 64-character random one, so the identifier stays the same across launches. Without
     * the table, deviceIdentifier keeps whatever value it already had.
     */
    private void userDataInit() {
        boolean tabAppMessageIsExist = dBxhdlHelper.tabIsExist("appMessage");
        if (tabAppMessageIsExist) {
            String appDeviceMessage = dBxhdlHelper.queryAPPDeviceDescMessage();
            if (!appDeviceMessage.equals("")) {
                OverallSituationData.deviceIdentifier = appDeviceMessage;
            } else {
                int randomNum = 64;
                String randomCharData = Coder.createRandomCharData(randomNum);
                dBxhdlHelper.insertAPPDeviceMessage(randomCharData);
                OverallSituationData.deviceIdentifier = randomCharData;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no further action, and every other item goes to the
        // default handling.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 弹出提示框
     * @param res
     */
    protected void confirmDialog(String res) {
        // Shows a plain message dialog with a single button that only dismisses it.
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage(res);
        builder.setPositiveButton("\u786e\u5b9a", new DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, String which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Fires as the wheel moves and updates the label and pickerSelect at once. The show id is the
     * bean index as a string, as set in showPickerView.
     */
    private PickerScrollView.onSelectListener projectPickerListener = new PickerScrollView.onSelectListener() {
        @Override
        public void onSelect(Pickers pickers) {
            loginSystemSelect.setText(pickers.getShowConetnt());
            pickerSelect = Integer.valueOf(pickers.getShowId());
        }

    };

    /**
     * Tracks whether the picker is open. showPickerView flips it, and the picker buttons clear it.
     */
    private boolean isPickerShow = false;

    /**
     * Rebuilds userSystemList from the reply's data array and decides which entry the label and
     * pickerSelect point at, then opens the picker if asked to or if the screen came from a push.
     * For example, with names A, B, C and the placeholder label, the label becomes A and
     * pickerSelect 0. If thirdProjectName is C, both are then moved to C and 2.
     */
    private void initProjectData(JSONObject jsonObj, boolean isShowPicker) {
        View view = getWindow().getDecorView();
        // Hides the keyboard first, so it does not cover the picker that may open below.
        Utils.hideSoftInput(view, 0);
        try {
            JSONArray projectArray = jsonObj.getJSONArray("data");
            LogUtils.d(TAG, "initProjectData projectArray.size:" + projectArray.length());
            // An empty list shows a dialog, resets the label to the placeholder and clears the
            // systems, so a later login takes the fallback path.
            if (projectArray.length() == 0) {
                confirmDialog("\u672a\u80fd\u83b7\u53d6\u5e94\u7528\u4f7f\u7528\u6743\u9650");
                loginSystemSelect.setText("\u914d\u7f51e+");
                userSystemList.clear();
            } else {
                LogUtils.d(TAG, "initProjectData 1 projectArray.size:" + projectArray.length());
                if (userSystemList != null) {
                    userSystemList.clear();
                }
                userSystemList = new ArrayList<UserSystemBean>();

                int thirdNum = -1;

                for (int i = 0; i < projectArray.length(); i++) {

                    JSONObject temp = projectArray.getJSONObject(i);

                    UserSystemBean userSystemBean = new UserSystemBean();

                    String systemName = temp.getString("systemName");
                    // The first entry replaces the placeholder label. Any entry whose name equals
                    // the current label becomes current, and a later equal name wins over an
                    // earlier one.
                    if (i == 0 && loginSystemSelect.getText().equals("\u914d\u7f51e+")) {
                        loginSystemSelect.setText(systemName);
                    }
                    if (loginSystemSelect.getText().equals(systemName)) {
                        pickerSelect = i;
                    }

                    if (!StringUtil.isEmpty(thirdProjectName)) {
                        LogUtils.e("!!!!!!!!!", "thirdProjectName");
                        LogUtils.e("@@@@@@@@@@@@", systemName);
                        LogUtils.e("!!!!!!!!!", systemName.equals(thirdProjectName) + "");
                        if (systemName.equals(thirdProjectName)) {
                            LogUtils.e("thirdNum", i + "");
                            thirdNum = i;
                        }
                    }

                    boolean tas5 = temp.getBoolean("tas5");
                    String userAccount = temp.getString("userAccount");
                    String tas5db = temp.getString("tas5db");
                    String rt = temp.getString("rt");

                    userSystemBean.setIndex(i);
                    userSystemBean.setPhoneNumber(usePhoneET.getText().toString());
                    userSystemBean.setProjectName(systemName);
                    userSystemBean.setIsTas5(tas5);
                    userSystemBean.setUserName(userAccount);
                    userSystemBean.setTas5db(tas5db);
                    userSystemBean.setRt(rt);

                    userSystemList.add(userSystemBean);

                    LogUtils.d(TAG, "initProjectData i:" + i);
                }

                // A matching pushed project name overrides both the label and the selection chosen
                // in the loop.
                if (thirdNum != -1) {
                    LogUtils.e("thirdProjectName", thirdProjectName);
                    LogUtils.e("thirdNum", thirdNum + "");
                    loginSystemSelect.setText(thirdProjectName);
                    pickerSelect = thirdNum;
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "initProjectData() JSONException : " + e.toString());
        }

        // Also runs after a JSON error, using whatever list is left.
        if (isShowPicker) {
            showPickerView();
        } else if (thirdPushPopupActivity) {
            showPickerView();
        }

    }

    /**
     * Toggles the picker: the first call opens it and the next one closes it. With no systems it
     * returns without touching visibility or isPickerShow. Opening loads the wheel, selects the
     * entry for pickerSelect or else the first row, and copies that entry's name into the label.
     */
    private void showPickerView() {

        List<Pickers> pickerlist = new ArrayList<Pickers>();

        for (UserSystemBean tempBean : userSystemList) {
            pickerlist.add(new Pickers(tempBean.getProjectName(), String.valueOf(tempBean.getIndex())));
        }

        if (pickerlist.size() <= 0) {
            return;
        }

        if (isPickerShow) {
            pickerscrlllPicker_rel.setVisibility(View.GONE);
        } else {
            pickerscrlllview.setOnSelectListener(projectPickerListener);  //PickerScrollView 的监听方法用于返回选中的是哪一项
            pickerscrlllview.setData(pickerlist); //给控件添加值的方法

            pickerscrlllPicker_rel.setVisibility(View.VISIBLE); //设置控件的显示与隐藏

            //新数据 上次选择 新旧与 pickerSelect 是否在上次的范围
            pickerscrlllview.setSelected(0);

            // Show ids equal list positions, so this selects row pickerSelect. With three systems,
            // pickerSelect 2 selects row 2, while pickerSelect 5 fails the range check and leaves
            // row 0.
            if (pickerSelect > -1 && pickerSelect < pickerlist.size()) {
                for (int i = 0; i < pickerlist.size(); i++) {
                    if (pickerSelect == Integer.parseInt(pickerlist.get(i).getShowId())) {
                        pickerscrlllview.setSelected(i);
                    }
                }
            }
            loginSystemSelect.setText(pickerscrlllview.getSelected().getShowConetnt());
        }
        isPickerShow = !isPickerShow;

    }

    /**
     * Parses a login reply from a non-Tas5 server. It saves the login and asks for subscription
     * lines with code 3 only when result is true and AORIDArray is non-empty. Any missing key
     * raises JSONException, which shows a toast and finishes the activity through message 5 after
     * 2000 ms.
     */
    private void LoginResultAnalysis(String msg) {
        LogUtils.d(TAG, "LoginResultAnalysis respMsg:" + msg);
        if (TextUtils.isEmpty(msg)) {
            OverallSituationData.getToast(this, "\u8bf7\u7a0d\u7b49,\u670d\u52a1\u6682\u4e0d\u53ef\u7528");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);

            // Only checks that resultCode exists and is numeric. A missing or non-numeric value
            // takes the JSONException path.
            jsonObject.getInt("resultCode");

            JSONObject data = jsonObject.getJSONObject("data");

            if (data == null) {
                OverallSituationData.getToast(this, "\u8ba4\u8bc1\u5931\u8d25,\u8bf7\u9000\u51fa\u5e94\u7528\u7a0b\u5e8f\u7a0d\u540e\u518d\u8bd5");
            } else {
                boolean result = data.getBoolean("result");
                if (result) {
                    String aorIdArray = data.getString("AORIDArray");

                    OverallSituationData.phoneNumber = data.getString("phoneNumber");
                    OverallSituationData.UserName = data.getString("userName");
                    JSONObject capability = data.getJSONObject("capability");
                    OverallSituationData.isTasAdminRole = data.getBoolean("isTasAdminRole");//用户是否为系统管理人员
                    OverallSituationData.macAddressDiff = data.getBoolean("macAddressDiff");
                    int appRegistered = data.getInt("appRegistered");//app认证状态位
                    OverallSituationData.setAppRegistered(appRegistered);

                    OverallSituationData.userONOFFPW = data.getString("tasPWTeleCtrl");//遥控权限密码
                    OverallSituationData.tasRegisteredMAC = data.getString("tasRegisteredMAC");//注册的MAC地址

                    String navigationTitle = data.getString("navigationTitle");

                    OverallSituationData.setIsFAThreshold(capability.getBoolean("isFAThreshold"));//阈值设置权限
                    OverallSituationData.setIsTeleCtrl(capability.getBoolean("isTeleCtrl"));//遥控权限

                    // An empty AORIDArray stops here with a toast: nothing is saved and no request
                    // follows.
                    if (aorIdArray.equals("")) {
                        OverallSituationData.getToast(this, "\u8d23\u4efb\u533a\u65e0\u53ef\u4f9b\u7528\u6237\u6d4f\u89c8\u7684\u6570\u636e,\u8bf7\u8054\u7cfb\u8fd0\u7ef4");
                    } else {
                        OverallSituationData.AORIDArray = aorIdArray;
                        OverallSituationData.Linestation = capability.getBoolean("10KVLine");
                        OverallSituationData.setDGStation(capability.getBoolean("DGStation"));
                        OverallSituationData.highFaultLine = capability.getBoolean("highFaultLine");

                        // Saves the login before requesting subscription lines, whose reply goes
                        // on to getUserSystemMsgResultAnalysis.
                        loginUserData();

                        //去服务器上获取推送订阅线路
                        NetworkUtil.getSubscriptionLine(userLoginHandler, 3);
                        // Reads index 9 only when the stored list is long enough.
                        if (userListMsg.size() > 9) {
                            OverallSituationData.lgoinTime = userListMsg.get(9);
                        }
                    }
                } else {
                    OverallSituationData.getToast(this, "\u8ba4\u8bc1\u5931\u8d25,\u8bf7\u6838\u5bf9\u5bc6\u7801");
                }
            }
        } catch (JSONException e) {
            OverallSituationData.getToast(this, "\u8ba4\u8bc1\u5931\u8d25,\u8bf7\u91cd\u542f\u5e94\u7528\u540e\u518d\u8bd5");
            userLoginHandler.sendEmptyMessageDelayed(5, 2000);
        }
    }

    /**
     * Parses a login reply from a Tas5 server. A case-sensitive "Success" result message plus
     * result true updates the shared phone, name and RT address, saves the login, binds push, then
     * opens MainEntranceActivity and finishes. JSON errors finish the activity through message 5
     * after 2000 ms.
     */
    private void LoginResultAnalysisNew(String msg) {
        LogUtils.d(TAG, "LoginResultAnalysisNew respMsg:" + msg);
        if (TextUtils.isEmpty(msg)) {
            OverallSituationData.getToast(this, "\u8bf7\u7a0d\u7b49,\u670d\u52a1\u6682\u4e0d\u53ef\u7528");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String resultMsg = jsonObject.getString("resultMsg");
            JSONObject data = jsonObject.getJSONObject("data");

            if ("Success".equals(resultMsg) && data != null) {

                boolean result = data.getBoolean("result");
                if (result) {
                    OverallSituationData.phoneNumber = data.getString("phoneNumber");
                    OverallSituationData.UserName = data.getString("userName");

                    String rt = data.getString("rt");
                    // Applies the same host:port rules as the login click, except that an RT value
                    // without exactly two parts is skipped silently.
                    if (rt.contains(":")) {
                        String[] strings = rt.split(":");
                        if (strings.length == 2) {
                            try {
                                OverallSituationData.RT_PORT = Integer.parseInt(strings[1]);
                            } catch (Exception e) {
                                PublicFunction.getToast(getApplicationContext(), "\u83b7\u53d6RT\u5730\u5740\u5f02\u5e38");
                            }
                            OverallSituationData.RT_IP = strings[0];
                        }
                    }

                    loginUserData();

                    setJPushMessageToServer(OverallSituationData.phoneNumber);

                    Intent intent = new Intent(this, MainEntranceActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    OverallSituationData.getToast(this, "\u8ba4\u8bc1\u5931\u8d25,\u8bf7\u6838\u5bf9\u5bc6\u7801");
                }
            } else {
                OverallSituationData.getToast(this, "\u8ba4\u8bc1\u5931\u8d25,\u8bf7\u9000\u51fa\u5e94\u7528\u7a0b\u5e8f\u7a0d\u540e\u518d\u8bd5");
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "LoginResultAnalysisNew JSONException:" + e.toString());
            OverallSituationData.getToast(this, "\u8ba4\u8bc1\u5931\u8d25,\u8bf7\u91cd\u542f\u5e94\u7528\u540e\u518d\u8bd5");
            userLoginHandler.sendEmptyMessageDelayed(5, 2000);
        }
    }

    /**
     * Binds the phone number as the account in the cloud push service, and both outcomes are only
     * logged. It returns early only when the number is empty and the shared Tas5 flag is false.
     */
    private void setJPushMessageToServer(String phoneNumber) {

        if (TextUtils.isEmpty(phoneNumber) && !OverallSituationData.isTas5()) {
            LogUtils.e(TAG, "setJPushMessageToServer() alias is null");
            return;
        }

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.bindAccount(phoneNumber, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e("!!!!!!!!!!!", "\u963f\u91cc\u63a8\u9001\u7ed1\u5b9a\u6210\u529f" + "   " + s + "   ");
            }

            @Override
            public void onFailed(String s, String s1) {
                LogUtils.e("!!!!!!!!!!!", "\u963f\u91cc\u63a8\u9001\u7ed1\u5b9a\u5931\u8d25" + "   " + s + "     " + s1);
            }
        });

    }

    /**
     * Handles the code 3 reply. When the server holds no subscribed lines, it uploads the line ids
     * stored locally under the phone-plus-project key as code 4. Otherwise it replaces the shared
     * subscription list and opens the main screen.
     */
    private void getUserSystemMsgResultAnalysis(String msg) {

        if (TextUtils.isEmpty(msg)) {
            OverallSituationData.getToast(this, "\u8bf7\u7a0d\u7b49,\u670d\u52a1\u6682\u4e0d\u53ef\u7528");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            jsonObject.getInt("resultCode");
            JSONObject data = jsonObject.getJSONObject("data");

            JSONArray lineIdArray = data.getJSONArray("lineIdArray");

            if (lineIdArray.length() == 0) {

                // Uses the same phone-plus-project key that loginUserData stores records under.
                List<String> subscriptionDeviceList = dBxhdlHelper.queryDeviceNumber(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc);

                //查询库中线路ID列表，上传线路
                NetworkUtil.setSubscriptionLine(userLoginHandler, subscriptionDeviceList, 4);
            } else {
                OverallSituationData.subscriptionDeviceList.clear();
                for (int i = 0; i < lineIdArray.length(); i++) {
                    Object lineId = lineIdArray.get(i);
                    OverallSituationData.subscriptionDeviceList.add((String) lineId);
                }

                Intent intent = new Intent(ELoginActivity.this, MainEntranceActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            OverallSituationData.getToast(this, "\u83b7\u53d6\u57fa\u7840\u4fe1\u606f\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }

    }

    /**
     * Handles the code 4 reply. Only result true opens the main screen. False leaves the user on
     * the login screen with no message, and JSON errors show a toast.
     */
    private void setUserSystemMsgResultAnalysis(String msg) {
        if (TextUtils.isEmpty(msg)) {
            OverallSituationData.getToast(this, "\u4e0a\u4f20\u7528\u6237\u8ba2\u9605\u7ebf\u8def\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            jsonObject.getInt("resultCode");
            JSONObject data = jsonObject.getJSONObject("data");

            boolean result = data.getBoolean("result");

            if (result) {
                Intent intent = new Intent(ELoginActivity.this, MainEntranceActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            OverallSituationData.getToast(this, "\u4e0a\u4f20\u7528\u6237\u8ba2\u9605\u7ebf\u8def\u5931\u8d25");
        }
    }

    /**
     * Keeps the dialog in m_pDialog so the handler can dismiss it. Back presses cancel it, but
     * outside taps do not.
     */
    public void progressDialog(String msg) {

        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage(msg);
        m_pDialog = builder.createWait();
        m_pDialog.setCancelable(true);
        m_pDialog.setCanceledOnTouchOutside(false);
        m_pDialog.show();

    }

    /**
     * Runs on every edit and rereads the whole field. Exactly 11 digits sends a code 1 request,
     * which opens the picker and stores the systems. More than 11 digits shows a dialog on each
     * edit. Fewer digits resets the label to the placeholder.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            userPhoneStr = usePhoneET.getText().toString();
            if (userPhoneStr.length() == 11) {
                if (!NetworkUtil.isNetworkConnected(ELoginActivity.this)) {
                    OverallSituationData.getToast(ELoginActivity.this, "\u7f51\u7edc\u5f02\u5e38");
                } else {
                    //去服务器上获取项目选择框内容
                    NetworkUtil.getSystem(userLoginHandler, userPhoneStr, 1);
                }
            } else {
                if (userPhoneStr.length() > 11) {
                    confirmDialog("\u4f60\u7684\u8bbe\u5907\u7f16\u53f7\u591a\u4e8e12\u4f4d\uff0c\u8bf7\u6539\u6b63");
                } else {
                    loginSystemSelect.setText("\u914d\u7f51e+");
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The confirm button opens ChangePWActivity with the phone, project, account and database as
     * extras. Cancel only dismisses, and outside taps leave the dialog open.
     */
    private void showPromptDialog(String msg, final String phoneNumber, final String projectName, final String account, final String tas5db) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage(msg);
        builder.setPositiveButton("\u786e\u5b9a", new DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, String which) {
                Intent intent = new Intent(ELoginActivity.this, ChangePWActivity.class);
                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("projectName", projectName);
                intent.putExtra("account", account);
                intent.putExtra("tas5db", tas5db);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("\u53d6\u6d88", new DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, String which) {
                dialog.dismiss();
            }
        });
        MyDialog dialog = builder.create2();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Writes a snapshot of the shared login state to the database. The record key is phone plus
     * project, so "12345678901" with "ProjA" gives "12345678901ProjA", and any row with that key
     * is deleted first, leaving one row per pair. Flags are stored as 1 or 0, the time as epoch
     * milliseconds in a string, and the state as 1.
     */
    private void loginUserData() {
        Long loginTimeLong = new Date().getTime();
        int kv = 0;
        int dg = 0;
        int highFault = 0;
        if (OverallSituationData.Linestation) {
            kv = 1;
        }
        if (OverallSituationData.getDGStation()) {
            dg = 1;
        }
        if (OverallSituationData.highFaultLine) {
            highFault = 1;
        }
        UserLoginMessage loginMessage = new UserLoginMessage();
        loginMessage.setPhoneAndProject(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc);
        loginMessage.setPhoneNumber(OverallSituationData.phoneNumber);
        loginMessage.setProjectName(OverallSituationData.ProjectDesc);
        loginMessage.setUserPW(OverallSituationData.UserPW);
        loginMessage.setUserName(OverallSituationData.UserName);
        loginMessage.setaORIDArray(OverallSituationData.AORIDArray);
        loginMessage.setKvLine(kv);
        loginMessage.setdGStation(dg);
        loginMessage.setHighFaultLine(highFault);
        loginMessage.setLoginTime(String.valueOf(loginTimeLong));
        loginMessage.setUserLoginState(1);

        loginMessage.setIsTas5(OverallSituationData.getSystemWhich());
        loginMessage.setAccount(OverallSituationData.getSystemAccount());
        loginMessage.setTas5db(OverallSituationData.getTasDBStr());
        loginMessage.setRt(OverallSituationData.getTasRTStr());

        if (dBxhdlHelper.judgeUserMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc)) {
            dBxhdlHelper.deleteUserMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc);
        }
        dBxhdlHelper.insertUserMessage(loginMessage);

        // The system table keeps a single row. It is deleted and reinserted with the current
        // system values, which onCreate reads back with an empty key.
        if (dBxhdlHelper.judgeUserSystem()) {
            dBxhdlHelper.deleteUserSystem();
        }
        dBxhdlHelper.insertUserSystem(OverallSituationData.getSystemWhich(),
                OverallSituationData.getSystemAccount(),
                OverallSituationData.getTasDBStr(),
                OverallSituationData.getTasRTStr());
    }

    /**
     * Stores each listed system under userPhoneStr plus its name, replacing any row with the same
     * key, with the tas5 flag stored as "1" or "0". A JSON error stops the loop, and entries saved
     * before it remain.
     */
    private void saveUserAllSystem(JSONObject jsonObj) {
        try {
            JSONArray projectArray = jsonObj.getJSONArray("data");
            for (int i = 0; i < projectArray.length(); i++) {
                JSONObject temp = projectArray.getJSONObject(i);
                String project = temp.getString("systemName");
                boolean isTas5 = temp.getBoolean("tas5");
                String userAccount = temp.getString("userAccount");
                String tas5db = temp.getString("tas5db");
                String rt = temp.getString("rt");

                if (dBxhdlHelper.queryUserAllSystem(userPhoneStr + project)) {
                    dBxhdlHelper.deleteUserAllSystem(userPhoneStr + project);
                }

                dBxhdlHelper.insertUserAllSystem(userPhoneStr + project,
                        userPhoneStr,
                        project,
                        isTas5 ? "1" : "0",
                        userAccount,
                        tas5db,
                        rt);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "saveUserAllSystem() JSONException : " + e.toString());
        }
    }


    /**
     * Static and holding only a weak reference, so queued replies do not keep the activity alive.
     * Replies that arrive after the activity is gone or finishing are ignored.
     */
    private static class UserLoginHandler extends Handler {

        private final WeakReference<ELoginActivity> activityRef;

        UserLoginHandler(ELoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            ELoginActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            LogUtils.d(activity.TAG, "UserLoginHandler msg.what:" + msg.what + " " + (String) msg.obj);

            switch (msg.what) {
                // Code 1 is the project-list reply to the text watcher. On a case-insensitive
                // Success it rebuilds the list, opens the picker and stores every system. A JSON
                // error dismisses the wait dialog and shows a toast.
                case 0x01:
                    String loginSystem = msg.obj.toString();
                    try {
                        JSONObject jsonObj = new JSONObject(loginSystem);
                        String resultMsg = jsonObj.getString("resultMsg");
                        LogUtils.d(activity.TAG, "case 0x01 jsonObj:" + jsonObj.toString());
                        if ("Success".equalsIgnoreCase(resultMsg)) {
                            activity.initProjectData(jsonObj, true);
                            activity.saveUserAllSystem(jsonObj);
                        }
                    } catch (JSONException e) {
                        if (activity.m_pDialog != null) {
                            activity.m_pDialog.dismiss();
                        }
                        LogUtils.e(activity.TAG, "case 0x01 JSONException:" + e.toString());
                        OverallSituationData.getToast(activity, "\u8bf7\u6c42\u8d85\u65f6");
                    }
                    break;
                case 0x02:
                    // Code 2 is the login reply. The parser is chosen by the shared Tas5 flag set
                    // during the click. The button is re-enabled first, and the wait dialog is
                    // dismissed only after parsing.
                    activity.loginButton.setEnabled(true);
                    String respMsg02 = (String) msg.obj;
                    if (!OverallSituationData.isTas5()) {
                        activity.LoginResultAnalysis(respMsg02);
                    } else {
                        activity.LoginResultAnalysisNew(respMsg02);
                    }
                    if (activity.m_pDialog != null) {
                        activity.m_pDialog.dismiss();
                    }
                    break;
                case 0x03:
                    // Code 3 is the subscription-line reply: re-enable the button, parse, then
                    // dismiss the wait dialog.
                    activity.loginButton.setEnabled(true);
                    activity.getUserSystemMsgResultAnalysis((String) msg.obj);
                    if (activity.m_pDialog != null) {
                        activity.m_pDialog.dismiss();
                    }
                    break;
                case 0x04:
                    // Code 4 is the upload reply, handled in the same order as code 3.
                    activity.loginButton.setEnabled(true);
                    activity.setUserSystemMsgResultAnalysis((String) msg.obj);
                    if (activity.m_pDialog != null) {
                        activity.m_pDialog.dismiss();
                    }
                    break;
                case 0x05:
                    // Code 5 is the delayed finish queued after a login parse failure.
                    activity.finish();
                    break;
                case 1000:
                    // Codes 1000 and 2000 both restore the button and dismiss the wait dialog.
                    // Only 1000 also shows a toast.
                    activity.loginButton.setEnabled(true);
                    if (activity.m_pDialog != null) {
                        activity.m_pDialog.dismiss();
                    }
                    OverallSituationData.getToast(activity, "\u8bf7\u6c42\u8d85\u65f6");
                    break;
                case 2000:
                    activity.loginButton.setEnabled(true);
                    if (activity.m_pDialog != null) {
                        activity.m_pDialog.dismiss();
                    }
                    break;
                case 0x10:
                    // Code 16 is the project-list refresh from onResume. It rebuilds the list
                    // without forcing the picker open and without storing systems.
                    String loginSystemNew = msg.obj.toString();
                    try {
                        JSONObject jsonObj = new JSONObject(loginSystemNew);
                        String resultMsg = jsonObj.getString("resultMsg");
                        LogUtils.d(activity.TAG, "case 0x10 jsonObj:" + jsonObj.toString());
                        if ("Success".equalsIgnoreCase(resultMsg)) {
                            activity.initProjectData(jsonObj, false);
                        }
                    } catch (JSONException e) {
                        if (activity.m_pDialog != null) {
                            activity.m_pDialog.dismiss();
                        }
                        OverallSituationData.getToast(activity, "\u8bf7\u6c42\u8d85\u65f6");
                    }
                    break;
            }
        }
    }

    /**
     * 返回键弹出退出提示框
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Catches the back key on key-down and asks for confirmation, and returning true stops
        // back from closing the screen. Confirming sends the user home and ends the process on
        // every version above 7, while older versions restart the package instead.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 退出提示框
            MyDialog.Builder builder = new MyDialog.Builder(this);
            builder.setTitle("\u63d0\u793a").setMessage("\u60a8\u662f\u5426\u8981\u9000\u51fa\u5e94\u7528?");
            builder.setPositiveButton("\u786e\u5b9a", new DialogListener() {
                @Override
                public void onClick(DialogInterface dialog, String which) {
                    // 判断当前版本是否高于API 7
                    if (Build.VERSION.SDK_INT > 7) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        System.exit(0);
                    } else {
                        ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                        if (activityMgr != null) {
                            activityMgr.restartPackage(getPackageName());
                        }
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("\u53d6\u6d88", new DialogListener() {
                @Override
                public void onClick(DialogInterface dialog, String which) {
                    dialog.dismiss();
                }
            });
            MyDialog dialog = builder.create2();
            dialog.show();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For touches that no view consumed, hides the keyboard when a view has focus and returns
        // whatever hideSoftInput reports.
        View view = getCurrentFocus();
        if (view != null) {
            return Utils.hideSoftInput(view, 0);
        }
        return super.onTouchEvent(event);
    }

}
