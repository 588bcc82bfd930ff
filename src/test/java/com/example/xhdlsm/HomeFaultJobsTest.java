package com.example.xhdlsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.stub.StandInServer;
import com.example.xhdlsm.fault.FaultAssessmentActivity;
import com.example.xhdlsm.fault.FaultLineMsgActivity;
import com.example.xhdlsm.fault.FaultLineSvgActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home and fault tabs, driven from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public class HomeFaultJobsTest {

	/**
	 * The request count of TAS3_FAULTS shows when the Tas3 list loads a page.
	 */
	private static final String USER = "13800000001", TAS3_FAULTS = "POST /xhdlE/api/getFaultInfo";

	@Rule
	public StandInRule servers = new StandInRule();

	@Test
	public void homeCardsShowTheServersCounts() {
		MainEntranceActivity main = Screens.logInFresh(USER, 0);
		// Waits for the count to arrive, then idles a little longer before the exact checks.
		Screens.idleUntil(() -> "5条".equals(center(main, R.id.home_page_pie_lineCount)), 5000);
		Screens.idle(300);
		assertEquals("5条", center(main, R.id.home_page_pie_lineCount));
		assertEquals("10台", center(main, R.id.home_page_pie_deviceCount));
	}

	@Test
	public void tappingABarShowsThatMonthsFaults() {
		MainEntranceActivity main = Screens.logInFresh(USER, 0);
		BarChart bars = main.findViewById(R.id.home_page_cloumnfault_chart);
		TextView types = main.findViewById(R.id.faultTypeDesc);
		Screens.idleUntil(() -> bars.getData() != null && types.getText().length() > 0, 5000);
		String last = types.getText().toString();
		// Robolectric lays the screen out but does not draw it; the chart finds its bars while drawing
		bars.draw(new Canvas(Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888)));
		// Taps at 23 evenly spaced points across the chart at half its height and stops as soon as
		// the caption changes; a drag with equal start and end acts as a tap.
		for (int k = 1; k < 24 && types.getText().toString().equals(last); k++) {
			float x = bars.getWidth() * k / 24f, y = bars.getHeight() / 2f;
			Screens.drag(bars, x, y, x, y);
		}
		Calendar first = Calendar.getInstance();
		// The bar found must be the first one, the month eleven months back.
		first.add(Calendar.MONTH, -11);
		String month = new SimpleDateFormat("yyyy-MM").format(first.getTime());
		assertEquals(month + "月故障统计", types.getText().toString());
		assertEquals(month + "月高故障线路", ((TextView) main.findViewById(R.id.faultLineDesc)).getText().toString());
		// The fault types in the pie for that month must add up to the first bar's value.
		float total = 0;
		for (Entry e : ((PieChart) main.findViewById(R.id.home_page_pie_faultTypeCount)).getData().getDataSets().get(0).getEntries()) {
			total += e.getY();
		}
		assertEquals(bars.getData().getDataSets().get(0).getEntries().get(0).getY(), total, 0);
	}

	@Test
	public void tas3PullDownAfterLoadMoreShowsTheFirstPageAgain() {
		// Keeps the original faults JSON so the finally block can restore it.
		String faults = StandInServer.get("$.faults");
		JSONArray more = JSON.parseArray(faults);
		// Eight extra faults, 345 to 352 days back, make the list longer than one page.
		for (int i = 0; i < 8; i++) {
			more.add(JSON.parseObject("{\"deviceId\":\"5003\",\"type\":\"overCurrent\",\"daysAgo\":" + (345 + i)
					+ ",\"phase\":\"A\",\"section\":\"东湖I线25号杆下游\"}"));
		}
		StandInServer.set("$.faults", more.toJSONString());
		try {
			ListView list = faultList(Screens.logInFresh(USER, 1));
			// The first page holds 20 rows.
			assertEquals(20, rows(list));
			int asked = servers.count(TAS3_FAULTS);
			// Drags upward, from 80% to 20% of the height, up to ten times, until a new request is
			// counted, which loads the next page.
			for (int i = 0; i < 10 && servers.count(TAS3_FAULTS) == asked; i++) {
				Screens.drag(list, list.getWidth() / 2f, list.getHeight() * 0.8f, list.getWidth() / 2f, list.getHeight() * 0.2f);
			}
			// The next page adds one row.
			Screens.idleUntil(() -> rows(list) == 21, 5000);
			assertEquals(21, rows(list));
			// Drags downward to pull for a refresh until one more request is counted; the list
			// must then return to the first 20 rows.
			for (int i = 0; i < 20 && servers.count(TAS3_FAULTS) == asked + 1; i++) {
				Screens.drag(list, list.getWidth() / 2f, list.getHeight() * 0.2f, list.getWidth() / 2f, list.getHeight() * 0.8f);
			}
			assertEquals(asked + 2, servers.count(TAS3_FAULTS));
			Screens.idleUntil(() -> rows(list) != 21, 5000);
			assertEquals(20, rows(list));
		} finally {
			StandInServer.set("$.faults", faults);
		}
	}

	@Test
	public void queryFiltersAndResetSendsWhatTheScreenShows() {
		MainEntranceActivity main = Screens.logInFresh(USER, 0);
		ListView list = faultList(main);
		// 青山变电站 from 120 days back: both of its faults
		FaultQuaryActivity query = openQuery(main);
		pick(query, R.id.edt_stationid, "青山变电站");
		Screens.click(query, R.id.edt_starttime);
		Screens.pickDate(day(-120)[0], day(-120)[1], day(-120)[2]);
		Screens.click(query, R.id.btn_yes);
		Screens.returnResult(query, main);
		Screens.idleUntil(() -> rows(list) == 2 && Screens.texts(list).contains("青山线"), 5000);
		assertEquals(2, rows(list));
		assertFalse(Screens.texts(list).contains("东湖") || Screens.texts(list).contains("西城"));
		// the same choice, then 重置 and 接地: the grounding faults of the last seven days, of any station
		query = openQuery(main);
		pick(query, R.id.edt_stationid, "青山变电站");
		Screens.click(query, R.id.edt_starttime);
		Screens.pickDate(day(-120)[0], day(-120)[1], day(-120)[2]);
		// btn_cancel acts as the reset, clearing the station and start date, so only the type
		// chosen next filters the seven-day default.
		Screens.click(query, R.id.btn_cancel);
		pick(query, R.id.edt_type, "接地故障");
		Screens.click(query, R.id.btn_yes);
		Screens.returnResult(query, main);
		Screens.idleUntil(() -> Screens.texts(list).contains("东湖I线"), 5000);
		assertEquals(1, rows(list));
		assertTrue(Screens.texts(list).contains("东湖I线") && Screens.texts(list).contains("接地"));
		// a start after today is refused; an end of today is still taken
		query = openQuery(main);
		Screens.click(query, R.id.edt_starttime);
		// Tomorrow as the start is refused with a toast.
		Screens.pickDate(day(1)[0], day(1)[1], day(1)[2]);
		assertEquals("查询时间不能晚于今天，请重新选择日期", Screens.toast());
		Screens.click(query, R.id.edt_endtime);
		Screens.pickDate(day(0)[0], day(0)[1], day(0)[2]);
		assertEquals("查询时间不能晚于今天，请重新选择日期", Screens.toast());
	}

	@Test
	public void tas3DetailShowsEverySignalAndOpensTheMap() {
		MainEntranceActivity main = Screens.logInFresh(USER, 1);
		ListView list = faultList(main);
		// Clicks the row containing 速断 to open that fault's detail.
		Screens.clickRow(list, "速断");
		FaultLineMsgActivity detail = Screens.follow(FaultLineMsgActivity.class);
		TextView soe = detail.findViewById(R.id.soe);
		// Waits for the last of the signals, so all three are checked on the full text.
		Screens.idleUntil(() -> soe.getText().toString().contains("重合闸成功"), 5000);
		for (String signal : new String[] {"速断动作", "开关分闸", "重合闸成功"}) {
			assertTrue(soe.getText().toString(), soe.getText().toString().contains(signal));
		}
		Screens.idleUntil(() -> detail.findViewById(R.id.tv_map).isShown(), 5000);
		Screens.click(detail, R.id.tv_map);
		// No map app is installed in the test environment, so the map button shows only a toast.
		assertEquals("未安装地图应用，请先安装高德、百度或腾讯地图", Screens.toast());
	}

	@Test
	public void enlargeOpensTheWholeDiagram() {
		MainEntranceActivity main = Screens.logInFresh(USER, 0);
		Screens.clickRow(faultList(main), "速断");
		FaultLineMsgActivity detail = Screens.follow(FaultLineMsgActivity.class);
		// Waits until the diagram URL has been loaded and no dialog is open.
		Screens.idleUntil(() -> shadowOf(detail.webView).getLastLoadedUrl() != null && Screens.dialog().isEmpty(), 5000);
		Screens.click(detail, R.id.svgenlarge_button);
		FaultLineSvgActivity svg = Screens.follow(FaultLineSvgActivity.class);
		assertTrue(svg.getIntent().getStringExtra("svgname").matches(".*/svg/fault_\\d+\\.svg"));
	}

	@Test
	public void assessmentFromAFaultRowReachesTheServer() {
		// Keeps the first fault's assessments so the finally block can restore them.
		String assessments = StandInServer.get("$.faults[0].assessments");
		try {
			MainEntranceActivity main = Screens.logInFresh(USER, 0);
			faultList(main);
			// findViewById returns the first tv_fault_assess in the hierarchy, the button of the
			// first row.
			Screens.click(main, R.id.tv_fault_assess);
			FaultAssessmentActivity assess = Screens.follow(FaultAssessmentActivity.class);
			Screens.click(assess, R.id.assessment_btn_add);
			// Sending with nothing chosen is refused with a toast.
			assertEquals("请选择填入您的体验", Screens.toast());
			Screens.clickRow(assess.findViewById(R.id.lv_assessment_subject), "非常准确");
			int sent = servers.count("POST /xhdl-e/api/v1/fault/assessments");
			Screens.click(assess, R.id.assessment_btn_add);
			Screens.idleUntil(assess::isFinishing, 5000);
			assertEquals(sent + 1, servers.count("POST /xhdl-e/api/v1/fault/assessments"));
			assertEquals("您好,您的故障评判信息已成功提交 感谢您的使用", Screens.toast());
			assertTrue(StandInServer.get("$.faults[0].assessments").contains("非常准确"));
		} finally {
			StandInServer.set("$.faults[0].assessments", assessments);
		}
	}

	/** Taps the 故障 tab and waits for the first page of faults. */
	private static ListView faultList(MainEntranceActivity main) {
		Screens.click(main, R.id.ly_tab_menu_fault);
		ListView list = main.findViewById(R.id.xListView);
		Screens.idleUntil(() -> rows(list) > 0, 5000);
		Screens.idle(300);
		return list;
	}

	private static int rows(ListView list) {
		// A list with header or footer views wraps its adapter, and getCount includes those views,
		// so they are subtracted.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static FaultQuaryActivity openQuery(MainEntranceActivity main) {
		Screens.click(main, R.id.faultQuery);
		FaultQuaryActivity query = Screens.follow(FaultQuaryActivity.class);
		// Waits until the 正在获取公司信息 dialog is gone, so that the fields can be tapped.
		Screens.idleUntil(() -> !Screens.dialog().contains("正在获取公司信息"), 5000);
		return query;
	}

	/** Opens the field's drop-down list and taps the entry. */
	private static void pick(Activity a, int field, String text) {
		Screens.click(a, field);
		Screens.tap(text);
	}

	/** {year, month from 1, day} of today plus the days. */
	private static int[] day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		// Calendar counts months from 0, hence the + 1.
		return new int[] {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
	}

	/** The text the pie chart draws in its middle. */
	private static String center(Activity a, int id) {
		try {
			// centerText is a private field of PieChart, so it is read through reflection;
			// String.valueOf gives "null" while it is unset.
			Field f = PieChart.class.getDeclaredField("centerText");
			f.setAccessible(true);
			return String.valueOf(f.get(a.findViewById(id)));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
