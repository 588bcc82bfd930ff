/*
 * Drives the app under Robolectric from a fresh login through the line and device lists to the
 * device screen, then checks call-up values, remote opening of the breaker and fixed-value reads
 * and writes against what StandInServer holds and records. Tests read or rewrite server state
 * through JSON paths such as $.devices[0].rt, and those that change it put it back in a finally
 * block so later tests meet the same devices. Helpers chain in order: lines logs in and reaches
 * the line list, deviceScreen opens the device screen, and callUp must run before a remote switch
 * or any values check. Results are read from toasts, dialog texts, the call-up adapter and the
 * last entry of $.operationLogs.
 */
package com.example.xhdlsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.example.stub.StandInServer;
import com.example.xhdlsm.device.StationDeviceMapActivity;
import com.example.xhdlsm.permission.DeviceMainActivity;
import com.example.xhdlsm.setvalue.DeviceFVOperation5Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Call-up, remote switching and fixed values, from the launcher through the RT (Thrift)
 * stand-in, and the refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {

	/**
	 * Pole names as the device rows show them; the tests pair the first with $.devices[0] and the
	 * second with $.devices[2].
	 */
	private static final String POLE_104 = "(B30)东湖I线1号杆", POLE_620 = "(XHQD-B30)东湖I线25号杆";

	/**
	 * Before each test the rule starts the servers and sets xhdlsm.host; count() gives running
	 * totals of requests, so tests compare a count taken before an action with one taken after.
	 */
	@Rule
	public StandInRule servers = new StandInRule();

	@Test
	public void callUpShowsTheDeviceValuesOfA104AndA620Device() {
		// Each case holds the device index on the server, the pole to tap and the device id its
		// operation log must carry.
		String[][] cases = {{"0", POLE_104, "5001"}, {"2", POLE_620, "5003"}};
		Activity list = lines(0);
		Screens.tap("东湖I线");
		for (String[] c : cases) {
			// The record is read before rt is cleared, so the expected current, voltage and switch
			// state come from the server's own data.
			JSONObject d = JSON.parseObject(StandInServer.get("$.devices[" + c[0] + "]"));
			// Setting rt to JSON null clears whatever real-time state an earlier case or test left
			// on the device.
			StandInServer.set("$.devices[" + c[0] + "].rt", "null");
			DeviceMainActivity dev = deviceScreen(list, c[1]);
			if (c[0].equals("2")) {
				// A 6.20 device's screen sends the settings read (160) once its connection opens.
				assertTrue(Screens.idleUntil(() -> "\"163\"".equals(StandInServer.get("$.devices[2].rt.FACT_DEV_STATUS.RW_STATUS")), 5000));
			}
			callUp(dev);
			// The expected phase current is the record's current only when switchStatus is 合,
			// otherwise 0; a current of 82.5 is expected as 82.50 through %.2f.
			String i = String.format("%.2f", "合".equals(d.getString("switchStatus")) ? d.getDoubleValue("current") : 0);
			String u = String.format("%.2f", d.getDoubleValue("voltage"));
			// Values arrive as name@@@value lines; passing values(dev) as the message shows the
			// whole list when the check fails.
			assertTrue(values(dev), values(dev).contains("A相电流@@@" + i + "A\nB相电流@@@" + i + "A\nC相电流@@@" + i + "A\n"));
			assertTrue(values(dev), values(dev).contains("C相电压@@@" + u + "V\n"));
			assertTrue(values(dev), values(dev).contains("开关状态@@@" + d.getString("switchStatus") + "\n"));
			// The call-up adds an operation log whose device id, description and type must be this
			// case's id, 总召 and 0.
			JSONObject log = lastLog();
			assertEquals(c[2] + " 总召 0", log.getString("deviceId") + " " + log.getString("operatorDes") + " " + log.getString("optType"));
			// Both screens are left so the next case starts again from the device list.
			Screens.click(dev, R.id.returnButton);
			list.onBackPressed();
		}
	}

	/**
	 * On Tas3 the device list and the line map name the device by its factory code, which the call-up sends to the RT
	 * server: from the list, and from the map's marker → 设备详情 → 实时负荷召测.
	 */
	@Test
	public void callUpOnTas3() {
		// System row 1 picks the second system in the login picker.
		Activity list = lines(1);
		Screens.tap("东湖I线");
		DeviceMainActivity dev = deviceScreen(list, POLE_104);
		callUp(dev);
		// Unlike the Tas5 test, the expected current is a fixed figure, not one read from
		// $.devices.
		assertTrue(values(dev), values(dev).contains("A相电流@@@82.50A\n"));
		Screens.click(dev, R.id.returnButton);
		list.onBackPressed();
		// The line row's ▼ popup leads to the map of the line's devices (设备分布).
		Screens.popupMenu(list, "东湖I线", R.id.tv_line_item, "设备分布");
		StationDeviceMapActivity map = Screens.follow(StationDeviceMapActivity.class);
		AMap aMap = ((MapView) map.findViewById(R.id.devicemap_station)).getMap();
		Screens.idleUntil(() -> aMap.getMapScreenMarkers().size() > 1, 10000);
		Marker marker = null;
		// Markers carry the factory code as their object; the loop keeps the last marker with this
		// code, and none found leaves marker null.
		for (Marker m : aMap.getMapScreenMarkers()) if ("183400000102".equals(m.getObject())) marker = m;
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 16)); // the user zooms in to the marker
		// A short idle lets the camera move settle before the projection is read.
		Screens.idle(300);
		// The marker's map position is turned into screen pixels so the tap lands on the marker.
		Point p = aMap.getProjection().toScreenLocation(marker.getPosition());
		Screens.tap(map.findViewById(R.id.devicemap_station), p.x, p.y);
		// The marker tap opens a popup whose texts start with the device's pole name.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(Screens.texts(popup.getContentView()), Screens.texts(popup.getContentView()).startsWith("(B20-1B)东湖I线12号杆"));
		popup.getContentView().findViewById(R.id.popdetail).performClick();
		DeviceLoadActivity detail = Screens.follow(DeviceLoadActivity.class);
		// Waits up to 10 s for the button to exist and show, since Screens.click throws on a view
		// that is not on screen.
		Screens.idleUntil(() -> detail.findViewById(R.id.btn_remote) != null && detail.findViewById(R.id.btn_remote).isShown(), 10000);
		Screens.click(detail, R.id.btn_remote);
		Screens.clickInDialog("确定");
		dev = Screens.follow(DeviceMainActivity.class);
		callUp(dev);
		assertTrue(values(dev), values(dev).contains("A相电流@@@41.20A\n"));
		assertTrue(values(dev), values(dev).contains("电池电压@@@12.40V\n"));
	}

	@Test
	public void aDeviceTheRtServerDoesNotKnowIsRefused() {
		// The code is changed only after the device screen is open, so the screen keeps the code
		// it loaded while the server's record differs.
		DeviceMainActivity dev = deviceScreen(deviceList(), POLE_104);
		StandInServer.set("$.devices[0].deviceCode", "\"183499999999\"");
		try {
			Screens.click(dev, R.id.loadDetectionbutton);
			Screens.idleUntil(() -> "发送命令失败".equals(Screens.toast()), 10000);
			assertEquals("发送命令失败", Screens.toast());
			// A refused call-up fills no values, so the adapter stays empty and values() gives an
			// empty string.
			assertEquals("", values(dev));
		} finally {
			// The original code is put back even when an assertion fails, so later tests see
			// device 0 as before.
			StandInServer.set("$.devices[0].deviceCode", "\"183400000101\"");
		}
	}

	@Test
	public void remoteOpenSwitchesTheBreakerAfterACallUp() {
		try {
			DeviceMainActivity dev = deviceScreen(deviceList(), POLE_104);
			// With no call-up yet, 遥控 first asks to fetch the switch state (请先获取开关状态) and switches
			// nothing.
			Screens.click(dev, R.id.ONOFFButton);
			assertTrue(Screens.dialog(), Screens.dialog().contains("请先获取开关状态"));
			Screens.clickInDialog("确定");
			callUp(dev);
			assertTrue(values(dev), values(dev).contains("开关状态@@@合\n"));
			Screens.click(dev, R.id.ONOFFButton);
			// The operator's own fields carry the login's phone and password; this guardian
			// password lets the opening through.
			authenticate("Abc12345");
			Screens.idleUntil(() -> "分闸操作成功".equals(Screens.toast()), 10000);
			assertEquals("分闸操作成功", Screens.toast());
			// The opening shows on the server both as switchStatus 分 and as BREAKER_ON 0 in the
			// device's rt.
			assertEquals("\"分\"", StandInServer.get("$.devices[0].switchStatus"));
			assertEquals("\"0\"", StandInServer.get("$.devices[0].rt.DIM_MOD_DEVICE.BREAKER_ON"));
			assertEquals("遥控", lastLog().getString("operatorDes"));
			// A second call-up reads the new state back from the server.
			callUp(dev);
			assertTrue(values(dev), values(dev).contains("开关状态@@@分\n"));
		} finally {
			// switchStatus and rt are restored so other tests find the switch 合 again.
			StandInServer.set("$.devices[0].switchStatus", "\"合\"");
			StandInServer.set("$.devices[0].rt", "null");
		}
	}

	@Test
	public void aWrongGuardianPasswordIsRefused() {
		DeviceMainActivity dev = deviceScreen(deviceList(), POLE_104);
		callUp(dev);
		// Counting before the attempt lets the check below prove that exactly one authentication
		// request was sent.
		int auths = servers.count("POST /xhdl-e/api/v1/telecontrol/double-authentication");
		Screens.click(dev, R.id.ONOFFButton);
		authenticate("Wrong123");
		Screens.idleUntil(() -> Screens.dialog().contains("监护人电话或密码错误"), 10000);
		assertTrue(Screens.dialog(), Screens.dialog().contains("监护人电话或密码错误"));
		assertEquals(auths + 1, servers.count("POST /xhdl-e/api/v1/telecontrol/double-authentication"));
		// The refusal leaves the switch 合 and adds no log after the call-up's 总召.
		assertEquals("\"合\"", StandInServer.get("$.devices[0].switchStatus"));
		assertEquals("总召", lastLog().getString("operatorDes"));
	}

	@Test
	public void readShowsTheStoredValuesAndSetWritesOneAndMarksTheRow() {
		try {
			Activity list = fixedValueList();
			showing(list, POLE_104);
			Screens.tap(POLE_104);
			DeviceFVOperation5Activity fv = Screens.follow(DeviceFVOperation5Activity.class);
			// The fixed-value screen reads the values by itself on opening and reports 读取定值成功.
			Screens.idleUntil(() -> "读取定值成功".equals(Screens.toast()), 10000);
			assertEquals("读取定值成功", Screens.toast());
			// Changing the stored value and reading again shows that a read fetches fresh data
			// rather than keeping the first read.
			StandInServer.set("$.devices[0].rt.DIM_MOD_DEVICE.CONST_VALUE_I", "\"4.5\"");
			Screens.click(fv, R.id.btn_read_value);
			Screens.idleUntil(() -> "4.5".equals(field(fv, "I段定值").getText().toString()), 10000);
			assertEquals("4.5", field(fv, "I段定值").getText().toString());
			// The row is ticked before its value is typed; the set then writes 50, which the
			// server holds as 50.0 in DELAY_I.
			Screens.rowWith(fv, "I段延时").findViewById(R.id.cb_checkbox).performClick();
			Screens.type(field(fv, "I段延时"), "50");
			Screens.click(fv, R.id.btn_set_value);
			assertTrue(Screens.dialog(), Screens.dialog().contains("您确定要进行如下的定值操作吗？"));
			Screens.clickInDialog("确定");
			Screens.idleUntil(() -> "设置定值成功".equals(Screens.toast()), 10000);
			assertEquals("设置定值成功", Screens.toast());
			assertEquals("\"50.0\"", StandInServer.get("$.devices[0].rt.DIM_MOD_DEVICE.DELAY_I"));
			assertEquals("设置定值", lastLog().getString("operatorDes"));
			fv.finish();
			// The finished screen's result is handed back explicitly, after which the list shows
			// seriallogo on the pole's row.
			Screens.returnResult(fv, list);
			assertEquals(View.VISIBLE, Screens.rowWith(list, POLE_104).findViewById(R.id.seriallogo).getVisibility());
		} finally {
			StandInServer.set("$.devices[0].rt", "null");
		}
	}

	@Test
	public void a620DeviceShowsItsProtectionValuesAndWritesWithItsOwnStatus() {
		try {
			Activity list = fixedValueList();
			showing(list, POLE_620);
			Screens.tap(POLE_620);
			DeviceFVOperation5Activity fv = Screens.follow(DeviceFVOperation5Activity.class);
			Screens.idleUntil(() -> "读取定值成功".equals(Screens.toast()), 10000);
			assertEquals("读取定值成功", Screens.toast());
			// On the 6.20 device the typed 30 is stored as 10.0, that is 30 divided by the CT
			// ratio of 3 given below.
			Screens.rowWith(fv, "I段定值").findViewById(R.id.cb_checkbox).performClick();
			Screens.type(field(fv, "I段定值"), "30");
			Screens.click(fv, R.id.btn_set_value);
			Screens.clickInDialog("确定");
			Screens.idleUntil(() -> "设置定值成功".equals(Screens.toast()), 10000);
			assertEquals("设置定值成功", Screens.toast());
			assertEquals("\"10.0\"", StandInServer.get("$.devices[2].rt.DIM_MOD_DEVICE620.CONST_VALUE_I"));
			// The write leaves the 6.20 status RW_STATUS at 183.
			assertEquals("\"183\"", StandInServer.get("$.devices[2].rt.FACT_DEV_STATUS.RW_STATUS"));
			View values = fv.findViewById(R.id.recyclerView);
			// Dragging from near the bottom to the top scrolls the list so that the 速断定值 row is
			// laid out and can be found.
			Screens.drag(values, values.getWidth() / 2f, values.getHeight() * 0.9f, values.getWidth() / 2f, 0);
			// The device's 速断定值 of 450 A in the units the app writes: over the 6.20 CT ratio 600/5/40 = 3.
			assertEquals("150.0", field(fv, "速断定值").getText().toString());
		} finally {
			StandInServer.set("$.devices[2].rt", "null");
		}
	}

	/** 东湖I线 ▼ → 定值整定 → 确定: the device list for fixed values (Tas5). */
	private static Activity fixedValueList() {
		Activity list = lines(0);
		// The row's ▼ view opens the popup menu that holds 定值整定.
		Screens.rowWith(list, "东湖I线").findViewById(R.id.tv_line_item).performClick();
		Screens.tap("定值整定");
		// The sensitive-operation warning must show before the list opens.
		assertTrue(Screens.dialog(), Screens.dialog().contains("您即将进行敏感操作，所有操作将被记录，是否继续进行?"));
		Screens.clickInDialog("确定");
		return list;
	}

	/** Logs in fresh (system row 0 = Tas5) and walks 设备 → 城东供电所 → 东湖变电站: the line list. */
	private static Activity lines(int systemRow) {
		Activity list = Screens.toDevices(Screens.logInFresh("13800000001", systemRow), "城东供电所", "东湖变电站");
		// Returns only once 东湖I线 shows, so callers can tap it at once.
		showing(list, "东湖I线");
		return list;
	}

	/** The device list of 东湖I线 (Tas5). */
	private static Activity deviceList() {
		Activity list = lines(0);
		Screens.tap("东湖I线");
		return list;
	}

	/** From the device list: the device → 实时负荷召测 → 确定. */
	private static DeviceMainActivity deviceScreen(Activity list, String pole) {
		showing(list, pole);
		Screens.tap(pole);
		// Tapping the device shows 实时负荷召测 on the list screen itself; the wait gives it up to 5 s.
		Screens.idleUntil(() -> list.findViewById(R.id.btn_remote) != null && list.findViewById(R.id.btn_remote).isShown(), 5000);
		Screens.click(list, R.id.btn_remote);
		Screens.clickInDialog("确定");
		// The confirm dialog leads to the device screen, which follow() starts and returns.
		return Screens.follow(DeviceMainActivity.class);
	}

	/**
	 * Waits up to 10 s for 开关状态 among the values as the sign that the call-up finished, then
	 * requires the toast 召测成功; callers check values right after.
	 */
	private static void callUp(DeviceMainActivity dev) {
		Screens.click(dev, R.id.loadDetectionbutton);
		Screens.idleUntil(() -> values(dev).contains("开关状态"), 10000);
		assertEquals("召测成功", Screens.toast());
	}

	/** Fills the double authentication: the logged-in operator, guardian 13800000002 with this password; taps 确定. */
	private static void authenticate(String guardianPassword) {
		// The latest dialog is the double-authentication one that the 遥控 click opened.
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		Screens.type((EditText) d.findViewById(R.id.edit_dialog_operator_phone), "13800000001");
		Screens.type((EditText) d.findViewById(R.id.edit_dialog_operator_passwd), "Abc12345");
		Screens.type((EditText) d.findViewById(R.id.edit_dialog_guardian_phone), "13800000002");
		Screens.type((EditText) d.findViewById(R.id.edit_dialog_guardian_passwd), guardianPassword);
		Screens.clickInDialog("确定");
	}

	/** The call-up list as "name@@@value" lines. */
	private static String values(DeviceMainActivity dev) {
		StringBuilder b = new StringBuilder();
		// Each adapter item becomes one line through append, so an empty adapter gives an empty
		// string.
		for (int i = 0; i < dev.loadListAdapter.getCount(); i++) {
			b.append(dev.loadListAdapter.getItem(i)).append('\n');
		}
		return b.toString();
	}

	private static EditText field(Activity fv, String name) {
		// rowWith throws when no row shows the name, so a missing row fails here rather than with
		// a null field.
		return Screens.rowWith(fv, name).findViewById(R.id.edt_device_value);
	}

	private static JSONObject lastLog() {
		// The last element of $.operationLogs is taken as the latest operation; an empty array
		// makes getJSONObject throw.
		com.alibaba.fastjson.JSONArray logs = JSON.parseArray(StandInServer.get("$.operationLogs"));
		return logs.getJSONObject(logs.size() - 1);
	}

	private static void showing(Activity a, String text) {
		// Waits up to 10 s, then asserts with the screen's texts in the message, so a miss shows
		// what was on screen.
		Screens.idleUntil(() -> Screens.texts(a).contains(text), 10000);
		assertTrue(text + " not in\n" + Screens.texts(a), Screens.texts(a).contains(text));
	}
}
