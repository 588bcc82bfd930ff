/*
 * Runs the main tabbed screen: four tab fragments (home, fault, project list and "myself") are
 * swapped inside R.id.ly_content, and a plus tab opens another activity. Tab clicks do not switch
 * fragments directly; onClick posts a message to the static MainEntrancehandler, which also
 * receives network replies by message code (0, 601, 701, 801, 551) and parses their JSON into
 * static fields of OverallSituationData and DeviceUtil. onCreate binds the views, picks the first
 * tab from the "MEGLOGO" extra, fires the startup requests and, on API 23 and up, starts a chain
 * of permission checks. The chain runs storage (request code 1), then location (2), then call
 * phone (3), then phone state (4), with onRequestPermissionsResult moving it along.
 */
package com.example.xhdlsm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.db.DBxhdlHelper;
import com.example.util.CommonUtil;
import com.example.util.LogUtils;
import com.example.util.NetWorkFunctionUtils;
import com.example.util.NetWorkFunctionUtilsNew;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PhotoAsyncTask;
import com.example.util.PublicFunction;
import com.example.util.RomUtils;
import com.example.util.SharedHelper;
import com.example.util.Utils;
import com.example.views.MyDialog;
import com.example.views.TitleBarView;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.fragment.DeviceListFragment;
import com.example.xhdlsm.fragment.LineFragment;
import com.example.xhdlsm.fragment.StationFragment;
import com.example.xhdlsm.homepage.HomePageFragment;
import com.example.xhdlsm.inter.DialogListener;
import com.example.xhdlsm.inter.InterfacePhoto;
import com.example.xhdlsm.inter.InterfaceProject;
import com.example.xhdlsm.model.ProjectDevice;
import com.example.xhdlsm.model.Station;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainEntranceActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Delayed message code for the background-popup prompt; 6 does not clash with the tab codes
	 * 0–5 or the network codes.
	 */
	private static final int MSG_CHECK_OPEN_BACKGROUND_PERMISSION = 6;
	/**
	 * Set in onCreate on the isTas5 path so the first onResume skips a second authority request;
	 * onPause clears it, so each later resume asks again.
	 */
	private boolean isInit = false;
	private static final String TAG = "MainEntranceActivity";
	private TitleBarView mTitleBarView;
	private LinearLayout ly_tab_menu_homepage; // 主页
	private TextView tab_menu_homepage;
	private TextView tab_menu_homepage_num;//提示图标
	private LinearLayout ly_tab_menu_fault; // 故障
	private TextView tab_menu_fault;
	private TextView tab_menu_fault_num;//提示图标
	private LinearLayout ly_tab_menu_plus; // 加号
	private LinearLayout ly_tab_menu_device; // 设备
	private TextView tab_menu_device;
	private TextView tab_menu_device_num;//提示图标
	private LinearLayout ly_tab_menu_myself; // 我
	private TextView tab_menu_myself;
	private ImageView tab_menu_myself_num;//提示小红点图标
	private TextView tab_menu_plus;
	/**
	 * Static so the static handler can reach it; reassigned in every onCreate, and
	 * removeFromManager compares fragments against it.
	 */
	public static FragmentManager fManager;

	/**
	 * This field and the static fragment fields below hold the current fragment of each tab; being
	 * static, they outlive an activity instance and may still belong to an older FragmentManager.
	 */
	public static FaultFragment fg2;
	private static HomePageFragment homePageFragment;
	private static DeviceListFragment deviceListFragment;
	private static DeviceProjectFragment deviceProjectFragment;
	private static MySelfFragment mySelfFragment;
	private static LineFragment lineFragment;
	/**
	 * Replaced in every onCreate; created on the main thread, so its messages run on the main
	 * looper.
	 */
	public static MainEntrancehandler mainEntrancehandler;
	private DBxhdlHelper helper;

	public static int deviceNumberLogo = 0;
	/**
	 * Overwritten from the "MEGLOGO" extra; 10 opens the home tab, 20 the fault tab, any other
	 * number the home tab.
	 */
	public static int MESSAGE_LOGO = 10;
	private static StationFragment stationFragment;

	private List<Station> listStation;

	/**
	 * Tab message codes shared by onClick and the handler; PLUS (3), MYSELF (5) and BASICS_DATA
	 * (0, a network reply) fill out the same switch.
	 */
	public static final int UPDATE_HOME = 1;
	public static final int UPDATE_FAULT = 2;
	public static final int UPDATE_DEVICE = 4;

	public static final int UPDATE_DEVICELINEKEY = 0X28;// 在查询界面发送子站访问网络命令
	public static final int UPDATE_DEVICEMSG = 0X29;// 在查询界面发送子站访问网络命令

	public static final int MYSELF = 5;
	public static final int BASICS_DATA = 0;

	public static final int PLUS = 3;
	public static final int MYSELF_FEEDBACK = 551;// 我_设置_提交用户反馈信息
	
	public static final int FAULTF_ASS_SIGNIN = 221;

	/**
	 * Set to 2 by the handler when the home or fault tab is shown.
	 */
	int fManagerhomepageKey = 0;
	int fManagerFaultKey = 0;
	int fManagerDeviceKey = 0;

	/**
	 * -1 means no choice yet; projectIndex is set by the project list click listener before it
	 * indexes the project list.
	 */
	private int devicePageNum = -1;
	private int projectIndex = -1;
	private int stationIndex = -1;
	private int lineIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_entrance);
		// A non-null bundle means the system is recreating this screen; a login screen is started
		// with CLEAR_TASK and NEW_TASK, while the rest of onCreate still runs.
		if (savedInstanceState != null) {
			Intent intent = new Intent(MainEntranceActivity.this,
					ELoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		/** 绑定控件 **/
		bindViews();

		helper = new DBxhdlHelper(MainEntranceActivity.this);

		// The handler must exist before the performClick calls below, since onClick posts to it;
		// the message is handled after onCreate returns, when fManager is already set.
		mainEntrancehandler = new MainEntrancehandler(MainEntranceActivity.this);

		fManager = getSupportFragmentManager();

		MyApplication.updateApp.changeUpdateDialogContext(this);

		/** 根据消息标识选择初始页面 */
		Intent intent = getIntent();
		// The extra is a numeric string; Integer.valueOf throws NumberFormatException on anything
		// else. For example "20" selects the fault tab.
		String messageKey = intent.getStringExtra("MEGLOGO");
		if (messageKey != null) {
			MESSAGE_LOGO = Integer.valueOf(messageKey);
			LogUtils.v("MEGLOGO", String.valueOf(MESSAGE_LOGO));
			if (MESSAGE_LOGO == 10) {
				ly_tab_menu_homepage.performClick();
			} else if (MESSAGE_LOGO == 20) {
				ly_tab_menu_fault.performClick();
			} else {
				ly_tab_menu_homepage.performClick();
			}
		} else {
			ly_tab_menu_homepage.performClick();
			// Only without the extra is the line tree requested; its reply comes back as code 0
			// and is handled by BASICS_DATA.
			NetworkUtil.getLine3Tree(mainEntrancehandler, 0);
		}

		/** 判断6.0及以上版本系统要获取操作权限 **/
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			checkPermissionSTORAGE();
		}

		/** 获取设备标识 **/
		OverallSituationData.macAddressStr = CommonUtil.getDeviceId(this);
		LogUtils.d(TAG, "macAddressStr:"
				+ OverallSituationData.macAddressStr);

		/** 加载项目第一栏数据 **/
		if (!OverallSituationData.isTas5()) {
			NetWorkFunctionUtils.getLineTreeRequest(mainEntrancehandler, 601);
		} else {
			isInit = true;
			NetWorkFunctionUtilsNew.getAuthorithRequest(mainEntrancehandler,
					801);
		}

		/** 获取节日图片 **/
		NetworkUtil.getFestival(mainEntrancehandler, 701);

		// The prompt is shown 2000 ms later, only when isTas5 and RomUtils.isMiui() are true and
		// "prompt_open_permission" has not yet been saved; either button of the prompt saves it.
		if (OverallSituationData.isTas5() && RomUtils.isMiui() && !SharedHelper.getInstance(this.getApplicationContext())
				.readBooleanPS("prompt_open_permission")) {
			mainEntrancehandler.sendEmptyMessageDelayed(MSG_CHECK_OPEN_BACKGROUND_PERMISSION, 2000);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The flag is cleared right after use, so returning from a notification reloads the home
		// tab once.
		if (SharedHelper.getInstance(this).readBooleanPS(
				"is_enter_from_notification")) {
			mainEntrancehandler.sendEmptyMessage(UPDATE_HOME);
			SharedHelper.getInstance(this).savePS(
					"is_enter_from_notification", false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// After onCreate isInit is true and the request is skipped; after any pause it is false,
		// so each return to this screen refreshes the user's rights.
		if (OverallSituationData.isTas5() && !isInit) {
			NetWorkFunctionUtilsNew.getAuthorithRequest(mainEntrancehandler,
					801);
		}
		// Stamps the fourth startup time and logs the gaps between the four SplashActivity
		// timestamps.
		SplashActivity.time4 = System.currentTimeMillis();
		LogUtils.d(TAG, "timetime 1-2:" + (SplashActivity.time2 - SplashActivity.time1));
		LogUtils.d(TAG, "timetime 2-3:" + (SplashActivity.time3 - SplashActivity.time2));
		LogUtils.d(TAG, "timetime 3-4:" + (SplashActivity.time4 - SplashActivity.time3));
	}

	@Override
	protected void onPause() {
		super.onPause();
		isInit = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void openFestival(String url, String text) {
		LogUtils.d(TAG, "openFestival url" + url);
		// The builder is captured by the callback; no dialog is created until PhotoAsyncTask hands
		// over a bitmap, so a failed download shows nothing.
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setMessage(text);
		PhotoAsyncTask photoAsyncTask = new PhotoAsyncTask();
		photoAsyncTask.execute(url);
		photoAsyncTask.setInterfacePhoto(new InterfacePhoto() {

			@Override
			public void setPhoto(Bitmap bitmap) {
				Dialog dialogdialog = builder.createFestival(bitmap);
				builder.setPhoto(bitmap);
				dialogdialog.show();
			}
		});
	}

	/**
	 * 弹框提醒操作
	 */
	private void showPromptPermission() {
		// Both buttons save "prompt_open_permission" (the positive one through
		// openBackgroundPermission), so the prompt from onCreate appears at most until the user
		// picks one; it cannot be cancelled with back.
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("警告");
		builder.setMessage("请打开\"后台弹出界面\"权限，若不开启则程序消息推送功能无法正常使用。");
		builder.setPositiveButton("开启", new DialogListener() {

			@Override
			public void onClick(DialogInterface dialog, String title) {
				openBackgroundPermission();
				dialog.dismiss();
			}
		}).setNegativeButton("不再提示", new DialogListener() {

			@Override
			public void onClick(DialogInterface dialog, String title) {
				SharedHelper.getInstance(getApplicationContext())
						.savePS("prompt_open_permission", true);
				dialog.dismiss();
			}
		});
		Dialog dialog = builder.create2(false);
		dialog.setCancelable(false);
		dialog.show();

	}

	/**
	 * 跳转开启后台弹出界面权限操作操作
	 */
	private void openBackgroundPermission() {
		// Opens a permission editor by a custom action string, passing this package name as
		// "extra_pkgname", then saves the flag so the prompt is not shown again.
		Intent intent = new Intent();
		intent.setAction("miui.intent.action.APP_PERM_EDITOR");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.putExtra("extra_pkgname", getApplicationContext().getPackageName());
		startActivity(intent);
		SharedHelper.getInstance(getApplicationContext())
				.savePS("prompt_open_permission", true);
	}

	/** 回调方法，权限操作 **/
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Each request code has two blocks: if the permission is still not granted (0 is
		// PERMISSION_GRANTED), a non-cancellable dialog offers a retry or a way out and the method
		// returns; otherwise the next check in the chain runs. For example, storage granted skips
		// this block and the next one requests location with code 2.
		if (requestCode == 1 && ActivityCompat.checkSelfPermission(this,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
			MyDialog.Builder builder = new MyDialog.Builder(
					MainEntranceActivity.this);
			builder.setTitle("警告");
			builder.setMessage("存储权限为必须权限，若不开启则程序无法继续使用。");

			builder.setPositiveButton("开启", new DialogListener() {

				@Override
				public void onClick(DialogInterface dialog, String title) {
					checkPermissionSTORAGE();
					dialog.dismiss();
				}
			}).setNegativeButton("退出", new DialogListener() {

				@Override
				public void onClick(DialogInterface dialog, String title) {
					// Exit leaves the app entirely, since storage is required here.
					exit();
					dialog.dismiss();
				}
			});

			Dialog dialog = builder.create2(false);
			dialog.setCancelable(false);//设置不能back退出
			dialog.show();

			return;
		}

		// Storage is granted at this point, so the chain moves on to location.
		if (requestCode == 1 && Build.VERSION.SDK_INT >= 23) {
			checkPermissionLOCATION();
		}

		// Location is required like storage: the dialog does not depend on the device id.
		if (requestCode == 2 && Build.VERSION.SDK_INT >= 23
				&& ActivityCompat.checkSelfPermission(this,
						android.Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
			MyDialog.Builder builder = new MyDialog.Builder(this);
			builder.setTitle("警告");
			builder.setMessage("定位权限为必须权限，若不开启则程序无法继续使用。");

			builder.setPositiveButton("开启", new DialogListener() {

				@Override
				public void onClick(DialogInterface dialog, String title) {
					checkPermissionLOCATION();
					dialog.dismiss();
				}
			}).setNegativeButton("退出", new DialogListener() {

				@Override
				public void onClick(DialogInterface dialog, String title) {
					exit();
					dialog.dismiss();

				}
			});
			Dialog dialog = builder.create2(false);
			dialog.setCancelable(false);//设置不能back退出
			dialog.show();
			return;
		}

		if (requestCode == 2 && Build.VERSION.SDK_INT >= 23) {
			checkPermissionPhone();
		}

		// Call phone is only insisted on while the device id is still empty; "取消" just closes the
		// dialog and the chain stops there.
		if (requestCode == 3
				&& TextUtils.isEmpty(OverallSituationData.macAddressStr)
				&& ActivityCompat.checkSelfPermission(this,
						android.Manifest.permission.CALL_PHONE) != 0) {

			MyDialog.Builder builder = new MyDialog.Builder(this);
			builder.setTitle("警告");
			builder.setMessage("电话权限若不开启，会影响部分功能模块的正常运行。");

			builder.setPositiveButton("开启", new DialogListener() {

				@Override
				public void onClick(DialogInterface dialog, String title) {
					checkPermissionPhone();
					dialog.dismiss();
				}
			}).setNegativeButton("取消", new DialogListener() {

				@Override
				public void onClick(DialogInterface dialog, String title) {

					dialog.dismiss();
				}
			});
			Dialog dialog = builder.create2(false);
			dialog.setCancelable(false);//设置不能back退出
			dialog.show();
			return;
		}

		// Reached when call phone is granted or the device id is already known; moves on to the
		// last step.
		if (requestCode == 3 && Build.VERSION.SDK_INT >= 23) {
			checkPermissionState();
		}

		// Phone state is the last step; when granted or not needed, the device id is read again,
		// as the permission may now let CommonUtil return it.
		if (requestCode == 4) {
			if (TextUtils.isEmpty(OverallSituationData.macAddressStr)
					&& ActivityCompat
							.checkSelfPermission(this,
									android.Manifest.permission.READ_PHONE_STATE) != 0) {

				MyDialog.Builder builder = new MyDialog.Builder(this);
				builder.setTitle("警告");
				builder.setMessage("获取手机状态权限若不开启，会影响部分功能模块的正常运行。");

				builder.setPositiveButton("开启", new DialogListener() {

					@Override
					public void onClick(DialogInterface dialog, String title) {
						checkPermissionState();
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new DialogListener() {

					@Override
					public void onClick(DialogInterface dialog, String title) {

						dialog.dismiss();
					}
				});
				Dialog dialog = builder.create2(false);
				dialog.setCancelable(false);//设置不能back退出
				dialog.show();
				return;
			}

			OverallSituationData.macAddressStr = CommonUtil
					.getDeviceId(MainEntranceActivity.this);
			LogUtils.d(TAG, "macAddressStr:"
					+ OverallSituationData.macAddressStr);
		}
	}

	private void exit() {

		// The home screen is launched first so the user lands there, then the whole process ends
		// with System.exit(0).
		Intent i = new Intent(Intent.ACTION_MAIN);

		i.addCategory(Intent.CATEGORY_HOME);

		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(i);

		System.exit(0);
	}

	/** 解析第一层次的子站信息 **/
	private void analysisSubLineMsgBefore(String msgStr) {
		// On resultCode 0 the data array goes to DeviceUtil.subLineArray2; any other code leaves
		// the old array, and a parse error only shows a toast.
		try {
			JSONObject jsonObjectTemp = new JSONObject(msgStr);
			int resultCode = jsonObjectTemp.getInt("resultCode");
			if (resultCode == 0) {// 成功
				JSONArray jsonArray = jsonObjectTemp.getJSONArray("data");
				DeviceUtil.subLineArray2 = jsonArray;
			}
		} catch (JSONException e) {
			Toast.makeText(MainEntranceActivity.this, "请求数据后解析异常",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 处理解析节日图片数据(旧版本)
	 */
	private void analysisFestivalMsg(String msgStr) {

		// The last photo name shown is loaded from the database; it is compared below so that each
		// festival photo pops up once.
		OverallSituationData.PhotoPathUrl = helper.getFestivalMessage();

		LogUtils.d(TAG, "analysisFestivalMsg msgStr:" + msgStr
				+ " PhotoPathUrl:" + OverallSituationData.PhotoPathUrl);
		try {
			JSONObject jsonObjectTemp = new JSONObject(msgStr);
			int resultCode = jsonObjectTemp.getInt("resultCode");
			if (resultCode == 0) {// 成功
				// A missing "data" or an empty or absent "photo" ends parsing without a dialog.
				if (!jsonObjectTemp.has("data")) {
					return;
				}
				JSONObject jsonData = jsonObjectTemp.getJSONObject("data");
				LogUtils.d(TAG, "analysisFestivalMsg jsonData:"
						+ jsonData.toString());
				String photoString = "";
				if (jsonData.has("photo")) {
					photoString = jsonData.getString("photo");
				}
				if (TextUtils.isEmpty(photoString)) {
					return;
				}

				// Shows the dialog when no photo was stored or the name differs ignoring case; for
				// example a stored "a.png" and a reply "A.PNG" show nothing.
				if (TextUtils.isEmpty(OverallSituationData.PhotoPathUrl)
						|| !OverallSituationData.PhotoPathUrl
								.equalsIgnoreCase(photoString)) {
					// A missing "text" throws here, before the dialog and the database update, so
					// nothing is shown or saved.
					String textString = jsonData.getString("text");
					openFestival(OverallSituationData.BaseSreverWhich
							+ photoString, textString);
					helper.updataFestivalMessage(photoString);
				}
			}
		} catch (JSONException e) {
			LogUtils.e(TAG, "analysisFestivalMsg JSONException:" + e.toString());
		}
	}

	/**
	 * 处理解析节日图片数据
	 */
	private void analysisFestivalMsgNew(String msgStr) {

		// Same flow as analysisFestivalMsg, but success is judged by resultMsg "Success" and the
		// image path gets the "XHMonitoringServer/" segment.
		OverallSituationData.PhotoPathUrl = helper.getFestivalMessage();

		LogUtils.d(TAG, "analysisFestivalMsgNew msgStr:" + msgStr
				+ " PhotoPathUrl:" + OverallSituationData.PhotoPathUrl);
		try {
			JSONObject jsonObjectTemp = new JSONObject(msgStr);
			String resultMsg = jsonObjectTemp.getString("resultMsg");
			if ("Success".equals(resultMsg)) {// 成功
				if (!jsonObjectTemp.has("data")) {
					return;
				}
				JSONObject jsonData = jsonObjectTemp.getJSONObject("data");
				LogUtils.d(TAG, "analysisFestivalMsg jsonData:"
						+ jsonData.toString());
				// Unlike the older format, "photo" is required; its absence throws and the reply
				// is only logged.
				String photoString = jsonData.getString("photo");
				if (TextUtils.isEmpty(OverallSituationData.PhotoPathUrl)
						|| !OverallSituationData.PhotoPathUrl
								.equalsIgnoreCase(photoString)) {
					String textString = jsonData.getString("text");
					openFestival(OverallSituationData.BaseSreverWhich
							+ "XHMonitoringServer/" + photoString, textString);
					helper.updataFestivalMessage(photoString);
				}
			}
		} catch (JSONException e) {
			LogUtils.e(TAG, "analysisFestivalMsg JSONException:" + e.toString());
		}
	}

	/**
	 * 获取通用权限
	 */
	private void analysisAuthorithMsg(String msgStr) {

		LogUtils.d(TAG, "analysisAuthorithMsg msgStr:" + msgStr);
		try {
			// Fields are copied in order, so a missing key throws partway: values set before it
			// are updated and the rest keep their old values.
			JSONObject jsonObjectTemp = new JSONObject(msgStr);
			String resultMsg = jsonObjectTemp.getString("resultMsg");
			if ("Success".equals(resultMsg)) {// 成功
				if (!jsonObjectTemp.has("data")) {
					return;
				}
				JSONObject data = jsonObjectTemp.getJSONObject("data");
				/** 获取用户权限信息 */
				OverallSituationData.realNameStr = data.getString("realName");// 获取真实姓名
				OverallSituationData.macAddressDiffForTele = data.getBoolean("macAddressDiffForTele");
				OverallSituationData.macAddressDiffForThreShold = data.getBoolean("macAddressDiffForThreShold");
				OverallSituationData.isTasAdminRole = data.getBoolean("openApplyEntrance");
				OverallSituationData.tasRegisteredMAC = data.getString("tasTeleRegistered");
				OverallSituationData.userONOFFPW = data.getString("tasPWTeleCtrl");
				// The two statuses and the dgStation flag are read from the nested "capability"
				// object, not from "data" itself.
				JSONObject capability = data.getJSONObject("capability");
				OverallSituationData.teleCtrlStatus = capability.getInt("teleCtrlStatus");
				OverallSituationData.thresholdStatus = capability.getInt("thresholdStatus");

				/** dgStation 标识 **/
				OverallSituationData.setDGStation(capability.getBoolean("dgStation"));

			}
		} catch (JSONException e) {
			LogUtils.e(TAG, "analysisAuthorithMsg JSONException:" + e.toString());
		}
	}

	/* 权限 */
	private void checkPermissionPhone() {
		// The rationale toast appears only when the system says the user denied this before; the
		// request itself always follows, with code 3.
		if (ActivityCompat.checkSelfPermission(this,
				android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					android.Manifest.permission.CALL_PHONE)) {
				Toast.makeText(MainEntranceActivity.this,
						"请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
			}
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { android.Manifest.permission.CALL_PHONE },
							3);
		} else {
			LogUtils.e(TAG, "checkPermissionSTORAGE: 已经授权！");
			checkPermissionState();
		}

	}

	/**
	 * Last step, code 4; when already granted, the chain ends here without reading the device id
	 * again.
	 */
	private void checkPermissionState() {
		if (ActivityCompat.checkSelfPermission(this,
				android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat
					.shouldShowRequestPermissionRationale(
							this,
							android.Manifest.permission.READ_PHONE_STATE)) {
				Toast.makeText(MainEntranceActivity.this,
						"请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
			}
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { android.Manifest.permission.READ_PHONE_STATE },
							4);
		} else {
			LogUtils.e(TAG, "checkPermissionState: 已经授权！");
		}

	}

	/**
	 * First step of the chain, code 1; when already granted, it continues to location at once.
	 */
	private void checkPermissionSTORAGE() {
		if (ActivityCompat.checkSelfPermission(this,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat
					.shouldShowRequestPermissionRationale(
							this,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Toast.makeText(MainEntranceActivity.this,
						"请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
			}
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
							1);
		} else {
			LogUtils.e(TAG, "checkPermissionSTORAGE: 已经授权！");
			checkPermissionLOCATION();
		}
	}

	/**
	 * Step two, code 2; when granted, phone permissions are asked for only if the device id is
	 * still empty.
	 */
	private void checkPermissionLOCATION() {
		if (ActivityCompat.checkSelfPermission(this,
				android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat
					.shouldShowRequestPermissionRationale(
							this,
							android.Manifest.permission.ACCESS_FINE_LOCATION)) {
				Toast.makeText(MainEntranceActivity.this,
						"请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
			}
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION },
							2);
		} else {
			LogUtils.e(TAG, "checkPermissionLOCATION: 已经授权！");
			if (android.os.Build.VERSION.SDK_INT >= 23
					&& TextUtils.isEmpty(OverallSituationData.macAddressStr)) {
				checkPermissionPhone();
			}
		}
	}

	private void bindViews() {
		mTitleBarView = (TitleBarView) findViewById(R.id.title_bar);

		ly_tab_menu_homepage = (LinearLayout) findViewById(R.id.ly_tab_menu_homepage);
		tab_menu_homepage = (TextView) findViewById(R.id.tab_menu_homepage);
		tab_menu_homepage_num = (TextView) findViewById(R.id.tab_menu_homepage_num);//提示图标

		ly_tab_menu_fault = (LinearLayout) findViewById(R.id.ly_tab_menu_fault);
		tab_menu_fault = (TextView) findViewById(R.id.tab_menu_fault);
		tab_menu_fault_num = (TextView) findViewById(R.id.tab_menu_fault_num);//提示图标

		ly_tab_menu_plus = (LinearLayout) findViewById(R.id.ly_tab_menu_plus);

		ly_tab_menu_device = (LinearLayout) findViewById(R.id.ly_tab_menu_device);
		tab_menu_device = (TextView) findViewById(R.id.tab_menu_device);
		tab_menu_device_num = (TextView) findViewById(R.id.tab_menu_device_num);//提示图标

		ly_tab_menu_myself = (LinearLayout) findViewById(R.id.ly_tab_menu_myself);
		tab_menu_myself = (TextView) findViewById(R.id.tab_menu_myself);
		tab_menu_myself_num = (ImageView) findViewById(R.id.tab_menu_setting_partner);//提示小红点图标

		ly_tab_menu_fault.setOnClickListener(this);
		ly_tab_menu_homepage.setOnClickListener(this);
		ly_tab_menu_plus.setOnClickListener(this);
		ly_tab_menu_device.setOnClickListener(this);
		ly_tab_menu_myself.setOnClickListener(this);

		// 获取顶部电量、wifi、时间等栏的高度
		mTitleBarView.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				PublicFunction.dip2px(this, 50)
						+ PublicFunction.getStateHeight(this));
		mTitleBarView.setLayoutParams(param);

	}

	/**
	 * Clears the four tab labels so that the handler can mark exactly one; the plus tab has no
	 * label to select.
	 */
	private void setSelected() {
		tab_menu_homepage.setSelected(false);

		tab_menu_fault.setSelected(false);

		tab_menu_device.setSelected(false);

		tab_menu_myself.setSelected(false);

	}

	/** Removes a tab's previous fragment, unless it belongs to the manager of an earlier activity. */
	private static void removeFromManager(FragmentTransaction fTransaction, Fragment fragment) {
		// Removing a fragment through a transaction of a different FragmentManager throws
		// IllegalStateException, so fragments left from an older activity are skipped.
		if (fragment != null && fragment.getFragmentManager() == fManager) {
			fTransaction.remove(fragment);
		}
	}

	/**
	 * Adds hides for the four tab fragments that exist; they take effect only when a tab case
	 * commits this transaction.
	 */
	private void hideAllFragment(FragmentTransaction fTransaction) {
		if (homePageFragment != null) {
			fTransaction.hide(homePageFragment);
		}

		if (fg2 != null) {
			fTransaction.hide(fg2);
		}

		if (deviceProjectFragment != null) {
			fTransaction.hide(deviceProjectFragment);
		}

		if (mySelfFragment != null) {
			fTransaction.hide(mySelfFragment);
		}
	}

	/**
	 * 处理页面切换与网络请求回调
	 */
	public static class MainEntrancehandler extends Handler {
		/**
		 * A weak reference, so a queued message does not keep a destroyed activity alive; messages
		 * that arrive after it is collected are dropped.
		 */
		private WeakReference<MainEntranceActivity> weakReference;

		MainEntrancehandler(MainEntranceActivity activity) {
			weakReference = new WeakReference<MainEntranceActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MainEntranceActivity activity = weakReference.get();
			if (activity == null) {
				return;
			}
			// Each message opens a transaction and hides all tabs, but only the four tab cases
			// commit it; for PLUS and network codes nothing changes on screen.
			FragmentTransaction fTransaction = fManager.beginTransaction();
			activity.hideAllFragment(fTransaction);

			String resultStr = null;
			switch (msg.what) {
			/** fragment切换图层 **/
			case UPDATE_HOME:// 加载主页底部导航切换
				// Each tab switch adds a new fragment instance. The one it replaces in the static
				// field is removed from the manager.
				removeFromManager(fTransaction, homePageFragment);
				homePageFragment = new HomePageFragment();

				homePageFragment.setmContext(activity);
				fTransaction.add(R.id.ly_content, homePageFragment,
						"HomePageFragment");
				fTransaction.commit();
				activity.setSelected();
				// Each tab case ends the same way: mark its label, hide its badge and set the
				// title bar text.
				activity.tab_menu_homepage.setSelected(true);
				activity.tab_menu_homepage_num.setVisibility(View.INVISIBLE);
				activity.mTitleBarView
						.setTitleContent(OverallSituationData.ProjectDesc);
				activity.fManagerhomepageKey = 2;
				break;

			case UPDATE_FAULT:// 加载故障底部导航切换
				removeFromManager(fTransaction, fg2);
				fg2 = new FaultFragment();

				fTransaction.add(R.id.ly_content, fg2,
						"FaultFragment");
				fTransaction.commit();
				activity.setSelected();
				activity.tab_menu_fault.setSelected(true);
				activity.tab_menu_fault_num.setVisibility(View.INVISIBLE);
				activity.mTitleBarView.setTitleContent(R.string.tab_menu_fault);
				activity.fManagerFaultKey = 2;

				break;

			// Opens a separate activity; the uncommitted transaction leaves the current tab
			// visible.
			case PLUS:// 加号
				Intent plusIntent = new Intent(activity,
						CustomizedOptionActivity.class);
				activity.startActivity(plusIntent);
				break;

			case UPDATE_DEVICE:// 加载项目底部导航切换

				removeFromManager(fTransaction, deviceProjectFragment);
				deviceProjectFragment = new DeviceProjectFragment();
				fTransaction.add(R.id.ly_content, deviceProjectFragment,
						"DeviceProjectFragment");
				deviceProjectFragment
						.setInterfaceProject(new InterfaceProject() {

							@Override
							public void onItemClick(int pos, String pid) {
								// 跳转展示子站
								if (deviceProjectFragment.isFilter()) {//判断进行过滤显示
									List<ProjectDevice> list = deviceProjectFragment
											.getListProjects();
									for (int i = 0; i < list.size(); i++) {
										ProjectDevice filtedProjectDevice = list
												.get(i);
										String pid2 = filtedProjectDevice
												.getProjectId();
										if (pid.equals(pid2)) {
											activity.projectIndex = i;
										}
									}
								} else { //没有过滤的普通显示
									activity.projectIndex = pos;
								}

								Intent intent = new Intent(activity,
										StationListActivity2.class);
								// The project's station list is cast to Serializable to go into
								// the "station" extra, with the project name as "project".
								ProjectDevice projectDevice = deviceProjectFragment
										.getListProjects().get(
												activity.projectIndex);

								String name = projectDevice.getProjectName();
								intent.putExtra("station",
										(Serializable) projectDevice
												.getListStations());
								intent.putExtra("project", name);
								activity.startActivity(intent);

								// The search box is cleared after the launch, so returning shows
								// an empty query.
								deviceProjectFragment.lineQueryKey_new.setText("");
							}
						});
				fTransaction.commit();
				activity.setSelected();
				activity.tab_menu_device.setSelected(true);
				activity.tab_menu_device_num.setVisibility(View.INVISIBLE);
				activity.mTitleBarView.setTitleContent(R.string.tab_menu_project);
				break;

			case MYSELF:// 加载我的底部导航切换
				removeFromManager(fTransaction, mySelfFragment);
				// The fragment takes the activity in its constructor as well as through
				// setmContext.
				mySelfFragment = new MySelfFragment(activity);
				mySelfFragment.setmContext(activity);
				fTransaction.add(R.id.ly_content, mySelfFragment,
						"MySelfFragment");
				fTransaction.commit();
				activity.setSelected();
				activity.tab_menu_myself.setSelected(true);
				activity.tab_menu_myself_num.setVisibility(View.INVISIBLE);
				activity.mTitleBarView.setTitleContent(R.string.tab_menu_setting);
				break;
			case MSG_CHECK_OPEN_BACKGROUND_PERMISSION:
				activity.showPromptPermission();
				break;

			/** 网络请求回调处理 **/
			case BASICS_DATA:// 第一栏数据获取和动态树的画布子站数据获取（父界面子站数据处理）
				resultStr = (String) msg.obj;
				if (!OverallSituationData.isTas5()) {
					activity.analysisSubLineMsg(resultStr);
				} else {
					activity.analysisSubLineMsgNew(resultStr);
				}

				break;
			case 601:// 子站数据获取
				LogUtils.d(TAG, "case 601");
				resultStr = (String) msg.obj;
				activity.analysisSubLineMsgBefore(resultStr);
				break;

			case 701:// 节日图片
				resultStr = (String) msg.obj;
				if (!OverallSituationData.isTas5()) {
					activity.analysisFestivalMsg(resultStr);
				} else {
					activity.analysisFestivalMsgNew(resultStr);
				}

				break;

			case 801:// 获取授权信息
				resultStr = (String) msg.obj;
				activity.analysisAuthorithMsg(resultStr);
				break;
			case MYSELF_FEEDBACK:
				resultStr = (String) msg.obj;
				// An empty reply skips parsing and shows no toast.
				if (!resultStr.equals("")) {
					activity.analysisaddFeedbackMsgMsg(resultStr);
				}
				break;

			}
		}
	}

	@Override
	public void onClick(View view) {
		// Posting instead of switching here defers the tab change to the next loop, which lets
		// performClick run during onCreate.
		Message message = null;
		switch (view.getId()) {
		case R.id.ly_tab_menu_homepage: // 首页
			message = new Message();
			message.what = UPDATE_HOME;
			message.obj = "";
			mainEntrancehandler.sendMessage(message);
			break;
		case R.id.ly_tab_menu_fault: // 故障
			message = new Message();
			message.what = UPDATE_FAULT;
			message.obj = "";
			mainEntrancehandler.sendMessage(message);
			break;
		case R.id.ly_tab_menu_device: // 子站
			message = new Message();
			message.what = UPDATE_DEVICE;
			message.obj = "";
			mainEntrancehandler.sendMessage(message);
			break;
		case R.id.ly_tab_menu_myself:// 我的信息
			message = new Message();
			message.what = MYSELF;
			message.obj = "";
			mainEntrancehandler.sendMessage(message);
			break;
		case R.id.ly_tab_menu_plus: // 加号
			message = new Message();
			message.what = PLUS;
			message.obj = "";
			mainEntrancehandler.sendMessage(message);
			break;
		}
	}

	/**
	 * Values with fewer than 11 digits are taken as seconds and multiplied by 1000; for example
	 * 1500000000 (10 digits) becomes 1500000000000 ms. A new formatter per call means no instance
	 * is shared between threads; the default time zone applies.
	 */
	public static String DateLongformatString(long longtime) {

		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (String.valueOf(longtime).length()<11) {
			longtime = longtime*1000;
		}
		return dataFormat.format(new Date(longtime));
	}

	/** 解析第一层次的子站信息 **/
	private void analysisSubLineMsg(String msgStr) {
		// On any resultCode other than 0 the shared array is set to null; a parse error leaves the
		// previous array as it was.
		try {
			JSONObject jsonObjectTemp = new JSONObject(msgStr);
			int resultCode = jsonObjectTemp.getInt("resultCode");
			if (resultCode == 0) {// 成功
				JSONArray jsonArray = jsonObjectTemp.getJSONArray("data");
				DeviceUtil.subLineArray = jsonArray;
			} else {
				DeviceUtil.subLineArray = null;
			}
		} catch (JSONException e) {
			LogUtils.e(TAG, "analysisSubLineMsg e:" + e.toString());
		}
	}

	/** 解析第一层次的子站信息 **/
	private void analysisSubLineMsgNew(String msgStr) {

		// Same as analysisSubLineMsg, but success is judged by resultMsg equal to "Success".
		try {
			JSONObject jsonObjectTemp = new JSONObject(msgStr);
			String resultMsg = jsonObjectTemp.getString("resultMsg");
			if ("Success".equals(resultMsg)) {// 成功
				JSONArray jsonArray = jsonObjectTemp.getJSONArray("data");
				DeviceUtil.subLineArray = jsonArray;
			} else {
				DeviceUtil.subLineArray = null;
			}
		} catch (JSONException e) {
			LogUtils.e(TAG, "analysisSubLineMsgNew e:" + e.toString());
		}
	}

	// 处理解析反馈信息
	private void analysisaddFeedbackMsgMsg(String msgStr) {
		LogUtils.d(TAG, "analysisaddFeedbackMsgMsg Msg:" + msgStr);

		// Success needs two checks: the envelope (resultMsg for isTas5, resultCode for the older
		// format) and then data.result. For example "Success" with result false shows the failure
		// toast; a parse error does too.
		boolean result = false;
		try {
			JSONObject jsonObjectTemp = new JSONObject(msgStr);
			if (OverallSituationData.isTas5()) {
				String resultStr = jsonObjectTemp.getString("resultMsg");
				if ("Success".equals(resultStr)) {
					result = true;
				}
			} else {
				int resultCode = jsonObjectTemp.getInt("resultCode");
				if (resultCode == 0) {
					result = true;
				}
			}
			if (result) {
				JSONObject jsonDataTemp = jsonObjectTemp.getJSONObject("data");
				result = jsonDataTemp.getBoolean("result");
			}
		} catch (JSONException e) {
			LogUtils.e(TAG, "analysisaddFeedbackMsgMsg JSONException:" + e.toString());
			result = false;
		}
		if (result) {
			OverallSituationData.getToast(this, "您好,您的用户体验反馈成功 感谢您提出的宝贵意见");
		} else {
			OverallSituationData.getToast(this, "您好,您的用户体验反馈提交失败");
		}

	}

	// 处理解析故障评判
	private void analysisFaultAssessmentMsgMsg(String msgStr) {

		// Same two-level check as the feedback parser, but always by resultCode; a JSON error
		// counts as failure.
		boolean result = false;
		try {
			JSONObject jsonObjectTemp = new JSONObject(msgStr);
			int resultCode = jsonObjectTemp.getInt("resultCode");
			if (resultCode == 0) {
				JSONObject jsonDataTemp = jsonObjectTemp.getJSONObject("data");
				result = jsonDataTemp.getBoolean("result");
			}
		} catch (JSONException e) {
			LogUtils.e(TAG, "analysisFaultAssessmentMsgMsg JSONException:" + e.toString());
			result = false;
		}
		if (result) {
			OverallSituationData
					.getToast(this, "您好,您的故障评判信息已成功提交 感谢您的使用");
		} else {
			OverallSituationData.getToast(this, "您好,您的故障评判信息提交失败");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the whole task to the background instead of finishing, so this activity and
		// its static state stay; returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 点击空白区域隐藏键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach here; with a focused view, the soft
		// keyboard is hidden and the result of Utils.hideSoftInput is returned instead of the
		// default handling.
		View v = getCurrentFocus();
		if (null != v) {
			boolean flag = Utils.hideSoftInput(v, 0);
			return flag;
		}
		return super.onTouchEvent(event);
	}
}
