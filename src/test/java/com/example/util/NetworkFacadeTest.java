package com.example.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.stub.StandInServer;
import com.example.xhdlsm.Screens;
import com.example.xhdlsm.StandInRule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The facade's calls that no screen makes, called after a Tas5 login as a caller would, through its handler. */
@RunWith(RobolectricTestRunner.class)
public class NetworkFacadeTest {

	private static final String USER = "13800000001";

	@Rule
	public StandInRule servers = new StandInRule();

	private final List<Message> got = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain(msg) copies the message because the looper recycles the original once
			// handleMessage returns; storing msg itself would leave a cleared, reused object in
			// the list.
			got.add(Message.obtain(msg));
		}
	};

	@Test
	public void pushAliasIsStoredForTheLoggedInUser() {
		Screens.logInFresh(USER, 0);
		try {
			NetworkUtil.getJPushAlias(handler, "alias" + USER, 77);
			// idleUntil reports false if no reply arrives within 10000 ms, which fails the test
			// here instead of at the get(0) below.
			assertTrue(Screens.idleUntil(() -> !got.isEmpty(), 10000));
			// The request code passed as the last argument comes back as the reply's what, which
			// is how a caller's handler tells replies apart.
			assertEquals(77, got.get(0).what);
			// The stored alias is read back as JSON text, hence the surrounding quotes.
			assertEquals("\"alias" + USER + "\"", StandInServer.get("$.users[0].alias"));
		} finally {
			StandInServer.set("$.users[0].alias", "null");
		}
	}

	@Test
	public void operationLogListsTheOperationsRecordedForTheDevice() throws Exception {
		Screens.logInFresh(USER, 0);
		// Two logs are seeded, for devices 5001 and 5002, and the reply below must hold only the
		// 总召 entry.
		StandInServer.set("$.operationLogs", "[{\"deviceId\":\"5001\",\"operatorName\":\"张三\",\"operatorDes\":\"总召\","
				+ "\"optResult\":\"\",\"optType\":\"6\",\"lineId\":\"\",\"taskId\":\"1\",\"time\":1},{\"deviceId\":\"5002\","
				+ "\"operatorName\":\"张三\",\"operatorDes\":\"遥控\",\"optResult\":\"\",\"optType\":\"5\",\"lineId\":\"\",\"taskId\":\"2\",\"time\":2}]");
		try {
			// the facade hands its arguments on as (requestCode, operationType, detailDesc, deviceCode)
			NetworkUtil.getOperationRequest(handler, 78, 0, "", "183400000101");
			assertTrue(Screens.idleUntil(() -> !got.isEmpty(), 10000));
			assertEquals(78, got.get(0).what);
			// The reply body arrives as a JSON string in obj.
			JSONObject reply = new JSONObject((String) got.get(0).obj);
			assertEquals("Success", reply.getString("resultMsg"));
			JSONArray data = reply.getJSONArray("data");
			assertEquals(1, data.length());
			assertEquals("总召", data.getJSONObject(0).getString("operatorDes"));
		} finally {
			StandInServer.set("$.operationLogs", "[]");
		}
	}
}
