/*
 * Shows a splash screen that either walks through a three-image guide pager or tries an automatic
 * login with the last saved account. onCreate compares the version saved under "spalsLogo" with
 * the current versionName. On a match it posts 1329 to SplashHandler, which calls initParam;
 * otherwise it posts 1313 to build the pager, whose last page shows the enter button that also
 * calls initParam. initParam copies the stored user row into OverallSituationData and may call
 * NetworkUtil.login, whose reply comes back as handler message 2 and goes to one of two parsers
 * depending on isTas5. Every outcome starts either MainEntranceActivity or ELoginActivity and
 * finishes this screen.
 */
package com.example.xhdlsm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.db.DBxhdlHelper;
import com.example.util.CommonUtil;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.util.SharedHelper;
import com.example.util.Utils;
import com.example.xhdlsm.model.SystemInfo;
import com.example.xhdlsm.model.UserLoginMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity implements View.OnClickListener {
	public static final String TAG = "SplashActivity";
	/**
	 * True only when the version saved under "spalsLogo" equals the current versionName; initParam
	 * auto-logs in only when this and the stored login state are both true.
	 */
	private boolean isStrkey = false;//已保存的版本号与当前版本一致
	private Context mContext;
	private ViewPager viewPager;
	private Button btnEnter;
	String versionName=null;
	private ViewGroup group;
	/**
	 * Page indicator dots, one per entry in mImgIds, created and added to group by initViewPager.
	 */
	private ImageView imageViews[];

	/**
	 * Page views backing mPagerAdapter; filled by initViewPager just before the adapter is
	 * attached, so the adapter never reads it unset.
	 */
	private ArrayList<ImageView> mImgViewList;

	/**
	 * The array order is the page order, and its length sets both the page count and the dot
	 * count.
	 */
	private static final int[] mImgIds = new int[] { R.drawable.splashimage2,
			R.drawable.splashimage3, R.drawable.splashimage4
			 };

	private SharedHelper sh;
	private DBxhdlHelper dBxhdlHelper;
	/**
	 * Stored user row from queryUserDescMessage; initParam reads positions 1 to 10 by index, so a
	 * non-empty list must hold at least 11 entries.
	 */
	private List<String> userListMsg = new ArrayList<String>();
	//是否点击登陆
	private boolean isEntry = false;
	//是否取消登陆
	private boolean isCancel = false;

	/**
	 * Every delayed step and the login reply are routed through this handler, so they run on the
	 * main thread.
	 */
	private SplashHandler splashHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_splash);
		mContext = getApplicationContext();
		splashHandler = new SplashHandler(this);
		OverallSituationData.AppVersion = Utils.getVersionName(getApplicationContext());
		OverallSituationData.AndroidVersion = Build.VERSION.RELEASE;
		sh = SharedHelper.getInstance(mContext);
		isEntry = false;
		isCancel = false;
		// Saved by the enter button and at the end of initParam, so a second start of the same
		// version skips the guide.
		String strkey = sh.readPS("spalsLogo");
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(TAG, "onCreate() NameNotFoundException : "+e.toString());
		}
		LogUtils.d(TAG, "onCreate strkey:-" + strkey + "- versionName:-" + versionName + "-");
		if (strkey.equals(versionName)) {
			isStrkey = true;
		} else {
			isStrkey = false;
		}
		// The same helper later stores the logged-in user in loginUserData and supplies the device
		// identifier in initParam.
		dBxhdlHelper = new DBxhdlHelper(this);
		userListMsg = dBxhdlHelper.queryUserDescMessage();
		// Restores which system type, account, database string and RT address were last used, so
		// isTas5 and getTasRTStr are valid before any login reply is parsed.
		SystemInfo info = dBxhdlHelper.queryUserSystem("");
		if (info != null) {
			OverallSituationData.setSystemWhich(info.getIsTas());
			OverallSituationData.setSystemAccount(info.getAcount());
			OverallSituationData.setTasDBStr(info.getTasdb());
			OverallSituationData.setTasRTStr(info.getRt());
		}else{
			LogUtils.e(TAG, "onCreate info == null");
		}
		TextView tv_login_text = (TextView) findViewById(R.id.tv_login_text);
		TextView tv_login_cancel = (TextView) findViewById(R.id.tv_login_cancel);
		tv_login_cancel.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		group = (ViewGroup) findViewById(R.id.viewGroup);
		btnEnter = (Button) this.findViewById(R.id.btn_enter);
		btnEnter.setOnClickListener(this);

		// Same version: hide the guide views and go straight to initParam after 200 ms.
		if (isStrkey) {//应用程序版本一致  进行自动登录
			viewPager.setVisibility(View.GONE);
			group.setVisibility(View.GONE);
			tv_login_text.setVisibility(View.GONE);
			tv_login_cancel.setVisibility(View.GONE);
			splashHandler.sendEmptyMessageDelayed(1329, 200);
		} else {
			// New or changed version: show the pager and dots; the enter button stays hidden until
			// the last page is selected.
			viewPager.setVisibility(View.VISIBLE);
			group.setVisibility(View.VISIBLE);
			tv_login_text.setVisibility(View.GONE);
			tv_login_cancel.setVisibility(View.GONE);
			// viewpager初始化
			splashHandler.sendEmptyMessageDelayed(1313, 200);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btn_enter:
				// Records the version before logging in, so the guide is not shown again even if
				// initParam ends on the login screen.
				sh.savePS("spalsLogo", versionName);
				//直接在判断登录
                initParam();
				break;
			case R.id.tv_login_cancel://切换用户
				// isEntry becomes true only after a successful login reply, so switching user is
				// refused once the main screen is being opened.
				if (isEntry) {
					PublicFunction.getToast(getApplicationContext(), "正在登录中..");
				} else {
					Intent intent = new Intent(this, ELoginActivity.class);
					// Clearing the task makes the login screen the only activity left.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					// Set so that a later 1000 message is ignored instead of opening the login
					// screen a second time.
					isCancel = true;
					finish();
				}
				break;
		}

	}



	/**
	 * Static with a weak reference so queued delayed messages do not keep a finished activity
	 * alive; each message is dropped when the activity is gone or finishing.
	 */
	private static class SplashHandler extends Handler {
		private final WeakReference<SplashActivity> weakReference;
		SplashHandler(SplashActivity activity) {
			this.weakReference = new WeakReference<SplashActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SplashActivity activity = weakReference.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			int what = msg.what;
			// Posted from onResume; stores the screen width and height in pixels for use by other
			// screens.
			if(what == 1297){//页面启动时
				WindowManager wm = activity.getWindowManager();
				DisplayMetrics metrics = new DisplayMetrics();
				wm.getDefaultDisplay().getMetrics(metrics);
				// 静态变量赋值 获取屏幕宽高
				OverallSituationData.width = metrics.widthPixels;
				OverallSituationData.height = metrics.heightPixels;
			}else if(what == 1000){//登录超时回调
				// Clears the flag and stops here when the user has already switched accounts;
				// otherwise it falls back to the login screen.
				if (activity.isCancel) {//已经切换用户
					activity.isCancel = false;
					return;
				}else{
					activity.startActivityClass(ELoginActivity.class);
				}
			}else if (what == 1313) {//初始化界面
				activity.initViewPager();
			}else if (what == 2) {//登录结果返回
				// Reply timestamp; time1 marks the request and time3 the start of the main screen.
				SplashActivity.time2 = System.currentTimeMillis();
				String json = (String) msg.obj;
				// The reply JSON arrives in msg.obj as a String and is parsed by the older or the
				// newer format, depending on the stored system type.
				if (!OverallSituationData.isTas5()) {
					activity.LoginResultAnalysis(json);
				}else{
					String str = OverallSituationData.getTasRTStr();
					// RT is expected as "host:port", for example "host:8080" gives RT_IP "host"
					// and RT_PORT 8080. A value with no colon or more than one colon shows a toast
					// and stops. A non-numeric port shows a toast but parsing still continues.
					if (str.contains(":")) {
						String[] ss =str.split(":") ;
						if (ss.length != 2) {
							PublicFunction.getToast(activity, "获取RT地址异常");
							return;
						}else{
							try {
								OverallSituationData.RT_PORT = Integer.parseInt(ss[1]);
							} catch (Exception e) {
								PublicFunction.getToast(activity, "获取RT地址异常");
							}
							OverallSituationData.RT_IP = ss[0];
						}
					}else{
						PublicFunction.getToast(activity, "获取RT地址异常");
						return;
					}
					activity.LoginResultAnalysisNew(json);
				}
			}else if (what == 1329) {
				//界面启动 直接参数初始化
				activity.initParam();
			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.d(TAG, "onResume");
		// Re-sent on every resume, so the stored screen size follows rotation or size changes.
		splashHandler.sendEmptyMessage(1297);
		isEntry = false;
		isCancel = false;
		// Each resume restores the default base address; initParam may switch it again before
		// logging in.
		isFormal = 1;

		modify("http://203.0.113.10:60321/");
	}

	/**
	 * 进入各个界面之前参数初始化
	 */
	private void initParam() {
		// No stored user means nothing to restore, so the login screen opens.
		if (userListMsg.size() != 0) {

			OverallSituationData.phoneNumber = userListMsg.get(1);
			OverallSituationData.ProjectDesc = userListMsg.get(2);
			OverallSituationData.UserPW = userListMsg.get(3);
			OverallSituationData.UserName = userListMsg.get(4);
			OverallSituationData.AORIDArray = userListMsg.get(5);
			// Stored flags are the string "1" for true; any other value is false.
			boolean linestation = userListMsg.get(6).equals("1");
			boolean dGStation = userListMsg.get(7).equals("1");
			boolean highFaultLine = userListMsg.get(8).equals("1");
			boolean userlogin = userListMsg.get(10).equals("1");
			OverallSituationData.Linestation = linestation;
			OverallSituationData.setDGStation(dGStation);
			OverallSituationData.highFaultLine = highFaultLine;
			OverallSituationData.lgoinTime = userListMsg.get(9);
			LogUtils.v("lgoinTime0", String.valueOf(userListMsg.get(9)));
			OverallSituationData.UserLoginState = userlogin;
			// Offline: the restored values stay in OverallSituationData, but the login screen
			// opens instead of a request.
			if (!isConnect(this)) {//没有网络,转登录界面
				OverallSituationData.getToast(getApplicationContext(), "网络异常,请检查网络");
				startActivityClass(ELoginActivity.class);
			} else {
				LogUtils.d(TAG, "initParam userlogin:" + userlogin + " isStrkey:" + isStrkey);
				if (userlogin && isStrkey) {//账号未过期,进行自动登录
					// Time when the automatic login request is sent.
					time1 = System.currentTimeMillis();
					String deviceId = CommonUtil.getDeviceId(this);
					isFormal = 1;
					// Chooses the base address for the login request from the stored system type;
					// the Tas5 branch also appends a path to SVGSrever.
					if (!OverallSituationData.isTas5()) {
						modify("http://203.0.113.10:8110/");
					}else{
						modify("http://203.0.113.10:60321/");
						OverallSituationData.SVGSrever = OverallSituationData.SVGSrever + "XHMonitoringServer/";
					}
					OverallSituationData.deviceIdentifier = dBxhdlHelper.queryAPPDeviceDescMessage();
					// The final argument 2 matches the what value SplashHandler treats as a login
					// reply.
					NetworkUtil.login(splashHandler, OverallSituationData.ProjectDesc, OverallSituationData.UserPW, deviceId,
							2);
				} else {
					startActivityClass(ELoginActivity.class);
				}
			}
		} else {
			startActivityClass(ELoginActivity.class);
		}
		// Runs on every path through initParam, including the one reached by the enter button.
		sh.savePS("spalsLogo", versionName);
	}
	//重置url
	private void modify(String str){
		Utils.modify(str);
	}
	/**
	 * ViewPager初始化
	 */
	private void initViewPager() {
		// 加载ViewPager里的多个View
		mImgViewList = new ArrayList<ImageView>();
		// One full-size page view per image resource.
		for (int id : mImgIds) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(id);
			mImgViewList.add(imageView);
		}
		imageViews = new ImageView[mImgIds.length];
		for (int i = 0; i < imageViews.length; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PublicFunction.dip2px(mContext, 15),
					PublicFunction.dip2px(mContext, 15));
			ImageView imageView = new ImageView(this);
			// Every dot after the first gets a 20 dp start margin, so the 15 dp dots are spaced
			// evenly.
			if(i>0){
				params.setMarginStart(PublicFunction.dip2px(mContext, 20));
			}
			imageView.setLayoutParams(params);

			imageViews[i] = imageView;
			// The first page is shown first, so only the first dot starts focused.
			if (i == 0) {
				// 默认为第一个图片
				imageViews[i].setBackgroundResource(R.mipmap.page_indicator_focused);
			} else {
				imageViews[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
			}
			group.addView(imageViews[i]);
		}

		// 设置Adapter
		viewPager.setAdapter(mPagerAdapter);

		// 设置监听，主要是设置点点的背景
		viewPager.addOnPageChangeListener(new GuidePageChangeListener());

	}

	/**
	 * ViewPager每个页面适配器
	 */
	PagerAdapter mPagerAdapter = new PagerAdapter() {

		// 返回要滑动的VIew的个数
		@Override
		public int getCount() {

			// Always equals mImgIds.length, 3 here.
			return mImgViewList.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			ViewPager pViewPager = ((ViewPager) container);
			// Removes the stored view rather than the passed object; both are the same view
			// because instantiateItem returns it.
			pViewPager.removeView(mImgViewList.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewPager pViewPager = ((ViewPager) container);
			// The stored view itself is the page key, so isViewFromObject can compare by identity.
			pViewPager.addView(mImgViewList.get(position));
			return mImgViewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	};

	// 指引页面更改事件监听器
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Focuses the dot at position and unfocuses every other one; for position 1 of 3, dot
			// 1 is focused and dots 0 and 2 are unfocused.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(R.mipmap.page_indicator_focused);

				if (position != i) {
					imageViews[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
				}
			}
			// 判断是否是最后一页，若是则显示按钮
			if (position == imageViews.length - 1) {
				btnEnter.setVisibility(View.VISIBLE);
			} else {
				btnEnter.setVisibility(View.GONE);
			}
		}
	}

	@SuppressWarnings("deprecation")
	public static boolean isConnect(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity == null) {
				return false;
			} else {
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					for (NetworkInfo anInfo : info) {
						if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}

		} catch (Exception e) {
			LogUtils.v("error", e.toString());
			return false;
		}
		return false;
	}

	public static long time1, time2, time3, time4;
	/**
	 * Set to 1 on resume and before each automatic login.
	 */
	private static int isFormal;

	/**
	 * Parses the older reply format: {resultCode, data:{result, user fields, capability:{...}}}.
	 * Any missing key throws JSONException, which shows a toast and opens the login screen.
	 */
	private void LoginResultAnalysis(String resultStr) {
		LogUtils.d("SplashActivity", "LoginResultAnalysis respMsg:" + resultStr);
		if (TextUtils.isEmpty(resultStr)) {
			OverallSituationData.getToast(SplashActivity.this, "请稍等,服务暂不可用");
			return;
		}
		int resultCode;
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(resultStr);
			resultCode = jsonObj.getInt("resultCode");
			// "data" is read before resultCode is checked, so a failure reply without "data" takes
			// the JSONException path.
			jsonObj = jsonObj.getJSONObject("data");
			if (resultCode != 0) {
				OverallSituationData.getToast(SplashActivity.this, "认证失败,请退出应用程序稍后再试");
				startActivityClass(ELoginActivity.class);
				return;
			}
			if (jsonObj.getBoolean("result")) {
				OverallSituationData.AORIDArray = jsonObj.getString("AORIDArray");
				OverallSituationData.phoneNumber = jsonObj.getString("phoneNumber");
				OverallSituationData.UserName = jsonObj.getString("userName");
				OverallSituationData.isTasAdminRole = jsonObj.getBoolean("isTasAdminRole");
				OverallSituationData.macAddressDiff = jsonObj.getBoolean("macAddressDiff");
				OverallSituationData.setAppRegistered(jsonObj.getInt("appRegistered"));
				OverallSituationData.userONOFFPW = jsonObj.getString("tasPWTeleCtrl");
				OverallSituationData.tasRegisteredMAC = jsonObj.getString("tasRegisteredMAC");
				// The value is discarded, but a reply without this key still fails parsing.
				jsonObj.getString("navigationTitle");//导航标题
				JSONObject capability = jsonObj.getJSONObject("capability");
				OverallSituationData.setIsFAThreshold(capability.getBoolean("isFAThreshold"));
				OverallSituationData.setIsTeleCtrl(capability.getBoolean("isTeleCtrl"));

				OverallSituationData.macAddressStr = CommonUtil.getDeviceId(this);
				// An empty responsibility-area list leaves nothing to show, so the login screen
				// opens instead.
				if (OverallSituationData.AORIDArray.equals("")) {
					OverallSituationData.getToast(SplashActivity.this, "责任区无可供用户浏览的数据,请联系运维");
					startActivityClass(ELoginActivity.class);
					return;
				}
				OverallSituationData.Linestation = capability.getBoolean("10KVLine");
				OverallSituationData.setDGStation(capability.getBoolean("DGStation"));
				OverallSituationData.highFaultLine = capability.getBoolean("highFaultLine");

				// The user row is saved before isEntry blocks switching user and the main screen
				// opens.
				loginUserData();
				isEntry = true;
				time3 = System.currentTimeMillis();
				startActivityClass(MainEntranceActivity.class);
			} else {
				OverallSituationData.getToast(getApplicationContext(), "认证失败.请核对用户名和密码");
				startActivityClass(ELoginActivity.class);
			}
		} catch (JSONException e) {
			OverallSituationData.getToast(SplashActivity.this, "认证失败,请稍后再试");
			startActivityClass(ELoginActivity.class);
			return;
		}
	}


	//Tas5.0 登录接口使用
	private void LoginResultAnalysisNew(String resultStr) {
		LogUtils.d(TAG, "LoginResultAnalysis respMsg:" + resultStr);
		if (TextUtils.isEmpty(resultStr)) {
			OverallSituationData.getToast(SplashActivity.this, "请稍等,服务暂不可用");
			return;
		}
		JSONObject jsonObj = null;
		String resultMsg ;
		try {
			jsonObj = new JSONObject(resultStr);
			resultMsg = jsonObj.getString("resultMsg");

			jsonObj = jsonObj.getJSONObject("data");
			if (!"Success".equals(resultMsg)) {
				OverallSituationData.getToast(SplashActivity.this, "认证失败,请退出应用程序稍后再试");
				startActivityClass(ELoginActivity.class);
				return;
			}
			if (jsonObj.getBoolean("result")) {
				OverallSituationData.phoneNumber = jsonObj.getString("phoneNumber");
				OverallSituationData.UserName = jsonObj.getString("userName");
				OverallSituationData.macAddressStr = CommonUtil.getDeviceId(this);
				String str = jsonObj.getString("rt");
				if (str.contains(":")) {
					String[] ss =str.split(":") ;
					if (ss.length == 2) {
						try {
							OverallSituationData.RT_PORT = Integer.parseInt(ss[1]);
						} catch (Exception e) {
							PublicFunction.getToast(getApplicationContext(), "获取RT地址异常");
						}
						OverallSituationData.RT_IP = ss[0];
					}
				}
				loginUserData();
				//云推送 绑定账号
				PushServiceFactory.getCloudPushService().bindAccount(OverallSituationData.phoneNumber, new CommonCallback() {
					@Override
					public void onSuccess(String s) {
						LogUtils.e("!!!!!!!!!!!", "阿里推送绑定成功   "+s+"   ");
					}

					@Override
					public void onFailed(String s, String s1) {
						LogUtils.e("!!!!!!!!!!!", "阿里推送绑定失败   "+s+"     "+s1);
					}
				});
				isEntry = true;
				time3 = System.currentTimeMillis();
				// Same effect as startActivityClass: the main screen opens and the splash screen
				// finishes.
				startActivity(new Intent(SplashActivity.this, MainEntranceActivity.class));
				finish();
			} else {
				OverallSituationData.getToast(getApplicationContext(), "认证失败.请核对用户名和密码");
				startActivityClass(ELoginActivity.class);
			}
		} catch (JSONException e) {
			OverallSituationData.getToast(SplashActivity.this, "认证失败,请稍后再试");
			startActivityClass(ELoginActivity.class);
			return;
		}
	}
	/**
	 * 保存登录用户信息到数据库，已存在同一用户时先删除
	 */
	private void loginUserData() {
		// Writes the current OverallSituationData login values as one row with login state 1, so
		// the next start can restore them in initParam.
		UserLoginMessage ulm;
		// Login time is stored as epoch milliseconds in string form.
		Long loginTime = new Date().getTime();
		int linestation, se_transformer, highlln;
		// Booleans are stored as 1 or 0, matching the "1" test used when initParam reads them
		// back.
		linestation = OverallSituationData.Linestation ? 1 : 0;
		se_transformer = OverallSituationData.getDGStation() ? 1 : 0;
		highlln = OverallSituationData.highFaultLine ? 1 : 0;
		ulm = new UserLoginMessage();
		// The key is the phone number followed directly by the project name, for example "p1" and
		// "projA" give "p1projA".
		ulm.setPhoneAndProject(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc);
		ulm.setPhoneNumber(OverallSituationData.phoneNumber);
		ulm.setProjectName(OverallSituationData.ProjectDesc);
		ulm.setUserPW(OverallSituationData.UserPW);
		ulm.setUserName(OverallSituationData.UserName);
		ulm.setaORIDArray(OverallSituationData.AORIDArray);
		ulm.setKvLine(linestation);
		ulm.setdGStation(se_transformer);
		ulm.setHighFaultLine(highlln);
		ulm.setLoginTime(String.valueOf(loginTime));
		ulm.setUserLoginState(1);
		ulm.setIsTas5(OverallSituationData.getSystemWhich());
		ulm.setAccount(OverallSituationData.getSystemAccount());
		ulm.setTas5db(OverallSituationData.getTasDBStr());
		ulm.setRt(OverallSituationData.getTasRTStr());
		// Deleting an existing row with the same key before inserting keeps one row per phone and
		// project pair.
		if (dBxhdlHelper.judgeUserMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc)) {
			dBxhdlHelper.deleteUserMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc);
		}
		dBxhdlHelper.insertUserMessage(ulm);
	}

	/**
	 * Finishing right after starting the target keeps the splash screen out of the back stack.
	 */
	private void startActivityClass(Class<?> clazz){
		startActivity(new Intent(this,clazz));
		finish();
	}
}
