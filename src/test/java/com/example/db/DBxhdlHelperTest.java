/*
 * Runs DBxhdlHelper against the Robolectric application's database and checks the save-and-read
 * rounds of logins, chosen systems and subscribed lines. setUp gives every test a new helper.
 * saveLogin repeats the delete-then-insert order used when saving a login, and login builds rows
 * that differ only in phone, project, password and time. One test writes a version 11 schema by
 * hand before opening the helper, to check the upgrade.
 */
package com.example.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.example.model.Line;
import com.example.xhdlsm.model.SystemInfo;
import com.example.xhdlsm.model.UserLoginMessage;

/** The rounds the login, splash and subscription screens make through the local database. */
@RunWith(RobolectricTestRunner.class)
public class DBxhdlHelperTest {

	private DBxhdlHelper db;

	@Before
	public void setUp() {
		db = new DBxhdlHelper(RuntimeEnvironment.getApplication());
	}

	/**
	 * phoneAndProject is the phone number directly followed by the project, for example
	 * "13800000001系统一". saveLogin checks and deletes by this key.
	 */
	private UserLoginMessage login(String phone, String project, String pw, String loginTime) {
		UserLoginMessage m = new UserLoginMessage();
		m.setPhoneAndProject(phone + project);
		m.setPhoneNumber(phone);
		m.setProjectName(project);
		m.setUserPW(pw);
		m.setUserName("acc1");
		m.setaORIDArray("");
		m.setKvLine(1);
		m.setdGStation(0);
		m.setHighFaultLine(0);
		m.setLoginTime(loginTime);
		m.setUserLoginState(1);
		m.setIsTas5(1);
		m.setAccount("acc1");
		m.setTas5db("db1");
		m.setRt("127.0.0.1:19005");
		return m;
	}

	/** As ELoginActivity/SplashActivity save a login: delete the old row of that phone+project, insert the new one. */
	private void saveLogin(UserLoginMessage m) {
		if (db.judgeUserMessage(m.getPhoneAndProject())) {
			db.deleteUserMessage(m.getPhoneAndProject());
		}
		db.insertUserMessage(m);
	}

	@Test
	public void userLoginIsReplacedAndReadBackForAutoLogin() {
		// An empty database must give an empty list and null rather than throwing.
		assertTrue(db.queryUserDescMessage().isEmpty());
		assertNull(db.queryUserLoginMessage("db1", "acc1"));

		saveLogin(login("13800000001", "系统一", "pw1", "100"));
		saveLogin(login("13800000001", "系统一", "pw2", "200"));

		// The newest login comes back as a flat list of column texts, so these indices tie the
		// check to the column order. Index 3 is the second password, 9 the later login time "200",
		// 11 a flag read as the text "1", and 14 the rt address.
		List<String> last = db.queryUserDescMessage();
		assertEquals(Arrays.asList("13800000001系统一", "13800000001", "系统一", "pw2"), last.subList(0, 4));
		assertEquals("200", last.get(9));
		assertEquals("1", last.get(11));
		assertEquals("127.0.0.1:19005", last.get(14));

		// The lookup by database and account finds the single surviving row, the one saved with
		// pw2.
		UserLoginMessage m = db.queryUserLoginMessage("db1", "acc1");
		assertEquals("pw2", m.getUserPW());
		assertEquals(1, m.getKvLine());
		assertEquals("acc1", m.getAccount());
	}

	@Test
	public void aVersion11DatabaseIsUpgradedForLoginAndSystems() {
		// The helper is closed and the file deleted, so the next helper opens the hand-made
		// version 11 file instead.
		db.close();
		File file = RuntimeEnvironment.getApplication().getDatabasePath("XHDLDATA.db");
		RuntimeEnvironment.getApplication().deleteDatabase("XHDLDATA.db");
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		// This login table lacks the IsTas5, Account, Tas5db and Rt columns that login() fills.
		old.execSQL("CREATE TABLE UserLoginMessage(PhoneAndProject VARCHAR(50) PRIMARY KEY, PhoneNumber VARCHAR(11) NOT NULL, "
				+ "ProjectName VARCHAR(40) NOT NULL, UserPW VARCHAR(20) NOT NULL, UserName VARCHAR(50) NOT NULL, "
				+ "AORIDArray VARCHAR(500), KVLine int, DGStation int, highFaultLine int, LoginTime VARCHAR(30), UserLoginState int)");
		// The old system table has only IsTas5, and no UserAllSystem table exists at all.
		old.execSQL("CREATE TABLE UserSystemData(id INTEGER AUTO_INCREMENT PRIMARY KEY, IsTas5 INTEGER)");
		old.setVersion(11);
		old.close();
		db = new DBxhdlHelper(RuntimeEnvironment.getApplication());

		saveLogin(login("13800000001", "系统一", "pw1", "100"));
		assertEquals("acc1", db.queryUserLoginMessage("db1", "acc1").getAccount());
		// These calls succeed only if opening the helper added the missing columns and tables.
		db.insertUserSystem(1, "acc1", "db1", "127.0.0.1:19005");
		assertEquals("db1", db.queryUserSystem("db1").getTasdb());
		db.insertUserAllSystem("13800000001系统一", "13800000001", "系统一", "1", "acc1", "db1", "127.0.0.1:19005");
		assertTrue(db.queryUserAllSystem("13800000001系统一"));
	}

	@Test
	public void chosenSystemIsKeptOnceAndAllSystemsAreListed() {
		// A fresh database has no chosen system yet.
		assertFalse(db.judgeUserSystem());
		db.insertUserSystem(1, "acc1", "db1", "127.0.0.1:19005");
		// Same keep-one pattern as saveLogin: the stored choice is deleted before a new one is
		// saved.
		if (db.judgeUserSystem()) {
			db.deleteUserSystem();
		}
		db.insertUserSystem(0, "acc3", "db3", "");

		// With the one row (acc3, db3) kept, an empty argument still returns it. A matching db3
		// reads its database back, while db1 gives an empty string instead of null.
		SystemInfo s = db.queryUserSystem("");
		assertEquals(0, s.getIsTas());
		assertEquals("acc3", s.getAcount());
		assertEquals("db3", db.queryUserSystem("db3").getTasdb());
		assertEquals("", db.queryUserSystem("db1").getTasdb());

		db.insertUserAllSystem("13800000001系统一", "13800000001", "系统一", "1", "acc1", "db1", "127.0.0.1:19005");
		assertTrue(db.queryUserAllSystem("13800000001系统一"));
		// The project name is found by database and account.
		assertEquals("系统一", db.queryProjectName("db1", "acc1"));
		db.deleteUserAllSystem("13800000001系统一");
		assertFalse(db.queryUserAllSystem("13800000001系统一"));
	}

	@Test
	public void subscribedLinesAreStoredPerUserAndProject() {
		// Line rows are stored under the phone+project key, so two keys keep separate lists.
		db.insertUserDevice("13800000001系统一", Arrays.asList(new Line("L1", "一号线"), new Line("L2", "二号线")));
		db.insertUserDevice("13800000002系统一", Collections.singletonList(new Line("L9", "九号线")));

		// Both queries return lines in insertion order, L1 before L2.
		assertEquals(Arrays.asList("L1", "L2"), db.queryDeviceNumber("13800000001系统一"));
		assertEquals(Arrays.asList("一号线", "二号线"), db.queryDeviceName("13800000001系统一"));

		// Re-subscribing is delete then insert. Deleting one key leaves the other user's L9 in
		// place.
		db.deleteLineMessage("13800000001系统一");
		db.insertUserDevice("13800000001系统一", Collections.singletonList(new Line("L2", "二号线")));
		assertEquals(Collections.singletonList("L2"), db.queryDeviceNumber("13800000001系统一"));
		assertEquals(Collections.singletonList("L9"), db.queryDeviceNumber("13800000002系统一"));
	}
}
