/*
 * Shows the stations and lines a user can subscribe to as a checkable tree, with the lines already
 * subscribed shown checked, and uploads the lines the user picks. onCreate requests the full line
 * tree with code 601. The handler stores that reply in sublineMsg and only then requests the
 * user's subscribed line IDs with code 502, so the tree text is stored before the ID request is
 * even sent. The IDs go into the shared OverallSituationData.subscriptionDeviceList;
 * analysisSubLineMsg then parses the stored tree and hands it to setPreson, which checks nodes by
 * looking up that list. The subscribe button reads the checked leaves back from the adapter,
 * rewrites the local database rows and uploads the IDs with code 1503, whose reply closes the
 * screen on success.
 */
package com.example.xhdlsm.myself;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.db.DBxhdlHelper;
import com.example.model.Line;
import com.example.model.Node;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.views.MyDialog;
import com.example.xhdlsm.MainEntranceActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.device.DeviceTreeAdapter;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.inter.DialogListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线路订阅，用户系统信息
 */
public class MyselfSubscriptionActivity extends Activity implements OnItemClickListener {
	private TextView titleView;
	private Button returnback;
	ListView code_list;
	/**
	 * Wait dialog created by progressDialog and closed by the handler or the parsers once a reply
	 * is handled or times out. It is null until progressDialog runs, hence the null checks before
	 * every dismiss.
	 */
	Dialog m_pDialog;
	private LinearLayout toolBar;
	/**
	 * Tree adapter built by setPreson and set on code_list, which is where the subscribe button
	 * reads the checked nodes from.
	 */
	private DeviceTreeAdapter ta;
	MyselfSubscriptionActivity oThis;
	/**
	 * Used only after the user confirms, to delete and re-insert the line rows stored under phone
	 * number plus project description.
	 */
	private DBxhdlHelper helper;
	private Button subscribeButton;
	private List<Node> allsCache = new ArrayList<Node>();
	/**
	 * Raw reply of the line tree request (601 or 501), kept until the subscribed IDs have been
	 * parsed, because the tree is only drawn once the ID list is filled.
	 */
	private String sublineMsg;
	private JSONArray devTreeArray;

	/**
	 * Every network reply arrives here: msg.what is the request code that was passed to
	 * NetworkUtil, and msg.obj carries the reply text.
	 */
	Handler mySubLineHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			
			LogUtils.d(TAG, "msg.what:" + msg.what);
			switch (msg.what) {
			// 501 is handled exactly like 601: store the tree, then ask for the subscribed IDs.
			case 501:
				sublineMsg = msg.obj.toString();
				NetworkUtil.getSubscriptionLine(mySubLineHandler, 502);
				break;
			case 502://获取已订阅的线路ID
				String respMsg = (String) msg.obj;
				getUserSystemMsgResultAnalysis(respMsg);
				break;
			case 601:
				sublineMsg = msg.obj.toString();
				NetworkUtil.getSubscriptionLine(mySubLineHandler, 502);
				break;
			// 602 takes the subscribed IDs from a station/line tree reply rather than from a
			// lineIdArray; nothing in this activity sends a request with this code.
			case 602:
				String respMsgLine = (String) msg.obj;
				getLineMsgResultAnalysis(respMsgLine);
				break;
			case 1503://上传用户订阅的线路解析过程
				String subscriptionmsg = (String) msg.obj;
				setUserSystemMsgResultAnalysis(subscriptionmsg);
				if (m_pDialog != null) {
					m_pDialog.dismiss();
				}
				break;
			// Both codes give the same timeout message and close the wait dialog, whichever
			// request was pending.
			case 1000:
			case 2000:
				PublicFunction.getToast(MyselfSubscriptionActivity.this, "线路请求超时");
				
				if (m_pDialog != null) {
					m_pDialog.dismiss();
				}
				break;
			default:
				break;
			}
		};
	};
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, and its layout applied after
		// it; only then can Titletext, returnButton and subscribeButton be found.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_myselflinesubscribemain);
		oThis = this;
		
		code_list = (ListView) findViewById(R.id.code_list);
		code_list.setOnItemClickListener((OnItemClickListener) this);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.subscribetitle);
		titleView = (TextView) findViewById(R.id.Titletext);
		returnback = (Button) findViewById(R.id.returnButton);
		subscribeButton = (Button) findViewById(R.id.subscribeButton);
		
		returnback.setOnClickListener(new ClickLineMsgAboutus());
		subscribeButton.setOnClickListener(new ClickLinesubscribe());
		
		titleView.setText("线路订阅中心");
		
		helper = new DBxhdlHelper(this);
		//判断是否进行网络请求
		if (!NetworkUtil.isNetworkConnected(this)) {
			OverallSituationData.getToast(this, "数据请求失败,请检查当前网络状态");
			return;
		} else {
			NetworkUtil.getLineTreeAll(mySubLineHandler, 601);
			progressDialog("正在获取线路信息..");
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DeviceTreeAdapter adapter = (DeviceTreeAdapter) parent.getAdapter();
		adapter.ExpandOrCollapse(position);
	}

	/**
	 * 根据线路信息进行订阅
	 * 
	 * @param respMsg
	 */
	private void getLineMsgResultAnalysis(String respMsg) {
		LogUtils.d(TAG, "getLineMsgResultAnalysis respMsg:" + respMsg);
		if (!TextUtils.isEmpty(respMsg)) {
			try {
				// The shared list is cleared first, so a malformed reply or a non-zero resultCode
				// leaves it empty and the tree is still drawn from sublineMsg with nothing
				// checked. Example: data [{subLines:[{lineId:7},{lineId:9}]}] fills the list with
				// "7" and "9", as strings to match setPreson's lookup.
				OverallSituationData.subscriptionDeviceList.clear();
				JSONObject jo = new JSONObject(respMsg);
				int resultCode = jo.getInt("resultCode");
				if (resultCode == 0) {
					JSONArray mArray = jo.getJSONArray("data");
					int subStationLen = mArray.length();
					// 从站获取
					for (int stationIndex = 0; stationIndex < subStationLen; stationIndex++) {
						JSONObject stationJB = mArray.getJSONObject(stationIndex);
						// 区间获取，每个输入信息
						JSONArray lineArray = stationJB.getJSONArray("subLines");
						for (int lineIndex = 0; lineIndex < lineArray.length(); lineIndex++) {
							JSONObject oj = (JSONObject) lineArray.get(lineIndex);
							long value = oj.getLong("lineId");
							String lineId = String.valueOf(value);
							OverallSituationData.subscriptionDeviceList.add(lineId);
						}
					}
				}
				analysisSubLineMsg(sublineMsg);
			} catch (JSONException ex) {
				OverallSituationData.getToast(this,"获取基础信息失败,请稍后再试");
			}
		} else {
			OverallSituationData.getToast(this, "请稍等,服务暂不可用");
		}
	}

	/**
	 * 查询已经订阅的线路，准备解析
	 * 
	 * @param respMsg
	 */
	private void getUserSystemMsgResultAnalysis(String respMsg) {
		LogUtils.d(TAG, "getUserSystemMsgResultAnalysis respMsg:" + respMsg);
		if (!respMsg.equals("")) {
			try {
				JSONObject jo = new JSONObject(respMsg);
				// On the isTas5 path success means resultMsg equal to "Success", otherwise
				// resultCode 0. On failure nothing is drawn and the wait dialog is left open.
				boolean resultFlag = false;
				if (OverallSituationData.isTas5()) {
					String resultMsg = jo.getString("resultMsg");
					if ("Success".equals(resultMsg)) {
						resultFlag = true;
					}
				} else {
					int resultCode = jo.getInt("resultCode");
					if (resultCode == 0) {
						resultFlag = true;
					}
				}
				if (resultFlag) {
					JSONObject jb = jo.getJSONObject("data");
					JSONArray subArray = jb.getJSONArray("lineIdArray");
					OverallSituationData.subscriptionDeviceList.clear();
					/*
					 * 首先通过查询lineIdArray去订阅的线路，全部记录在OverallSituationData.
					 * subscriptionDeviceList组当中，提供后面进行勾选
					 */
					for (int i = 0; i < subArray.length(); i++) {
						// Entries are cast to String, so the IDs must arrive as JSON strings;
						// setPreson compares them with String.valueOf of each numeric lineId.
						String lineId = (String) subArray.get(i);
						OverallSituationData.subscriptionDeviceList.add(lineId);
					}
					/*
					 * 然后通过sublineMsg的消息，解析所有线路信息并显示
					 */
					analysisSubLineMsg(sublineMsg);
				}
			} catch (JSONException e) {
				if (m_pDialog != null) {
					m_pDialog.dismiss();
				}
				OverallSituationData.getToast(this, "获取基础信息失败,请稍后再试");
				LogUtils.e(TAG, "getUserSystemMsgResultAnalysis JSONException:" + e.toString());
			}
		} else {
			OverallSituationData.getToast(this, "请稍等,服务暂不可用");
		}
	}

	//将线路信息(含有订阅信息)，进行显示
	private void setPreson(JSONArray treeArray) {

		boolean isSelectAll = true;
		// The root holds one child per station, and each station holds its lines as leaves.
		Node root = new Node("所有设备", "000000", 20);
		if (treeArray != null) {
			try {
				for (int i = 0; i < treeArray.length(); i++) {
					JSONObject obj = treeArray.getJSONObject(i);
					long stationId = obj.getLong("stationId");
					String stationName = obj.getString("stationName");
					Node stationNode = new Node(stationName, String.valueOf(stationId), 18);
					stationNode.setParent(root);
					
					JSONArray lineArray = obj.getJSONArray("subLines");
					int lsjFlag = 0;
					for (int j = 0; j < lineArray.length(); j++) {
						JSONObject lineObj = lineArray.getJSONObject(j);
						long lineId = lineObj.getLong("lineId");
						String lineName = lineObj.getString("lineName");

						Node lineNode = new Node(lineName, String.valueOf(lineId), 18);
						lineNode.setParent(stationNode);
						
						if (OverallSituationData.subscriptionDeviceList.indexOf(String.valueOf(lineId)) != -1) {
							lineNode.setChecked(true);
							lsjFlag++;
						} else {
							isSelectAll = false;
						}
						stationNode.add(lineNode);
					}
					// A station is checked as soon as one of its lines is checked, not only when
					// all are.
					if (lsjFlag > 0) {
						stationNode.setChecked(true);
					}
					root.add(stationNode);
				}
			} catch (JSONException e) {
				loginToast("解析错误");
				LogUtils.e(TAG, "setPreson JSONException:" + e.toString());
			}
		}
		// The root is checked only when no unchecked line was seen, so a null or empty array also
		// leaves it checked.
		if (!isSelectAll) {
		} else {// 如果全选，全部勾中
			root.setChecked(true);
		}
		ta = new DeviceTreeAdapter(oThis, root);
		ta.setCheckBox(true);// 是否显示复选框
		ta.setExpandedCollapsedIcon(R.mipmap.acquire, R.mipmap.stretch);
		ta.setExpandLevel(1);
		code_list.setAdapter(ta);
	}

	public void loginToast(String value) {
		// Duration 0 is Toast.LENGTH_SHORT; the application context is used rather than the
		// activity.
		Toast toast = Toast.makeText(getApplicationContext(), value, 0);
		toast.setGravity(8, 0, 50);
		toast.show();
	}

	protected void dialog() {
		// Prompts only when the user has no subscribed line, right after the tree is shown.
		if (OverallSituationData.subscriptionDeviceList.size() == 0) {
			MyDialog.Builder builder = new MyDialog.Builder(this);
			builder.setTitle("订阅提示")
			.setMessage("请订阅你所关心的线路,便于获取相关信息")
			.setPositiveButton("确定", new DialogListener() {@Override
				public void onClick(DialogInterface dialog, String which) {
					dialog.dismiss();
				}

			}).create().show();
		}
	}

	/**
	 * 上传用户订阅线路后，对服务器返回结果进行解析
	 * 
	 * @param respMsg
	 */
	private void setUserSystemMsgResultAnalysis(String respMsg) {
		LogUtils.d(TAG, "setUserSystemMsgResultAnalysis respMsg:" + respMsg);
		if (!respMsg.equals("")) {
			try {
				JSONObject jo = new JSONObject(respMsg);
				boolean resultFlag = false;
				if (OverallSituationData.isTas5()) {
					String resultMsg = jo.getString("resultMsg");
					if ("Success".equals(resultMsg)) {
						resultFlag = true;
					}
				} else {
					int resultCode = jo.getInt("resultCode");
					if (resultCode == 0) {
						resultFlag = true;
					}
				}
				// Only a success flag plus data.result true shows the toast and closes the screen;
				// a false result shows nothing and leaves it open.
				if (resultFlag) {
					JSONObject jb = jo.getJSONObject("data");
					if (jb.getBoolean("result")) {
						PublicFunction.getToast(this, "订阅成功");
						finish();
					}
				}
			} catch (JSONException e) {
				OverallSituationData.getToast(this, "上传用户订阅线路失败");
			}

		} else {
			OverallSituationData.getToast(this, "上传用户订阅线路失败，请稍后重试");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 解析线路信息，再显示在view上
	 * 
	 * @param subLineMsg
	 */
	private void analysisSubLineMsg(String subLineMsg) {
		LogUtils.d(TAG, "analysisSubLineMsg subLineMsg:" + subLineMsg);
		try {
			// A malformed subLineMsg throws here. In that case the wait dialog is closed, a
			// message is shown and no list is built.
			JSONObject jo = new JSONObject(subLineMsg);
			boolean resultFlag = false;
			if (OverallSituationData.isTas5()) {
				String resultMsg = jo.getString("resultMsg");
				if ("Success".equals(resultMsg)) {
					resultFlag = true;
				}
			} else {
				int resultCode = jo.getInt("resultCode");
				if (resultCode == 0) {
					resultFlag = true;
				}
			}
			// On non-success the static DeviceUtil.subLineArray is cleared, no tree is built and
			// the wait dialog is not closed here.
			if (resultFlag) {
				JSONArray array = jo.getJSONArray("data");
				setPreson(array);// 显示所有线路，并勾选已订阅的线路
				if (m_pDialog != null) {
					m_pDialog.dismiss();
				}
				// Runs after the wait dialog is dismissed, so the prompt appears over the finished
				// list.
				dialog();

			} else {
				DeviceUtil.subLineArray = null;
			}
		} catch (JSONException e) {
			if (m_pDialog != null) {
				m_pDialog.dismiss();
			}
			OverallSituationData.getToast(this, "获取基础信息失败,请稍后再试");
			LogUtils.e(TAG, "analysisSubLineMsg JSONException:" + e.toString());
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The back key press is consumed and replaced by a confirmation; the activity only
		// finishes if the user confirms.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			MyDialog.Builder builder = new MyDialog.Builder(this);
			builder.setTitle("提示").setMessage("退出订阅?")
			.setPositiveButton("确定", new DialogListener() {
					@Override
					public void onClick(DialogInterface dialog, String which) {
						MyselfSubscriptionActivity.this.finish();
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new DialogListener() {
					@Override
					public void onClick(final DialogInterface dialog,//
							final String which) {
						dialog.dismiss();
					}
				});
			builder.create2().show();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void progressDialog(String message) {
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(message);
		// The dialog is stored so the handler can close it later; being cancelable, the user may
		// close it first, and the list still appears when the replies arrive.
		m_pDialog = builder.createWait();
		m_pDialog.setCancelable(true);
		m_pDialog.setCanceledOnTouchOutside(true);
		m_pDialog.show();
	}

	/************** 保存到本地和上传到服务器 ********************/
	class ClickLinesubscribe implements OnClickListener {
		public void onClick(View v) {
			if (!NetworkUtil.isNetworkConnected(MyselfSubscriptionActivity.this)) {
				OverallSituationData.getToast(MyselfSubscriptionActivity.this, "订阅操作失败,请检查当前网络状态");
			} else {
				// The adapter is only set by setPreson, so this stops taps made before the tree
				// has been parsed.
				if (code_list == null || code_list.getAdapter() == null) {
					PublicFunction.getToast(MyselfSubscriptionActivity.this, "尚未获取到订阅线路，请稍候重试");
					return;
				}
				List<Node> sels = new ArrayList<Node>();
				List<Line> devicelist = new ArrayList<Line>();
				List<String> lineIDlist = new ArrayList<String>();// 用来进行上传使用

				DeviceTreeAdapter da = (DeviceTreeAdapter) code_list.getAdapter();
				String name = "";
				// name joins every checked leaf as text(value) with commas, so it stays empty
				// exactly when no leaf is checked.
				List<Node> allsel = da.getSeletedNodes();
				for (Node node : allsel) {
					if (!node.isLeaf()) 
						continue;
					if (!name.equals("")) 
						name+= ",";
					name+= node.getText() + "(" + node.getValue() + ")";
				}
				sels.clear();
				
				// 增加 devicelist 线路信息用来更新数据库
				for (Node node : allsel) {
					if (node.isLeaf()) {
						sels.add(node);
						
						//更新 devicelist,lineIDlist用来上传使用
						Line line = new Line();
						line.setLineID(node.getValue());
						line.setLineName(node.getText());
						devicelist.add(line);
						lineIDlist.add(node.getValue());
						
					}
				}
				
				
				// Only leaves are counted here as well, so a checked station with no checked lines
				// yields zero selections. With nothing checked at all, the user drops every
				// subscription below.
				if (sels.size() == 0 && allsel.size() != 0) {
					PublicFunction.getToast(MyselfSubscriptionActivity.this, "请选择线路");
					return;
				} else {
					// Given the check above, this branch means nothing at all is checked, so the
					// lists uploaded and stored are empty.
					if (name.equals("")) {
						MyDialog.Builder builder = new MyDialog.Builder(MyselfSubscriptionActivity.this);
						builder.setTitle("订阅提示");
						builder.setMessage("不订阅线路,查看所有线路信息");
						builder.setPositiveButton("确定", new DialogListener() {
									public void onClick(DialogInterface dialog,//
											String which) {
										// 数据库中删除线路信息
										helper.deleteLineMessage(OverallSituationData.phoneNumber
												+ OverallSituationData.ProjectDesc);
										//离线的 字段设置为1，通过判断逻辑实现
										MainEntranceActivity.deviceNumberLogo = 1;
										/** 上传订阅线路的序列号 1503 */
										NetworkUtil.setUserSystemMsg(mySubLineHandler, lineIDlist,1503);
										dialog.dismiss();
										// The screen closes right after the empty upload is sent,
										// so its 1503 reply reaches the handler after finish.
										MyselfSubscriptionActivity.this.finish();
										
									}
								})//
								.setNegativeButton("取消", new DialogListener() {
									public void onClick(DialogInterface dialog,//
											String which) {
										dialog.dismiss();
									}

								}).create2().show();
					} else {
						
						MyDialog.Builder builder = new MyDialog.Builder(MyselfSubscriptionActivity.this);
						builder.setTitle("订阅提示");
						builder.setMessage("您已订阅" + sels.size() + "条" + "线路");
						builder.setPositiveButton("确定", new DialogListener() {
									public void onClick(DialogInterface dialog,//
											String which) {
										// 数据库中删除线路信息
										helper.deleteLineMessage(OverallSituationData.phoneNumber
												+ OverallSituationData.ProjectDesc);
										
										// Deleting before inserting leaves the database with
										// exactly the confirmed lines; the screen stays open until
										// the 1503 reply reports success.
										helper.insertUserDevice(OverallSituationData.phoneNumber
												+ OverallSituationData.ProjectDesc, devicelist);
										
										//离线的 字段设置为1，通过判断逻辑实现
										MainEntranceActivity.deviceNumberLogo = 1;
										/** 上传订阅线路的序列号 1503 */
										NetworkUtil.setUserSystemMsg(mySubLineHandler, lineIDlist,1503);
										dialog.dismiss();
									}
								})//
								.setNegativeButton("取消", new DialogListener() {
									public void onClick(DialogInterface dialog,//
											String which) {
										dialog.dismiss();
									}

								}).create2().show();
					}
				}
			}

		}

	}

	/************** 返回 ********************/
	class ClickLineMsgAboutus implements OnClickListener {
		/**
		 * The title bar button closes the screen at once, without the confirmation used for the
		 * hardware back key.
		 */
		public void onClick(View view) {
			MyselfSubscriptionActivity.this.finish();
		}
	}
	
	/**
	 * Instance field initializers run before onCreate, so TAG is set before any handler message is
	 * logged.
	 */
	private String TAG = "MyselfSubscriptionActivity";

	
}
