/*
 * Robolectric tests for the "me" tab and the flows it reaches: profile and avatar crop, sign-in,
 * permission applications on both systems, the update download, line subscriptions, the help
 * hotline, feedback, about, logout, push routing and notification channels. Most tests get to the
 * tab through myTab, which logs in fresh on a system row, where row 0 is the TAS5 system and row 1
 * the TAS3 one. Tests that change the StandInServer JSON with set put the default back in a
 * finally block, so later tests see the data unchanged. The push tests broadcast the push
 * library's opened action with a JSON extra map. The update tests read the DownloadManager
 * shadow's request stored under the id UpdateApp.enqueue.
 */
package com.example.xhdlsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.example.stub.StandInServer;
import com.example.util.UpdateApp;
import com.example.xhdlsm.fault.FaultLineMsgActivity;
import com.example.xhdlsm.myself.AboutusActivity;
import com.example.xhdlsm.myself.ClipPictureActivity;
import com.example.xhdlsm.myself.MyselfContactActivity;
import com.example.xhdlsm.myself.MyselfSubscriptionActivity;
import com.example.xhdlsm.myself.UserFeedbackActivity;
import com.example.xhdlsm.please.RegisterActivity;
import com.example.xhdlsm.please.RegisterUserCollectionActivity;
import com.example.xhdlsm.soe.SOEActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The "me" tab, push routing and the update, driven from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MyselfJobsTest {

	/**
	 * USER is the phone number used for every login in this class; TAS3 is the system label the
	 * login screen must show after a push from the other system.
	 */
	private static final String USER = "13800000001", TAS3 = "示范供电局(TAS3)";
	/**
	 * Extras of a push for the logged-in system's database. noticeType 1 routes to the fault
	 * screen, and one test swaps it to 2 to reach SOE; the latitude comes back as a double extra.
	 */
	private static final String FAULT_PUSH = "{\"tas5db\":\"tas5_demo\",\"userAccount\":\"zhangsan\",\"noticeType\":1,"
			+ "\"faultId\":\"1700000000000\",\"deviceCode\":\"183400000102\",\"latitude\":\"30.5563\",\"longitude\":\"114.3502\","
			+ "\"lineId\":\"1001\"}";
	/**
	 * The same fault from another database and account, with no coordinates; it takes the
	 * switch-system path instead of opening a fault.
	 */
	private static final String TAS3_PUSH = "{\"tas5db\":\"tas3_demo\",\"userAccount\":\"zhangsan3\",\"noticeType\":1,"
			+ "\"faultId\":\"1700000000000\",\"deviceCode\":\"183400000102\",\"lineId\":\"1001\"}";

	@Rule
	public StandInRule servers = new StandInRule();

	/** The avatar crop in native graphics, as the start runs it: an 800x600 picture, red with a green middle, cropped to its middle. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void j50j51_profileShowsTheAccountAndAPickedPictureIsCroppedAndShown() throws Exception {
		// Granted up front so the app's storage permission checks pass without a prompt during
		// picking and cropping.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		MainEntranceActivity main = myTab(USER, 0);
		String screen = Screens.texts(main);
		// The profile text must contain the user's name on one line followed by the account label
		// and phone number on the next.
		assertTrue(screen, screen.contains("zhangsan\n个人账号:" + USER + "\n"));
		// An 800x600 red picture with a 200x200 green square in the middle (x 300 to 500, y 200 to
		// 400), saved as a PNG that the picker result will point to.
		Bitmap drawn = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		drawn.eraseColor(Color.RED);
		Canvas middle = new Canvas(drawn);
		middle.clipRect(300, 200, 500, 400);
		middle.drawColor(Color.GREEN);
		File picture = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageView head = main.findViewById(R.id.my_headImageImageView);
		Screens.click(main, R.id.my_headImageImageView);
		// Tapping the avatar must start a GET_CONTENT picker for a result; the test answers it
		// with the PNG's file Uri as if the user had chosen that picture.
		Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		ClipPictureActivity clip = Screens.follow(ClipPictureActivity.class);
		// Runs 200 ms of queued looper work on the crop screen before its OK button is pressed.
		Screens.idle(200);
		Screens.click(clip, R.id.btn_clip_ok);
		assertTrue(clip.isFinishing());
		// Hands the crop screen's result back to the main activity, which must then put the
		// cropped picture into the avatar view.
		Screens.returnResult(clip, main);
		// The output path is read from the crop screen's own intent. A green centre together with
		// a red pixel at (2,2) shows the crop was centred and kept some of the red border around
		// the square.
		Bitmap cropped = BitmapFactory.decodeFile(clip.getIntent().getStringExtra("image_path_after_crop"));
		assertColour(Color.GREEN, cropped, cropped.getWidth() / 2, cropped.getHeight() / 2);
		assertColour(Color.RED, cropped, 2, 2);
		Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
		assertColour(Color.GREEN, shown, shown.getWidth() / 2, shown.getHeight() / 2);
	}

	/** The pixel is that colour, within what JPEG changes. */
	private static void assertColour(int expected, Bitmap b, int x, int y) {
		// Each RGB channel may differ from the expected colour by at most 39. For example, a
		// decoded pixel 0xff05f802 passes for GREEN because the differences are 5, 7 and 2.
		int c = b.getPixel(x, y);
		// Failure message with the pixel in hex and where it was read.
		String where = Integer.toHexString(c) + " at " + x + "," + y;
		assertTrue(where, Math.abs(Color.red(c) - Color.red(expected)) < 40 && Math.abs(Color.green(c) - Color.green(expected)) < 40
				&& Math.abs(Color.blue(c) - Color.blue(expected)) < 40);
	}

	@Test
	public void manualSignInShowsTheCountsOfTheServer() {
		// One earlier sign-in outside the current month, so after today's sign-in the server
		// reports a total of 2 and 1 for this month.
		StandInServer.set("$.users[0].signIns", "[\"2000-01-01\"]");
		try {
			MainEntranceActivity main = myTab(USER, 0);
			Screens.click(main, R.id.my_Signin_button);
			Screens.idleUntil(() -> Screens.dialog().contains("今日签到成功"), 5000);
			assertTrue(Screens.dialog(), Screens.dialog().contains("今日签到成功,累计签到:2；本月签到:1"));
			// After a successful sign-in the button text changes to the signed-in label.
			assertEquals("已签到", ((TextView) main.findViewById(R.id.my_Signin_button)).getText().toString());
		} finally {
			StandInServer.set("$.users[0].signIns", "[]");
		}
	}

	@Test
	public void j53j54_tas3HolderOfBothRightsIsRefusedAWrongPasswordAndSubmitsBoth() {
		// No setup is needed because the user starts with both rights; the finally block undoes
		// what the submission writes.
		try {
			MainEntranceActivity main = myTab(USER, 1);
			Screens.click(main, R.id.my_permission);
			// A TAS3 user holding both rights gets this confirmation first, and the register
			// screen then shows both rights set to yes.
			assertTrue(Screens.dialog(), Screens.dialog().contains("您已经拥有定值整定以及遥控分合闸权限，是否对其进行修改"));
			Screens.clickInDialog("确定");
			RegisterActivity register = Screens.follow(RegisterActivity.class);
			assertEquals("是", ((TextView) register.findViewById(R.id.tv_romote_please)).getText().toString());
			assertEquals("是", ((TextView) register.findViewById(R.id.tv_setvalue_please)).getText().toString());
			Screens.click(register, R.id.register_Next_Button);
			assertTrue(Screens.dialog(), Screens.dialog().contains("安全协议如不同意则无法进行注册"));
			Screens.clickInDialog("确定");
			Screens.idleUntil(() -> servers.count("POST /dn/api/getManagers") > 0, 5000);
			// Extra idle after the managers request, before the picker is opened.
			Screens.idle(300);
			// Opens the manager picker, confirms the first choice, ticks the protocol box and goes
			// next; the second dialog must name the chosen manager.
			Screens.click(register, R.id.edt_choice_sale);
			Screens.click(register, R.id.picker_yes);
			Screens.click(register, R.id.protocol_Validation_CheckBox);
			Screens.click(register, R.id.register_Next_Button);
			Screens.clickInDialog("确定");
			assertTrue(Screens.dialog(), Screens.dialog().contains("您确认您的安规培训指导人是王建国"));
			Screens.clickInDialog("确定");
			RegisterUserCollectionActivity identity = Screens.follow(RegisterUserCollectionActivity.class);
			Screens.type(identity, R.id.TAS_PassWordET, "Abc99999");
			Screens.click(identity, R.id.btn_register_User);
			assertTrue(Screens.dialog(), Screens.dialog().contains("输入的遥控分合闸密码有误"));
			Screens.clickInDialog("确定");
			((TextView) identity.findViewById(R.id.TAS_PassWordET)).setText("");
			Screens.type(identity, R.id.TAS_PassWordET, "Abc12345");
			Screens.type(identity, R.id.TAS_PhoneET, USER);
			Screens.type(identity, R.id.TAS_ProjectmanagerET, "王建国");
			Screens.click(identity, R.id.btn_register_User);
			Screens.idleUntil(() -> Screens.dialog().contains("申请成功"), 5000);
			assertTrue(Screens.dialog(), Screens.dialog().contains("申请成功，权限正在审核中"));
			assertEquals("1", StandInServer.get("$.users[0].applications[0].teleCtrl"));
			assertEquals("1", StandInServer.get("$.users[0].applications[0].FAThreshold"));
			assertEquals("\"" + Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID) + "\"",
					StandInServer.get("$.users[0].applications[0].deviceMAC"));
		} finally {
			// Puts back the registration flag and empties the applications the submission
			// recorded.
			StandInServer.set("$.users[0].appRegistered", "1");
			StandInServer.set("$.users[0].applications", "[]");
		}
	}

	@Test
	public void j53j54_tas5RightUnderReviewIsRefusedAndTheOtherIsRevoked() {
		// Status 0 marks the remote-control right as under review; tapping it only shows a toast,
		// while the threshold right can be switched to no, which the next step treats as revoking
		// it.
		StandInServer.set("$.users[0].teleCtrlStatus", "0");
		try {
			MainEntranceActivity main = myTab(USER, 0);
			Screens.click(main, R.id.my_permission);
			Screens.clickInDialog("确定");
			RegisterActivity register = Screens.follow(RegisterActivity.class);
			Screens.click(register, R.id.tv_romote_please);
			assertEquals("您的申请操作还未审核，详情请联系客户经理，谢谢", Screens.toast());
			Screens.click(register, R.id.tv_setvalue_please);
			assertEquals("否", ((TextView) register.findViewById(R.id.tv_setvalue_please)).getText().toString());
			Screens.click(register, R.id.register_Next_Button);
			assertTrue(Screens.dialog(), Screens.dialog().contains("您确定要注销您的权限吗"));
			Screens.clickInDialog("确定");
			RegisterUserCollectionActivity identity = Screens.follow(RegisterUserCollectionActivity.class);
			Screens.type(identity, R.id.TAS_PassWordET, "Abc12345");
			Screens.type(identity, R.id.TAS_PhoneET, USER);
			Screens.click(identity, R.id.btn_register_User);
			Screens.idleUntil(() -> Screens.dialog().contains("提交成功"), 5000);
			// Revoking sets thresholdStatus to 0 and records an application whose applyStatus is
			// -1.
			assertEquals("0", StandInServer.get("$.users[0].thresholdStatus"));
			assertEquals("-1", StandInServer.get("$.users[0].applications[0].applyStatus"));
		} finally {
			StandInServer.set("$.users[0].teleCtrlStatus", "1");
			StandInServer.set("$.users[0].thresholdStatus", "1");
			StandInServer.set("$.users[0].applications", "[]");
		}
	}

	@Test
	public void checkForUpdateOnWifiQueuesTheDownloadOnce() {
		// Raises the server's version above the app's so that an update is offered; the finally
		// block restores the default.
		StandInServer.set("$.version.currentVersion", "\"1.0.1\"");
		try {
			MainEntranceActivity main = myTab(USER, 0);
			// With a newer version on the server, the update row is visible on the tab.
			assertTrue(main.findViewById(R.id.update_llayout).isShown());
			// On Wi-Fi the first click queues the download directly; the second only shows the
			// already-downloading toast, so the request count stays at 1.
			connect(ConnectivityManager.TYPE_WIFI);
			Screens.click(main, R.id.check_update_llayout);
			assertEquals("请在通知栏查看下载进度！", Screens.toast());
			assertDownloadQueued(main);
			Screens.click(main, R.id.check_update_llayout);
			assertTrue(ShadowToast.showedToast("正在下载中，请不要重复点击!"));
			assertEquals(1, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
		} finally {
			StandInServer.set("$.version.currentVersion", "\"1.0.0\"");
		}
	}

	@Test
	public void newerVersionOnTheServerAsksAndQueuesTheDownload() {
		StandInServer.set("$.version.currentVersion", "\"1.0.1\"");
		try {
			// This test sets no Wi-Fi network, so after the update prompt the app asks whether to
			// download on a non-Wi-Fi connection before queuing.
			ELoginActivity login = Screens.guideToLogin();
			Screens.idleUntil(() -> Screens.dialog().contains("发现新版本，是否立即更新?"), 5000);
			Screens.clickInDialog("确定");
			assertTrue(Screens.dialog(), Screens.dialog().contains("当前不是wifi环境，是否继续下载？"));
			Screens.clickInDialog("是");
			assertDownloadQueued(login);
		} finally {
			StandInServer.set("$.version.currentVersion", "\"1.0.0\"");
		}
	}

	@Test
	public void chosenLinesReachTheServerAndNoneChosenDropsThem() {
		// Raw JSON of the current subscriptions, restored as-is in the finally block.
		String before = StandInServer.get("$.users[0].systems[0].subscriptions");
		try {
			MainEntranceActivity main = myTab(USER, 0);
			Screens.click(main, R.id.my_LineSubscribe);
			MyselfSubscriptionActivity sub = Screens.follow(MyselfSubscriptionActivity.class);
			ListView tree = sub.findViewById(R.id.code_list);
			Screens.idleUntil(() -> tree.getChildCount() > 0, 5000);
			clickRoot(tree);
			Screens.click(sub, R.id.subscribeButton);
			assertTrue(Screens.dialog(), Screens.dialog().contains("您已订阅5条线路"));
			Screens.clickInDialog("确定");
			Screens.idleUntil(sub::isFinishing, 5000);
			assertEquals("订阅成功", Screens.toast());
			assertEquals("[\"1001\",\"1002\",\"1003\",\"2001\",\"2002\"]", StandInServer.get("$.users[0].systems[0].subscriptions"));
			Screens.click(main, R.id.my_LineSubscribe);
			MyselfSubscriptionActivity again = Screens.follow(MyselfSubscriptionActivity.class);
			ListView all = again.findViewById(R.id.code_list);
			Screens.idleUntil(() -> all.getChildCount() > 0, 5000);
			// On the reopened tree the same root click leaves no line chosen, which the app
			// confirms as viewing all lines and stores as an empty list.
			clickRoot(all);
			Screens.click(again, R.id.subscribeButton);
			assertTrue(Screens.dialog(), Screens.dialog().contains("不订阅线路,查看所有线路信息"));
			Screens.clickInDialog("确定");
			Screens.idleUntil(() -> "[]".equals(StandInServer.get("$.users[0].systems[0].subscriptions")), 5000);
			assertEquals("[]", StandInServer.get("$.users[0].systems[0].subscriptions"));
		} finally {
			StandInServer.set("$.users[0].systems[0].subscriptions", before);
		}
	}

	@Test
	public void helpCenterCallsTheHotline() {
		// CALL_PHONE is granted so the hotline tap can end in an ACTION_CALL intent; two
		// confirmation dialogs come before it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		MainEntranceActivity main = myTab(USER, 0);
		Screens.click(main, R.id.my_contact);
		MyselfContactActivity contact = Screens.follow(MyselfContactActivity.class);
		assertTrue(Screens.texts(contact).contains("帮助中心"));
		Screens.click(contact, R.id.my_CustomerService);
		Screens.clickInDialog("确定");
		Screens.clickInDialog("确定");
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000001", call.getDataString());
	}

	@Test
	public void feedbackIsRefusedEmptyAndSentWithText() {
		// An empty submit is refused with a toast, and the screen stays open; a submit with text
		// finishes the screen at once, and the success toast comes later with the server reply.
		try {
			MainEntranceActivity main = myTab(USER, 0);
			Screens.click(main, R.id.my_feedback);
			UserFeedbackActivity feedback = Screens.follow(UserFeedbackActivity.class);
			Screens.click(feedback, R.id.UserfeedbackSubmitbutton);
			assertEquals("请选择填入您的体验", Screens.toast());
			Screens.type(feedback, R.id.UserfeedbackEditText, "很好用");
			Screens.click(feedback, R.id.UserfeedbackSubmitbutton);
			assertTrue(feedback.isFinishing());
			// String.valueOf turns a missing toast into "null", so the poll never calls startsWith
			// on null.
			Screens.idleUntil(() -> String.valueOf(Screens.toast()).startsWith("您好,您的用户体验反馈成功"), 5000);
			// The stored feedback wraps the typed text in a labelled sentence.
			assertTrue(StandInServer.get("$.users[0].feedback[0].feedback").contains("个人意见:很好用."));
		} finally {
			StandInServer.set("$.users[0].feedback", "[]");
		}
	}

	@Test
	public void aboutShowsTheVersion() {
		// The about screen must show its heading and the version string.
		MainEntranceActivity main = myTab(USER, 0);
		Screens.click(main, R.id.my_aboutus);
		String screen = Screens.texts(Screens.follow(AboutusActivity.class));
		assertTrue(screen, screen.contains("关于我们") && screen.contains("1.0.0"));
	}

	@Test
	public void logoutLeadsTheNextStartToTheLogin() {
		// Logging out finishes the main screen and opens the login screen; a fresh launch must
		// land on the login screen again, so the logged-in state was cleared.
		MainEntranceActivity main = myTab(USER, 0);
		Screens.click(main, R.id.my_dropout);
		assertTrue(main.isFinishing());
		Screens.follow(ELoginActivity.class);
		Screens.launch();
		Screens.follow(ELoginActivity.class);
	}

	@Test
	public void pushOfTheLoggedInSystemOpensTheFaultOrSoeAndNeedsTheNetwork() {
		// The baseline login count is taken after the fresh login, so the +1 below counts only the
		// login the push makes itself.
		Screens.logInFresh(USER, 0);
		int logins = servers.count("POST /xhdl-e/api/v1/user/login");
		push(FAULT_PUSH);
		FaultLineMsgActivity fault = Screens.follow(FaultLineMsgActivity.class);
		assertEquals(logins + 1, servers.count("POST /xhdl-e/api/v1/user/login"));
		assertEquals("1700000000000", fault.getIntent().getStringExtra("faultId"));
		assertEquals(30.5563, fault.getIntent().getDoubleExtra("latitude", 0), 1e-9);
		assertTrue(fault.findViewById(R.id.tv_map).isShown());
		// The same push with noticeType 2 opens SOE instead, carrying the line id.
		push(FAULT_PUSH.replace("\"noticeType\":1", "\"noticeType\":2"));
		SOEActivity soe = Screens.follow(SOEActivity.class);
		assertEquals("1001", soe.getIntent().getStringExtra("lineId"));
		// With no active network, the third push only shows the network-error toast.
		shadowOf((ConnectivityManager) fault.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		push(FAULT_PUSH);
		assertEquals("网络异常,请检查网络", Screens.toast());
	}

	@Test
	public void pushOfAnotherSystemAsksInTheForegroundAndOpensTheLoginInTheBackground() {
		// While the app is in the foreground, a push from the other system opens a confirmation
		// activity; answering yes opens the login screen preset to TAS3.
		Screens.logInFresh(USER, 0);
		push(TAS3_PUSH);
		Activity ask = Screens.follow(AlertDialogActivity.class);
		Screens.click(ask, R.id.dialog_yes);
		ELoginActivity login = Screens.follow(ELoginActivity.class);
		Screens.idleUntil(() -> login.findViewById(R.id.picker_rel).isShown(), 5000);
		assertEquals(TAS3, text(login, R.id.login_systemselect));
		// After leaving all screens the same push goes straight to the login screen, with both the
		// user and TAS3 filled in.
		Screens.leaveAll();
		push(TAS3_PUSH);
		ELoginActivity background = Screens.follow(ELoginActivity.class);
		Screens.idleUntil(() -> background.findViewById(R.id.picker_rel).isShown(), 5000);
		assertEquals(USER, text(background, R.id.loginuserName));
		assertEquals(TAS3, text(background, R.id.login_systemselect));
	}

	@Test
	public void startRegistersTheNotificationChannels() {
		// Launching the app alone must register the notification channels with ids "1" and "2".
		Activity splash = Screens.launch();
		NotificationManager nm = (NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(nm.getNotificationChannel("1"));
		assertNotNull(nm.getNotificationChannel("2"));
	}

	/** From a fresh start logged in on that system row, on the tab 我. */
	private static MainEntranceActivity myTab(String phone, int systemRow) {
		MainEntranceActivity main = Screens.logInFresh(phone, systemRow);
		Screens.click(main, R.id.ly_tab_menu_myself);
		Screens.idle(500);
		return main;
	}

	/** The user taps the notification of this push (extra fields as JSON). */
	private static void push(String extraMap) {
		// The broadcast is limited to the app's own package and carries a title, a summary and the
		// extra map; the 300 ms idle lets the receiver start its activity.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MessageReceiver.ACTION_OPENED)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("title", "故障")
				.putExtra("summary", "故障推送").putExtra("extraMap", extraMap));
		Screens.idle(300);
	}

	/**
	 * Makes the given network type the active, connected network, so the app's network checks see
	 * it as connected.
	 */
	private static void connect(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Builds a connected NetworkInfo of that type and sets it as the active one.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED));
	}

	private static void assertDownloadQueued(Activity a) {
		DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm).getRequest(UpdateApp.enqueue));
		assertTrue(r.getUri().toString(), r.getUri().toString().matches("http://127\\.0\\.0\\.1:60321/XHMonitoringServer/+download/xhdle\\.apk"));
		assertTrue(r.getDestination().toString(), r.getDestination().toString().endsWith("Download/Xhdle/Xhdle.apk"));
	}

	/**
	 * The first child row of the list is the tree's root; its checkbox is clicked, followed by a
	 * 100 ms idle.
	 */
	private static void clickRoot(ListView tree) {
		tree.getChildAt(0).findViewById(R.id.cb_device_tree).performClick();
		Screens.idle(100);
	}

	/**
	 * Reads the text of a TextView found by id.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
