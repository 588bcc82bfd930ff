/*
 * A dialog-style activity for the user agreement and privacy policy. Either button writes the
 * choice to the login screen's static check box, if present, saves it under "PRIVACY_POLICY", and
 * closes.
 */
package com.example.xhdlsm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.example.util.SharedHelper;

/**
 * 用户协议与隐私政策；同意/不同意的结果写回登录界面的勾选框并保存。
 */
public class PrivacyPolicyDialogActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy_policy);
        Button yesButton = (Button) findViewById(R.id.dialog_yes);
        yesButton.setOnClickListener(this);
        Button noButton = (Button) findViewById(R.id.dialog_no);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the yes button counts as disagreeing.
        boolean agree = v.getId() == R.id.dialog_yes;
        // The static check box is null if the login screen has not created it, so only the saved
        // preference is updated then.
        if (ELoginActivity.user_know != null) {
            ELoginActivity.user_know.setChecked(agree);
        }
        SharedHelper.getInstance(this).savePS("PRIVACY_POLICY", agree);
        finish();
    }
}
