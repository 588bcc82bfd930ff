package com.example.xhdlsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.example.stub.StandInServer;
import com.example.views.IdentifyingCodeView;
import com.example.xhdlsm.device.DeviceMessageActivity2;
import com.example.xhdlsm.device.DeviceWebFragment;
import com.example.xhdlsm.device.StationDeviceMapActivity;
import com.example.xhdlsm.setvalue.SubFVSetingActivity;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The device tab, driven from the launcher through projects, stations, lines and devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

	/**
	 * A project, one of its stations, a line of that station and a pole device on that line; the
	 * walks below follow this chain.
	 */
	private static final String PROJECT = "城东供电所", STATION = "东湖变电站", LINE = "东湖I线", POLE = "(B30)东湖I线1号杆";

	@Rule
	public StandInRule servers = new StandInRule();

	@Test
	public void searchFiltersTheProjects() {
		MainEntranceActivity main = Screens.logInFresh("13800000001", 0);
		Screens.click(main, R.id.ly_tab_menu_device);
		// Waiting for the other project confirms that the list has loaded before the search
		// narrows it.
		Screens.idleUntil(() -> Screens.texts(main).contains("城西供电所"), 10000);
		assertTrue(Screens.texts(main).contains(PROJECT));
		Screens.type(main, R.id.lineQueryKey_new, "城西");
		// Typing 城西 hides 城东供电所, so the filter matches on the name text.
		assertFalse(Screens.texts(main).contains(PROJECT));
		assertTrue(Screens.texts(main).contains("城西供电所"));
	}

	@Test
	public void stationsAndLinesOfAProjectWithSearch() {
		StationListActivity2 list = Screens.toDevices(Screens.logInFresh("13800000001", 0), PROJECT);
		String stations = Screens.texts(list);
		// 西城变电站 belongs to another project and must not show under this one.
		assertTrue(stations.contains(STATION) && stations.contains("青山变电站") && !stations.contains("西城变电站"));
		Screens.type(list, R.id.lineQueryKey_new, "青山");
		assertFalse(Screens.texts(list).contains(STATION));
		// Clicking a station row replaces the list with that station's lines in the same activity.
		Screens.clickRow(list.getWindow().getDecorView(), "青山变电站");
		assertTrue(Screens.texts(list).contains("青山线"));
		// Tapping the project in the breadcrumb goes back to its station list.
		Screens.tap(PROJECT);
		Screens.clickRow(list.getWindow().getDecorView(), STATION);
		String lines = Screens.texts(list);
		assertTrue(lines.contains("线路列表") && lines.contains(LINE) && lines.contains("东湖II线") && !lines.contains("青山线"));
		Screens.type(list, R.id.lineQueryKey_new, "II");
		assertFalse(Screens.texts(list).contains(LINE + "\n"));
		assertTrue(Screens.texts(list).contains("东湖II线"));
	}

	/** One marker per device of the station at its place; a marker's 设备详情 shows that device's load. */
	@Test
	public void stationMapMarkersLeadToTheDeviceDetail() {
		StationListActivity2 list = Screens.toDevices(Screens.logInFresh("13800000001", 0), PROJECT);
		// Opens the row's menu from its tv_station_item view and picks 设备分布, which starts the
		// station map.
		Screens.popupMenu(list, STATION, R.id.tv_station_item, "设备分布");
		StationDeviceMapActivity map = Screens.follow(StationDeviceMapActivity.class);
		MapView view = map.findViewById(R.id.devicemap_station);
		AMap aMap = view.getMap();
		// Markers appear only after the devices are fetched, so the test waits for at least one.
		Screens.idleUntil(() -> aMap.getMapScreenMarkers().size() > 0, 10000);
		List<Object> ids = new ArrayList<>();
		for (Marker m : aMap.getMapScreenMarkers()) {
			ids.add(m.getObject());
			// Each marker must lie within 0.02 of latitude 30.55.
			assertEquals(30.55, m.getPosition().latitude, 0.02);
		}
		// Each marker's object holds its device id: five devices, in this order.
		assertEquals("[5001, 5002, 5003, 5004, 5005]", ids.toString());
		// The fifth marker, device 5005.
		Marker last = aMap.getMapScreenMarkers().get(4);
		// Converts the marker's map position to screen pixels so that a tap at that point hits it.
		Point p = aMap.getProjection().toScreenLocation(last.getPosition());
		Screens.tap(view, p.x, p.y);
		// The tapped marker's info shows as a PopupWindow, which the application shadow keeps as
		// the latest one.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(Screens.texts(popup.getContentView()).startsWith("(B30)东湖II线8号杆"));
		popup.getContentView().findViewById(R.id.popdetail).performClick();
		DeviceLoadActivity detail = Screens.follow(DeviceLoadActivity.class);
		Screens.idleUntil(() -> Screens.texts(detail).contains("A相电流"), 10000);
		assertTrue(Screens.texts(detail).contains("(B30)东湖II线8号杆\n设备编号\n183200000105\n"));
	}

	@Test
	public void lineDiagramLoadsThatLinesSvg() {
		StationListActivity2 list = Screens.toDevices(Screens.logInFresh("13800000001", 0), PROJECT, STATION);
		Screens.popupMenu(list, "东湖II线", R.id.tv_line_item, "单线图");
		LineSvgScreenActivity svg = Screens.follow(LineSvgScreenActivity.class);
		WebView web = svg.findViewById(R.id.myWebView);
		Screens.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 10000);
		// The loaded URL doubles as the failure message; picking 东湖II线 must load line_1002.svg.
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/svg/line_1002.svg"));
	}

	/** On Tas3, the line's devices with their switch states, the pole search, and a device named by its factory code. */
	@Test
	public void deviceListOfALineShowsFactoryCodesOnTas3() {
		// Logs in on Tas3 and stops the walk at the line, so the list shows that line's devices.
		StationListActivity2 list = Screens.toDevices(Screens.logInFresh("13800000001", 1), PROJECT, STATION, "东湖II线");
		Screens.idleUntil(() -> Screens.texts(list).contains("(B30)东湖II线8号杆"), 10000);
		// Each device row is followed by its switch state or its communication state.
		assertTrue(Screens.texts(list).contains("(联络开关)东湖II线联络点\n断路器分\n(B30)东湖II线8号杆\n通讯断开\n"));
		// The search 8号 leaves only the 8号杆 row.
		Screens.type(list, R.id.lineQueryKey_new, "8号");
		assertFalse(Screens.texts(list).contains("联络点"));
		Screens.clickRow(list.getWindow().getDecorView(), "(B30)东湖II线8号杆");
		Screens.idleUntil(() -> Screens.texts(list).contains("A相电流"), 10000);
		assertTrue(Screens.texts(list).contains("设备编号\n183200000105\n"));
	}

	@Test
	public void loadSummaryShowsTheDevicesValues() {
		// Reads the count before the walk, so the check below counts only the load request that
		// opening the device sends.
		int asked = servers.count("GET /xhdl-e/api/v2/device/load-curve");
		StationListActivity2 list = Screens.toDevices(Screens.logInFresh("13800000001", 0), PROJECT, STATION, LINE, POLE);
		Screens.idleUntil(() -> Screens.texts(list).contains("A相电流"), 10000);
		// Opening the device sends exactly one load-curve request.
		assertEquals(asked + 1, servers.count("GET /xhdl-e/api/v2/device/load-curve"));
		String s = Screens.texts(list);
		assertTrue(s, s.contains("设备负荷") && s.contains("设备编号\n183400000101\n检测时间\n"));
		assertTrue(s.contains("详细数据") && s.contains("实时负荷召测(远控分合闸)"));
	}

	/** The breadcrumb: a level returns to that list, on the host and from the detail screen (result 1 + currentId). */
	@Test
	public void breadcrumbReturnsToThatLevel() {
		StationListActivity2 list = Screens.toDevices(Screens.logInFresh("13800000001", 0), PROJECT, STATION, LINE, POLE);
		Screens.idleUntil(() -> Screens.texts(list).contains("A相电流"), 10000);
		// From the device summary, tapping the station in the breadcrumb returns to its line list.
		Screens.tap(STATION);
		assertTrue(Screens.texts(list).startsWith("线路列表\n"));
		assertTrue(Screens.texts(list).contains("东湖II线"));
		Screens.clickRow(list.getWindow().getDecorView(), LINE);
		Screens.idleUntil(() -> Screens.texts(list).contains(POLE), 10000);
		Screens.clickRow(list.getWindow().getDecorView(), POLE);
		Screens.idleUntil(() -> Screens.texts(list).contains("A相电流"), 10000);
		Screens.click(list, R.id.btn_detail_data);
		DeviceMessageActivity2 detail = Screens.follow(DeviceMessageActivity2.class);
		// Tapping the line on the detail screen finishes it; returnResult hands its result to the
		// list, which then shows that line's devices.
		Screens.tap(LINE);
		assertTrue(detail.isFinishing());
		Screens.returnResult(detail, list);
		assertTrue(Screens.texts(list).startsWith("设备列表\n"));
		assertTrue(Screens.texts(list).contains("(XHQD-B30)东湖I线25号杆"));
	}

	/** The load list of the day; a future date is refused with no request, a past day is asked for. */
	@Test
	public void detailTabsQueryADayButNotTheFuture() {
		DeviceMessageActivity2 detail = detail(0);
		Screens.idleUntil(() -> Screens.texts(detail).contains("A相电流"), 10000);
		// The data table tab is the one selected when the detail screen opens.
		assertTrue(detail.findViewById(R.id.tab_device_datatable).isSelected());
		int asked = servers.count("GET /xhdl-e/api/v2/device/load-curve");
		Calendar day = Calendar.getInstance();
		// Two days ahead is after today, so this date must be refused.
		day.add(Calendar.DATE, 2);
		Screens.click(detail, R.id.deviceDataQuery_Button);
		Screens.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
		assertEquals("查询时间不能晚于今天，请重新选择日期", Screens.toast());
		// Idling lets any request the pick started reach the server before the count is compared.
		Screens.idle(500);
		assertEquals(asked, servers.count("GET /xhdl-e/api/v2/device/load-curve"));
		// Moving back three days from +2 gives yesterday, a past day, which is queried.
		day.add(Calendar.DATE, -3);
		Screens.click(detail, R.id.deviceDataQuery_Button);
		Screens.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
		// Waits for the new request, then requires exactly one.
		Screens.idleUntil(() -> servers.count("GET /xhdl-e/api/v2/device/load-curve") > asked, 5000);
		assertEquals(asked + 1, servers.count("GET /xhdl-e/api/v2/device/load-curve"));
	}

	/** The curves of the day's records and the device's place on the map. */
	@Test
	public void curvesAndMapOfTheDevice() {
		DeviceMessageActivity2 detail = detail(0);
		Screens.idleUntil(() -> Screens.texts(detail).contains("A相电流"), 10000);
		Screens.click(detail, R.id.ly_tab_menu_loadCurve);
		LineChart current = detail.findViewById(R.id.load_Current_curve_line_chart);
		Screens.idleUntil(() -> current.getData() != null, 5000);
		// More than one entry means the chart holds a curve, not a single point.
		assertTrue(current.getData().getEntryCount() > 1);
		Screens.click(detail, R.id.ly_tab_menu_devicegis);
		MapView map = detail.findViewById(R.id.devicemap);
		// The device map tab shows exactly one marker, the device itself.
		Screens.idleUntil(() -> map.getMap().getMapScreenMarkers().size() == 1, 5000);
		assertEquals(30.55, map.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 0.02);
	}

	/** The protection values are numbered from 1 on both systems (two parsers of the reply). */
	@Test
	public void thresholdsAreNumberedFromOneOnTas5() {
		assertThresholdsNumberedFromOne(0);
	}

	@Test
	public void thresholdsAreNumberedFromOneOnTas3() {
		assertThresholdsNumberedFromOne(1);
	}

	/**
	 * The same steps run for either system, and the expected text numbers the rows 1 and 2 before
	 * their name and value.
	 */
	private void assertThresholdsNumberedFromOne(int system) {
		DeviceMessageActivity2 detail = detail(system);
		Screens.click(detail, R.id.ly_tab_menu_protectionvalue);
		Screens.idleUntil(() -> Screens.texts(detail).contains("速断定值"), 10000);
		assertTrue(Screens.texts(detail), Screens.texts(detail).contains("1\n速断定值\n600\n2\n速断延时\n0\n"));
	}

	/** With another MAC stored, 定值整定 leads to the SMS check; a wrong code is refused, the right one re-binds the MAC. */
	@Test
	public void smsCodeRebindsTheMacOnTas5() {
		rebindMac(0, "PUT /xhdl-e/api/v1/mac");
	}

	@Test
	public void smsCodeRebindsTheMacOnTas3() {
		rebindMac(1, "PUT /rest/v1/mac");
	}

	private void rebindMac(int system, String modify) {
		// Stores a different MAC so the app sees a mismatch, and clears the code so the test can
		// tell when a new one is issued.
		StandInServer.set("$.users[0].macAddress", "\"02:00:00:00:00:99\"");
		StandInServer.set("$.users[0].smsCode", "null");
		try {
			StationListActivity2 list = Screens.toDevices(Screens.logInFresh("13800000001", system), PROJECT, STATION);
			Screens.popupMenu(list, LINE, R.id.tv_line_item, "定值整定");
			assertTrue(Screens.dialog().contains("检测到您使用的设备与注册设备不同，是否更换?"));
			Screens.clickInDialog("确定");
			MacSmsActivity sms = Screens.follow(MacSmsActivity.class);
			Screens.click(sms, R.id.btn_get);
			// btn_get makes the server store a code; its change from "null" shows the request was
			// handled.
			Screens.idleUntil(() -> !"null".equals(StandInServer.get("$.users[0].smsCode")), 5000);
			Screens.idle(300);
			EditText code = codeField(sms);
			// A wrong code, which must be refused with a toast.
			Screens.type(code, "000000");
			Screens.click(sms, R.id.btn_confirm);
			assertEquals("请确认输入是否正确", Screens.toast());
			// Empties the code view before the right code is typed.
			Screens.click(sms, R.id.btn_clear);
			Screens.type(code, StandInServer.get("$.users[0].smsCode"));
			Screens.click(sms, R.id.btn_confirm);
			// modify is the system's MAC update request; the Tas5 and Tas3 paths differ.
			Screens.idleUntil(() -> servers.count(modify) > 0, 5000);
			Screens.idle(500);
			// After the rebind the stored MAC equals Screens.DEVICE_ID, quoted because get returns
			// JSON text.
			assertEquals("\"" + Screens.DEVICE_ID + "\"", StandInServer.get("$.users[0].macAddress"));
		} finally {
			StandInServer.set("$.users[0].macAddress", "\"\"");
		}
	}

	/** On Tas3, the line's FA setting is computed by the server and shown against the line's devices by factory code. */
	@Test
	public void faValuesShowAgainstTheLinesDevices() {
		StationListActivity2 list = Screens.toDevices(Screens.logInFresh("13800000001", 1), PROJECT, STATION);
		Screens.popupMenu(list, LINE, R.id.tv_line_item, "定值整定");
		Screens.clickInDialog("确定");
		SubFVSetingActivity fa = Screens.follow(SubFVSetingActivity.class);
		// The four fields take the I-stage value and delay, then the II-stage value and delay.
		Screens.type(fa, R.id.IOverflowValue, "600");
		Screens.type(fa, R.id.IdelayedValue, "0");
		Screens.type(fa, R.id.IIOverflowValue, "360");
		Screens.type(fa, R.id.IIdelayedValue, "300");
		Screens.click(fa, R.id.LineDevice_FVSet_Button);
		// The screen finishes once the setting has been sent and answered.
		Screens.idleUntil(fa::isFinishing, 10000);
		Screens.idleUntil(() -> Screens.texts(list).contains(POLE), 10000);
		Screens.returnResult(fa, list);
		String s = Screens.texts(list);
		// The shown 500 and 300 differ from the 600 and 360 typed, so the list shows the values
		// the server computed, not the input.
		assertTrue(s, s.contains(POLE + "\n(183400000101)\n断路器合\nI段定值:\n500\nI段延时:\n0\nII段定值:\n300\n"));
	}

	/** A rotation re-creates the web page fragment from its saved state, with its page. */
	@Test
	public void webPageFragmentSurvivesRecreation() {
		String url = "http://127.0.0.1:60321/XHMonitoringServer/svg/line_1001.svg";
		// A bare FragmentActivity hosts the fragment, so only DeviceWebFragment's own save and
		// restore are exercised.
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DeviceWebFragment(url)).commitNow();
		// recreate destroys and rebuilds the activity as a rotation would, and the fragment
		// manager restores the fragment from its saved state.
		host.recreate();
		WebView web = host.get().findViewById(R.id.webView);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
	}

	/** Logs in (0 Tas5, 1 Tas3), opens the first device of 东湖I线 and its 详细数据. */
	private DeviceMessageActivity2 detail(int system) {
		// Waits for the summary before tapping 详细数据, since that button is part of the loaded
		// summary.
		StationListActivity2 list = Screens.toDevices(Screens.logInFresh("13800000001", system), PROJECT, STATION, LINE, POLE);
		Screens.idleUntil(() -> Screens.texts(list).contains("A相电流"), 10000);
		Screens.click(list, R.id.btn_detail_data);
		return Screens.follow(DeviceMessageActivity2.class);
	}

	private static EditText codeField(Activity a) {
		// The cast requires the view to be an IdentifyingCodeView; its children are then searched
		// for the first EditText.
		ViewGroup icv = (IdentifyingCodeView) a.findViewById(R.id.icv);
		for (int i = 0; i < icv.getChildCount(); i++) {
			if (icv.getChildAt(i) instanceof EditText) {
				return (EditText) icv.getChildAt(i);
			}
		}
		// Fails the test if the code view holds no EditText.
		throw new AssertionError("no code field");
	}
}
