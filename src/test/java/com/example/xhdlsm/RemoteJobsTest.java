package com.example.xhdlsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.stub.StandInServer;
import com.example.xhdlsm.permission.DeviceMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs J45, J46 and J49: call-up, remote switching and fixed values through the RT (Thrift) stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {

	private static final String FESTIVAL = "新年快乐，祝您工作顺利！";

	@Rule
	public StandInRule servers = new StandInRule();

	@Test
	public void j45_callUpShowsTheDeviceValues() {
		DeviceMainActivity dev = deviceScreen(0, "城东供电所", "东湖变电站", "东湖I线", "(B30)东湖I线1号杆");
		Screens.click(dev, R.id.loadDetectionbutton);
		Screens.idleUntil(() -> "召测成功".equals(Screens.toast()), 10000);
		System.out.println("TOAST " + Screens.toast() + "\n" + Screens.texts(dev));
		assertEquals("召测成功", Screens.toast());
	}

	/** Logs in fresh and walks 设备 → project → station → line → device → 实时负荷召测 → 确定. */
	private static DeviceMainActivity deviceScreen(int systemRow, String project, String station, String line, String pole) {
		MainEntranceActivity main = Screens.logInFresh("13800000001", systemRow);
		if (Screens.idleUntil(() -> Screens.dialog().contains(FESTIVAL), 3000)) {
			Screens.clickInDialog(FESTIVAL);
		}
		Screens.click(main, R.id.ly_tab_menu_device);
		showing(main, project);
		Screens.tap(project);
		Activity list = Screens.follow(StationListActivity2.class);
		for (String row : new String[] {station, line, pole}) {
			showing(list, row);
			Screens.tap(row);
		}
		Screens.idleUntil(() -> list.findViewById(R.id.btn_remote) != null && list.findViewById(R.id.btn_remote).isShown(), 5000);
		System.out.println("DEVICE SCREEN\n" + Screens.texts(list));
		Screens.click(list, R.id.btn_remote);
		Screens.clickInDialog("确定");
		return Screens.follow(DeviceMainActivity.class);
	}

	private static void showing(Activity a, String text) {
		Screens.idleUntil(() -> Screens.texts(a).contains(text), 10000);
		assertTrue(text + " not in\n" + Screens.texts(a), Screens.texts(a).contains(text));
	}
}
