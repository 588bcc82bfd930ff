/*
 * Handles taps on push notifications: the notification's extra JSON (tas5db, userAccount,
 * noticeType) decides whether to log in again with an account saved in the local database, show a
 * prompt dialog, or open the login screen. ClickMessage must run first, because it sets the
 * database helper, the handler, the raw extra string and its parsed JSONObject, and the open
 * callbacks set mContext; every later step reads these fields. A re-login posts its result to
 * MessageHandler. Case 1 there parses the result, writes the account and system back to the
 * database, then opens the fault or SOE page. Login state is shared through the static fields of
 * OverallSituationData.
 */
package com.example.xhdlsm.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.example.db.DBxhdlHelper;
import com.example.util.CommonUtil;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.util.SharedHelper;
import com.example.util.Utils;
import com.example.xhdlsm.AlertDialogActivity;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.MyApplication;
import com.example.xhdlsm.fault.FaultLineMsgActivity;
import com.example.xhdlsm.model.UserLoginMessage;
import com.example.xhdlsm.soe.SOEActivity;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的接收消息类。
 */
public class MyMessageReceiver extends MessageReceiver {

	public final static String REC_TAG = "receiver";

	/**
	 * Created again on every handled click; each database helper method below needs it set before
	 * it runs.
	 */
	private DBxhdlHelper dBxhdlHelper;
	/**
	 * Created on every handled click and passed to the network login, so that login's reply comes
	 * back through handleMessage.
	 */
	private MessageHandler messageHandler;
	/**
	 * Set only by the two open callbacks before ClickMessage runs; the handler and the dialog
	 * launcher start activities and show toasts with it.
	 */
	private Context mContext;
	/**
	 * Parsed extras of the last handled click; loginResultAnalysisNew reads noticeType from this
	 * field, not from its own local JSONObject of the same name.
	 */
	private JSONObject jsonObject;
	/**
	 * Raw extra string of the last click; the handler's case 2 and the fault and SOE launchers
	 * parse it again, so it must still hold the tapped notification's data.
	 */
	private String jPushExtra;

	/**
	 * Only logs the notification; taps are handled in the open callbacks below.
	 */
	@Override
	public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
		// 处理推送通知
		Log.e("MyMessageReceiver", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);

	}

	@Override
	public void onMessage(Context context, CPushMessage cPushMessage) {
	}

	/**
	 * 本地通知打开回调
	 */
	@Override
	public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
		mContext = context;
		ClickMessage(context, title, summary, extraMap);
	}

	/**
	 * Handles a tap on a notification that has no configured action the same way as an opened
	 * notification.
	 */
	@Override
	protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
		mContext = context;
		ClickMessage(context, title, summary, extraMap);
	}

	@Override
	protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
	}

	@Override
	protected void onNotificationRemoved(Context context, String msgId) {
	}

	// 通知处理
	public void ClickMessage(Context context, String title, String summary, String extraMap) {
		// An empty or null extra returns here, before the helper and handler are created, so
		// nothing else in this class runs for that tap.
		jPushExtra = extraMap;

		//增加容错.
		if (TextUtils.isEmpty(jPushExtra)) {
			return;
		}

		dBxhdlHelper = new DBxhdlHelper(context);
		messageHandler = new MessageHandler(this);
		try {
			// getString/getInt throw when a key is missing or of the wrong type; the catch then
			// only prints the trace and no screen opens.
			jsonObject = new JSONObject(jPushExtra);
			String tas5db = jsonObject.getString("tas5db");//数据库
			String userAccount = jsonObject.getString("userAccount");//用户名
			int noticeType = jsonObject.getInt("noticeType");//1故障，2SOE
			// The account is already logged in, so it logs in again with the saved data and opens
			// the page without asking.
			if (isCurrentLoginSystem(tas5db, userAccount)) { //当前是否在登陆系统
				changeCountLogin(context, tas5db, noticeType, userAccount);
			} else {
				if (hasLoginSystem(tas5db, userAccount)) { //推送数据是否存在登陆系统
					// openActivityCount above zero is read as the app being in the foreground;
					// then a dialog asks first, otherwise it logs in silently with the saved data.
					if (MyApplication.openActivityCount > 0) { //程序是否处于前台
						startDialogActivity(tas5db, userAccount, noticeType, true);
					} else {
						changeCountLogin(context, tas5db, noticeType, userAccount);
					}
				} else {
					if (MyApplication.openActivityCount > 0) {//程序是否处于前台
						startDialogActivity(tas5db, userAccount, noticeType, false);
					} else {
						// No saved login for this account while the app is in the background: open
						// the login screen with hasLoginSystem false.
						enterLoginActivity(context, false, tas5db, userAccount);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 处理重新登录结果(what 1)及直接跳转消息页面(what 2)
	public static class MessageHandler extends Handler {
		private MyMessageReceiver receiver;

		MessageHandler(MyMessageReceiver reference) {
			WeakReference<MyMessageReceiver> mActivity = new WeakReference<>(reference);
			receiver = mActivity.get();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Cast before the system check, so a non-String obj throws ClassCastException even
				// when isTas5 is false; when isTas5 is false, case 1 does nothing.
				String result = (String) msg.obj;
				if (OverallSituationData.isTas5()) {
					String tasRTStr = OverallSituationData.getTasRTStr();
					if (!tasRTStr.contains(":")) {
						PublicFunction.getToast(receiver.mContext, "登录失败");
						return;
					}
					String[] tasRTArrs = tasRTStr.split(":");
					if (tasRTArrs.length != 2) {
						PublicFunction.getToast(receiver.mContext, "登录失败");
						return;
					}
					try {
						OverallSituationData.RT_PORT = Integer.parseInt(tasRTArrs[1]);
					} catch (Exception e) {
						PublicFunction.getToast(receiver.mContext, "登录失败");
						return;
					}
					// The IP is stored only after the port parsed, so a bad port leaves both RT
					// fields unchanged.
					OverallSituationData.RT_IP = tasRTArrs[0];
					receiver.loginResultAnalysisNew(result);
				}
				break;

			case 2:
				try {
					JSONObject jsonObject = new JSONObject(receiver.jPushExtra);
					String tas5db = jsonObject.getString("tas5db");//数据库
					String userAccount = jsonObject.getString("userAccount");//用户名
					// optInt returns 0 for a missing or non-numeric noticeType, so every value but
					// 2 opens the fault page; only 2 opens SOE.
					Integer noticeType = Integer.valueOf(jsonObject.optInt("noticeType"));//1故障，2SOE
					if (noticeType != 2) {
						receiver.enterFaultActivity(receiver.mContext, receiver.jPushExtra);
					} else {
						receiver.enterSOEActivity(receiver.mContext, receiver.jPushExtra);
					}
				} catch (Exception e) {
					break;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Expects {"resultMsg":"Success","data":{"result":true,"phoneNumber":...,"userName":...}};
	 * "data" is read before the status check, so a reply without it fails as a JSONException and
	 * shows the same login-failed toast.
	 */
	private void loginResultAnalysisNew(String result) {
		if (TextUtils.isEmpty(result)) {
			PublicFunction.getToast(mContext, "请稍等,服务暂不可用");
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			String status = jsonObject.getString("resultMsg");
			JSONObject jsonObjectResult = jsonObject.getJSONObject("data");
			if (status.equals("Success")) {

				// 判断登录状态
				Boolean state = jsonObjectResult.getBoolean("result");

				if (state) {
					// 成功
					OverallSituationData.phoneNumber = jsonObjectResult.getString("phoneNumber");
					OverallSituationData.UserName = jsonObjectResult.getString("userName");
					OverallSituationData.macAddressStr = CommonUtil.getDeviceId(mContext);

					//绑定云通道
					PushServiceFactory.getCloudPushService().bindAccount(OverallSituationData.phoneNumber, new CommonCallback() {
						@Override
						public void onSuccess(String s) {
							//绑定账号成功
						}

						@Override
						public void onFailed(String s, String s1) {
							//绑定账号失败
						}
					});
					// 存入数据库
					loginUserData();
					// Records in shared preferences that this login came from a notification.
					SharedHelper.getInstance(mContext).savePS("is_enter_from_notification", true);

					// Unlike the handler's case 2, only noticeType 1 opens the fault page here; 2,
					// 0 or any other value opens SOE.
					if (this.jsonObject.optInt("noticeType") == 1) { //是否为故障信息推送
						enterFaultActivity(mContext, jPushExtra);
					} else {
						enterSOEActivity(mContext, jPushExtra);
					}
					
				} else {
					PublicFunction.getToast(mContext, "登录失败");
				}
			} else {
				PublicFunction.getToast(mContext, "登录失败");
			}
		} catch (JSONException e) {
			PublicFunction.getToast(mContext, "登录失败");
		}
	}

	/**
	 * 对用户登录信息进行一次持久化
	 */
	private void loginUserData() {
		// The three flags are stored as integers: true becomes 1, false 0; changeCountLogin turns
		// them back into booleans by comparing with 1.
		Long loginTime = new Date().getTime();
		int line = OverallSituationData.Linestation ? 1 : 0;
		int station = OverallSituationData.getDGStation() ? 1 : 0;
		int high = OverallSituationData.highFaultLine ? 1 : 0;

		UserLoginMessage userLoginMessage = new UserLoginMessage();
		// The record key is phone number plus project description, for example "13800000000" +
		// "ProjA" gives "13800000000ProjA"; the same concatenation is used below for the lookup
		// and the delete.
		userLoginMessage.setPhoneAndProject(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc);
		userLoginMessage.setPhoneNumber(OverallSituationData.phoneNumber);
		userLoginMessage.setProjectName(OverallSituationData.ProjectDesc);
		userLoginMessage.setUserPW(OverallSituationData.UserPW);
		userLoginMessage.setUserName(OverallSituationData.UserName);
		userLoginMessage.setaORIDArray(OverallSituationData.AORIDArray);
		userLoginMessage.setKvLine(line);
		userLoginMessage.setdGStation(station);
		userLoginMessage.setHighFaultLine(high);
		userLoginMessage.setLoginTime(String.valueOf(loginTime));
		userLoginMessage.setUserLoginState(1);
		userLoginMessage.setIsTas5(OverallSituationData.getSystemWhich());
		userLoginMessage.setAccount(OverallSituationData.getSystemAccount());
		userLoginMessage.setTas5db(OverallSituationData.getTasDBStr());
		userLoginMessage.setRt(OverallSituationData.getTasRTStr());

		// Deletes the old record for this key first, so the freshly built record takes its place.
		if (dBxhdlHelper.judgeUserMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc)) {
			// 本地判断存储的此账号信息是否存在，存在即先删除此账号的本地信息
			dBxhdlHelper.deleteUserMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc);
		}
		dBxhdlHelper.insertUserMessage(userLoginMessage);
		// The saved user system is replaced as well, so that isCurrentLoginSystem matches this
		// account on the next notification.
		if (dBxhdlHelper.judgeUserSystem()) {
			dBxhdlHelper.deleteUserSystem();
		}
		dBxhdlHelper.insertUserSystem(OverallSituationData.getSystemWhich(), OverallSituationData.getSystemAccount(), OverallSituationData.getTasDBStr(),
				OverallSituationData.getTasRTStr());
	}

	/**
	 * 使用本地保存的账号信息重新登录
	 */
	private void changeCountLogin(final Context context, String tas5db, final int isLevel, String userAccount) {
		LogUtils.d("MPS:MessageReceiver", "changeCountLogin() tas5db = " + tas5db + "; userAccount = " + userAccount);
		// Returns quietly when no saved record matches the pushed database and account.
		UserLoginMessage userLoginMessage = getUserLoginMessage(tas5db, userAccount);

		if (userLoginMessage == null) {
			return;
		}

		// Copies every saved field into global state before the network check, so even when there
		// is no network the globals already describe this account.
		OverallSituationData.phoneNumber = userLoginMessage.getPhoneNumber();
		OverallSituationData.ProjectDesc = userLoginMessage.getProjectName();
		OverallSituationData.UserPW = userLoginMessage.getUserPW();
		OverallSituationData.UserName = userLoginMessage.getUserName();
		OverallSituationData.AORIDArray = userLoginMessage.getaORIDArray();
		OverallSituationData.Linestation = userLoginMessage.getKvLine() == 1;
		OverallSituationData.setDGStation(userLoginMessage.getdGStation() == 1);
		OverallSituationData.highFaultLine = userLoginMessage.getHighFaultLine() == 1;
		OverallSituationData.lgoinTime = userLoginMessage.getLoginTime();
		OverallSituationData.UserLoginState = userLoginMessage.getUserLoginState() == 1;
		OverallSituationData.setSystemWhich(userLoginMessage.getIsTas5());
		OverallSituationData.setSystemAccount(userLoginMessage.getAccount());
		OverallSituationData.setTasDBStr(userLoginMessage.getTas5db());
		OverallSituationData.setTasRTStr(userLoginMessage.getRt());


		if (!Utils.isConnect(context)) {
			OverallSituationData.getToast(context, "网络异常,请检查网络");
			return;
		}

		String macAddressStr = CommonUtil.getDeviceId(context);

		// Only a TAS5 system logs in; otherwise the globals are restored but no request is sent
		// and no page opens.
		if (OverallSituationData.isTas5()) {
			Utils.modify("http://203.0.113.10:60321/");
			// Appends the path to the current SVGSrever value each time this runs.
			OverallSituationData.SVGSrever = OverallSituationData.SVGSrever + "XHMonitoringServer/";
			NetworkUtil.login(messageHandler, OverallSituationData.ProjectDesc, OverallSituationData.UserPW, macAddressStr, 1);
		}
	}

	//	用户点击通知后启动 故障消息页面
	private void enterFaultActivity(Context context, String jPushExtra) {
		try {
			JSONObject jsonObject = new JSONObject(jPushExtra);
			String faultId = jsonObject.getString("faultId");//faultId
			String deviceCode = jsonObject.getString("deviceCode");//设备编号
			String latitude = "";
			String longitude = "";
			// contains searches the raw JSON text, so the substring "latitude" anywhere (even
			// inside a value) leads to getString, which throws if the key itself is missing.
			if (jPushExtra.contains("latitude")) {
				latitude = jsonObject.getString("latitude");
			}
			if (jPushExtra.contains("longitude")) {
				longitude = jsonObject.getString("longitude");
			}
			Intent intent = new Intent(context, FaultLineMsgActivity.class);
			intent.putExtra("faultId", faultId);
			intent.putExtra("deviceCode", deviceCode);

			// Coordinates are added only when both are non-empty; a value such as "abc" throws
			// NumberFormatException before startActivity, so the page does not open.
			if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
				intent.putExtra("latitude", Double.parseDouble(latitude));
				intent.putExtra("longitude", Double.parseDouble(longitude));
			}
			// Starting an activity from a non-activity context such as this receiver's needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (JSONException | NumberFormatException e) {
			LogUtils.e("MPS:MessageReceiver", "enterFaultActivity() JSONException : " + e.toString());
		}
	}

	//	用户点击通知后启动 SOE消息页面
	private void enterSOEActivity(Context context, String jPushExtra) {

		try {
			JSONObject jsonObject = new JSONObject(jPushExtra);
			String lineId = jsonObject.getString("lineId");//线路id

			Intent intent = new Intent(context, SOEActivity.class);
			 intent.putExtra("lineId", lineId);
			// A missing lineId throws JSONException before the intent is built, so the SOE page
			// does not open.
			intent.putExtra("type", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (JSONException e) {
			LogUtils.e("MPS:MessageReceiver", "enterFaultActivity() JSONException : " + e.toString());
		}
	}


	/**
	 * 登录界面,需要传递登陆参数
	 * @param hasLoginSystem 本机是否存在登陆信息
	 * @param tas5db 系统数据库
	 * @param userAccount 系统用户名
	 */
	private void enterLoginActivity(Context context, boolean hasLoginSystem, String tas5db, String userAccount) {
		Intent intent = new Intent(context, ELoginActivity.class);
		String projectName = getUserAllSystemMessage(tas5db, userAccount);
		LogUtils.e("projectName", projectName);

		intent.putExtra("hasLoginSystem", hasLoginSystem);
		intent.putExtra("thirdPushPopupActivity",true);
		intent.putExtra("projectName", projectName);
		intent.putExtra("tas5db", tas5db);//系统数据库地址
		intent.putExtra("userAccount", userAccount);//系统用户名
		// CLEAR_TASK together with NEW_TASK removes every activity in the task, so the login
		// screen becomes its only activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);   //清除所有Activity
		context.startActivity(intent);
	}

	/**
	 * 判断当前账号是否在登录状态
	 * @param tas5db 系统数据库
	 * @param userAccount 系统用户名
	 * @return boolean
	 */
	private boolean isCurrentLoginSystem(String tas5db, String userAccount) {
		// Compares against the single stored user system; TextUtils.equals counts two nulls as
		// equal, so push "db1"/"u1" against stored "db1"/"u1" gives true.
		String sTas5db = dBxhdlHelper.queryUserSystem("").getTasdb();
		String sUserAccount = dBxhdlHelper.queryUserSystem("").getAcount();
		boolean isCurrentSystem = TextUtils.equals(tas5db, sTas5db) && TextUtils.equals(userAccount, sUserAccount);

		LogUtils.d("MPS:MessageReceiver", "isCurrentSystem = " + isCurrentSystem);
		return isCurrentSystem;
	}

	/**
	 * 本地是否保存过此系统账号的登录信息
	 * @param tas5db 系统数据库
	 * @param userAccount 系统用户名
	 * @return boolean
	 */
	private boolean hasLoginSystem(String tas5db, String userAccount) {
		// Any non-null record for this database and account counts as saved login data.
		UserLoginMessage userLoginMessage = dBxhdlHelper.queryUserLoginMessage(tas5db, userAccount);
		LogUtils.d("MPS:MessageReceiver", "hasLoginSystem = " + (userLoginMessage != null));
		return userLoginMessage != null;
	}

	/**
	 * 获取用户之前登录数据
	 * @param tas5db 系统数据库
	 * @param userAccount 系统用户名
	 * @return UserLoginMessage
	 */
	private UserLoginMessage getUserLoginMessage(String tas5db, String userAccount) {
		return dBxhdlHelper.queryUserLoginMessage(tas5db, userAccount);
	}

	/**
	 * 从本地数据库查询对应项目的名字
	 * @param tas5db 系统数据库
	 * @param userAccount 系统用户名
	 * @return string 项目名字
	 */
	private String getUserAllSystemMessage(String tas5db, String userAccount) {
		return dBxhdlHelper.queryProjectName(tas5db, userAccount);
	}


	/**
	 * 弹出提示对话框界面,需要传递登陆参数
	 * @param tas5db 系统数据库
	 * @param userAccount 系统用户名
	 * @param noticeType 1故障，2SOE
	 * @param hasLoginSystem 本机是否存在登陆信息
	 */
	private void startDialogActivity(String tas5db, String userAccount, int noticeType, boolean hasLoginSystem) {
		LogUtils.d("MPS:MessageReceiver", "startDialogActivity() hasLoginSystem = " + hasLoginSystem);
		// Uses mContext, so this is reached only after an open callback has set it.
		Intent intent = new Intent(mContext, AlertDialogActivity.class);
		intent.putExtra("hasLoginSystem", hasLoginSystem);
		// Both branches add the same three extras; only the hasLoginSystem value sent to the
		// dialog differs.
		if (hasLoginSystem) {
			String projectName = getUserAllSystemMessage(tas5db, userAccount);
			intent.putExtra("tas5db", tas5db);
			intent.putExtra("projectName", projectName);
			intent.putExtra("userAccount", userAccount);
		} else {
			String projectName = getUserAllSystemMessage(tas5db, userAccount);
			intent.putExtra("projectName", projectName);
			intent.putExtra("tas5db", tas5db);
			intent.putExtra("userAccount", userAccount);
		}
		// The dialog receives noticeType as an int.
		intent.putExtra("noticeType", noticeType);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
