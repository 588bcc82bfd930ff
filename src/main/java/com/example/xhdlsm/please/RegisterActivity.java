/*
 * Lets the user pick a safety-training supervisor from a list fetched from the server, switch the
 * remote switching and setting-value permissions between "是" and "否", and then go on to
 * RegisterUserCollectionActivity. onCreate fills the screen from static state in
 * OverallSituationData and sends a manager request. The reply comes back to registerPMHandler,
 * which parses it into prjectUserNameList (the PickerScrollView rows) and projectUserMap (name to
 * phone). The toggles in onClick write teleCtrl, FAThreshold and the change flags back into
 * OverallSituationData, which later screens share. The next button runs authJudge, whose dialogs
 * store the chosen name and phone and start the collection screen for a result.
 */
package com.example.xhdlsm.please;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.model.Pickers;
import com.example.util.LogUtils;
import com.example.util.NetWorkFunctionUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.views.MyDialog;
import com.example.views.PickerScrollView;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.inter.DialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions by the phone listener and matched in
     * onRequestPermissionsResult to reopen the call dialog.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    private EditText srt_userName;
    /**
     * Picker rows built from the manager reply, each holding a name and its list index as text.
     * They are cleared and refilled on each parsed reply. In onClick, whether this list is empty
     * decides if tapping the name field fetches again or opens the picker.
     */
    private List<Pickers> prjectUserNameList = new ArrayList<Pickers>();
    /**
     * Name the picker opens with. It is set to the first manager when a reply is parsed, and to
     * the field text when the user confirms with picker_yes.
     */
    private String projectNameStr = "";
    /**
     * Name read from the field in authJudge. The confirm dialogs later use it as the key into
     * projectUserMap.
     */
    private String projectUserName = "";
    /**
     * Field text saved when the picker opens, so picker_no can put it back after live scrolling
     * has overwritten it.
     */
    private String userNameOriginalValue = "";
    private CheckBox protocol_Validation_CheckBox;
    private RelativeLayout pickerscrlllPicker_rel;
    private PickerScrollView pickerscrlllview;
    private RadioButton SafetyYesButton;
    private RadioButton SafetyNoButton;
    private TextView tv_romote_please;
    private TextView tv_setvalue_please;
    private TextView bt_yes;
    private TextView bt_no;
    private Button register_Next_Button;
    private ImageView phoneButton;
    private ImageView returnButton;
    private LinearLayout relative_title;


    /**
     * Manager name to phone number. If two entries share a name, the later phone overwrites the
     * earlier one, while both rows stay in the picker list.
     */
    public Map<String, String> projectUserMap = new HashMap<>();
    private String TAG = "RegisterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_select2);
        // A non-null bundle means the system has recreated the activity. The login screen is
        // started with NEW_TASK|CLEAR_TASK, which clears the task's other activities, and setup
        // below still runs.
        if (savedInstanceState != null) {//异常重启时跳转到登录页
            Intent intent = new Intent(this, ELoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // initView must run first, because the listener setup and permissionInit both use the
        // views it looks up.
        initView();
        initOnClickListener();
        permissionInit();
        //获取项目经理列表
        NetworkUtil.getManagersRequest(registerPMHandler, 0x01);
    }

    private void initView() {
        srt_userName = (EditText) findViewById(R.id.edt_choice_sale);
        protocol_Validation_CheckBox = (CheckBox) findViewById(R.id.protocol_Validation_CheckBox);
        pickerscrlllPicker_rel = (RelativeLayout) findViewById(R.id.picker_rel);
        pickerscrlllview = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        tv_romote_please = (TextView) findViewById(R.id.tv_romote_please);
        tv_setvalue_please = (TextView) findViewById(R.id.tv_setvalue_please);
        bt_yes = (TextView) findViewById(R.id.picker_yes);
        bt_no = (TextView) findViewById(R.id.picker_no);
        register_Next_Button = (Button) findViewById(R.id.register_Next_Button);
        phoneButton = (ImageView) findViewById(R.id.img_phone);
        returnButton = (ImageView) findViewById(R.id.returnButton);
        relative_title = (LinearLayout) findViewById(R.id.relative_title);
        // Pads the title by the status-bar height and sets its height to 50dp plus that same
        // height, so the bar's own content keeps its full 50dp below the status bar.
        relative_title.setPadding(0, PublicFunction.getStateHeight(RegisterActivity.this), 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PublicFunction.dip2px(this, 50.0F) + PublicFunction.getStateHeight(this));
        relative_title.setLayoutParams(layoutParams);
    }

    /*
     *点击事件初始化
     */
    private void initOnClickListener() {
        // The phone icon gets its own listener, because its click first goes through the runtime
        // CALL_PHONE check instead of the shared onClick switch.
        ClickListenrCustomerServicePhone clickListenerPhone = new ClickListenrCustomerServicePhone();
        phoneButton.setOnClickListener(clickListenerPhone);
        srt_userName.setOnClickListener(this);
        protocol_Validation_CheckBox.setOnClickListener(this);
        bt_yes.setOnClickListener(this);
        bt_no.setOnClickListener(this);
        register_Next_Button.setOnClickListener(this);
        tv_romote_please.setOnClickListener(this);
        tv_setvalue_please.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    /*
     *权限对应数据初始化
     */
    private void permissionInit() {
        // Resets both apply statuses and change flags. It then seeds teleCtrl and FAThreshold from
        // the permissions the user already holds, so each toggle starts at the held state and a
        // change flag becomes true only when the choice differs from it.
        OverallSituationData.applyStatusRemote = 0;
        OverallSituationData.applyStatusSetVa = 0;
        OverallSituationData.remoteIsChange = false;
        OverallSituationData.setvalueIsChange = false;
        OverallSituationData.teleCtrl = OverallSituationData.getIsHasTeleCtrl() ? 1 : 0;
        OverallSituationData.FAThreshold = OverallSituationData.getIsHasThreshold() ? 1 : 0;
        // The label text is the toggle state itself. onClick and authJudge read "是" or "否" back
        // from these views rather than from a field.
        if (OverallSituationData.getIsHasTeleCtrl()) {
            tv_romote_please.setText("是");
        } else {
            tv_romote_please.setText("否");
        }
        if (OverallSituationData.getIsHasThreshold()) {
            tv_setvalue_please.setText("是");
        } else {
            tv_setvalue_please.setText("否");
        }

        //审核状态 0:未审核，2：已拒绝，此时按钮置灰
        if (OverallSituationData.teleCtrlStatus == 0 || OverallSituationData.teleCtrlStatus == 2) {
            tv_romote_please.setBackground(getDrawable(R.drawable.shape_bg_btn_low_gray_please));
        } else {
            tv_romote_please.setBackground(getDrawable(R.drawable.btn_low_blue_selector));
        }
        if (OverallSituationData.thresholdStatus == 0 || OverallSituationData.thresholdStatus == 2) {
            tv_setvalue_please.setBackground(getDrawable(R.drawable.shape_bg_btn_low_gray_please));
        } else {
            tv_setvalue_please.setBackground(getDrawable(R.drawable.btn_low_blue_selector));
        }
    }

    //-----------------------handle回调集合---------------------
    private Handler registerPMHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A Handler built without a Looper binds to the thread that creates it. This one is
            // created with the activity, so replies are handled on that thread and may touch the
            // views.
            switch (msg.what) {
                case 0x01:
                    // Case 0x01 carries the manager reply as a JSON string. Tas5 replies report
                    // success as resultMsg "Success" and put the list directly under "data". Other
                    // replies use resultCode 0 and the shape data.managerList. A missing key
                    // throws JSONException, which is only printed, and the picker keeps its
                    // previous rows.
                    String deviceMessage = (String) msg.obj;
                    LogUtils.d(TAG, "case 0x01 deviceMessage:" + deviceMessage);
                    try {
                        JSONObject json = new JSONObject(deviceMessage);
                        if (OverallSituationData.isTas5()) {
                            String resultMsg = json.getString("resultMsg");
                            if ("Success".equals(resultMsg)) {
                                prijectUserNameinitDataNew(json);
                            } else {
                                promptAlertDialog("未查询到符合条件的数据");
                            }
                        } else {
                            int resultCode = json.getInt("resultCode");
                            if (resultCode == 0) {
                                prijectUserNameinitData(json);
                            } else {
                                promptAlertDialog("未查询到符合条件的数据");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // What 1000 means is set by the sender. Here it only produces a toast, and the
                // list is left untouched.
                case 1000://请求失败
                    PublicFunction.getToast(RegisterActivity.this, "请求异常");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Parses the non-Tas5 shape. For entries A and B it adds Pickers(A,"0") and Pickers(B,"1"),
     * maps each name to its phoneNum, and sets projectNameStr to A. If entry B lacks a key, A is
     * already added and the loop stops there.
     */
    private void prijectUserNameinitData(JSONObject jsonobj) {
        try {
            JSONObject mylist = jsonobj.getJSONObject("data");
            JSONArray musicArray = mylist.getJSONArray("managerList");
            prjectUserNameList.clear();
            for (int i = 0; i < musicArray.length(); i++) {
                JSONObject temp = musicArray.getJSONObject(i);
                String type = (String) temp.get("name");
                if (i == 0) {
                    projectNameStr = type;
                }
                String phoneNum = (String) temp.get("phoneNum");
                prjectUserNameList.add(new Pickers(type, i + ""));
                projectUserMap.put(type, phoneNum);
            }

        } catch (JSONException e) {
            LogUtils.e(TAG, "prijectUserNameinitData JSONException:" + e.toString());
        }
        // Runs after the try block even when parsing failed, so the picker shows whatever rows
        // were added before the exception.
        pickerscrlllview.setData(prjectUserNameList);
        pickerscrlllview.setSelected(0);
    }

    /**
     * Same as prijectUserNameinitData, but for the Tas5 reply, where "data" is itself the array of
     * managers.
     */
    private void prijectUserNameinitDataNew(JSONObject jsonobj) {
        try {
            JSONArray musicArray = jsonobj.getJSONArray("data");
            prjectUserNameList.clear();
            for (int i = 0; i < musicArray.length(); i++) {
                JSONObject temp = musicArray.getJSONObject(i);
                String type = (String) temp.get("name");
                if (i == 0) {
                    projectNameStr = type;
                }
                String phoneNum = (String) temp.get("phoneNum");
                prjectUserNameList.add(new Pickers(type, i + ""));
                projectUserMap.put(type, phoneNum);
            }

        } catch (JSONException e) {
            LogUtils.e(TAG, "prijectUserNameinitDataNew JSONException:" + e.toString());
        }
        // As in the other parser, the picker is refreshed even when parsing stopped partway.
        pickerscrlllview.setData(prjectUserNameList);
        pickerscrlllview.setSelected(0);
    }

    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.edt_choice_sale:
                // Saved before the field is overwritten below, so that cancelling can restore it.
                userNameOriginalValue = srt_userName.getText().toString();
                // With no rows yet it only re-requests the list. The reply fills the picker but
                // does not open it, so the user must tap again.
                if (prjectUserNameList.size() == 0) {
                    //获取项目经理列表
                    NetWorkFunctionUtils.getManagersRequest(registerPMHandler, 0x01);
                } else {
                    // Scrolling writes each selection straight into the field. Preloading
                    // projectNameStr makes the field match the row the picker opens on, even
                    // before any scroll.
                    pickerscrlllview.setOnSelectListener(pickerListener);
                    pickerscrlllPicker_rel.setVisibility(View.VISIBLE);
                    srt_userName.setText(projectNameStr);
                }
                break;
            case R.id.picker_no:
                // Cancel hides the picker and undoes the live edits made while scrolling.
                pickerscrlllPicker_rel.setVisibility(View.GONE);
                srt_userName.setText(userNameOriginalValue);
                break;
            case R.id.picker_yes:
                // Confirm keeps the field as it is and remembers it, so the picker reopens on this
                // name next time.
                projectNameStr = srt_userName.getText().toString();
                pickerscrlllPicker_rel.setVisibility(View.GONE);
                break;
            case R.id.register_Next_Button:
                authJudge();
                break;
            case R.id.returnButton:
                finish();
                break;
            case R.id.tv_romote_please://远方合闸注册
                // Status 0 (not yet reviewed) and 2 (rejected) block the toggle with a toast.
                // These are the same values that gray the button in permissionInit.
                if (OverallSituationData.teleCtrlStatus == 0) {
                    PublicFunction.getToast(RegisterActivity.this, "您的申请操作还未审核，详情请联系客户经理，谢谢");
                } else if (OverallSituationData.teleCtrlStatus == 2) {
                    PublicFunction.getToast(RegisterActivity.this, "您的申请操作已被拒绝，详情请联系客户经理，谢谢");
                } else {
                    // Switching off is always allowed. Switching on needs tasRegisteredMAC to
                    // equal "true", ignoring case; otherwise a dialog is shown and teleCtrl keeps
                    // its value.
                    if ("是".equals(tv_romote_please.getText().toString())) {
                        tv_romote_please.setText("否");
                        OverallSituationData.teleCtrl = 0;
                    } else {
                        String macFlag = OverallSituationData.tasRegisteredMAC;
                        if ("true".equalsIgnoreCase(macFlag)) {//已在TAS系统注册才可开启
                            OverallSituationData.teleCtrl = 1;
                            tv_romote_please.setText("是");
                        } else {
                            promptAlertDialog("您好!您还未通过TAS系统进行远方分合闸注册,不能使用此配网APP进行远方分合闸.");
                        }
                    }

                    // The change flag compares the new choice with the held permission. Example:
                    // the user holds it and switches off, so teleCtrl becomes 0, remoteIsChange
                    // becomes true and applyStatusRemote becomes -1. Switching back to the held
                    // state sets the flag to false again.
                    if (OverallSituationData.getIsHasTeleCtrl()) {
                        if (OverallSituationData.teleCtrl == 1) {
                            OverallSituationData.remoteIsChange = false;
                        } else {
                            OverallSituationData.remoteIsChange = true;
                            OverallSituationData.applyStatusRemote = -1;
                        }
                    } else {
                        if (OverallSituationData.teleCtrl == 1) {
                            OverallSituationData.remoteIsChange = true;
                        } else {
                            OverallSituationData.remoteIsChange = false;
                        }
                    }
                }
                break;
            case R.id.tv_setvalue_please://定值区设置注册
                // Same gate as the remote switch. Unlike it, switching on needs no TAS
                // registration check.
                if (OverallSituationData.thresholdStatus == 0) {
                    PublicFunction.getToast(RegisterActivity.this, "您的申请操作还未审核，详情请联系客户经理，谢谢");
                } else if (OverallSituationData.thresholdStatus == 2) {
                    PublicFunction.getToast(RegisterActivity.this, "您的申请操作已被拒绝，详情请联系客户经理，谢谢");
                } else {
                    if ("是".equals(tv_setvalue_please.getText().toString())) {
                        tv_setvalue_please.setText("否");
                        OverallSituationData.FAThreshold = 0;
                    } else {
                        tv_setvalue_please.setText("是");
                        OverallSituationData.FAThreshold = 1;
                    }

                    // Same change-flag rule as the remote switch: true only when FAThreshold
                    // differs from the held threshold permission, with applyStatusSetVa set to -1
                    // when a held permission is given up.
                    if (OverallSituationData.getIsHasThreshold()) {
                        if (OverallSituationData.FAThreshold == 1) {
                            OverallSituationData.setvalueIsChange = false;
                        } else {
                            OverallSituationData.setvalueIsChange = true;
                            OverallSituationData.applyStatusSetVa = -1;
                        }
                    } else {
                        if (OverallSituationData.FAThreshold == 1) {
                            OverallSituationData.setvalueIsChange = true;
                        } else {
                            OverallSituationData.setvalueIsChange = false;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes each scrolled-to row's display text into the name field, which is where picker_yes
     * and authJudge read the choice from.
     */
    PickerScrollView.onSelectListener pickerListener = new PickerScrollView.onSelectListener() {

        @Override
        public void onSelect(Pickers pickers) {
            srt_userName.setText(pickers.getShowConetnt());
        }
    };

    /**
     * If either label is "是", this is an application. The protocol box must be checked and a real
     * name chosen, not the placeholder prompt or empty text. Tas5 then goes straight to the
     * confirm dialog. Other platforms first warn already-registered users (getAppRegistered() ==
     * 1) that their permissions pause during review. If both labels are "否", a Tas5 user who holds
     * any permission is asked to confirm revoking it; everyone else is told to choose an option.
     */
    private void authJudge() {
        if ("是".equals(tv_romote_please.getText().toString()) || "是".equals(tv_setvalue_please.getText().toString())) {
            if (protocol_Validation_CheckBox.isChecked()) {
                projectUserName = srt_userName.getText().toString();
                // The placeholder prompt is compared as exact text, so it counts as no choice,
                // just like empty text.
                if (projectUserName.equals("请选择签订安规培训协议的人员") || TextUtils.isEmpty(projectUserName)) {
                    promptAlertDialog("您好!请选择签订安规培训协议的人员。");
                } else {
                    //--------------------Tas5注册逻辑-------------------
                    if (OverallSituationData.isTas5()) {
                        choicePromptAlertDialog("提示", "您确认您的安规培训指导人是" + projectUserName);
                    } else {
                        if (OverallSituationData.getAppRegistered() == 1) {
                            MyDialog.Builder builder = new MyDialog.Builder(this);
                            builder.setTitle("提示");
                            builder.setMessage("请注意，权限审核期间，您已拥有的权限暂不可用!");
                            builder.setPositiveButton("确定",
                                    new DialogListener() {
                                        // The warning's confirm button leads on to the same
                                        // supervisor confirmation used on the Tas5 path.
                                        public void onClick(DialogInterface dialog, String fileNames) {
                                            choicePromptAlertDialog("提示", "您确认您的安规培训指导人是" + projectUserName);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消",
                                            new DialogListener() {
                                                public void onClick(DialogInterface dialog, String fileNames) {
                                                    dialog.dismiss();
                                                }
                                            }).create2().show();

                        } else {
                            choicePromptAlertDialog("提示", "您确认您的安规培训指导人是" + projectUserName);
                        }
                    }
                }
            } else {
                promptAlertDialog("您好!为了保障您的合法权益,安全协议如不同意则无法进行注册。");
            }
        } else {
            if (OverallSituationData.isTas5()) {
                if ((!OverallSituationData.getIsHasTeleCtrl()) && (!OverallSituationData.getIsHasThreshold())) {
                    promptAlertDialog("您好!请选择您要申请的操作选项。");
                } else {
                    MyDialog.Builder builder = new MyDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("您确定要注销您的权限吗");
                    builder.setPositiveButton("确定",
                            new DialogListener() {
                                public void onClick(DialogInterface dialog, String fileNames) {
                                    // On this revoking path the field is not read again, so
                                    // projectUserName is whatever an earlier pass through
                                    // authJudge stored, or "" if none. HashMap.get returns null
                                    // for a name that is not in the map.
                                    OverallSituationData.projectUserName = projectUserName;
                                    OverallSituationData.projectUserNamePhone = projectUserMap.get(projectUserName);
                                    Intent intent = new Intent(RegisterActivity.this, RegisterUserCollectionActivity.class);
                                    // Request code 1 is matched in onActivityResult.
                                    startActivityForResult(intent, 1);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消",
                                    new DialogListener() {
                                        public void onClick(DialogInterface dialog, String fileNames) {
                                            dialog.dismiss();
                                        }
                                    }).create2().show();
                }
            } else {
                promptAlertDialog("您好!请选择您要申请的操作选项。");
            }
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Shows the call dialog whether permission was granted or denied. The dialog rechecks the
        // permission before it dials.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                phoneDialog();
                break;
        }
    }

    private void phoneDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("您确认要拨打技术服务热线！");
        builder.setPositiveButton("确定",
                new DialogListener() {
                    public void onClick(DialogInterface dialog, String fileNames) {
                        // The number is fixed in the code; the empty check below only guards
                        // against it being changed to "".
                        String serviceNum = "4000000000";
                        if (!serviceNum.equals("")) {
                            // "android.intent.action.CALL" is Intent.ACTION_CALL, which dials
                            // right away without showing the dialer, so it needs CALL_PHONE.
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + serviceNum));
                            // This check is needed because the dialog also opens after a denial.
                            // On denial the method returns after the toast, before dismiss, so the
                            // dialog stays open.
                            if (ActivityCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                PublicFunction.getToast(RegisterActivity.this, "尚未获得拨号权限");
                                return;
                            }
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消",
                        new DialogListener() {
                            public void onClick(DialogInterface dialog, String fileNames) {
                                dialog.dismiss();
                            }
                        }).create2().show();
    }

    private class ClickListenrCustomerServicePhone implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Before API 23, CALL_PHONE is granted at install. From API 23 on, a missing grant
            // makes checkReadPermission start a request and return false, and the dialog then
            // opens from onRequestPermissionsResult.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    phoneDialog();
                }
            } else {//6.0才用动态权限
                phoneDialog();
            }
        }
    }

    /**
     * 检查是否拥有指定权限，没有则申请
     */
    public boolean checkReadPermission(String permissions, int RequestPermissionCode) {
        // Returns true only if the permission is already granted. Otherwise it starts the
        // asynchronous system request and returns false right away, and the answer arrives in
        // onRequestPermissionsResult with the same code.
        boolean isHasPermission = true;
        int checkSelfPermission = 0;
        checkSelfPermission = ContextCompat.checkSelfPermission(this, permissions);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            isHasPermission = false;
            ActivityCompat.requestPermissions(this, new String[]{permissions}, RequestPermissionCode);
        }
        return isHasPermission;
    }

    //-----------------------弹框----------------
    public void promptAlertDialog(String promptInfo) {
        // One-button dialog for information only; its button just dismisses it.
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("提示").setMessage(promptInfo);
        builder.setPositiveButton("确定",
                new DialogListener() {
                    public void onClick(DialogInterface dialog, String fileNames) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Confirm dialog for the chosen supervisor. On confirm it stores the name, and the phone
     * looked up in projectUserMap, in OverallSituationData for the next screen, and starts it with
     * request code 1. Cancel only closes the dialog.
     */
    public void choicePromptAlertDialog(String title, String promptInfo) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(promptInfo);
        builder.setPositiveButton("确定",
                new DialogListener() {
                    public void onClick(DialogInterface dialog, String fileNames) {
                        OverallSituationData.projectUserName = projectUserName;
                        LogUtils.d(TAG, "choicePromptAlertDialog OverallSituationData.projectUserName:" + OverallSituationData.projectUserName);
                        OverallSituationData.projectUserNamePhone = projectUserMap.get(projectUserName);
                        Intent intent = new Intent(RegisterActivity.this, RegisterUserCollectionActivity.class);
                        startActivityForResult(intent, 1);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消",
                        new DialogListener() {
                            public void onClick(DialogInterface dialog, String fileNames) {
                                dialog.dismiss();
                            }
                        }).create2().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the collection screen closes this screen as well. Any other result
        // leaves it open, so the user can change the choices.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends this screen the same way returnButton does, and returns true so the key is
        // consumed. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
