package com.example.xhdlsm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi" })
public class LineSvgScreenActivity extends Activity {
	public WebView webView;
	ProgressDialog m_pDialog;
	private ImageView returnButton;
	private Context context;// 上下文
	String title;
	String httpStr;
	private TextView tv_linename;
	private static final String TAG = "LineSvgScreenActivity";
	private LinearLayout relative_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_svg);// 将XML文件转换为视图
		// A non-null bundle means the activity is being recreated; the login screen is started in
		// a cleared task, and the rest of onCreate still runs.
		if(null != savedInstanceState){
			Intent intent1 = new Intent(this,ELoginActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent1);
		}
		relative_title = (LinearLayout) findViewById(R.id.relative_title);
		// Top padding equal to the status bar height, plus a height of 50dp and that same amount,
		// keeps the title row below the status bar.
		relative_title.setPadding(0, PublicFunction.getStateHeight(LineSvgScreenActivity.this), 0, 0);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PublicFunction.dip2px(this,50.0F)+PublicFunction.getStateHeight(this));
		relative_title.setLayoutParams(params);
		tv_linename = (TextView) findViewById(R.id.tv_linename);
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
		String lineId = intent.getStringExtra("lineid");
		String linename = intent.getStringExtra("linename");
		tv_linename.setText(linename);
		long lineId1 = 0;
		try {
		    // A missing or non-numeric lineid leaves lineId1 at 0, and the request below is still
		    // sent with 0.
		    lineId1 = Long.parseLong(lineId);
		} catch (Exception e) {
		}
		Returnlistener till = new Returnlistener();
		// Replaces the listener set above; both only call finish().
		returnButton.setOnClickListener(till);
		context = this;
		// FaultLineSvgActivity passes the whole SVG address (svgname) instead of a line id.
		httpStr = intent.getStringExtra("svgname");
		if (httpStr != null) {
			devMsgFgHandler.sendEmptyMessage(411);
			return;
		}
		requestSvg(lineId1);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null != devMsgFgHandler) {
			// Drops pending 401, 411 and 1000 messages so that none of them runs showSvg or
			// finish() after destruction.
			devMsgFgHandler.removeCallbacksAndMessages(null);
		}
	}

	private Handler devMsgFgHandler = new Handler() {
		// 重写消息处理函数
		public void handleMessage(Message msg) {
			String svgMsg;
			switch (msg.what) {
				case 401: // 获取SVG信息
					svgMsg = (String) msg.obj;
					LogUtils.d(TAG, "case 401 svgMsg:" + svgMsg);
					analysisSvgMsg(svgMsg);
					break;
				case 411:
					LogUtils.d(TAG, "case 411 http:" + httpStr);
					showSvg();
					break;

				case 1000:
					Toast.makeText(getApplicationContext(),"获取SVG信息超时",Toast.LENGTH_SHORT).show();
					LineSvgScreenActivity.this.finish();
					break;

				default:
					break;
			}
		}
	};

	private void requestSvg(long lineId){
		NetworkUtil.getLineSvgRequest(devMsgFgHandler, lineId, 401);
	}
	
	private void showSvg(){
		// JavaScript, DOM storage, file access and zoom are all enabled before httpStr is loaded.
		WebSettings ws = webView.getSettings();
		ws.setAllowFileAccess(true);
		ws.setJavaScriptEnabled(true);
		ws.setDomStorageEnabled(true);
		ws.setBuiltInZoomControls(true);
		ws.setSupportZoom(true);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);//设置默认为true，是否为图片合适屏幕
		ws.setUseWideViewPort(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8") ;
		//设置显示比例
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		final int density = displayMetrics.densityDpi;
		// Default zoom is chosen by screen density: 120 dpi gives CLOSE, 160 gives MEDIUM, and 240
		// or any other value, such as 480, gives FAR.
		if(density==120){
			ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}else if(density==160){
			ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}else if(density==240){
			ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}else{
			ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		
		webView.loadUrl(httpStr);
		webView.setWebViewClient(new WebViewClient(){
			@Override
		    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				if(url.startsWith("http://")){
					// The HEAD request runs on a worker thread; the toast or the page follows on the UI thread.
					new Thread(new Runnable() {
						public void run() {
							final int status = getRespStatus(url);
							runOnUiThread(new Runnable() {
								public void run() {
									// Any status other than 404 loads the page, including -1 from
									// a failed HEAD request.
									if(status==404){
										DisplayToast("未能获取到对应的故障图");
									}else{
										view.loadUrl(url);
									}
								}
							});
						}
					}).start();
				}else{					
					view.loadUrl(url);
				}
				// Returning true keeps navigation inside this WebView instead of handing the URL
				// to another app.
				return true;
			}
		});
	}
	// The success test matches the fragment's: resultCode 0 outside TAS5, and resultMsg "Success"
	// under TAS5. On success the full address is SVGSrever followed by data.svgPath. A failed
	// result only shows a toast and loads nothing, while a JSONException is routed to 1000, which
	// shows a toast and closes the activity.
	private void analysisSvgMsg(String svgMsg) {
		try {
			JSONObject subLink = new JSONObject(svgMsg);
			boolean postResult;
			if(!OverallSituationData.isTas5()){
				postResult = subLink.getInt("resultCode") == 0;
			}else{
				postResult = "Success".equals(subLink.getString("resultMsg"));
			}
			if (postResult) {
				JSONObject linkData = subLink.getJSONObject("data");
				String svgPath = linkData.getString("svgPath");
				httpStr = OverallSituationData.SVGSrever + svgPath;
				this.devMsgFgHandler.sendEmptyMessage(411);
			} else {
				Toast.makeText(this, "获取SVG信息失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			this.devMsgFgHandler.sendEmptyMessage(1000);
		}
	}

	public void DisplayToast(String str) {
		// 在这里，我们将Toast的显示位置设置在距离屏幕上方1/4的位置上
		WindowManager wm = getWindowManager();
		int y = wm.getDefaultDisplay().getHeight();
		Toast mToast = Toast.makeText(getApplicationContext(), str,
				Toast.LENGTH_LONG); 
		// y/4 places the toast a quarter of the screen height below the top; a screen 1920 px high
		// gives an offset of 480 px.
		mToast.setGravity(Gravity.TOP, 0, y/4);
		mToast.show();
	}

	/**
	 * webview上加载更多页面，仍然会跳到系统浏览器中。 解决方式：WebChromeClient，WebViewClient
	 * WebView设置支持JavaScript，设置客户端WebViewClient子类覆盖方法shouldOverrideUrlLoading
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);// 根据传入的参数再去加载新的网页
			// Each URL is logged after it is handed to the same view.
			LogUtils.v("url", url);
			return true; // 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
		}
	}

	// Loads url, then installs a WebChromeClient whose progress callback only defers to the
	// default behaviour.
	public void webViewLoad(String url) {
		// 加载url对应网页。链接由String url指定
		webView.loadUrl(url);
		// API ，设置Web视图
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				
			}
		});
	}

	// 监听器
	class Returnlistener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			//返回
			finish();
		}
	}

	// Sends a HEAD request and returns its status code, or -1 when an IOException occurs. The call
	// blocks on the network, which is why showSvg runs it on a worker thread.
	private int getRespStatus(String strUrl) {
		int respCode = -1;
		try {
			HttpHead httpHead = new HttpHead(strUrl);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpHead);
			StatusLine status = response.getStatusLine();
			respCode = status.getStatusCode();
		} catch (IOException e) {
		}
		return respCode;
	}

	/**
	 * 动态设置ListView的高度
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter the height is left unchanged.
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); //计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three items 100 px high with a 2 px divider give 300 + 2 × 2 = 304 px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	// Each call shows a new cancelable spinner dialog and overwrites m_pDialog.
	public void progressDialog(String message) {
		m_pDialog = new ProgressDialog(LineSvgScreenActivity.this);
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_pDialog.setTitle("提示");
		m_pDialog.setMessage(message);
		m_pDialog.setCancelable(true);
		m_pDialog.setIndeterminate(false);
		m_pDialog.show();
	}

    // Returns true for any pair of arguments.
    public boolean isChildSelectable(int arg0, int arg1) {
    	return true;
    }

}
