package com.example.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The contract of DLNetWorkDataGetRunable and HttpClientUtil: the reply body goes to the Handler as
 * what=requestCode, a failure as what=1000; the Tas5 login cookie is sent back; xhdlsm.host redirects.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

	private HttpServer server;
	private int port;
	/** the host setting and server addresses before the test, put back afterwards */
	private final String hostBefore = System.getProperty("xhdlsm.host");
	/**
	 * setUp changes these static URLs, so their values are saved when the instance is built and
	 * restored in tearDown.
	 */
	private final String[] serversBefore = {OverallSituationData.BaseSreverWhich, OverallSituationData.SVGSrever,
			OverallSituationData.MonitoringSrever};
	/** "METHOD uri body cookie" of every request the server saw */
	private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Each Message is copied with Message.obtain, because the looper recycles the original once
	 * handleMessage returns.
	 */
	private final List<Message> results = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			results.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() throws IOException {
		// Port 0 asks the system for a free port, which is read back after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		port = server.getAddress().getPort();
		System.setProperty("xhdlsm.host", "127.0.0.1");
		// The cookie is cleared so one from an earlier test cannot show up in seen.
		OverallSituationData.cookie = "";
		Utils.modify("http://203.0.113.10:" + port + "/");
	}

	@After
	public void tearDown() {
		server.stop(0);
		if (hostBefore == null) {
			System.clearProperty("xhdlsm.host");
		} else {
			System.setProperty("xhdlsm.host", hostBefore);
		}
		OverallSituationData.cookie = "";
		OverallSituationData.BaseSreverWhich = serversBefore[0];
		OverallSituationData.SVGSrever = serversBefore[1];
		OverallSituationData.MonitoringSrever = serversBefore[2];
	}

	private void answer(HttpExchange ex) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			byte[] buf = new byte[1024];
			// The body is read to the end, so POST and PUT payloads can be compared.
			for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
		}
		String path = ex.getRequestURI().getPath();
		// Each entry reads "method URI-with-query body cookie". An absent Cookie header prints as
		// null, and an empty body leaves two spaces.
		seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body.toString("UTF-8") + " "
				+ ex.getRequestHeaders().getFirst("Cookie"));
		// /slow waits 1.5 s, which is longer than the 300 passed in the timeout test.
		if (path.endsWith("/slow")) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException ignored) {
			}
		}
		// Only the login path sets a cookie. The cookie test expects it stored as SESSION=s42,
		// without its attributes.
		if (path.endsWith("/user/login")) {
			ex.getResponseHeaders().add("Set-Cookie", "SESSION=s42; Path=/; HttpOnly");
		}
		byte[] reply = ("{\"resultMsg\":\"Success\",\"data\":\"" + path + "\"}").getBytes(StandardCharsets.UTF_8);
		// /missing answers 404 with the usual body, to show that a non-2xx reply still reaches
		// requestCode.
		ex.sendResponseHeaders(path.endsWith("/missing") ? 404 : 200, reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply);
		}
	}

	/** Idles the main looper until n results arrived (at most 5 s). */
	private void awaitResults(int n) throws InterruptedException {
		// The loop idles the main looper so posted messages get dispatched, then sleeps so worker
		// threads can progress. The assert fails if 5 s pass or more results than n arrive.
		long end = System.currentTimeMillis() + 5000;
		while (results.size() < n && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(n, results.size());
	}

	@Test
	public void repliesReachTheHandlerAsRequestCodeWithTheBody() throws Exception {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("phoneNumber", "13800000001");
		// The space and colon check the encoding: "2024-03-05 01:02" is sent as
		// 2024-03-05+01%3A02.
		params.put("queryDate", "2024-03-05 01:02");
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/user/system", params, handler, 16);
		awaitResults(1);
		assertEquals(16, results.get(0).what);
		// The server saw /XHMonitoringServer in front of the path, the path part of
		// MonitoringSrever.
		assertEquals("{\"resultMsg\":\"Success\",\"data\":\"/XHMonitoringServer/xhdl-e/api/v1/user/system\"}",
				results.get(0).obj);
		assertEquals("GET /XHMonitoringServer/xhdl-e/api/v1/user/system?phoneNumber=13800000001"
				+ "&queryDate=2024-03-05+01%3A02  null", seen.get(0));

		// Each call waits for its own result before the next starts, so results and seen stay in
		// call order.
		HttpClientUtil.getInstance().post("/xhdl-e/api/v1/fault/assessments",
				new JSONArray().put(new JSONObject().put("faultId", "1")), handler, 221);
		awaitResults(2);
		HttpClientUtil.getInstance().put("/xhdl-e/api/v1/user/pwd", new JSONObject().put("a", 1), handler, 3);
		awaitResults(3);
		// A null body with the extra argument is sent as a GET, while a JSONObject body is sent as
		// a POST, as seen entries 3 and 4 show.
		new Thread(new DLNetWorkDataGetRunable(handler, "/welcome/api/festival", null, 701, "1")).start();
		awaitResults(4);
		new Thread(new DLNetWorkDataGetRunable(handler, "/account/api/login", new JSONObject().put("b", 2), 2)).start();
		awaitResults(5);
		new Thread(new DLNetWorkDataGetRunable(handler, "/xhdl-e/api/v1/missing", new JSONObject(), 7)).start();
		awaitResults(6);

		assertEquals("POST /XHMonitoringServer/xhdl-e/api/v1/fault/assessments [{\"faultId\":\"1\"}] null", seen.get(1));
		assertEquals("PUT /XHMonitoringServer/xhdl-e/api/v1/user/pwd {\"a\":1} null", seen.get(2));
		assertEquals("GET /XHMonitoringServer/welcome/api/festival  null", seen.get(3));
		assertEquals("POST /XHMonitoringServer/account/api/login {\"b\":2} null", seen.get(4));
		assertEquals(221, results.get(1).what);
		assertEquals(3, results.get(2).what);
		assertEquals(701, results.get(3).what);
		assertEquals(2, results.get(4).what);
		// A non-2xx reply still goes to requestCode, with the body the server sent.
		assertEquals(7, results.get(5).what);
		assertTrue(((String) results.get(5).obj).contains("missing"));
	}

	@Test
	public void timeoutAndRefusedConnectionGive1000WithAString() throws Exception {
		// The trailing 300 is shorter than the 1.5 s sleep of /slow, so the reply is what 1000
		// with a String.
		new Thread(new DLNetWorkDataGetRunable(handler, "/slow", new JSONObject(), 5, 300)).start();
		awaitResults(1);
		assertEquals(1000, results.get(0).what);
		assertTrue(results.get(0).obj instanceof String);

		// With the server stopped the connection is refused, which also gives 1000.
		server.stop(0);
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/version", null, handler, 16);
		awaitResults(2);
		assertEquals(1000, results.get(1).what);
		assertTrue(results.get(1).obj instanceof String);
	}

	@Test
	public void tas5LoginCookieIsSentOnLaterRequests() throws Exception {
		// With the trailing true, the Set-Cookie value from the login reply is kept in
		// OverallSituationData.cookie.
		new Thread(new DLNetWorkDataGetRunable(handler, "/xhdl-e/api/v1/user/login",
				new JSONObject().put("phoneNumber", "13800000001"), 2, true)).start();
		awaitResults(1);
		assertEquals("SESSION=s42", OverallSituationData.cookie);

		// HttpClientUtil sends the stored cookie back, and the recorded entry ends with it.
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/line/subscription", null, handler, 502);
		awaitResults(2);
		assertEquals("GET /XHMonitoringServer/xhdl-e/api/v1/line/subscription  SESSION=s42", seen.get(1));
	}

	@Test
	public void hostSettingRedirectsEveryServerUrlButKeepsThePort() throws Exception {
		assertEquals("http://127.0.0.1:" + port + "/XHMonitoringServer", OverallSituationData.MonitoringSrever);
		assertEquals("http://127.0.0.1:" + port + "/", OverallSituationData.SVGSrever);

		// The first version check runs before any modify(): the HTTP classes redirect the URL themselves.
		OverallSituationData.MonitoringSrever = "http://203.0.113.10:" + port + "/XHMonitoringServer";
		// The URL was set raw, without modify, yet the request still reaches the local server.
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/version", null, handler, 16);
		awaitResults(1);
		assertEquals(16, results.get(0).what);

		// Without the property, Utils.host returns the URL unchanged, port and path included.
		System.clearProperty("xhdlsm.host");
		assertEquals("http://203.0.113.10:8110/x", Utils.host("http://203.0.113.10:8110/x"));
	}
}
