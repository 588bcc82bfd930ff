package com.example.xhdlsm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.util.OverallSituationData;
import com.example.util.SharedHelper;
import com.example.util.UpdateApp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app's screens as a user would, for AppStart and the job tests: start from the launcher intent, follow the
 * activities the app starts, tap views, type, drag, and idle the main looper while the stand-in servers answer.
 */
public final class Screens {

	/** The activities started so far, with the controllers that move them through their life cycle. */
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

	/** The phone's device id (ANDROID_ID), which the app sends as its MAC. */
	public static final String DEVICE_ID = "5f3a9c2e7b1d4086";

	private Screens() {
	}

	/**
	 * Starts the app as the launcher does, as in a new process: the app's static user fields, activity count and
	 * download flag and its cached preferences holder (which would still point at an earlier test's application) start
	 * empty. The host is set up as a phone is: external storage mounted and a device id (ANDROID_ID).
	 */
	public static Activity launch() {
		controllers.clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
		try {
			Field f = SharedHelper.class.getDeclaredField("sharedHelper");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		OverallSituationData.phoneNumber = "";
		OverallSituationData.ProjectDesc = "";
		OverallSituationData.UserPW = "";
		MyApplication.openActivityCount = 0;
		UpdateApp.isDownload = false;
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
		return start(SplashActivity.class, launcher);
	}

	private static Activity start(Class<? extends Activity> c, Intent intent) {
		ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent).setup();
		controllers.put(ctl.get(), ctl);
		return ctl.get();
	}

	/** The user leaves the screen (home key) and comes back to it. */
	public static void leaveAndReturn(Activity a) {
		controllers.get(a).pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The user leaves the app (home key): every screen it started is paused and stopped; the app runs on. */
	public static void leaveAll() {
		for (ActivityController<?> c : controllers.values()) {
			c.pause().stop();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A fresh start: pages through the guide with the finger, taps 进入 and returns the login screen. */
	public static ELoginActivity guideToLogin() {
		Activity splash = launch();
		idle(300);
		swipeGuideToEnd(splash);
		click(splash, R.id.btn_enter);
		return follow(ELoginActivity.class);
	}

	/** Swipes the guide pages leftwards until 进入 shows (at most a few swipes). */
	public static void swipeGuideToEnd(Activity splash) {
		View pager = splash.findViewById(R.id.viewPager);
		for (int i = 0; i < 5 && !splash.findViewById(R.id.btn_enter).isShown(); i++) {
			float w = pager.getWidth(), h = pager.getHeight() / 2f;
			drag(pager, w * 0.85f, h, w * 0.1f, h);
		}
	}

	/** On the login screen: types the phone (the app fetches its systems, the picker opens) and picks the system at that row. */
	public static void chooseSystem(ELoginActivity login, String phone, int systemRow) {
		type(login, R.id.loginuserName, phone);
		pickSystem(login, systemRow);
	}

	/** With the picker opening: drags it to that row with the finger and taps 确定. */
	public static void pickSystem(ELoginActivity login, int systemRow) {
		View picker = login.findViewById(R.id.pickerscrlllview);
		idleUntil(picker::isShown, 10000);
		idle(100);
		if (systemRow > 0) {
			float rowH = 40 * picker.getResources().getDisplayMetrics().density, x = picker.getWidth() / 2f;
			drag(picker, x, picker.getHeight() / 2f, x, picker.getHeight() / 2f - rowH * systemRow);
		}
		click(login, R.id.picker_yes);
	}

	/** From a fresh start through the guide and the login (system, password, policy box, 登录) to the main screen. */
	public static MainEntranceActivity logInFresh(String phone, int systemRow) {
		ELoginActivity login = guideToLogin();
		chooseSystem(login, phone, systemRow);
		type(login, R.id.loginPwd, "Abc12345");
		click(login, R.id.user_know);
		click(login, R.id.login_button);
		MainEntranceActivity main = follow(MainEntranceActivity.class);
		idle(500);
		return main;
	}

	/**
	 * From the main screen: tab 设备, then the rows with these texts in turn (project, station, line, device; as many as
	 * given), each once it shows. Returns the station list screen the project row opens.
	 */
	public static StationListActivity2 toDevices(MainEntranceActivity main, String project, String... rows) {
		click(main, R.id.ly_tab_menu_device);
		idleUntil(() -> find(main.getWindow().getDecorView(), project) != null, 10000);
		clickRow(main.getWindow().getDecorView(), project);
		StationListActivity2 list = follow(StationListActivity2.class);
		for (String row : rows) {
			idleUntil(() -> find(list.getWindow().getDecorView(), row) != null, 10000);
			clickRow(list.getWindow().getDecorView(), row);
			idle(300);
		}
		return list;
	}

	/**
	 * Runs the main looper in 50 ms steps of its clock until {@code done} holds or {@code maxMs} of real time pass
	 * (server replies arrive on other threads meanwhile). The main thread is never blocked.
	 */
	public static boolean idleUntil(BooleanSupplier done, long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return true;
	}

	public static void idle(long ms) {
		idleUntil(() -> false, ms);
	}

	/** Waits (at most maxMs) until the app starts one of its own activities, runs it up to resumed and returns it. */
	public static Activity follow(long maxMs) {
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = nextOwnIntent()) != null, maxMs);
		if (next[0] == null) {
			return null;
		}
		try {
			Class<? extends Activity> c = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
			return start(c, next[0]);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Follows to the next activity, which must be of the given class. */
	public static <T extends Activity> T follow(Class<T> expected) {
		Activity a = follow(15000);
		if (!expected.isInstance(a)) {
			throw new AssertionError("expected " + expected.getSimpleName() + " but the app went to " + a
					+ " (toast: " + toast() + ", dialog: " + dialog() + ")");
		}
		return expected.cast(a);
	}

	/** Hands the result of a screen that finished back to the screen that started it for a result, as Android does. */
	public static void returnResult(Activity finished, Activity caller) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent nextOwnIntent() {
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getClassName().startsWith("com.example.")) {
				return i;
			}
		}
		return null;
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		if (!v.isShown()) {
			throw new AssertionError("not on screen: " + a.getResources().getResourceEntryName(id));
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the text into the field character by character, as a keyboard would. */
	public static void type(Activity a, int id, String text) {
		type((EditText) a.findViewById(id), text);
	}

	/** Types into a field of a dialog or a list row. */
	public static void type(EditText e, String text) {
		e.requestFocus();
		for (char c : text.toCharArray()) {
			e.getText().append(c);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger put down on the view at (x0, y0), moved in ten steps to (x1, y1) and lifted (view coordinates). */
	public static void drag(View v, float x0, float y0, float x1, float y1) {
		long t0 = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 20, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 220, MotionEvent.ACTION_UP, x1, y1, 0));
		idle(300);
	}

	/** A finger tapping the view at (x, y) (view coordinates). */
	public static void tap(View v, float x, float y) {
		long t0 = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(300);
	}

	/** The text of the latest toast, or null. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of the dialog on top ("" when none shows). */
	public static String dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
	}

	/** Clicks the view with this text in the dialog on top (a dialog button). */
	public static void clickInDialog(String text) {
		View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" in dialog: " + dialog());
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Taps the text shown in the topmost window that has it (a screen, dialog or popup menu): the nearest clickable
	 * view around it, or its row when it sits in a list.
	 */
	public static void tap(String text) {
		idle(100);
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		View v = null;
		for (int i = roots.size() - 1; i >= 0 && v == null; i--) {
			v = find(roots.get(i), text);
		}
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" on screen (toast: " + toast() + ", dialog: " + dialog() + ")");
		}
		for (View child = v; ; child = (View) child.getParent()) {
			if (child.hasOnClickListeners()) {
				child.performClick();
				break;
			}
			if (child.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) child.getParent();
				int position = list.getPositionForView(child);
				list.performItemClick(child, position, list.getItemIdAtPosition(position));
				break;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the list row (or popup menu row) that shows this text on screen: the row's own click, else the list's item click. */
	public static void clickRow(View root, String text) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("no row \"" + text + "\" in:\n" + texts(root));
		}
		while (!(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) v.getParent();
		int pos = list.getPositionForView(v);
		if (!v.performClick()) {
			list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row ▼ (the view with this id in the row that shows the text) and then the popup menu's entry. */
	public static void popupMenu(Activity a, String row, int arrowId, String entry) {
		View v = find(a.getWindow().getDecorView(), row);
		while (v.findViewById(arrowId) == null) {
			v = (View) v.getParent();
		}
		v.findViewById(arrowId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		clickRow(p.getContentView(), entry);
	}

	/** In the date picker on top: sets the date (month from 1) and taps OK. */
	public static void pickDate(int year, int month, int day) {
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month - 1, day);
		d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row (of a list on screen) that shows this text. */
	public static View rowWith(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		while (v != null && !(v.getParent() instanceof AdapterView)
				&& !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		if (v == null) {
			throw new AssertionError("no row with \"" + text + "\" in\n" + texts(a));
		}
		return v;
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** The visible texts of the activity's screen, one a line. */
	public static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** The visible texts (and hints of empty fields) of a view tree, one a line. */
	public static String texts(View v) {
		StringBuilder b = new StringBuilder();
		collect(v, b);
		return b.toString();
	}

	private static void collect(View v, StringBuilder b) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (text != null && text.length() > 0) {
				b.append(text).append('\n');
			}
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), b);
		}
	}
}
