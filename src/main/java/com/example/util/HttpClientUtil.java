/*
 * Shared singleton that turns GET, POST and PUT calls into background requests. Each public method
 * builds the final path and body string on the caller's thread and passes them to send. send
 * queues a DLNetWorkDataGetRunable on the ThreadPoolManager pool, so every call returns at once.
 */
package com.example.util;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Tas5 接口请求: 在后台线程请求 OverallSituationData.MonitoringSrever + path,
 * 结果按 DLNetWorkDataGetRunable 的约定发给 handler(成功 what = requestCode, 失败 what = 1000)。
 */
public class HttpClientUtil {

	private static final HttpClientUtil instance = new HttpClientUtil();

	public static HttpClientUtil getInstance() {
		return instance;
	}

	/** GET, params 拼成查询字符串, 为 null 时不带参数 */
	public void get(String path, Map<String, String> params, Handler handler, int requestCode) {
		StringBuilder sb = new StringBuilder(path);
		if (params != null) {
			try {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// The first parameter gets '?' because the builder length still equals the
					// path length; later ones get '&'. Keys and values are UTF-8 URL-encoded, so
					// {a: "1 2"} becomes path?a=1+2 in map iteration order.
					sb.append(sb.length() == path.length() ? '?' : '&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
							.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this is not expected to
				// run.
				throw new IllegalStateException(e);
			}
		}
		send("GET", sb.toString(), null, handler, requestCode);
	}

	public void post(String path, JSONObject body, Handler handler, int requestCode) {
		// body must not be null, since toString is called here before anything is queued.
		send("POST", path, body.toString(), handler, requestCode);
	}

	public void post(String path, JSONArray body, Handler handler, int requestCode) {
		send("POST", path, body.toString(), handler, requestCode);
	}

	public void put(String path, JSONObject body, Handler handler, int requestCode) {
		send("PUT", path, body.toString(), handler, requestCode);
	}

	private void send(String method, String path, String body, Handler handler, int requestCode) {
		ThreadPoolManager.getInstance().execute(new DLNetWorkDataGetRunable(method, handler, path, body, requestCode));
	}
}
