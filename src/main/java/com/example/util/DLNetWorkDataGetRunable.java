/*
 * Performs one blocking HTTP request when run and reports the outcome to a Handler. Constructors
 * fix the method, the body, the request code and the timeout. run builds the URL from the shared
 * server address and adds the shared cookie and user agent. It then writes the body and, on
 * request, stores the response's cookies in the shared cookie. Finally it reads the response and
 * posts it.
 */
package com.example.util;

import android.os.Handler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * 网络请求: 在调用者的线程里请求 OverallSituationData.MonitoringSrever + path,
 * 成功时把返回内容(String)以 what = requestCode 发给 handler, 超时或网络异常时发 what = 1000。
 */
public class DLNetWorkDataGetRunable implements Runnable {

	private static final String TAG = "DLNetWorkDataGetRunable";
	/**
	 * Used as the what code for I/O failures, so a request code of 1000 could not be told apart
	 * from a failure.
	 */
	private static final int TIME_OUT = 1000;

	private Handler handler;
	private String path;
	private String body;
	private int requestCode;
	private int timeOut = 15 * 1000;
	private String method = "POST";
	private boolean saveCookie = false;

	/** POST JSON */
	public DLNetWorkDataGetRunable(Handler handler, String path, JSONObject body, int requestCode) {
		this.handler = handler;
		this.path = path;
		this.body = body == null ? null : body.toString();
		this.requestCode = requestCode;
	}

	/** POST JSON, timeOut 为连接和读取的超时时间(毫秒) */
	public DLNetWorkDataGetRunable(Handler handler, String path, JSONObject body, int requestCode, int timeOut) {
		this(handler, path, body, requestCode);
		this.timeOut = timeOut;
	}

	/** method: "1" GET, "2" PUT */
	public DLNetWorkDataGetRunable(Handler handler, String path, JSONObject body, int requestCode, String method) {
		this(handler, path, body, requestCode);
		// Any value other than "1", including null, selects PUT.
		this.method = "1".equals(method) ? "GET" : "PUT";
	}

	/** Tas5 登录: 保存返回的会话 cookie, 之后的请求都带上 */
	public DLNetWorkDataGetRunable(Handler handler, String path, JSONObject body, int requestCode, boolean saveCookie) {
		this(handler, path, body, requestCode);
		this.saveCookie = saveCookie;
	}

	/** HttpClientUtil 使用: 任意方法, body 为 JSON 文本或 null */
	DLNetWorkDataGetRunable(String method, Handler handler, String path, String body, int requestCode) {
		this.method = method;
		this.handler = handler;
		this.path = path;
		this.body = body;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		String urlStr = Utils.host(OverallSituationData.MonitoringSrever + path);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(urlStr).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(timeOut);
			conn.setReadTimeout(timeOut);
			// An empty cookie or user agent sends no header.
			if (!OverallSituationData.cookie.isEmpty()) {
				conn.setRequestProperty("Cookie", OverallSituationData.cookie);
			}
			if (!OverallSituationData.UserAgent.isEmpty()) {
				conn.setRequestProperty("User-Agent", OverallSituationData.UserAgent);
			}
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			int code = conn.getResponseCode();
			if (saveCookie) {
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
					if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
						for (String c : header.getValue()) {
							// Only the name=value part before the first ';' is kept, and several
							// cookies are joined with "; ". For example, "a=1; Path=/" and "b=2;
							// HttpOnly" become "a=1; b=2".
							sb.append(sb.length() == 0 ? "" : "; ").append(c.split(";")[0]);
						}
					}
				}
				// If the response sets no cookie, the stored cookie is kept.
				if (sb.length() > 0) {
					OverallSituationData.cookie = sb.toString();
				}
			}
			// Status codes of 400 and above read the error stream. The handler then gets the
			// server's error body under requestCode, not the failure code, and the status is only
			// logged.
			String result = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
			LogUtils.d(TAG, method + " " + urlStr + " " + code + " " + result);
			handler.obtainMessage(requestCode, result).sendToTarget();
		} catch (IOException e) {
			LogUtils.e(TAG, method + " " + urlStr + " IOException:" + e.toString());
			// Timeouts and connection errors arrive as what 1000, with the exception text as obj.
			handler.obtainMessage(TIME_OUT, e.toString()).sendToTarget();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		// getErrorStream may return null when there is no error body, and this gives an empty
		// result.
		if (in == null) {
			return "";
		}
		try (InputStream is = in) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			// The whole body is decoded at once, so multibyte UTF-8 characters split across reads
			// stay intact.
			return bos.toString("UTF-8");
		}
	}
}
