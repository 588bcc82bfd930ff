package com.example.xhdlsm.fault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.util.LogUtils;
import com.example.xhdlsm.R;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 故障图放大显示：extra svgname 为完整的 SVG 地址，以可缩放的 WebView 显示。
 */
@SuppressLint({ "NewApi" })
public class FaultLineSvgActivity extends Activity {
	private static final String TAG = "FaultLineSvgActivity";
	public WebView webView;
	private ImageView returnButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fault_line_svg);
		webView = (WebView) findViewById(R.id.myWebView);
		returnButton = (ImageView) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//返回
				finish();
			}
		});
		Intent intent = getIntent();
		String httpStr = intent.getStringExtra("svgname");
		LogUtils.d(TAG, "onCreate httpStr:" + httpStr);
		if (httpStr == null || httpStr.equals("")) {
			DisplayToast("未能获取到对应的故障图");
			return;
		}
		showSvg(httpStr);
	}

	// Same settings as LineSvgScreenActivity.showSvg: zoomable, fitted to the screen.
	private void showSvg(String httpStr) {
		WebSettings ws = webView.getSettings();
		ws.setAllowFileAccess(true);
		ws.setJavaScriptEnabled(true);
		ws.setDomStorageEnabled(true);
		ws.setBuiltInZoomControls(true);
		ws.setSupportZoom(true);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);//设置默认为true，是否为图片合适屏幕
		ws.setDefaultTextEncodingName("UTF-8");
		//设置显示比例
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		final int density = displayMetrics.densityDpi;
		if (density == 120) {
			ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (density == 160) {
			ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else {
			ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}

		webView.loadUrl(httpStr);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http://") && getRespStatus(url) == 404) {
					DisplayToast("未能获取到对应的故障图");
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});
	}

	public void DisplayToast(String str) {
		// 显示在距离屏幕上方1/4的位置上
		int y = getWindowManager().getDefaultDisplay().getHeight();
		Toast mToast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
		mToast.setGravity(Gravity.TOP, 0, y / 4);
		mToast.show();
	}

	// Returns the HTTP status of a HEAD request, or -1 on an IOException.
	private int getRespStatus(String strUrl) {
		int respCode = -1;
		try {
			HttpResponse response = new DefaultHttpClient().execute(new HttpHead(strUrl));
			respCode = response.getStatusLine().getStatusCode();
		} catch (IOException e) {
		}
		return respCode;
	}
}
