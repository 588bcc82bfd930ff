/*
 * Collects a remote-control password, a phone number and a safety-training guide name, checks them
 * against values held in OverallSituationData, and submits a registration request through
 * NetworkUtil. Network replies come back to registerUserCollectionHandler as messages tagged 0x31
 * (registration) or 0x41 (authority query). dealResponse parses the registration reply and shows a
 * non-cancelable dialog. Confirming that dialog either finishes with result 1, or in Tas5 mode
 * first requests authority data, which analysisAuthorithMsg copies into OverallSituationData
 * before finishing. The static fields of OverallSituationData are the state shared with the rest
 * of the app, both read for validation and overwritten from the server reply.
 */
package com.example.xhdlsm.please;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.util.LogUtils;
import com.example.util.MyMD5;
import com.example.util.NetWorkFunctionUtilsNew;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.views.MyDialog;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.inter.DialogListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterUserCollectionActivity extends Activity {
	private String TAG="RegisterUserCollectionActivity";
	private Button Register_User_Collection_Next_Button;
	private ImageView img_phone,returnback;
	private EditText TAS_PassWord, TAS_Phone, TAS_Projectmanager;
	/**
	 * Refilled and trimmed from the three inputs on every Next click, then validated in the order
	 * password, phone, guide name.
	 */
	private String userPWStr,phoneStr,projectUserNameStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_user_collection2);
		// When the system recreated this Activity, the login screen is started in a cleared task,
		// but the rest of onCreate still runs.
		if (savedInstanceState != null) {// 判断Activity是否被系统回收
			Intent toAll = new Intent(RegisterUserCollectionActivity.this, ELoginActivity.class);
			toAll.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(toAll);
		}
		LinearLayout relative_title=(LinearLayout) findViewById(R.id.relative_title);
		// The top padding equals the status bar height, and the height is dip2px(50) plus that
		// same value, so the 50dp title content sits below the status bar.
		relative_title.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
		relative_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PublicFunction.dip2px(this, 50.0F)+PublicFunction.getStateHeight(this)));
		img_phone=(ImageView) findViewById(R.id.img_phone);
		img_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneDialog();
			}
		});
		returnback=(ImageView) findViewById(R.id.returnButton);
		BackButtonListener BackButtonListener = new BackButtonListener();
		returnback.setOnClickListener(BackButtonListener);
		TAS_PassWord = (EditText) findViewById(R.id.TAS_PassWordET);
		TAS_Phone = (EditText) findViewById(R.id.TAS_PhoneET);
		TAS_Phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String phone=s.toString();
				// Input longer than 11 characters is cut to the first 11 and the cursor is moved
				// to the end. Example: typing a 12th digit leaves digits 1–11 with the cursor at
				// 11. The setText call fires afterTextChanged again, but the length is then 11, so
				// no further cut happens.
				if (phone.length()>11) {
					String phone1= phone.substring(0, 11);
					TAS_Phone.setText(phone1);//设置截取后的字符串
					TAS_Phone.setSelection(phone1.length());//已经改变以后的字符串长度再次定位光标
					PublicFunction.getToast(RegisterUserCollectionActivity.this, "电话号码为11位");
				}
			}
		});
		TAS_Projectmanager = (EditText) findViewById(R.id.TAS_ProjectmanagerET);
		Register_User_Collection_Next_Button = (Button) findViewById(R.id.btn_register_User);
		Register_User_Collection_Next_ButtonListener Register_User_Collection_Next_ButtonListener = new Register_User_Collection_Next_ButtonListener();
		Register_User_Collection_Next_Button.setOnClickListener(Register_User_Collection_Next_ButtonListener);
	}
	
	public void loginToast(String text) {// 吐司提示
		Toast toast = Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_SHORT);
		toast.setGravity(8, 0, 50);
		toast.show();
	}

	public void promptAlertDialog(String msg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(RegisterUserCollectionActivity.this);
		dialog.setTitle("提示").setMessage(msg).setPositiveButton("确定", null).show();
	}
	
	/**
	 * Shows a modal dialog that cannot be cancelled or dismissed by touch, so the user must
	 * confirm before the screen closes or the authority query is sent.
	 */
	public void determinePromptAlertDialog(String msg) {
		DialogListener listener = new DialogListener() {
			@Override
			public void onClick(DialogInterface dialog, String msg) {
				dialog.dismiss();
				// Outside Tas5 mode the caller receives result 1 at once. In Tas5 mode the result
				// is only set after analysisAuthorithMsg handles the 0x41 reply.
				if (!OverallSituationData.isTas5()) {
					RegisterUserCollectionActivity.this.setResult(1);
					RegisterUserCollectionActivity.this.finish();
				}else {
					NetWorkFunctionUtilsNew.getAuthorithRequest(registerUserCollectionHandler, 0x41);
				}
			}
		};
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("提示").setMessage(msg);
		builder.setPositiveButton("确定", listener);
		Dialog alert = builder.create();
		alert.setCancelable(false);
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}
	
	class Register_User_Collection_Next_ButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Each check shows its own message and stops at the first failure, so no request is
			// sent until every check passes.
			userPWStr = TAS_PassWord.getText().toString().trim();
			phoneStr = TAS_Phone.getText().toString().trim();
			projectUserNameStr = TAS_Projectmanager.getText().toString().trim();
			LogUtils.d(TAG, "Register_User_Collection_Next_Button onClick");
			MyMD5 myMD5 = new MyMD5();
			// The digest of the typed password is compared with OverallSituationData.userONOFFPW.
			// It is computed before the empty check, but it is only used once that check passes.
			String pw = myMD5.GetMD5Code(userPWStr);
			if (userPWStr.equals("")) {
				loginToast("密码不能为空");
			} else if (!pw.equals(OverallSituationData.userONOFFPW)) {
				promptAlertDialog("输入的遥控分合闸密码有误");
			} else if (phoneStr.equals("")) {
				loginToast("电话号码不能为空");
			} else if (!phoneStr.equals(OverallSituationData.phoneNumber)) {
				promptAlertDialog("与系统预留的电话号码不一致");
			} else {
				// A guide name is required only when teleCtrl or FAThreshold equals 1. Otherwise
				// the request is sent without checking the name field.
				if (OverallSituationData.teleCtrl==1||OverallSituationData.FAThreshold==1) {
					if (projectUserNameStr.equals("")) {
						loginToast("安规培训指导人不能为空");
					} else if (!projectUserNameStr.equals(OverallSituationData.projectUserName)) {
						LogUtils.d(TAG, "onClick next OverallSituationData.projectUserName:"+OverallSituationData.projectUserName+" projectUserNameStr:"+projectUserNameStr);
						promptAlertDialog("与前面选择的安规培训指导人不一致"+"["+projectUserNameStr+"]"+"&"+"["+OverallSituationData.projectUserName+"]");
					}else {
						// Disabled so repeated taps cannot send duplicate requests. dealResponse
						// enables it again.
						Register_User_Collection_Next_Button.setEnabled(false);
						NetworkUtil.userRegisterRequest(registerUserCollectionHandler, 0x31);
					}
				}else {
					Register_User_Collection_Next_Button.setEnabled(false);
					NetworkUtil.userRegisterRequest(registerUserCollectionHandler, 0x31);
				}
			}
		}

	}

	/**
	 * Dispatches on msg.what and casts msg.obj to String. 0x41 goes to analysisAuthorithMsg and
	 * 0x31 to dealResponse. Any other code is ignored.
	 */
	private Handler registerUserCollectionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x41:
				String AuthorithMsg = (String) msg.obj;
				analysisAuthorithMsg(AuthorithMsg);
				break;
			case 0x31:
				String deviceMessage = (String) msg.obj;
				LogUtils.d(TAG, "case 0x31 deviceMessage:"+deviceMessage);
				dealResponse(deviceMessage);
				break;
			}
		}
	};
	
	private void dealResponse(String deviceMessage){
		LogUtils.d(TAG, "dealResponse deviceMessage:"+deviceMessage);
		try {
			// Re-enabled before parsing, so the button becomes usable again even when the reply is
			// malformed and the catch block runs.
			Register_User_Collection_Next_Button.setEnabled(true);
			JSONObject json = new JSONObject(deviceMessage);
			// A reply without a "data" object throws JSONException, which ends in the "submission
			// failed" toast.
			JSONObject body = json.getJSONObject("data");
			// Non-Tas5 replies are judged by a numeric resultCode of 0. Tas5 replies are judged by
			// resultMsg equal to "Success".
			if (!OverallSituationData.isTas5()) {
				int resultCode = json.getInt("resultCode");
				if (resultCode == 0) {
					int code = body.getInt("regCode");
					if (code == 0) {
						// The success text depends on whether the app is already registered (value
						// 1), which tells the user whether their existing rights are suspended
						// during review.
						if (OverallSituationData.getAppRegistered()==1) {
							determinePromptAlertDialog("申请成功，权限正在审核中。审核期间，您已拥有的权限暂不可用!");
						}else {
							determinePromptAlertDialog("申请成功，权限正在审核中。请耐心等待短信通知，审核成功后请重新登录获取权限!");
						}
					} else if (code == 1000) {
						PublicFunction.promptAlertDialog(this, "您好，此用户设备已经注册，不能重复注册");
					} else if (code == 1001) {
						PublicFunction.promptAlertDialog(this, "数据录入错误,请重新填写注册信息");
					}
				}
			}else {
				String resultMsg = json.getString("resultMsg");
				if ("Success".equals(resultMsg)) {
					int code = body.getInt("regCode");
					if (code == 0) {
						// When both apply statuses are -1, the submission is reported as a
						// cancellation request. Any other combination is reported as a plain
						// submission.
						if (OverallSituationData.applyStatusSetVa==-1&&OverallSituationData.applyStatusRemote==-1) {
							determinePromptAlertDialog("权限注销请求提交成功!");
						}else {
							determinePromptAlertDialog("提交成功!");
						}
					}
				}
			}
		} catch (JSONException e) {
			LogUtils.e(TAG, "dealResponse JSONException:"+e.toString());
			loginToast("申请提交失败，请稍后重试");
		}
	}
	
	/**
	 * Parses the Tas5 authority reply and overwrites the shared login fields with its values,
	 * including the password value later compared by the Next handler.
	 */
	private void analysisAuthorithMsg(String msgStr){
		// 响应中含有遥控密码，不写入日志
		LogUtils.d(TAG, "analysisAuthorithMsg");
		try {
			JSONObject json = new JSONObject(msgStr);
			String resultMsg = json.getString("resultMsg");
			// A reply without "Success" or without "data" leaves the Activity open and changes
			// nothing.
			if ("Success".equals(resultMsg)&&json.has("data")) {
				JSONObject body = json.getJSONObject("data");
				OverallSituationData.realNameStr=body.getString("realName");
				OverallSituationData.macAddressDiffForTele=body.getBoolean("macAddressDiffForTele");
				OverallSituationData.macAddressDiffForThreShold=body.getBoolean("macAddressDiffForThreShold");
				OverallSituationData.isTasAdminRole=body.getBoolean("openApplyEntrance");
				OverallSituationData.tasRegisteredMAC=body.getString("tasTeleRegistered");
				OverallSituationData.userONOFFPW = body.getString("tasPWTeleCtrl");
				// A missing key here throws partway through, leaving the fields already assigned
				// above updated and the rest unchanged.
				JSONObject capabilitys = body.getJSONObject("capability");
				OverallSituationData.teleCtrlStatus=capabilitys.getInt("teleCtrlStatus");
				OverallSituationData.thresholdStatus=capabilitys.getInt("thresholdStatus");
				OverallSituationData.setDGStation(capabilitys.getBoolean("dgStation"));
				// Result 1 matches the non-Tas5 path, so the caller sees the same outcome in both
				// modes.
				RegisterUserCollectionActivity.this.setResult(1);
				RegisterUserCollectionActivity.this.finish();
			}
		} catch (JSONException e) {
			// Parse failures are only logged. No toast is shown and the Activity stays open.
			LogUtils.e(TAG, "analysisAuthorithMsg JSONException:"+e.toString());
		}
	}
	
	class BackButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			RegisterUserCollectionActivity.this.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key closes the page directly, without any confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键直接关闭页面
			RegisterUserCollectionActivity.this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Asks for confirmation before placing a direct CALL intent to the service hotline. Cancelling
	 * does nothing.
	 */
	private void phoneDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setIcon(R.drawable.phone);
		builder.setMessage("你确认要拨打技术服务热线！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (!"4001234567".equals("")) {
					Intent phoneintent = new Intent(
							"android.intent.action.CALL", Uri.parse("tel:"
									+ "4001234567"));
					// When CALL_PHONE has not been granted, a toast is shown and no permission
					// request is made, so the call is not placed.
					if (ActivityCompat.checkSelfPermission(RegisterUserCollectionActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						PublicFunction.getToast(RegisterUserCollectionActivity.this,"尚未获得拨号权限");
						return;
					}
					startActivity(phoneintent);
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setCancelable(false);
		builder.create().show();
	}
	
}
