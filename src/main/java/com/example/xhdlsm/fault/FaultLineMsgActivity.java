/*
 * Shows one line fault: an SVG fault diagram in a WebView, the SOE signal text, the fault section
 * description and a list of station and sub-device thresholds. onCreate reads the intent extras
 * and sends network requests whose replies come back to FaultThresholdInfoHandler by message code
 * (111 thresholds, 121 coordinates, 131 SVG path, 1000 timeout), and the handler passes each reply
 * to its parser. OverallSituationData.isTas5() picks between two server variants throughout: the
 * older one loads the SVG from the intent name and asks for coordinates, while the newer one takes
 * coordinates from the intent and asks for the SVG path. Parsed devices collect in deviceList,
 * which the list adapter reads when rows are drawn.
 */
package com.example.xhdlsm.fault;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.example.adapter.FalutMsgDevLonvalueListAdapter;
import com.example.adapter.FaultSOEAdapter;
import com.example.model.Device;
import com.example.model.DeviceAttribute;
import com.example.model.SOE;
import com.example.util.LogUtils;
import com.example.util.NetWorkFunctionUtils;
import com.example.util.NetWorkFunctionUtilsNew;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.util.Utils;
import com.example.views.CommListView;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.map.MapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

//线路故障信息查询
public class FaultLineMsgActivity extends Activity {

	private final static String TAG = "FaultLineMsgActivity";
	/**
	 * Assigned at the end of onCreate; the row adapters pass it to each threshold adapter when a
	 * row is drawn.
	 */
	private Context context;
	private ImageView svgenlarge_button;
	private ImageView returnButton;
	private TextView faultSOEmsg;
	private CommListView faultLineThreshodinfoList;
	/**
	 * Created by progressDialog only when the network is connected, so it stays null when no
	 * request was sent.
	 */
	ProgressDialog m_pDialog;
	String title;
	String faultID;
	TextView soeData;
	private TextView fault;
	public WebView webView;
	String deviceId;
	private TextView tv1;
	private ListView tv2;
	private TextView svgtitle;
	private TextView tv_map;
	/**
	 * Full SVG URL built by showSvg and handed to the enlarge screen; null until showSvg has built
	 * one. onCreate has a local of the same name that holds only the intent's SVG name.
	 */
	String httpStr;
	/**
	 * Holds the last three characters of the SVG URL, for example "svg" for a name ending in
	 * ".svg".
	 */
	String httpStrLogo = "";
	String deviceCode="";
	private FaultSOEAdapter<SOE> faultSOEadapter;
	private BaseAdapter adapter;
	/**
	 * Station entry first (when kept), then every sub-device in reply order. It is only appended
	 * to, and the adapter's row count is its size.
	 */
	private List<Device> deviceList = new ArrayList<Device>();
	/**
	 * In the newer mode these come from the intent; in the older mode latitude and longitude come
	 * from reply 121. The map button is shown only when both coordinates are above zero.
	 */
	long lineID;
	double longitude;
	double latitude;
	/**
	 * Runs on the thread that built the activity, so the parsers below can touch views directly;
	 * each request is tagged with the code it replies under.
	 */
	Handler FaultThresholdInfoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String lineThresholdInfoMsg;
			switch (msg.what) {
			case 111: // 请求线路故障值

				lineThresholdInfoMsg = msg.obj.toString();
				// Chooses the parser that matches the reply format of the request sent for the
				// same mode in onCreate.
				if (!OverallSituationData.isTas5()) {
				setLineThresholdInfoData(lineThresholdInfoMsg);
				}else{
					setLineThresholdInfoDataNew(lineThresholdInfoMsg);
				}
				// The dialog closes only after the threshold reply (or a timeout), so it stays up
				// while replies 121 and 131 are still pending.
				if (m_pDialog != null) {
					m_pDialog.dismiss();
				}
				
				break;
			case 121:
				String FaultLongLatiRequestMsg = (String) msg.obj;
				analysisFaultLongLatiMsg(FaultLongLatiRequestMsg);
				break;
			// Timeout code: closes the dialog and tells the user the request timed out.
			case 1000:
				if (m_pDialog != null){
					m_pDialog.dismiss();
				}
				OverallSituationData.getToast(FaultLineMsgActivity.this,
						"请求超时");
				break;
				
			case 131:
				String svgmsg = (String) msg.obj;
				analysisSvgMsg(svgmsg);
				break;
				
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faultline_msg);

		// A saved state means the activity is being recreated, so the login screen is started with
		// the task cleared; the rest of onCreate still runs.
		if (savedInstanceState != null) {
			// 若缓存中有数据，则直接退出登陆
			Intent intent = new Intent(this, ELoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}

		returnButton = (ImageView) findViewById(R.id.returnButton);
		tv_map = (TextView) findViewById(R.id.tv_map);

		// WebView加载web资源
		// FrameLayout用于放置webView
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout);

		// Built in code and put into the frame layout; onDestroy clears and destroys it.
		webView = Utils.createNewWebView(this);
		frameLayout.addView(webView);

		svgtitle = (TextView) findViewById(R.id.svgtoast);
		svgenlarge_button = (ImageView) findViewById(R.id.svgenlarge_button);

		soeData = (TextView) findViewById(R.id.soe);
		fault = (TextView)findViewById(R.id.fault);

		faultLineThreshodinfoList = (CommListView) findViewById(R.id.faultLineThreshodinfoList);

		Intent intent = getIntent();
		// Only the SVG file name; showSvg turns it into the full URL stored in the field.
		String httpStr = intent.getStringExtra("svgname");
		title = intent.getStringExtra("title");
		faultID = intent.getStringExtra("faultId");
		deviceId = intent.getStringExtra("deviceId");
		// Older mode: the button starts hidden and analysisFaultLongLatiMsg shows it once reply
		// 121 brings positive coordinates, so the listener is attached in advance.
		if (!OverallSituationData.isTas5()) {
			tv_map.setVisibility(View.GONE);
			tv_map.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new MapUtil(FaultLineMsgActivity.this).showMapDialog(latitude, longitude);
				}
			});
		} else {
			deviceCode = intent.getStringExtra("deviceCode");
			lineID = intent.getLongExtra("lineid", 0);
			deviceId = intent.getStringExtra("deviceId");
			longitude = intent.getDoubleExtra("longitude", 0);
			latitude = intent.getDoubleExtra("latitude", 0);
			// A default of 0 from a missing extra fails this test, so the button stays hidden; the
			// listener is still attached because analysisSvgMsg may show the button later.
			if (longitude > 0 && latitude > 0) {
				tv_map.setVisibility(View.VISIBLE);
				tv_map.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new MapUtil(FaultLineMsgActivity.this).showMapDialog(
								latitude, longitude);
					}
				});
			} else {
				tv_map.setVisibility(View.GONE);
				tv_map.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new MapUtil(FaultLineMsgActivity.this).showMapDialog(
								latitude, longitude);
					}
				});
			}
		}

		// Without a connection no dialog is opened and no request is sent, only a toast is shown.
		if (NetworkUtil.isNetworkConnected(this)) {
			progressDialog("正在获取故障关联数据,请等待...");
			if (!OverallSituationData.isTas5()) {
			// 获取故障信息和阈值信息
			NetWorkFunctionUtils.faultThresholdMsgRequest(
					FaultThresholdInfoHandler, 111, Long.valueOf(faultID));
			
			// 获取故障经纬度
			NetWorkFunctionUtils.faultLangLatiMsgRequest(
					FaultThresholdInfoHandler, 121, deviceId);
			}else{
				//获取故障信息和阈值信息
				NetWorkFunctionUtilsNew.faultThresholdMsgRequest(FaultThresholdInfoHandler, 111, Long.valueOf(faultID),
						deviceCode);
				
				// Newer mode: the SVG path arrives as reply 131, and analysisSvgMsg then calls
				// showSvg with it.
				NetWorkFunctionUtilsNew.faultSvgRequest(FaultThresholdInfoHandler, 131, faultID, deviceCode);
			}
		} else {
			DisplayToast("网络连接异常  请检查");
		}

		// Only the older mode can show the diagram right away, because only it gets the SVG name
		// from the intent.
		if (!OverallSituationData.isTas5()) {
			showSvg(httpStr);
		}

		// 头部
		LinearLayout top_linearlayout = (LinearLayout) findViewById(R.id.relative_title);
		// The title bar is padded down by the status-bar height, and its total height is 50 dp
		// plus that height, so the title sits below the status bar.
		top_linearlayout.setPadding(0, PublicFunction.getStateHeight(this), 0,
				0); // 顶部留出状态栏高度
		top_linearlayout.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				PublicFunction.dip2px(this, 50)
						+ PublicFunction.getStateHeight(this))); // 50:标题栏长度

		Returnlistener returnlistener = new Returnlistener();
		returnButton.setOnClickListener(returnlistener);

		Svgenlarge_buttonlistener svgenlarge_buttonlistener = new Svgenlarge_buttonlistener();
		svgenlarge_button.setOnClickListener(svgenlarge_buttonlistener);

		// Set last; handler messages are processed only after onCreate returns, so rows never see
		// it null.
		context = this;

	}

	/**
	 * 显示Svg图片
	 * 
	 * @param svgname
	 *            故障图svg图名称
	 */
	private void showSvg(String svgname) {

		String svgnameStr = svgname;

		LogUtils.d(TAG, "showSvg svgnameStr:" + svgnameStr);

		// With no name the WebView is left empty, the user sees a message and the enlarge button
		// is hidden.
		if (svgnameStr == null || svgnameStr.equals("")) {
			svgtitle.setText("未能获取到对应的故障图");
			svgenlarge_button.setVisibility(View.INVISIBLE);

			return;
		}

		// 加载网络资源，需要URL
		if (!OverallSituationData.isTas5()) {
			httpStr = OverallSituationData.SVGSrever + svgnameStr;
		} else {
			// Adds the "XHMonitoringServer/" segment once: a prefix "P/" gives
			// "P/XHMonitoringServer/name", while "P/XHMonitoringServer/" gives the same URL
			// without a second segment.
			if (!OverallSituationData.SVGSrever.endsWith("XHMonitoringServer/")) {
				httpStr = OverallSituationData.SVGSrever
						+ "XHMonitoringServer/" + svgnameStr;
			} else {
				httpStr = OverallSituationData.SVGSrever + svgnameStr;
			}
		}

		LogUtils.d(TAG, "onCreate httpStr:" + httpStr);
		// Takes the three characters before the end of the URL.
		httpStrLogo = httpStr.substring(httpStr.length() - 3, httpStr.length());

		WebSettings settings = webView.getSettings();
		settings.setAllowFileAccess(true);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);

		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		settings.setUseWideViewPort(true); // 关键点

		webView.getSettings()
				.setDefaultTextEncodingName("UTF-8");

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mDensity = metrics.densityDpi;
		// Maps screen density to the default zoom: 120 dpi gives CLOSE, 160 gives MEDIUM, 240 and
		// every other density give FAR.
		if (mDensity == 120) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == 160) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == 240) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}

		webView.loadUrl(httpStr); // 加载网络资源，需要URL
		svgenlarge_button.setVisibility(View.VISIBLE);

		// Returning true below tells the WebView not to load the link itself; the code loads it
		// explicitly in the same view instead of an external browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				// 不跳转新浏览器去加载网页，用当前浏览器加载

				if (url.startsWith("http://")) {
					// Only a confirmed 404 stops the navigation. A failed HEAD request yields -1
					// and the page is still loaded. The request runs on a worker thread, the
					// toast or the page on the UI thread.
					new Thread(new Runnable() {
						public void run() {
							final int status = getRespStatus(url);
							runOnUiThread(new Runnable() {
								public void run() {
									if (status == 404)// 404表示地址不存在
									{
										DisplayToast("未能获取到对应的故障图");
									} else {
										view.loadUrl(url);
									}
								}
							});
						}
					}).start();
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView created in onCreate so it does not outlive the activity.
		webView.clearHistory();
		webView.removeAllViews();
		webView.destroy();
		finish();
	}

	/**
	 * 返回键监听
	 * 
	 */
	class Returnlistener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Closes only this screen, returning to whichever screen started it.
			FaultLineMsgActivity.this.finish();
		}
	}

	/**
	 * 放大按钮跳转界面
	 * 
	 */
	class Svgenlarge_buttonlistener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(FaultLineMsgActivity.this, FaultLineSvgActivity.class);
			// Passes the full URL, not the bare name; it is null if showSvg has not built a URL
			// yet.
			intent.putExtra("svgname", httpStr);
			startActivity(intent);
		}
	}

	/**
	 * 提示信息
	 * 
	 * @param text
	 */
	public void DisplayToast(String text) {
		// The toast sits a quarter of the screen height below the top; on a 1920-pixel-tall
		// display that is 480 pixels down.
		int y = this.getWindowManager().getDefaultDisplay().getHeight();
		Toast toast = Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, y / 4); // 知道在那个位置显示
		toast.show();
	}

	/**
	 * 解析线路故障经纬度信息
	 */
	private void analysisFaultLongLatiMsg(String FaultLongLatiRequestMsg) {
		try {
			JSONObject allObject = JSON.parseObject(FaultLongLatiRequestMsg);

			// Only resultCode 0 updates the coordinates; any other code, or a parse error caught
			// below, keeps the values from before.
			int resultCode = allObject.getInteger("resultCode");
			if (resultCode == 0) {
				// 获取data对象
				JSONObject dataObject = allObject
						.getJSONObject("data");

				this.latitude = dataObject.getDouble("latitude");
				this.longitude = dataObject.getDouble("longitude");
			}

		} catch (JSONException e) {
		}

		// This only ever shows the button; it never hides it again.
		if (latitude > 0 && longitude > 0) {
			tv_map.setVisibility(View.VISIBLE);
		}
	}
	
	private void analysisSvgMsg(String svgmsg) {
		LogUtils.d(TAG, "analysisSvgMsg msg:" + svgmsg);
		try {
			// Success is judged by the resultMsg text "Success", not by a numeric code.
			JSONObject allObject = JSON.parseObject(svgmsg);
			String resultMsg = allObject.getString("resultMsg");
			if ("Success".equals(resultMsg)) {
				// 获取data对象
				JSONObject dataObject = allObject
						.getJSONObject("data");

				String svgName = dataObject.getString("svgName");
				String svgPath = dataObject.getString("svgPath");
				long lineid = dataObject.getLong("lineId");
				// Only svgPath is used to load the diagram, and only in the newer mode.
				if (OverallSituationData.isTas5()){
					showSvg(svgPath);
				}
			}

		} catch (JSONException e) {
		}

		// In the newer mode the coordinates come from the intent, so this can show the button once
		// the SVG reply has arrived.
		if (latitude > 0 && longitude > 0) {
			tv_map.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 判断地址是否存在
	 * 
	 * @param url
	 * @return
	 */
	private int getRespStatus(String url) {
		// Stays -1 when the HEAD request throws IOException, so callers can tell "no answer" apart
		// from a real HTTP status.
		int status = -1;
		try {
			HttpHead http = new HttpHead(url);
			// A blocking network call; it is only started from the worker thread in showSvg.
			HttpResponse response = new DefaultHttpClient().execute(http);
			status = response.getStatusLine().getStatusCode();
		} catch (IOException e) {
		}
		return status;
	}

	/**
	 * 解析线路故障信息和阈值
	 */
	public void setLineThresholdInfoData(String lineThresholdInfoMsg) {
		// Parses the older reply format, where stationThreshold and each deviceThreshold are
		// arrays of name/value objects.
		LogUtils.d(TAG, "setLineThresholdInfoData lineThresholdInfoMsg:"
				+ lineThresholdInfoMsg);
		try {
			JSONObject allObject = JSON.parseObject(lineThresholdInfoMsg);

			int resultCode = allObject
					.getInteger("resultCode");

			if (resultCode == 0) {
				JSONObject data = allObject.getJSONObject("data");

				String stationName = data.getString("stationName");

				JSONArray soeListJsonArr = data.getJSONArray("soeList");
				JSONArray thresholdInfoJsonArr = data.getJSONArray("stationThreshold");
				
				String strdescription = data.getString("description");
				
				List<DeviceAttribute> deviceAttributes = new ArrayList<DeviceAttribute>();
				// Each threshold becomes an attribute whose id is its position, so the first one
				// is "0", the next "1", and so on.
				for (int j = 0; j < thresholdInfoJsonArr.size(); j++) {
					JSONObject thresholdinfoJsonObject = thresholdInfoJsonArr.getJSONObject(j);
					String name = thresholdinfoJsonObject.getString("name");
					String value = thresholdinfoJsonObject.getString("value");

					DeviceAttribute deviceAttribute = new DeviceAttribute(String.valueOf(j), name, value);
					deviceAttributes.add(deviceAttribute);
				}
				
				/*
				 * 显示设备信息
				 */
				String lineId = data.getString("stationId");
				// The station row is added first, using the station name both as name and as the
				// text shown for the row.
				Device detailDevice = new Device(lineId, stationName,	stationName, deviceAttributes);
				deviceList.add(detailDevice);
				
				// 子线路
				if (data.containsKey("subLines")) {
					// 获取子线路
					JSONArray sublinesJsonArr = data.getJSONArray("subLines");
					// Every sub-device of every sub-line is flattened into one list after the
					// station row, in reply order.
					for (int i = 0; i < sublinesJsonArr.size(); i++) {
						// 获取第X条子线上的设备
						JSONObject eachSublines = sublinesJsonArr.getJSONObject(i);
						JSONArray subDevicesArry = eachSublines.getJSONArray("subDevices");
						for (int k = 0; k < subDevicesArry.size(); k++) {
							JSONObject eachSubDevice = subDevicesArry.getJSONObject(k);

							String poleNo = eachSubDevice.getString("poleName");
							String deviceCode = eachSubDevice.getString("deviceCode");
							// 获取设备所有阈值
							JSONArray devThresholdJsonArr = eachSubDevice.getJSONArray("deviceThreshold");
							List<DeviceAttribute> subdeviceAttributes = new ArrayList<DeviceAttribute>();
							for (int l = 0; l < devThresholdJsonArr.size(); l++) {
								JSONObject subdevthresholdinfoJsonObject = devThresholdJsonArr.getJSONObject(l);
								String subname = subdevthresholdinfoJsonObject.getString("name");
								String subvalue = subdevthresholdinfoJsonObject.getString("value");

								DeviceAttribute subDDeviceAttribute = new DeviceAttribute(String.valueOf(l), subname, subvalue);
								subdeviceAttributes.add(subDDeviceAttribute);
							}

							// The row text joins pole name and device code with no separator, for
							// example pole "P12" and code "D3" give "P12D3".
							Device subDevice = new Device(deviceCode, poleNo, poleNo + deviceCode, subdeviceAttributes);
							deviceList.add(subDevice);
						}

					}
				} // end of "subLines"
				
				// 避免暂无故障信号也显示
				if (null != soeListJsonArr && soeListJsonArr.size() > 0) {
					String soe = "";
					// 遍历soe信息数据
					for (int i = 0; i < soeListJsonArr.size(); i++) {
						JSONObject eachSOEObject = soeListJsonArr.getJSONObject(i);
						LogUtils.e("FaultLineMsg", eachSOEObject.toJSONString());
						// 故障时间
						String soeTimeStr = Utils.DateLongformatString(eachSOEObject
								.getLong("faultTime"));
						// 故障名称
						String devName = eachSOEObject.getString("devChnName");
						// 故障信号
						String faultword = eachSOEObject.getString("signal");
						// 故障类型
						String type = eachSOEObject.getString("type");
						// 故障相
						String phase = eachSOEObject.getString("faultPhase");
						// Entries are separated by a blank line; two entries give "A - t1发生T1 -
						// S1.\n\nB - t2发生T2 - S2.".
						soe += (soe.isEmpty() ? "" : "\n\n") + devName + " - " + soeTimeStr + "发生"
								+ type + " - " + faultword + ".";
						
					}
					soeData.setText(soe);
				} else {
					// 暂无故障信号
					soeData.setText("未获取到故障信号");
				}
				// An empty or missing description falls back to a fixed "no fault section" text.
				if (!StringUtil.isEmpty(strdescription)){
					fault.setText(strdescription);
				}else{
					fault.setText("未获取到故障区段");
			}

			}
		} catch (JSONException e) {
			LogUtils.e(TAG,	"setLineThresholdInfoData - JSONException:" + e.toString());
		}

		// Built even after a parse error, so the list shows whatever devices were added before the
		// error, possibly none.
		adapter = new BaseAdapter() {
			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public int getCount() {
				return deviceList.size();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = getLayoutInflater();
				// Reuses a recycled row view, but a new threshold adapter is built for it on every
				// call.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.faultline_thresholdinfo_item, null);
				}
				// 获取设备描述信息TVC
				tv1 = (TextView) convertView.findViewById(R.id.faultlineDes);
				tv1.setText(deviceList.get(position).getDevDesc());

				tv2 = (ListView) convertView.findViewById(R.id.devthresholdList);

				FalutMsgDevLonvalueListAdapter thresholdAdapter = new FalutMsgDevLonvalueListAdapter(
						context,
						deviceList.get(position).getDevThresholdList());
				tv2.setAdapter(thresholdAdapter);
				return convertView;
			}
		};

		faultLineThreshodinfoList.setAdapter(adapter);
	}
	
	/**
	 * Parses the newer reply format, where stationThreshold and each deviceThreshold are JSON
	 * objects whose keys are the threshold names.
	 */
	public void setLineThresholdInfoDataNew(String lineThresholdInfoMsg) {
		LogUtils.d(TAG, "setLineThresholdInfoData lineThresholdInfoMsg:"
				+ lineThresholdInfoMsg);
		try {
			// OrderedField keeps the keys in the order the server sent them, so thresholds are
			// listed in that order.
			JSONObject allObject = JSON.parseObject(lineThresholdInfoMsg,
					Feature.OrderedField);
			String resultMsg = allObject
					.getString("resultMsg");
			if ("Success".equals(resultMsg)) {
				// 获取data对象
				JSONObject dataObject = allObject
						.getJSONObject("data");
				
				String strdescription = dataObject.getString("description");

				String stationName = dataObject.getString("stationName");

				JSONArray soeListJsonArray = dataObject.getJSONArray("soeList");
				JSONObject thresholdObject = dataObject.getJSONObject("stationThreshold");

				List<DeviceAttribute> stationList = new ArrayList<DeviceAttribute>();
				// Re-parsed into a LinkedHashMap so the loop below sees the entries in the same
				// order; each value must be a JSON string or the cast below throws
				// ClassCastException.
				Map<String, Object> thresholdMap = JSONObject.parseObject(thresholdObject.toJSONString(), LinkedHashMap.class,
						new Feature[]{Feature.OrderedField});
				List<DeviceAttribute> deviceAttributes = new ArrayList<DeviceAttribute>();
				int i = 0;
				int facultThresholdCount = 0;
				for (Map.Entry<String, Object> entry : thresholdMap.entrySet()) {
					DeviceAttribute deviceAttribute = new DeviceAttribute(
							String.valueOf(i), entry.getKey(),
							(String) entry.getValue());
					deviceAttributes.add(deviceAttribute);
					// Counts thresholds whose value starts with "——", the marker for a threshold
					// that has no value.
					if (deviceAttribute.getTextValue().startsWith("——")) {
						facultThresholdCount++;
					}
					i++;
				}
				//如果阈值比全部是———，去掉显示区间
				if (facultThresholdCount == deviceAttributes.size()) {
					deviceAttributes = new ArrayList<DeviceAttribute>();
				} else {
					/*
					 * 显示设备信息
					 */
					String lineId = dataObject.getString("stationId");
					Device detailDevice = new Device(lineId, stationName,
							stationName, deviceAttributes);
					deviceList.add(detailDevice);
				}
				if (dataObject.containsKey("subLines")) {
					// 获取子线路
					JSONArray sublinesJsonArr = dataObject.getJSONArray("subLines");

					for (int j = 0; j < sublinesJsonArr.size(); j++) {
						// 获取第X条子线上的设备
						JSONObject eachSublines = sublinesJsonArr.getJSONObject(j);
						JSONArray subDevicesArry = eachSublines
								.getJSONArray("subDevices");

						for (int k = 0; k < subDevicesArry.size(); k++) {
							JSONObject eachSubDevice = subDevicesArry
									.getJSONObject(k);

							String poleNo = eachSubDevice.getString("poleName");
							String deviceCode = eachSubDevice
									.getString("deviceCode");
							JSONObject deviceThresholdObject = eachSubDevice
									.getJSONObject("deviceThreshold");
							
							Map<String, Object> deviceThresholdMap = JSONObject.parseObject(deviceThresholdObject.toJSONString(), LinkedHashMap.class,
									new Feature[]{Feature.OrderedField});
							
							List<DeviceAttribute> subdeviceAttributes = new ArrayList<DeviceAttribute>();
								
							int s = 0;
							// Sub-device thresholds are all kept, including placeholder values,
							// and numbered from "0" in key order.
							for (Map.Entry<String, Object> entry : deviceThresholdMap.entrySet()) {
								DeviceAttribute subDDeviceAttribute = new DeviceAttribute(
										String.valueOf(s), entry.getKey(),
										(String) entry.getValue());
								subdeviceAttributes.add(subDDeviceAttribute);
								s++;
							}
							Device subDevice = new Device(deviceCode, poleNo,
									poleNo + deviceCode, subdeviceAttributes);
							deviceList.add(subDevice);
						}

					}
				} // end of "subLines"

				// 避免暂无故障信号也显示
				if (null != soeListJsonArray && soeListJsonArray.size() > 0) {
					String soe = "";
					// 遍历soe信息数据
					for (int k = 0; k < soeListJsonArray.size(); k++) {
						JSONObject eachSOEObject = soeListJsonArray
								.getJSONObject(k);
						// 故障时间
						String soeTimeStr = Utils
								.DateLongformatString(eachSOEObject
										.getLong("faultTime"));
						// 故障名称
						String devName = eachSOEObject.getString("devChnName");
						// 故障信号
						String faultword = eachSOEObject.getString("signal");
						// 故障类型
						String type = eachSOEObject.getString("type");
						// 故障相
						String phase = eachSOEObject.getString("faultPhase");
						// Same text layout as the older parser: the first entry alone, each later
						// one after a blank line.
						if (soe.isEmpty()) {
							soe = devName + " - " + soeTimeStr + "发生" + type
									+ " - " + faultword + ".";
						} else
							soe += "\n\n" + devName + " - " + soeTimeStr + "发生"
									+ type + " - " + faultword + ".";

					}
					soeData.setText(soe);
				} else {
					// 暂无故障信号
					soeData.setText("未获取到故障信号");
				}
				if (!StringUtil.isEmpty(strdescription)) {
					fault.setText(strdescription);
				} else {
					fault.setText("未获取到故障区段");
				}

			}
		} catch (JSONException e) {
			LogUtils.e(TAG, "setLineThresholdInfoData - JSONException:" + e.toString());
		}

		// Same row rendering as the older parser, built even when parsing failed.
		adapter = new BaseAdapter() {
			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public int getCount() {
				return deviceList.size();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = getLayoutInflater();
				if (convertView == null) {
					convertView = inflater.inflate(
							R.layout.faultline_thresholdinfo_item, null);
				}
				// 获取设备描述信息TVC
				tv1 = (TextView) convertView.findViewById(R.id.faultlineDes);
				tv1.setText(deviceList.get(position).getDevDesc());

				tv2 = (ListView) convertView.findViewById(R.id.devthresholdList);

				FalutMsgDevLonvalueListAdapter thresholdAdapter = new FalutMsgDevLonvalueListAdapter(
						context,
						deviceList.get(position).getDevThresholdList());
				tv2.setAdapter(thresholdAdapter);
				return convertView;
			}
		};

		faultLineThreshodinfoList.setAdapter(adapter);
	}
	
	/**
	 * 
	 * @param content
	 *            提示内容
	 */
	public void progressDialog(String content) {
		// A new dialog is created on each call; the handler dismisses the one held in m_pDialog
		// when the reply arrives.
		m_pDialog = new ProgressDialog(this);

		// 设置进度条风格，风格为圆形，旋转的
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置ProgressDialog 标题
		m_pDialog.setTitle("提示");
		// 设置ProgressDialog 提示信息
		m_pDialog.setMessage(content);

		// 设置ProgressDialog 是否可以按退回按键取消
		m_pDialog.setCancelable(true);
		// Spinner style with indeterminate off; the back key can still close it before the data
		// arrives.
		m_pDialog.setIndeterminate(false);
		// 让ProgressDialog显示
		m_pDialog.show();

	}

}
