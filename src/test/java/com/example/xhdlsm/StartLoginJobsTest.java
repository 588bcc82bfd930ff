/*
 * Walks the app from launch through the guide, system picker, login, privacy consent and password
 * change under Robolectric, with Screens tapping and typing and StandInServer reading and changing
 * users. Request counts taken before an action and compared after prove that exactly one request
 * of a kind was sent. Tests that change a user's password on the server restore it in a finally
 * block, since other tests log in with Abc12345. Some tests launch the app twice, checking what a
 * first run leaves stored: the guide seen, the login kept, the policy box ticked.
 */
package com.example.xhdlsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.db.DBxhdlHelper;
import com.example.stub.StandInServer;
import com.example.util.MyMD5;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Start-up, login and account, driven from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginJobsTest {

	/**
	 * The two system names as the picker label and the main screen's first line show them.
	 */
	private static final String USER = "13800000001", TAS5 = "示范供电局(TAS5)", TAS3 = "示范供电局(TAS3)";
	/**
	 * The password value, JSON-quoted, that is put back after tests change users[0].password.
	 */
	private static final String MD5_ABC12345 = "\"1a64a010767f0725fb52111b0a9e9f84\"";

	@Rule
	public StandInRule servers = new StandInRule();

	@Test
	public void guideIsPagedThroughOnceThenLeadsToLogin() {
		Activity splash = Screens.launch();
		Screens.idle(300);
		// 进入 is hidden on the first guide page and shows only after swiping to the last page,
		// index 2.
		assertFalse(splash.findViewById(R.id.btn_enter).isShown());
		Screens.swipeGuideToEnd(splash);
		assertEquals(2, ((ViewPager) splash.findViewById(R.id.viewPager)).getCurrentItem());
		Screens.click(splash, R.id.btn_enter);
		Screens.follow(ELoginActivity.class);
		// the guide shows once a version: the next start goes straight to the login
		Screens.launch();
		Screens.follow(ELoginActivity.class);
	}

	@Test
	public void storedUserIsLoggedInAgainAtStart() {
		// After a full login the next launch logs in by itself and goes to the main screen,
		// sending one more login request.
		Screens.logInFresh(USER, 0);
		int logins = servers.count("POST /xhdl-e/api/v1/user/login");
		Screens.launch();
		Screens.follow(MainEntranceActivity.class);
		assertEquals(logins + 1, servers.count("POST /xhdl-e/api/v1/user/login"));
	}

	@Test
	public void refusedAutoLoginFallsBackToLoginScreen() {
		Screens.logInFresh(USER, 0);
		// With the server's password changed, the automatic login at the next start fails and
		// falls back to the login screen with a toast.
		StandInServer.set("$.users[0].password", "\"00000000000000000000000000000000\"");
		try {
			Screens.launch();
			Screens.follow(ELoginActivity.class);
			assertEquals("认证失败.请核对用户名和密码", Screens.toast());
		} finally {
			StandInServer.set("$.users[0].password", MD5_ABC12345);
		}
	}

	@Test
	public void eleventhDigitFetchesTheSystemsIntoThePicker() {
		ELoginActivity login = Screens.guideToLogin();
		int asked = servers.count("GET /xhdl-e/api/v1/user/system");
		// Typing the full 11 digits fetches the systems; the picker then opens with TAS5 in the
		// label.
		Screens.type(login, R.id.loginuserName, USER);
		Screens.idleUntil(() -> login.findViewById(R.id.picker_rel).isShown(), 10000);
		assertEquals(TAS5, label(login));
		assertEquals(asked + 1, servers.count("GET /xhdl-e/api/v1/user/system"));
		// The fetched systems are also saved in the local database, as the lookup by the phone
		// joined with TAS3's name shows.
		assertTrue(new DBxhdlHelper(login).queryUserAllSystem(USER + TAS3));
	}

	@Test
	public void tas5LoginOpensTheMainScreen() {
		int logins = servers.count("POST /xhdl-e/api/v1/user/login");
		MainEntranceActivity main = Screens.logInFresh(USER, 0);
		assertEquals(logins + 1, servers.count("POST /xhdl-e/api/v1/user/login"));
		// The main screen's first text is the chosen system's name.
		assertTrue(Screens.texts(main).startsWith(TAS5 + "\n"));
	}

	@Test
	public void j4j5_tas3ChosenInThePickerLogsInOverTas3() {
		// Tas3 logins use other paths than Tas5, /account/api/login and getSubscribeLines, each
		// counted before.
		int logins = servers.count("POST /account/api/login"), lines = servers.count("POST /xhdlE/api/getSubscribeLines");
		ELoginActivity login = Screens.guideToLogin();
		Screens.chooseSystem(login, USER, 1);
		assertEquals(TAS3, label(login));
		// Confirming a system closes the picker.
		assertFalse(login.findViewById(R.id.picker_rel).isShown());
		Screens.type(login, R.id.loginPwd, "Abc12345");
		Screens.click(login, R.id.user_know);
		Screens.click(login, R.id.login_button);
		MainEntranceActivity main = Screens.follow(MainEntranceActivity.class);
		assertEquals(logins + 1, servers.count("POST /account/api/login"));
		assertEquals(lines + 1, servers.count("POST /xhdlE/api/getSubscribeLines"));
		assertTrue(Screens.texts(main).startsWith(TAS3 + "\n"));
	}

	@Test
	public void agreedPrivacyPolicyIsTickedAndKept() {
		ELoginActivity login = Screens.guideToLogin();
		Screens.click(login, R.id.privacy_tv);
		Activity policy = Screens.follow(PrivacyPolicyDialogActivity.class);
		Screens.click(policy, R.id.dialog_yes);
		// Agreeing finishes the policy screen and ticks the login's box; the tick is still there
		// after a new launch.
		assertTrue(policy.isFinishing());
		assertTrue(((CheckBox) login.findViewById(R.id.user_know)).isChecked());
		Screens.launch();
		assertTrue(((CheckBox) Screens.follow(ELoginActivity.class).findViewById(R.id.user_know)).isChecked());
	}

	@Test
	public void forgotPasswordOpensChangePasswordForTheSystem() {
		ELoginActivity login = Screens.guideToLogin();
		Screens.chooseSystem(login, USER, 0);
		Screens.click(login, R.id.tv_forget_password);
		// The dialog text must include the chosen system's name; clicking its button opens
		// ChangePWActivity.
		assertTrue(Screens.dialog(), Screens.dialog().contains("\u8bf7\u786e\u8ba4\u662f\u5426\u4fee\u6539" + TAS5 + "\u5bc6\u7801\uff1f"));
		Screens.clickInDialog("\u786e\u5b9a");
		String screen = Screens.texts(Screens.follow(ChangePWActivity.class));
		assertTrue(screen, screen.contains("系统名称：" + TAS5) && screen.contains("用户名：zhangsan"));
	}

	@Test
	public void smsCodeIsRequestedAndCountdownStarts() {
		ChangePWActivity pw = changePasswordScreen(Screens.guideToLogin());
		// The wait below ends as soon as one more verification request has reached the server.
		int sent = servers.count("POST /xhdl-e/api/v1/short-messgae/verification");
		newPassword(pw, "Xyz12345");
		Screens.click(pw, R.id.btn_get_code);
		assertTrue(Screens.idleUntil(() -> servers.count("POST /xhdl-e/api/v1/short-messgae/verification") > sent, 5000));
		// While the countdown shows, the get-code button is not clickable.
		assertTrue(pw.findViewById(R.id.tv_count_time).isShown());
		assertFalse(pw.findViewById(R.id.btn_get_code).isClickable());
	}

	@Test
	public void newPasswordWithTheSmsCodeIsStoredOnTheServer() {
		ChangePWActivity pw = changePasswordScreen(Screens.guideToLogin());
		int sent = servers.count("POST /xhdl-e/api/v1/short-messgae/verification");
		newPassword(pw, "Xyz12345");
		Screens.click(pw, R.id.btn_get_code);
		Screens.idleUntil(() -> servers.count("POST /xhdl-e/api/v1/short-messgae/verification") > sent, 5000);
		Screens.idle(300);
		// The code the server generated is read from users[0].smsCode and typed as a user would.
		Screens.type(pw, R.id.edt_code, StandInServer.get("$.users[0].smsCode"));
		try {
			Screens.click(pw, R.id.btn_change_pw);
			Screens.idleUntil(pw::isFinishing, 5000);
			assertEquals("密码修改成功", Screens.toast());
			// The server must hold the lowercase of MyMD5's code for the new password, quoted as
			// JSON.
			assertEquals("\"" + new MyMD5().GetMD5Code("Xyz12345").toLowerCase() + "\"", StandInServer.get("$.users[0].password"));
		} finally {
			StandInServer.set("$.users[0].password", MD5_ABC12345);
		}
	}

	@Test
	public void backOnLoginAsksBeforeLeaving() {
		ELoginActivity login = Screens.guideToLogin();
		// Back on the login asks first; clicking the dialog button given here closes the dialog
		// without finishing the login.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Screens.dialog(), Screens.dialog().contains("\u60a8\u662f\u5426\u8981\u9000\u51fa\u5e94\u7528?"));
		Screens.clickInDialog("\u53d6\u6d88");
		assertEquals("", Screens.dialog());
		assertFalse(login.isFinishing());
	}

	@Test
	public void deniedStoragePermissionIsAskedAgainThenLocation() {
		ELoginActivity login = Screens.guideToLogin();
		ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
		// Denying storage (request code 1) shows a dialog; once the permission is granted and its
		// button is clicked, the app asks for fine location next.
		login.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		assertTrue(Screens.dialog(), Screens.dialog().contains("\u5b58\u50a8\u6743\u9650\u4e3a\u5fc5\u987b\u6743\u9650"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Screens.clickInDialog("\u5f00\u542f");
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void loginRefusesShortOrLongPhoneMissingConsentEmptyOrWrongPassword() {
		ELoginActivity login = Screens.guideToLogin();
		// Ten digits and no consent: the consent toast comes first, and only after ticking the box
		// does the length dialog show.
		Screens.type(login, R.id.loginuserName, "1380000000");
		Screens.click(login, R.id.login_button);
		assertEquals("\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u7528\u6237\u534f\u8bae\u9690\u79c1\u653f\u7b56\uff01", Screens.toast());
		Screens.click(login, R.id.user_know);
		Screens.click(login, R.id.login_button);
		assertTrue(Screens.dialog(), Screens.dialog().contains("\u8bf7\u8f93\u516511\u4f4d\u7684\u624b\u673a\u53f7\u7801"));
		Screens.clickInDialog("\u786e\u5b9a");
		// The field already holds 1380000000, so the typed 1 makes 13800000001, eleven digits,
		// which opens the picker; the empty password is then refused.
		Screens.chooseSystem(login, "1", 0);
		Screens.click(login, R.id.login_button);
		assertEquals("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a", Screens.toast());
		// A wrong password is refused by the server, so the check waits up to 5 s for the toast.
		Screens.type(login, R.id.loginPwd, "Abc99999");
		Screens.click(login, R.id.login_button);
		assertTrue(Screens.idleUntil(() -> "\u8ba4\u8bc1\u5931\u8d25,\u8bf7\u6838\u5bf9\u5bc6\u7801".equals(Screens.toast()), 5000));
		// Appending 2 makes twelve digits, which raises a dialog at once, and opening the system
		// picker raises another.
		Screens.type(login, R.id.loginuserName, "2");
		assertTrue(Screens.dialog(), Screens.dialog().contains("\u4f60\u7684\u8bbe\u5907\u7f16\u53f7\u591a\u4e8e12\u4f4d\uff0c\u8bf7\u6539\u6b63"));
		Screens.clickInDialog("\u786e\u5b9a");
		Screens.click(login, R.id.login_systemselect);
		assertTrue(Screens.dialog(), Screens.dialog().contains("\u4f60\u7684\u624b\u673a\u53f7\u7801\u591a\u4e8e11\u4f4d\uff0c\u8bf7\u6539\u6b63"));
		// None of these refusals starts an activity within 300 ms.
		assertEquals(null, Screens.follow(300));
	}

	@Test
	public void userWithoutSystemsCanNeitherLogInNorChangePassword() {
		ELoginActivity login = Screens.guideToLogin();
		// This number has no systems on the server, so a dialog shows and the label keeps the text
		// asserted below.
		Screens.type(login, R.id.loginuserName, "13800000003");
		Screens.idleUntil(() -> !Screens.dialog().isEmpty(), 5000);
		assertTrue(Screens.dialog(), Screens.dialog().contains("\u672a\u80fd\u83b7\u53d6\u5e94\u7528\u4f7f\u7528\u6743\u9650"));
		assertEquals("\u914d\u7f51e+", label(login));
		Screens.clickInDialog("\u786e\u5b9a");
		Screens.type(login, R.id.loginPwd, "Abc12345");
		Screens.click(login, R.id.user_know);
		Screens.click(login, R.id.login_button);
		// Logging in is then refused with a toast, and the forget-password link is refused with a
		// dialog.
		assertEquals("\u672a\u80fd\u83b7\u53d6\u6743\u9650\u4fe1\u606f", Screens.toast());
		Screens.click(login, R.id.tv_forget_password);
		assertTrue(Screens.dialog(), Screens.dialog().contains("\u8bf7\u9009\u62e9\u7cfb\u7edf"));
	}

	@Test
	public void changePasswordRefusesBadPasswordsOrCodeAndTas3Systems() {
		ELoginActivity login = Screens.guideToLogin();
		ChangePWActivity pw = changePasswordScreen(login);
		Screens.click(pw, R.id.btn_get_code);
		// The get-code button checks in turn: new password given, confirmation given, format, then
		// match, and each step here fails one check.
		assertEquals("请输入新密码", Screens.toast());
		Screens.type(pw, R.id.edt_password, "abc");
		// A weak password shows the format hint as soon as it is typed.
		assertTrue(pw.findViewById(R.id.tv_pw_prompt).isShown());
		Screens.click(pw, R.id.btn_get_code);
		assertEquals("请再次输入新密码", Screens.toast());
		Screens.type(pw, R.id.edt_confirm_password, "abc");
		Screens.click(pw, R.id.btn_get_code);
		assertEquals("新密码格式不正确，请修改", Screens.toast());
		newPassword(pw, "Xyz12345");
		// Appending 6 turns the confirmation into Xyz123456, which no longer matches Xyz12345.
		Screens.type(pw, R.id.edt_confirm_password, "6");
		Screens.click(pw, R.id.btn_get_code);
		assertEquals("两次密码不一致，请修改", Screens.toast());
		newPassword(pw, "Xyz12345");
		// A code typed without one having been requested does not match, and the screen stays
		// open.
		Screens.type(pw, R.id.edt_code, "123456");
		Screens.click(pw, R.id.btn_change_pw);
		assertEquals("与获取验证码不一致，请重新输入", Screens.toast());
		assertFalse(pw.isFinishing());
		pw.finish();
		// After picking row 1 (TAS3) again, the forget-password link is refused with a dialog
		// naming TAS3.
		Screens.click(login, R.id.login_systemselect);
		Screens.pickSystem(login, 1);
		Screens.click(login, R.id.tv_forget_password);
		assertTrue(Screens.dialog(), Screens.dialog().contains("\u5f53\u524d\u7cfb\u7edf" + TAS3 + "\u4e0d\u652f\u6301\u6b64\u529f\u80fd"));
	}

	/** On the login screen: the Tas5 system, 忘记密码, 确定. */
	private static ChangePWActivity changePasswordScreen(ELoginActivity login) {
		Screens.chooseSystem(login, USER, 0);
		Screens.click(login, R.id.tv_forget_password);
		Screens.clickInDialog("\u786e\u5b9a");
		return Screens.follow(ChangePWActivity.class);
	}

	private static void newPassword(ChangePWActivity pw, String password) {
		((TextView) pw.findViewById(R.id.edt_password)).setText("");
		((TextView) pw.findViewById(R.id.edt_confirm_password)).setText("");
		Screens.type(pw, R.id.edt_password, password);
		Screens.type(pw, R.id.edt_confirm_password, password);
	}

	private static String label(ELoginActivity login) {
		// The chosen system shows as the text of login_systemselect.
		return ((TextView) login.findViewById(R.id.login_systemselect)).getText().toString();
	}

}
