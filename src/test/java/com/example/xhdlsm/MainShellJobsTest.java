/*
 * Robolectric tests that log in through the shared Screens helpers and check the main screen: the
 * title follows the selected tab, the plus tab opens the option menu, the authority request is
 * made at start and again after leaving and returning, and the festival greeting is not shown
 * again on a second start. Each test reads a request count from the StandInRule before acting and
 * compares against it afterwards, so requests made by earlier tests do not affect the checks.
 */
package com.example.xhdlsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.stub.StandInServer;
import com.example.util.OverallSituationData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen after a login, driven from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MainShellJobsTest {

	/**
	 * Dialog text that the tests wait for and then click to close the greeting.
	 */
	private static final String FESTIVAL = "新年快乐，祝您工作顺利！";

	@Rule
	public StandInRule servers = new StandInRule();

	@Test
	public void tabsSwitchTheTitleAndPlusOpensTheMenu() {
		// Baseline taken before login, so the exact +1 check below holds however many region tree
		// requests earlier tests made.
		int trees = servers.count("GET /xhdl-e/api/v1/line/reg-tree");
		MainEntranceActivity main = Screens.logInFresh("13800000001", 0);
		Screens.idleUntil(() -> Screens.dialog().contains(FESTIVAL), 5000);
		Screens.clickInDialog(FESTIVAL);
		// The wait starts after the greeting is closed, and the following assert requires exactly
		// one region tree request for this login.
		Screens.idleUntil(() -> servers.count("GET /xhdl-e/api/v1/line/reg-tree") > trees, 5000);
		assertEquals(trees + 1, servers.count("GET /xhdl-e/api/v1/line/reg-tree"));
		assertEquals("示范供电局(TAS5)", title(main));
		Screens.click(main, R.id.ly_tab_menu_fault);
		assertEquals("故障", title(main));
		assertTrue(main.findViewById(R.id.tab_menu_fault).isSelected());
		Screens.click(main, R.id.ly_tab_menu_myself);
		assertEquals("我的", title(main));
		Screens.click(main, R.id.ly_tab_menu_plus);
		Screens.follow(CustomizedOptionActivity.class);
	}

	@Test
	public void authorityIsFetchedAtStartAndOnEveryReturn() {
		StandInServer.set("$.users[0].teleCtrlStatus", "2");
		try {
			int before = servers.count("GET /xhdl-e/api/v1/user/authority");
			MainEntranceActivity main = Screens.logInFresh("13800000001", 0);
			// Waits on the static field, because the count check alone would not show that the
			// reply was applied.
			Screens.idleUntil(() -> OverallSituationData.teleCtrlStatus == 2, 5000);
			assertEquals(before + 1, servers.count("GET /xhdl-e/api/v1/user/authority"));
			assertEquals(2, OverallSituationData.teleCtrlStatus);
			// Leaving and coming back must cause a second authority request, giving before + 2 in
			// all.
			Screens.leaveAndReturn(main);
			Screens.idleUntil(() -> servers.count("GET /xhdl-e/api/v1/user/authority") == before + 2, 5000);
			assertEquals(before + 2, servers.count("GET /xhdl-e/api/v1/user/authority"));
		} finally {
			StandInServer.set("$.users[0].teleCtrlStatus", "1");
		}
	}

	@Test
	public void festivalGreetingShowsOnce() {
		Screens.logInFresh("13800000001", 1);
		Screens.idleUntil(() -> Screens.dialog().contains(FESTIVAL), 5000);
		Screens.clickInDialog(FESTIVAL);
		assertEquals("", Screens.dialog());
		// Counted after the first start, so the relaunch below must make its own festival request.
		int asked = servers.count("GET /welcome/api/festival");
		Screens.launch();
		Screens.follow(MainEntranceActivity.class);
		Screens.idleUntil(() -> servers.count("GET /welcome/api/festival") > asked, 5000);
		// The extra second gives the festival reply time to open a dialog before the test asserts
		// that none shows the greeting.
		Screens.idle(1000);
		assertFalse(Screens.dialog().contains(FESTIVAL));
	}

	/**
	 * Joins the texts of all views under the title bar and trims the surrounding whitespace.
	 */
	private static String title(MainEntranceActivity main) {
		return Screens.texts(main.findViewById(R.id.title_bar)).trim();
	}
}
