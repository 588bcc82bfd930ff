/*
 * Lets a user set a new password, with an SMS code as the check, and enforces a limit of five code
 * requests per calendar day, counted in SharedHelper. Each button click goes through onClick:
 * getting a code checks the password fields, asks NetworkUtil for an SMS and starts a countdown,
 * and changing the password checks the entered code against the one received before sending the
 * change request. ChangePwHandler is the single meeting point: it runs the one-second countdown
 * ticks and receives both network replies, using the message codes the requests were sent with.
 * The fields time, verificationCode and hasCommit are shared between these steps and decide
 * whether a submitted code is still accepted.
 */
package com.example.xhdlsm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.util.SharedHelper;
import com.example.util.Utils;
import com.example.views.TitleBarView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码界面
 */
public class ChangePWActivity extends Activity implements View.OnClickListener {
    private TextView mTvProjectName;
    private TextView mTvAccount;
    private EditText mEdtPw;
    private EditText mEdtConfirmPw;
    private EditText mEdtCode;
    private Button mBtnGetCode;
    private TextView mTvCountTime;
    private TextView mTvPwPrompt;
    private TextView mTvPwRePrompt;

    private static final String TAG = "ChangePWActivity";
    private ChangePwHandler changePwHandler; // handler
    private String phoneNumber; // 发送手机号码
    private String userAccount; // 用户账号
    /**
     * Countdown state: 61 means no code requested yet, 60 means expired or not yet ticked, and 1
     * to 59 is the window in which changePassword accepts a code.
     */
    private int time = 61; // 计时时间
    private String countTime = "(" + time + ")"; //发送验证码等待时间
    /**
     * Filled only by analysisMacSmsMsg from a successful SMS reply, and cleared at the start of
     * each new request so an older code stops matching.
     */
    private String verificationCode; // 验证码
    /**
     * Read from the launching intent and passed unchanged into the password change request.
     */
    private String tas5db;
    /**
     * Holds how many codes were requested on the day stored under CURRENT_TIME, not a time value.
     */
    private static final String VERIFICATION_TIME = "get_verification_time"; // 获取验证码次数
    private static final String CURRENT_TIME = "get_verification_current_time"; // 获取验证码当前时间
    /**
     * Set once the change request is sent; cleared when the countdown ends or when the reply
     * cannot be parsed, which blocks repeat submits meanwhile.
     */
    private boolean hasCommit = false;  // 是否已经提交过了，防止多次点击

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw_layout);
        // A non-null bundle means the activity was recreated after being killed, so the login
        // screen is started again in a fresh task while setup below still runs.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, ELoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
        // 判断当前时间与保存的时间是否为同一天
        if (!Utils.isSameDay(System.currentTimeMillis(), SharedHelper.getInstance(this).readLongPS(CURRENT_TIME))) {
            // 不为同一天则初始化发送验证码次数和时间
            SharedHelper.getInstance(this).savePS(VERIFICATION_TIME, 0);
            // Storing the time marks which day the count belongs to; e.g. with 5 requests saved
            // yesterday, the first launch today resets the count to 0 and codes can be requested
            // again.
            SharedHelper.getInstance(this).savePS(CURRENT_TIME, System.currentTimeMillis());
        }
        changePwHandler = new ChangePwHandler(this);
        initTitleBarView();
        // Views must be bound before initIntent writes the project name and account into them.
        initView();
        initIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops countdown ticks and late network replies from
        // reaching a destroyed screen.
        if (changePwHandler != null) {
            changePwHandler.removeCallbacksAndMessages(null);
            changePwHandler = null;
        }
    }

    // 获取intent内容
    private void initIntent() {
        Intent intent = getIntent();
        // Without an intent, phoneNumber, userAccount and tas5db stay null and the header texts
        // keep their layout defaults.
        if (null == intent) return;
        phoneNumber = intent.getStringExtra("phoneNumber");
        String projectName = "系统名称：" + intent.getStringExtra("projectName");
        userAccount = intent.getStringExtra("account");
        String account = "用户名：" + userAccount;
        tas5db = intent.getStringExtra("tas5db");
        mTvProjectName.setText(projectName);
        mTvAccount.setText(account);
    }

    // 初始化title
    private void initTitleBarView() {
        TitleBarView titleBarView = findViewById(R.id.title_bar);
        titleBarView.setTitleContent("修改密码");
        titleBarView.setOnImageClickListener(new TitleBarView.OnImageClickListener() {
            @Override
            public void onImageClickListener() {
                finish();
            }
        });
        // Top padding pushes the title content below the status bar, and the height is the status
        // bar plus 50dp so the bar keeps 50dp of usable space.
        titleBarView.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                PublicFunction.getStateHeight(this) + PublicFunction.dip2px(this, 50));
        titleBarView.setLayoutParams(layoutParams);
    }


    private void initView() {
        mTvProjectName = findViewById(R.id.tv_projectName);
        mTvAccount = findViewById(R.id.tv_account);
        mEdtPw = findViewById(R.id.edt_password);
        mEdtConfirmPw = findViewById(R.id.edt_confirm_password);
        mEdtCode = findViewById(R.id.edt_code);
        mBtnGetCode = findViewById(R.id.btn_get_code);
        Button button = findViewById(R.id.btn_change_pw);
        mTvCountTime = findViewById(R.id.tv_count_time);
        mTvPwPrompt = findViewById(R.id.tv_pw_prompt);
        mTvPwRePrompt = findViewById(R.id.tv_pw_prompt_again);
        RelativeLayout relativeLayout = findViewById(R.id.relative_layout);
        mBtnGetCode.setOnClickListener(this);
        button.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        mEdtPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Live feedback only: the first password turns red and shows its prompt while
                // Utils.checkPwFormat rejects it.
                if (!Utils.checkPwFormat(editable.toString())) {
                    mEdtPw.setTextColor(Color.RED);
                    mTvPwPrompt.setVisibility(View.VISIBLE);
                } else {
                    mEdtPw.setTextColor(Color.BLACK);
                    mTvPwPrompt.setVisibility(View.GONE);
                }
            }
        });
        mEdtConfirmPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Format is checked first, then equality with the first field; the confirm field's
                // prompt text is switched between the two error messages.
                String newPw = mEdtPw.getText().toString();
                String confirmPw = mEdtConfirmPw.getText().toString();
                if (!Utils.checkPwFormat(confirmPw)) {
                    mEdtConfirmPw.setTextColor(Color.RED);
                    mTvPwRePrompt.setVisibility(View.VISIBLE);
                    String rePasswordText = "(密码长度为8-20位字符，且至少包含大写字母、小写字母、数字以及特殊字符中的三类！)";
                    mTvPwRePrompt.setText(rePasswordText);
                } else {
                    mEdtConfirmPw.setTextColor(Color.BLACK);
                    mTvPwRePrompt.setVisibility(View.GONE);
                    if (!confirmPw.equals(newPw)) {
                        mEdtConfirmPw.setTextColor(Color.RED);
                        mTvPwRePrompt.setVisibility(View.VISIBLE);
                        String rePasswordText = "(两次密码不一致)";
                        mTvPwRePrompt.setText(rePasswordText);
                    } else {
                        mEdtConfirmPw.setTextColor(Color.BLACK);
                        mTvPwRePrompt.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the views don't handle closes the soft keyboard of the focused view and
        // reports the event as consumed by that result.
        View view = getCurrentFocus();
        if (view != null) {
            return Utils.hideSoftInput(view, 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_layout:
                Utils.hideSoftInput(v, 0);
                break;
            case R.id.btn_get_code: // 获取验证码
                getVerificationCode();
                break;
            case R.id.btn_change_pw: // 修改密码
                changePassword();
                break;
            default:
                break;
        }
    }

    // 修改密码
    private void changePassword() {
        // Checks run from cheapest to the server call, and hasCommit is checked last so every
        // local error still shows its own message.
        if (!checkPwContent()) return;
        String code = mEdtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            OverallSituationData.getToast(this, "请输入验证码");
            return;
        }
        // Exactly 60 occurs both right after a request, before the first tick, and after the
        // countdown has finished, so a code is refused in both.
        if (time == 60) {
            OverallSituationData.getToast(this, "验证码已经过期，请重新获取");
            return;
        }
        // Before any request verificationCode is null, so any entered code lands here as a
        // mismatch.
        if (!code.equals(verificationCode)) {
            OverallSituationData.getToast(this, "与获取验证码不一致，请重新输入");
            return;
        }
        if (hasCommit) {
            OverallSituationData.getToast(this, "已经提交修改，请勿重复操作");
            return;
        }
        String password = mEdtConfirmPw.getText().toString();
        if (PublicFunction.isNetworkConnected(this)) {
            // The reply arrives on changePwHandler with code 3, which calls analysisChangePwMsg.
            NetworkUtil.putChangePwRequest(changePwHandler, phoneNumber, tas5db, userAccount, password, 3);
            hasCommit = true;
        } else {
            PublicFunction.getToast(this, "网络不可用，请检查网络");
        }
    }

    // 获取验证码
    private void getVerificationCode() {
        // Cleared before validation, so even a rejected click invalidates the previous code.
        verificationCode = "";
        if (!checkPwContent()) return;
        // Example: after five successful requests today the stored count is 5 and every further
        // click stops here until the date changes.
        if (SharedHelper.getInstance(this).readIntPS(VERIFICATION_TIME) >= 5) {
            OverallSituationData.getToast(this, "今日获取验证码已达最大次数");
            return;
        }
        // Moves from the initial 61 to 60 once; later requests already start at 60 because
        // setCountTimeView(false) resets it there.
        if (time == 61) time--;
        if (PublicFunction.isNetworkConnected(this)) {
            // Disables the button so no second request can start while the countdown runs.
            setCountTimeView(true);
            NetworkUtil.getVerificationCodeRequest(changePwHandler, phoneNumber, 2);
            // First tick after one second; each tick schedules the next, so 60 becomes 59 and so
            // on down to 0.
            changePwHandler.sendEmptyMessageDelayed(1, 1000);
            // The count rises only when the network was available, not when the request is refused
            // locally.
            SharedHelper.getInstance(this).savePS(VERIFICATION_TIME, SharedHelper.getInstance(this).readIntPS(VERIFICATION_TIME) + 1);
            SharedHelper.getInstance(this).savePS(CURRENT_TIME, System.currentTimeMillis());
        } else {
            PublicFunction.getToast(this, "网络不可用，请检查网络");
        }
    }

    // 检测密码输入格式等
    private boolean checkPwContent() {
        String password = mEdtPw.getText().toString();
        String confirmPw = mEdtConfirmPw.getText().toString();
        if (TextUtils.isEmpty(password)) {
            OverallSituationData.getToast(this, "请输入新密码");
            return false;
        } else if (TextUtils.isEmpty(confirmPw)) {
            OverallSituationData.getToast(this, "请再次输入新密码");
            return false;
        } else if (!Utils.checkPwFormat(password) || !Utils.checkPwFormat(confirmPw)) {
            OverallSituationData.getToast(this, "新密码格式不正确，请修改");
            return false;
        } else if (!password.equals(confirmPw)) {
            OverallSituationData.getToast(this, "两次密码不一致，请修改");
            return false;
        }
        return true;
    }

    /**
     * Static, with a weak reference to the activity, so delayed countdown messages do not keep a
     * closed screen in memory.
     */
    private static class ChangePwHandler extends Handler {
        private final WeakReference<ChangePWActivity> weakReference;

        ChangePwHandler(ChangePWActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChangePWActivity activity = weakReference.get();
            // The activity may already have been collected while a message waited in the queue.
            if (activity == null) return;
            switch (msg.what) {
                // Countdown tick: shows the new remaining seconds and either schedules the next
                // tick or ends the countdown at 0.
                case 1:
                    activity.time--;
                    activity.countTime = "(" + activity.time + ")";
                    activity.mTvCountTime.setText(activity.countTime);
                    if (activity.time > 0) {
                        activity.changePwHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.setCountTimeView(false);
                    }
                    break;
                // SMS code reply, requested with code 2 in getVerificationCode.
                case 2:
                    String smsMessage = (String) msg.obj;
                    activity.analysisMacSmsMsg(smsMessage);
                    break;
                // Password change reply, requested with code 3 in changePassword.
                case 3:
                    LogUtils.d(TAG, "msg.obj = " + msg.obj);
                    activity.analysisChangePwMsg((String) msg.obj);
                    break;
                default:break;
            }
        }
    }

    // 设置计时显示
    private void setCountTimeView(boolean isVisible) {
        // True shows the "(60)" counter and locks the get-code button; false hides the counter,
        // unlocks the button and resets state for the next request.
        if (isVisible) {
            mTvCountTime.setVisibility(View.VISIBLE);
            mTvCountTime.setBackground(getDrawable(R.drawable.shape_change_pw_view_tv));
            countTime = "(" + time + ")";
            mTvCountTime.setText(countTime);
            mEdtCode.setBackground(getDrawable(R.drawable.shape_change_pw_view_edt));
            mBtnGetCode.setBackground(getDrawable(R.drawable.shape_change_pw_btn_press));
            mBtnGetCode.setClickable(false);
        } else {
            mTvCountTime.setVisibility(View.GONE);
            mEdtCode.setBackground(getDrawable(R.drawable.shape_change_pw_view));
            mBtnGetCode.setBackground(getDrawable(R.drawable.shape_change_pw_btn));
            mBtnGetCode.setClickable(true);
            // Setting 60 rather than 61 makes changePassword treat any code entered after the
            // countdown as expired.
            time = 60;
            hasCommit = false;
        }

    }

    // 请求短信数据返回解析
    private void analysisMacSmsMsg(String sms) {
        try {
            JSONObject object = new JSONObject(sms);
            // Success needs both the TAS5 mode flag and a resultMsg of "Success"; otherwise no
            // code is stored and the user sees a failure toast.
            boolean isSuccess = OverallSituationData.isTas5() && "Success".equals(object.getString("resultMsg"));
            if (isSuccess) {
                JSONObject jsonObject = object.getJSONObject("data");
                int number = jsonObject.getInt("number");
                // number is read as an int, so the stored code is its plain decimal form, e.g.
                // 4821 becomes "4821".
                verificationCode = String.valueOf(number);
            } else {
                OverallSituationData.getToast(this, "获取验证码失败");
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "analysisMacSmsMsg() JSONException : " + e.toString());
            OverallSituationData.getToast(this, "获取验证码失败");
        }
    }

    // 修改密码返回数据
    private void analysisChangePwMsg(String change) {
        // An empty reply counts as failure, but hasCommit stays set.
        if (TextUtils.isEmpty(change)) {
            OverallSituationData.getToast(this, "密码修改失败");
            return;
        }
        try {
            JSONObject object = new JSONObject(change);
            // Outside TAS5 mode the reply is parsed but no result is shown.
            if (OverallSituationData.isTas5()) {
                boolean isSuccess = "Success".equals(object.getString("resultMsg"));
                if (!isSuccess) {
                    OverallSituationData.getToast(this, "密码修改失败");
                    return;
                }
                JSONObject jsonObject = object.getJSONObject("data");
                boolean result = jsonObject.getBoolean("result");
                if (result){
                    OverallSituationData.getToast(this, "密码修改成功");
                    finish();
                } else {
                    OverallSituationData.getToast(this, "密码修改失败");
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "analysisChangePwMsg() JSONException : " + e.toString());
            OverallSituationData.getToast(this, "密码修改失败");
            // Only a parse failure re-allows submitting at once; other failures wait for the
            // countdown to end.
            hasCommit = false;
        }
    }
}
