package com.example.xhdlsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.example.views.XListView;
import com.example.xhdlsm.plus.CakeChartActivity;
import com.example.xhdlsm.plus.ColumnChartActivity;
import com.example.xhdlsm.plus.ContactswitchActivity;
import com.example.xhdlsm.plus.DeviceDGMapActivity;
import com.example.xhdlsm.plus.DeviceDGTabActivity;
import com.example.xhdlsm.plus.HighFaultRateLineActivity;
import com.example.xhdlsm.soe.SOEActivity;
import com.example.xhdlsm.soe.SOEQueryActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The "+" menu and the screens behind it, driven from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PlusMenuJobsTest {

	private static final String USER = "13800000001", NO_DG_USER = "13800000002";

	@Rule
	public StandInRule servers = new StandInRule();

	@Test
	public void closeButtonFinishesTheMenu() {
		CustomizedOptionActivity menu = menu(USER, 0);
		Screens.click(menu, R.id.deleteButton);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void barsNameTheLinesWithTheMostFaults() {
		Screens.click(menu(USER, 1), R.id.HighFaultbutton);
		HighFaultRateLineActivity lines = Screens.follow(HighFaultRateLineActivity.class);
		BarChart chart = lines.findViewById(R.id.high_fault_chart);
		Screens.idleUntil(() -> chart.getData() != null, 5000);
		// The lines with the most faults come first, and each label is the line name under its
		// bar.
		assertEquals("[东湖I线=2.0, 青山线=1.0, 东湖II线=1.0]", bars(chart).toString());
	}

	@Test
	public void userWithoutDgStationsIsOfferedTheDemoMap() {
		// Waits for the authority reply and idles a little more, so that reply is handled before
		// the DG button is pressed.
		int asked = servers.count("GET /xhdl-e/api/v1/user/authority");
		MainEntranceActivity main = Screens.logInFresh(NO_DG_USER, 0);
		Screens.idleUntil(() -> servers.count("GET /xhdl-e/api/v1/user/authority") > asked, 5000);
		Screens.idle(300);
		Screens.click(main, R.id.ly_tab_menu_plus);
		Screens.click(Screens.follow(CustomizedOptionActivity.class), R.id.DGbutton);
		assertTrue(Screens.dialog(), Screens.dialog().contains("目前还未安装光伏设备"));
		Screens.clickInDialog("了解");
		Screens.follow(DeviceDGMapActivity.class);
	}

	@Test
	public void dayScreenShowsThePhaseVoltagesInKilovolts() {
		DeviceDGTabActivity tab = dgDevice(1, false, DeviceDGTabActivity.class);
		TextView voltage = tab.findViewById(R.id.Voltage);
		// First waits for any reading to appear, then requires all three phases as 10.xx kV,
		// separated by two spaces.
		Screens.idleUntil(() -> voltage.getText().toString().matches("Ua: \\d.*"), 5000);
		assertTrue(voltage.getText().toString(),
				voltage.getText().toString().matches("Ua: 10\\.\\d\\dkV  Ub: 10\\.\\d\\dkV  Uc: 10\\.\\d\\dkV"));
	}

	@Test
	public void dayScreenLeftBeforeItsReplyArrives() {
		// The day screen is built by hand from the intent the marker tap started, then destroyed
		// before its reply can arrive; the test requires only that the late reply throws nothing
		// and the activity ends up destroyed.
		dgMarker(1, false);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<DeviceDGTabActivity> day = Robolectric.buildActivity(DeviceDGTabActivity.class, open).create().start();
		day.pause().stop().destroy();
		Screens.idle(1000);
		assertTrue(day.get().isDestroyed());
	}

	@Test
	public void rangeOverThirtyOneDaysIsRefusedWithoutARequest() {
		DeviceDGTabActivity tab = dgDevice(0, false, DeviceDGTabActivity.class);
		// Opening the electricity tab makes one history request, which the wait below confirms.
		int asked = servers.count("GET /xhdl-e/api/v1/device/dg/history");
		Screens.click(tab, R.id.ly_tab_dg_electricitycount);
		Screens.idleUntil(() -> servers.count("GET /xhdl-e/api/v1/device/dg/history") > asked, 5000);
		Screens.click(tab, R.id.datestart);
		// A start date 40 days back is more than the 31 allowed, so the query is refused with a
		// toast and no second request is made, which leaves the count at asked + 1.
		LocalDate start = LocalDate.now().minusDays(40);
		Screens.pickDate(start.getYear(), start.getMonthValue(), start.getDayOfMonth());
		Screens.click(tab, R.id.ElectricityQuery);
		assertEquals("最多可查31天以内数据，请重新选择日期", Screens.toast());
		Screens.idle(500);
		assertEquals(asked + 1, servers.count("GET /xhdl-e/api/v1/device/dg/history"));
	}

	@Test
	public void byMonthShowsTheLastSixMonths() {
		ContactswitchActivity meter = dgDevice(0, true, ContactswitchActivity.class);
		BarChart chart = meter.findViewById(R.id.bar_chart_SC);
		Screens.idleUntil(() -> chart.getData() != null, 5000);
		// Switches to monthly mode, then waits until the chart has six bars.
		Screens.tap("按月");
		Screens.click(meter, R.id.ElectricityQuery_SC);
		Screens.idleUntil(() -> chart.getData().getDataSets().get(0).getEntries().size() == 6, 5000);
		List<String> months = new ArrayList<>();
		// Expected labels are the six months before the current one, oldest first, for i from 6
		// down to 1; the regex strips "=value" from each bar.
		for (int i = 6; i > 0; i--) {
			months.add(YearMonth.now().minusMonths(i).toString());
		}
		assertEquals(months.toString(), bars(chart).toString().replaceAll("=[\\d.]+", ""));
	}

	@Test
	public void slicesAddUpToTheFaultsOfNinetyDays() {
		Screens.click(menu(USER, 0), R.id.FAULTCountButton);
		CakeChartActivity pie = Screens.follow(CakeChartActivity.class);
		Chart<?> chart = pie.findViewById(R.id.pie_chart);
		Screens.idleUntil(() -> chart.getData() != null, 5000);
		// The slice values must add up to 8 faults.
		float sum = 0;
		for (Entry e : chart.getData().getDataSets().get(0).getEntries()) {
			sum += e.getY();
		}
		assertEquals(8, sum, 0);
	}

	@Test
	public void barsCountTheSwitchOffsPerLine() {
		Screens.click(menu(USER, 1), R.id.SOECountButton);
		ColumnChartActivity column = Screens.follow(ColumnChartActivity.class);
		BarChart chart = column.findViewById(R.id.cloumn_chart);
		Screens.idleUntil(() -> chart.getData() != null, 5000);
		// One switch-off on each of the two lines.
		assertEquals("[东湖I线=1.0, 东湖II线=1.0]", bars(chart).toString());
	}

	@Test
	public void loadingPastTheLastPageSaysThereIsNoMore() {
		Screens.click(menu(USER, 1), R.id.SOEbutton);
		SOEActivity soe = Screens.follow(SOEActivity.class);
		XListView list = soe.findViewById(R.id.xListView);
		Screens.idleUntil(() -> rows(list) > 0, 5000);
		// The first page holds all 9 events.
		assertEquals(9, rows(list));
		// Drags up from 90% to 10% of the list height at most five times, stopping once the
		// no-more toast appears; the row count must still be 9 afterwards.
		for (int i = 0; i < 5 && !"没有更多数据可供查看".equals(Screens.toast()); i++) {
			float x = list.getWidth() / 2f;
			Screens.drag(list, x, list.getHeight() * 0.9f, x, list.getHeight() * 0.1f);
			Screens.idle(500);
		}
		assertEquals("没有更多数据可供查看", Screens.toast());
		assertEquals(9, rows(list));
	}

	@Test
	public void queryFiltersByTheChosenLineAndResetClearsTheFilter() {
		Screens.click(menu(USER, 0), R.id.SOEbutton);
		SOEActivity soe = Screens.follow(SOEActivity.class);
		XListView list = soe.findViewById(R.id.xListView);
		Screens.idleUntil(() -> rows(list) > 0, 5000);
		Screens.click(soe, R.id.soeQuery);
		SOEQueryActivity query = chooseLineAndStart(Screens.follow(SOEQueryActivity.class));
		LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
		// A start date of tomorrow is refused with the not-later-than-today toast.
		Screens.click(query, R.id.edt_starttime);
		Screens.pickDate(tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth());
		assertEquals("查询时间不能晚于今天，请重新选择日期", Screens.toast());
		Screens.click(query, R.id.edt_endtime);
		Screens.pickDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
		assertEquals("查询时间不能晚于今天，请重新选择日期", Screens.toast());
		// Filtered to one line from two days ago, the list shows 5 rows.
		Screens.click(query, R.id.btn_yes);
		Screens.returnResult(query, soe);
		Screens.idleUntil(() -> rows(list) > 0, 5000);
		assertEquals(5, rows(list));
		Screens.click(soe, R.id.soeQuery);
		query = chooseLineAndStart(Screens.follow(SOEQueryActivity.class));
		// Cancel clears the chosen filter, so confirming afterwards brings back the unfiltered
		// list of 7 rows.
		Screens.click(query, R.id.btn_cancel);
		Screens.click(query, R.id.btn_yes);
		Screens.returnResult(query, soe);
		Screens.idleUntil(() -> rows(list) > 5, 5000);
		assertEquals(7, rows(list));
	}

	/** On the SOE query screen: picks 城东供电所, 东湖变电站, 东湖I线 from the drop-downs and a start two days ago. */
	private static SOEQueryActivity chooseLineAndStart(SOEQueryActivity query) {
		// Waits until no dialog is shown before using the drop-downs.
		Screens.idleUntil(() -> Screens.dialog().isEmpty(), 5000);
		Screens.click(query, R.id.edt_company);
		Screens.tap("城东供电所");
		Screens.click(query, R.id.edt_stationid);
		Screens.tap("东湖变电站");
		Screens.click(query, R.id.edt_lineid);
		Screens.tap("东湖I线");
		Screens.click(query, R.id.edt_starttime);
		LocalDate start = LocalDate.now().minusDays(2);
		Screens.pickDate(start.getYear(), start.getMonthValue(), start.getDayOfMonth());
		return query;
	}

	/** The rows the SOE list shows (without its header and footer). */
	private static int rows(XListView list) {
		// getCount includes the XListView header and footer views, so both are subtracted.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * Opens the DG map from the menu and the detail of the contact switch (5004) or of the other DG device (5006): taps
	 * its marker (the southern or the northern one) and 设备详情 in the popup.
	 */
	private static <T extends Activity> T dgDevice(int systemRow, boolean contactSwitch, Class<T> detail) {
		// Taps the chosen marker and its detail entry, then returns the detail activity of the
		// given class.
		dgMarker(systemRow, contactSwitch);
		return Screens.follow(detail);
	}

	/** As {@link #dgDevice}, up to the tap on 设备详情. */
	private static void dgMarker(int systemRow, boolean contactSwitch) {
		// Waits until the map shows exactly two markers.
		Screens.click(menu(USER, systemRow), R.id.DGbutton);
		DeviceDGMapActivity map = Screens.follow(DeviceDGMapActivity.class);
		MapView view = map.findViewById(R.id.dgmap);
		Screens.idleUntil(() -> view.getMap().getMapScreenMarkers().size() == 2, 5000);
		Marker marker = null;
		// Keeps the southern marker when contactSwitch is true and the northern one otherwise: for
		// markers at latitudes 30.1 and 30.5 with contactSwitch true, the 30.5 marker may be taken
		// first, but 30.1 is lower, so it replaces it.
		for (Marker m : view.getMap().getMapScreenMarkers()) {
			if (marker == null || (m.getPosition().latitude < marker.getPosition().latitude) == contactSwitch) {
				marker = m;
			}
		}
		// A drag that starts and ends at the marker's screen point acts as a tap, which opens its
		// popup.
		Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
		Screens.drag(view, p.x, p.y, p.x, p.y);
		Screens.tap("设备详情");
	}

	/** Logs in afresh on that system (0 = Tas5, 1 = Tas3) and taps + in the tab bar. */
	private static CustomizedOptionActivity menu(String phone, int systemRow) {
		// Logs in fresh on the given system row, taps + in the tab bar and returns the option menu
		// that opens.
		MainEntranceActivity main = Screens.logInFresh(phone, systemRow);
		Screens.click(main, R.id.ly_tab_menu_plus);
		return Screens.follow(CustomizedOptionActivity.class);
	}

	/** The bars of the first data set as "label=value", the label as the x axis writes it under the bar. */
	private static List<String> bars(BarChart chart) {
		List<String> bars = new ArrayList<>();
		try {
			// AxisBase's label(float) is looked up with getDeclaredMethod and made accessible, so
			// each label matches what the axis draws under the bar.
			Method label = AxisBase.class.getDeclaredMethod("label", float.class);
			label.setAccessible(true);
			for (Entry e : chart.getData().getDataSets().get(0).getEntries()) {
				bars.add(label.invoke(chart.getXAxis(), e.getX()) + "=" + e.getY());
			}
		} catch (ReflectiveOperationException e) {
			// A failed reflective lookup or call fails the test as an IllegalStateException.
			throw new IllegalStateException(e);
		}
		return bars;
	}
}
