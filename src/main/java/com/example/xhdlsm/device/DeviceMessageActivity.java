/*
 * Shows one power-line device, passed in the launching intent under "device", as a tabbed screen
 * whose tabs swap fragments into one container: map, real-time data, daily load list, daily load
 * curve and protection values. The real-time tab and the date picker both call getLoadMsgData,
 * which starts a background DLNetWorkDataGetRunable that posts the server reply to
 * devLoadFgHandler under the request type. The handler parses the JSON into the static
 * DeviceUtil.deviceLoadList and DeviceUtil.devicereadtimeLoad, then posts a second message that
 * makes the existing fragments redraw. DeviceUtil.timeStr holds the queried date used by the
 * header text and the load tabs.
 */
package com.example.xhdlsm.device;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.model.DeviceLoad;
import com.example.util.DLNetWorkDataGetRunable;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.Utils;
import com.example.widget.MyDatePickerDialog;
import com.example.xhdlsm.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for the five tab layouts, the back button and the date query
 * button; onClick dispatches on the view id.
 */
public class DeviceMessageActivity extends FragmentActivity implements 
		View.OnClickListener
{

	/**
	 * Set to this activity in onCreate and used for dialogs, toasts and the network check, cast to
	 * FragmentActivity or Activity where those calls need it.
	 */
	private Context context;
	
	//管理fragment
	private FragmentManager fManager;

	// 定义Fragment页面
	private DeviceMapFragment fg1;
	private DeviceRealTimeDataFragment  fg2;
	private DeviceLoadListFragment fg3;
	private DeviceLoadCurveFragment fg4;
	private DeviceIonvalueFragment fg5;
	
	//标题栏标题
	private TextView txt_topbar;
	private Button returndeviceMainButton;
	private TextView txt_devploeName;
	
	private TextView txt_devdatadate;
	private ImageButton deviceloaddata_query;
	/**
	 * Device record read from the intent; its pole name, coordinates, switch status and data time
	 * drive the header, the map tab and installType. It is null until onCreate reads it, and
	 * bindViews dereferences it, so it must be read first.
	 */
	private DeviceLoad deviceNode = null;
	
	//标签布局
	private LinearLayout ly_tab_menu_devicemap;
	private LinearLayout ly_tab_menu_devicerealtime;
	private LinearLayout ly_tab_menu_deviceloadlist;
	private LinearLayout ly_tab_menu_deviceloadCurve;
	private LinearLayout ly_tab_menu_protectionvalue;
	
	//标签
	private TextView tab_menu_devicemap;
	private TextView tab_menu_devicemap_num;
	
	private TextView tab_menu_devicerealtime;
	private TextView tab_menu_devicerealtime_num;
	
	private TextView tab_menu_deviceloadlist;
	private TextView tab_menu_deviceloadlist_num;
	
	private TextView tab_menu_deviceloadCurve;
	private TextView tab_menu_deviceloadCurve_num;
	
	private TextView tab_menu_protectionvalue;
	private ImageView tab_menu_protectionvalue_num;
	
	private String deviceID = "";
	private String lineName = "";
	/**
	 * Both coordinates at 0 means the device has no location: onCreate hides the map tab and
	 * setSelected skips it.
	 */
	private double longitudeStr = (double)0;
	private double latitudeStr = (double)0;
	/**
	 * Set in onCreate to the pole name's characters at indexes 1 to 3 and handed to the real-time
	 * and load list fragments.
	 */
	private String devlogo = "";
	private String devWorkDes = "0000000";
	
    private int installType = 1;	//设备状态 0:离线  1:数据正常  2:开关状态为合
	
	
	/**
	 * Last date chosen in a date picker, in yyyy-MM-dd form.
	 */
	private String timeStr = "";
	
	SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
    String strData = formatter.format(curDate);
    
    /**
     * Request types passed to DLNetWorkDataGetRunable and reused as Message.what values: 420 and
     * 4200 mark raw server replies, 421 and 4201 mark finished parsing of each request, and 422
     * marks a parse failure for either.
     */
    private final int DLOADF_SIGNIN = 420;	//请求日负荷信息 等待
    private final int DLOADF_LC_SIGNIN = 4200;	//请求日线路曲线信息 等待
    private final int DLOADF_SIGNIN_RTT = 4210;
    private final int DLOADF_SIGNIN_T = 421;	//请求日负荷信息 返回
    private final int DLOADF_LC_SIGNIN_T = 4201;	//请求日线路曲线信息 返回
    private final int DLOADF_SIGNIN_F = 422;	//请求日负荷信息 返回失败
    private final int DLOADF_SIGNIN_TIME = 443;
    
    /**
     * Replaced by each progressDialog call and dismissed when a raw reply reaches the handler;
     * when there is no network no dialog is created.
     */
    ProgressDialog m_pDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_devicemain);
		context=this;
		// Empties the shared static list so no records from an earlier device remain in it.
		DeviceUtil.deviceLoadList.clear();
		deviceNode = (DeviceLoad) getIntent().getSerializableExtra("device");
		longitudeStr = Double.valueOf(deviceNode.getLongitude());
		latitudeStr = Double.valueOf(deviceNode.getLatitude());
		String switchStatus = deviceNode.getTextswitchStatus();
		LogUtils.d(TAG, "switchStatus:"+switchStatus);
		// Needs a pole name of at least four characters, otherwise substring throws
		// StringIndexOutOfBoundsException.
		devlogo = deviceNode.getPloeName().substring(1, 4);
		long systemtime = Utils.getcurrenttime();
		// A reading older than 30*60*1000 = 1,800,000 ms before now marks the device offline (0)
		// whatever its switch state; a recent reading with switch "合" gives 2, any other recent
		// reading gives 1.
		if(deviceNode.getDatatime()<systemtime-30*60*1000){
			installType = 0;
		}
		else if ("合".equals(switchStatus))
		{
			installType = 2;
		}
		else
		{
			installType = 1;
		}
		
		//初始化标题栏
		bindViews();
		if (longitudeStr !=0 || latitudeStr != 0)
		{
			
		}
		else
		{
			ly_tab_menu_devicemap.setVisibility(View.GONE);
		}
		 
		 //初始化Fragment
		 fManager = getSupportFragmentManager();
		 // fManager must be set before this click, because onClick begins a transaction on it; the
		 // click opens the real-time tab and sends the first load request.
		 ly_tab_menu_devicerealtime.performClick();
	}
	
	/**
	 * 初始化标题及标签控件
	 */
	private void bindViews()
	{
		txt_topbar = (TextView) findViewById(R.id.txt_device_topbar);
		returndeviceMainButton=(Button) findViewById(R.id.returndeviceMainbutton);
		
		txt_devploeName = (TextView) findViewById(R.id.devPloeName);
		// A data time of 0 means the device has no reading, so the header shows the current clock
		// instead.
		if(deviceNode.getDatatime()==0){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			txt_devploeName.setText("    "+deviceNode.getPloeName()+"    "
					+sdf.format(new Date()));
		}else{
			txt_devploeName.setText("    "+deviceNode.getPloeName()+"    "
					+Utils.DateLongformatString(deviceNode.getDatatime()));
		}
		
		
		
		//-----地图
		ly_tab_menu_devicemap = (LinearLayout) findViewById(R.id.ly_tab_menu_devicegis);
		tab_menu_devicemap = (TextView) findViewById(R.id.tab_device_gis);
		tab_menu_devicemap_num = (TextView) findViewById(R.id.tab_device_num_gis);
		

		//-----实时数据
		ly_tab_menu_devicerealtime = (LinearLayout) findViewById(R.id.ly_tab_menu_realtime);
		tab_menu_devicerealtime = (TextView) findViewById(R.id.tab_device_realtime);
		tab_menu_devicerealtime_num = (TextView) findViewById(R.id.tab_device_unm_realtime);

		//-----日负荷数据列表
		ly_tab_menu_deviceloadlist = (LinearLayout) findViewById(R.id.ly_tab_menu_loadlist);
		tab_menu_deviceloadlist = (TextView) findViewById(R.id.tab_device_datatable);
		tab_menu_deviceloadlist_num = (TextView) findViewById(R.id.tab_device_num_datatable);
		
		//-----日负荷数据曲线
		ly_tab_menu_deviceloadCurve = (LinearLayout) findViewById(R.id.ly_tab_menu_loadCurve);
		tab_menu_deviceloadCurve = (TextView) findViewById(R.id.tab_device_datacurve);
		tab_menu_deviceloadCurve_num = (TextView) findViewById(R.id.tab_device_num_datacurve);
		
		//-----保护值
		ly_tab_menu_protectionvalue = (LinearLayout) findViewById(R.id.ly_tab_menu_protectionvalue);
		tab_menu_protectionvalue = (TextView) findViewById(R.id.tab_device_protectionvalue);
		tab_menu_protectionvalue_num = (ImageView) findViewById(R.id.tab_device_num_protectionvalue);
		 
		deviceloaddata_query =(ImageButton) findViewById(R.id.deviceDataQuery_Button);
		
		ly_tab_menu_devicemap.setOnClickListener(this);
		ly_tab_menu_devicerealtime.setOnClickListener(this);
		ly_tab_menu_deviceloadlist.setOnClickListener(this);
		ly_tab_menu_deviceloadCurve.setOnClickListener(this);
		ly_tab_menu_protectionvalue.setOnClickListener(this);
		returndeviceMainButton.setOnClickListener(this);
		deviceloaddata_query.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Every click first hides every created fragment in a new transaction, even for the back
		// and query buttons, which never commit it. Most tabs remove their old fragment and add a
		// fresh one, so their views are rebuilt on each click; the protection value tab keeps one
		// instance and shows it again.
		FragmentTransaction fTransaction=fManager.beginTransaction();
		hideAllFragment(fTransaction);
		switch (v.getId()) 
		{
		case R.id.ly_tab_menu_realtime:
			// Clears the latest record and resets the query date to Utils.getDayTime1() before
			// requesting, so the header and load tabs follow this date until another one is
			// picked.
			DeviceUtil.devicereadtimeLoad = null;
			DeviceUtil.timeStr = Utils.getDayTime1();
			getLoadMsgData(DLOADF_SIGNIN, DeviceUtil.timeStr);
			if (fg2 != null)
			{
				fTransaction.remove(fg2);
			}
			fg2 = new DeviceRealTimeDataFragment(context, devlogo);
			fTransaction.add(R.id.ly_content_device, fg2, "DeviceRealTimeDataFragment");
			fTransaction.commit();
			setSelected();
			tab_menu_devicerealtime.setSelected(true);
			tab_menu_devicerealtime_num.setVisibility(View.INVISIBLE);
			deviceloaddata_query.setVisibility(View.INVISIBLE);
			txt_topbar.setText(R.string.tab_device_realtime);
			break;
			
		case R.id.ly_tab_menu_loadlist:
			// The load tabs show the queried date in the header rather than a record time.
			txt_devploeName.setText("    "+deviceNode.getPloeName()+"    "+DeviceUtil.timeStr);
			if (fg3 != null)
			{
				fTransaction.remove(fg3);
			}
			 fg3 = new DeviceLoadListFragment();
			 fg3.setLogo(devlogo);
			fTransaction.add(R.id.ly_content_device, fg3, "DeviceLoadListFragment");
			fTransaction.commit();
			setSelected();
			tab_menu_deviceloadlist.setSelected(true);//设置当前点击的Tab所代表的Fragment被选中
			tab_menu_deviceloadlist_num.setVisibility(View.INVISIBLE);
			deviceloaddata_query.setVisibility(View.VISIBLE);
			txt_topbar.setText(R.string.tab_device_loadlist);
			// fg2 is created when onCreate clicks the real-time tab, so it is set whenever this
			// tab can be clicked; its three lists are hidden so they do not show under the load
			// list.
			fg2.devicerealtimetIList.setVisibility(View.INVISIBLE);
			fg2.devicerealtimetUList.setVisibility(View.INVISIBLE);
			fg2.devicerealtimetDList.setVisibility(View.INVISIBLE);
			break;
			
		case R.id.ly_tab_menu_loadCurve:
			txt_devploeName.setText("    "+deviceNode.getPloeName()+"    "+DeviceUtil.timeStr);
			if (fg4 != null)
			{
				fTransaction.remove(fg4);
			}
			fg4 = new DeviceLoadCurveFragment();
			fTransaction.add(R.id.ly_content_device, fg4, "DeviceLoadCurveFragment");
			fTransaction.commit();
			setSelected();
			tab_menu_deviceloadCurve.setSelected(true);
			tab_menu_deviceloadCurve_num.setVisibility(View.INVISIBLE);
			deviceloaddata_query.setVisibility(View.VISIBLE);
			txt_topbar.setText(R.string.tab_device_loadCurve);
			break;
			
		case R.id.ly_tab_menu_protectionvalue:
			// Shows the time of the newest parsed record, or the current clock when no record has
			// been parsed.
			if(DeviceUtil.devicereadtimeLoad != null)
			{
				txt_devploeName.setText("    "+deviceNode.getPloeName()+"    "
						+Utils.DateLongformatString(DeviceUtil.devicereadtimeLoad.getDatatime()));				
			}
			else
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				txt_devploeName.setText("    "+deviceNode.getPloeName()+"    "
						+sdf.format(new Date()));
			}
			
			
			// Created once and later only shown, so its state survives tab switches, unlike the
			// other tabs.
			if (fg5 == null)
			{
				fg5 = new DeviceIonvalueFragment(deviceNode);
				fTransaction.add(R.id.ly_content_device, fg5, "MyFragment");
			}
			else
			{
				fTransaction.show(fg5);
			}
			
			fTransaction.commit();
			setSelected();
			tab_menu_protectionvalue.setSelected(true);
			tab_menu_protectionvalue_num.setVisibility(View.INVISIBLE);
			deviceloaddata_query.setVisibility(View.INVISIBLE);
			fg2.devicerealtimetIList.setVisibility(View.INVISIBLE);
			fg2.devicerealtimetUList.setVisibility(View.INVISIBLE);
			fg2.devicerealtimetDList.setVisibility(View.INVISIBLE);
			txt_topbar.setText(R.string.tab_device_protectionvalue);
			break;

		
		case R.id.ly_tab_menu_devicegis:
			if (fg1 != null)
			{
				fTransaction.remove(fg1);
			}
			fg1 = new DeviceMapFragment();
			fg1.setActivity(this);
			// The map fragment gets the coordinates, the work description string and installType,
			// which picks the device's state for the map.
			fg1.setData(latitudeStr, longitudeStr, devWorkDes, installType, "");
			fTransaction.add(R.id.ly_content_device,fg1, "MyFragment");
	        fTransaction.commit();
			setSelected();
			tab_menu_devicemap.setSelected(true);
			tab_menu_devicemap_num.setVisibility(View.INVISIBLE);
			deviceloaddata_query.setVisibility(View.INVISIBLE);
			txt_topbar.setText(R.string.tab_device_map);
			break;
			
		case R.id.returndeviceMainbutton:
			finish();
			break;		
		
		case R.id.deviceDataQuery_Button:
			// The chosen date triggers a curve request with DLOADF_LC_SIGNIN.
			dateDialog();
		    break;
		    
		default:
			break;
		}
	}

	/**
	 * Hides only fragments already created; the caller commits these hides together with its add
	 * or show in one transaction.
	 */
	private void hideAllFragment(FragmentTransaction fragmentTransaction) 
	{

		if (fg1 != null) 
		{
			fragmentTransaction.hide(fg1);
		}
		if (fg2 != null) 
		{
			fragmentTransaction.hide(fg2);
		}
		if (fg3 != null) 
		{
			fragmentTransaction.hide(fg3);
		}
		if (fg4 != null) 
		{
			fragmentTransaction.hide(fg4);
		}
		if (fg5 != null) 
		{
			fragmentTransaction.hide(fg5);
		}

	}
	
	/**
	 * Clears the selected state of the tab labels so the caller can then select just the clicked
	 * one.
	 */
	private void setSelected()
	{
		// The map tab is reset whenever it is shown, matching the test that hides it in onCreate.
		if (longitudeStr != 0 || latitudeStr != 0)
		{
			tab_menu_devicemap.setSelected(false);
		}
		tab_menu_devicerealtime.setSelected(false);
		
		tab_menu_deviceloadlist.setSelected(false);
		tab_menu_deviceloadCurve.setSelected(false);
		tab_menu_protectionvalue.setSelected(false);
	}
	
	
    /**
     * Builds the same date dialog as dateDialog, starting on the date its Calendar held when this
     * listener object was created.
     */
    class StartDateOnClickListener implements View.OnClickListener
	{
		Calendar calendar = Calendar.getInstance();
		@Override
		public void onClick(View v)
		{
			MyDatePickerDialog msddp = new MyDatePickerDialog((FragmentActivity)context, new DatePickerDialog.OnDateSetListener()
			{
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
				{
					LogUtils.v("tag2", "StartDateOnClick");
					String yearStr = String.valueOf(year);
					String monthstr = String.valueOf(monthOfYear);
					// DatePicker months start at 0, so the month is raised by one and padded:
					// monthOfYear 0 and dayOfMonth 7 give "01" and "07".
					monthOfYear++;
					monthstr = monthOfYear <10 ? "0"+String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
					String daystr = String.valueOf(dayOfMonth);
					daystr = dayOfMonth <10 ? "0"+String.valueOf(dayOfMonth) : daystr;
					timeStr  = yearStr+"-"+monthstr+"-"+daystr;
					long queryTimeTemp = Utils.getcurrenttime(timeStr);
					// Dates whose Utils.getcurrenttime(timeStr) value is not below the current
					// value plus 86,400 are refused with a toast and no request is sent.
					if(queryTimeTemp < Utils.getcurrenttime()+24*3600)
					{
						txt_devploeName.setText("    "+deviceNode.getPloeName()+"    "+timeStr);
						getLoadMsgData(DLOADF_LC_SIGNIN, timeStr);
					}
					else
					{
						OverallSituationData.getToast(DeviceMessageActivity.this,"查询时间不能晚于今天，请重新选择日期");;
					}
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			msddp.show();
		}
	}
    
    /**
     * Opens a MyDatePickerDialog on today's date; on a pick it formats the date as yyyy-MM-dd,
     * checks it against the upper bound and requests curve data for it.
     */
    private void dateDialog() 
	{
    	Calendar calendar = Calendar.getInstance();
		MyDatePickerDialog msddp1 = new MyDatePickerDialog((FragmentActivity)context, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
			{
				LogUtils.v("tag2", "StartDateOnClick");
				String yearStr = String.valueOf(year);
				String monthstr = String.valueOf(monthOfYear);
				monthOfYear++;
				monthstr = monthOfYear <10 ? "0"+String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
				String daystr = String.valueOf(dayOfMonth);
				daystr = dayOfMonth <10 ? "0"+String.valueOf(dayOfMonth) : daystr;
				timeStr  = yearStr+"-"+monthstr+"-"+daystr;
				long queryTimeTemp = Utils.getcurrenttime(timeStr);
				// 24*3600 = 86,400 is added to Utils.getcurrenttime(); a date at or past that
				// bound only gets the toast below.
				if(queryTimeTemp < Utils.getcurrenttime()+24*3600)
				{
					txt_devploeName.setText("    "+deviceNode.getPloeName()+"    "+timeStr);
					getLoadMsgData(DLOADF_LC_SIGNIN, timeStr);
				}
				else
				{
					OverallSituationData.getToast(DeviceMessageActivity.this,"查询时间不能晚于今天，请重新选择日期");;
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		msddp1.show();
	}
    
    private String TAG = "DeviceMessageActivity";
    
    /**
     * Stores the date in DeviceUtil.timeStr even when offline; with a network it shows a spinner
     * and posts deviceCode and queryDate to /xhdlE/api/getDeviceLoadCurve, and type comes back as
     * msg.what.
     */
    private void getLoadMsgData(int type, String timeStr)
    {
    	DeviceUtil.timeStr = timeStr;
    	JSONObject requestData = OverallSituationData.requestDataObj();
    	if(NetworkUtil.isNetworkConnected(context))
    	{
    		progressDialog("正在请求日负荷数据，请等待...");
		    	try 
		    	{
		    		requestData.put("deviceCode", deviceNode.getID());
		    		requestData.put("queryDate", timeStr);
		    		// The request runs on its own thread so the UI thread is not blocked; the
		    		// reply returns through devLoadFgHandler.
		    		new Thread(new DLNetWorkDataGetRunable(devLoadFgHandler, "/xhdlE/api/getDeviceLoadCurve", requestData, type)).start(); 
		    	} 
		    	catch (JSONException e) 
		    	{
		    	}
    	}
		else
		{
			OverallSituationData.getToast(this, "请检查当前网络状态");
		}
    }
    
    /**
     * 处理日负荷数据请求的网络返回及解析结果
     */
    private Handler devLoadFgHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The handler is built with the activity on the main thread, so parsing and view
			// updates run there; the what value selects raw reply, finished parse or failure.
			int type = msg.what;
			switch(type)
			{
				// 日负荷数据接收
				case DLOADF_SIGNIN:
					// msg.obj holds the raw reply; parsing posts a follow-up message through this
					// same handler, so the refresh runs in a later turn.
					String writeStr1=msg.obj.toString();        //接受网络返回的结果
					DeviceLoadDataAnalysis(writeStr1);
					m_pDialog.dismiss();
					
					break; 	
					
				// 日负荷数据解析完成，刷新界面
				case DLOADF_SIGNIN_T:
					if(fg2 != null)
					{
						if(DeviceUtil.devicereadtimeLoad != null)
						{
							txt_devploeName.setText("    "+deviceNode.getPloeName()+"    "
									+Utils.DateLongformatString(DeviceUtil.devicereadtimeLoad.getDatatime()));
						}
						// Calling onResume directly makes each created fragment redraw from the
						// shared DeviceUtil state.
						fg2.onResume();
					}
					if (fg3 != null)
					{
						fg3.onResume();
					}
					if (fg4 != null)
					{
						fg4.onResume();
					}
					break; 
					
				// 日负荷异常界面
				case DLOADF_SIGNIN_F: 
					// On failure the shared list and latest record are emptied before the
					// fragments redraw, so they show no data rather than a partial set.
					DeviceUtil.deviceLoadList.clear();
					DeviceUtil.devicereadtimeLoad = null;
					OverallSituationData.getToast(DeviceMessageActivity.this, "日负荷数据解析失败");
					if (fg2 != null)
					{
						fg2.onResume();
					}
					if (fg3 != null)
					{
						fg3.onResume();
					}
					if (fg4 != null)
					{
						fg4.onResume();
					}
					break; 
					
				// 日负荷线路数据接收
				case DLOADF_LC_SIGNIN:
					String writeStr2=msg.obj.toString();        //接受网络返回的结果
					DeviceLoadLCDataAnalysis(writeStr2);
					m_pDialog.dismiss();
					
					break; 
					
				// 日负荷线路数据解析完成，刷新界面
				case DLOADF_LC_SIGNIN_T:
					if (fg3 != null)
					{
						fg3.onResume();
					}
					if (fg4 != null)
					{
						// A visible curve is updated in place via updateView; a hidden one is
						// refreshed through onResume.
						if(fg4.getUserVisibleHint())
						{
							LogUtils.v("tag3", "onStart1 ");
							fg4.updateView();
						}
						else
						{
							LogUtils.v("tag3", "onStart2 ");
							fg4.onResume();
						}
					}
					break; 
			}
			
		}
	};
	
	/**
	 * Expects an object with resultCode and a data array; on resultCode 0 it replaces the shared
	 * list with one DeviceLoad per element, numbered from 1. Any other resultCode leaves the list
	 * as it was but still sends DLOADF_SIGNIN_T.
	 */
	private void DeviceLoadDataAnalysis(String writeStr)
	{
		Message msg = new Message();
		try 
		{
			JSONObject jsonObject = new JSONObject(writeStr);
			int resultCode = jsonObject.getInt("resultCode");
			if (resultCode==0)
			{
				JSONArray types = jsonObject.getJSONArray("data");	
				DeviceUtil.deviceLoadList.clear();
				DeviceUtil.devicereadtimeLoad = null;
				// An empty array shows a toast and leaves the list empty and the latest record
				// null.
				if(types.length()==0)
				{
					OverallSituationData.getToast((Activity)context,"当日无负荷数据");
				}
				else
				{
				 		for (int num=1;num<=types.length();num++)
				 		{
				    	 	// num counts from 1 to label rows, so the array is read at num-1.
				    	 	JSONObject b = (JSONObject) types.get(num-1);
				    	 	String no = String.valueOf(num);
				    	 	long datatime = b.getLong("deviceTimestamp");
				    	 	String currentA = b.getString("currentA");	//电流A
				    	 	String currentB = b.getString("currentB");	//电流B
				    	 	String currentC = b.getString("currentC");	//电流C
				    	 	String voltageA = b.getString("voltageA");	//电压A转KV 除于1000 保留两位小数
				    	 	String voltageAdata = voltageA;
				    	 	if(!voltageAdata.equals("*"))
				    	 	{
				    	 		// Converts to kV with two decimals: "10512" gives 10.512, times
				    	 		// 100 is 1051.2, rounded to 1051, divided by 100 is 10.51; the "*"
				    	 		// placeholder passes through unchanged.
				    	 		voltageAdata = String.valueOf(((float)(Math.round((float)1.00*Float.valueOf(voltageAdata)/1000*100))/100));
				    	 	}
				    	 	String voltageB = b.getString("voltageB");	//电压B
				    	 	String voltageBdata = voltageB;
				    	 	if(!voltageBdata.equals("*"))
				    	 	{
				    	 		voltageBdata = String.valueOf(((float)(Math.round((float)1.00*Float.valueOf(voltageBdata)/1000*100))/100));
				    	 	}
				    	 	String voltageC = b.getString("voltageC");	//电压C
				    	 	String voltageCdata = voltageC;
				    	 	if(!voltageCdata.equals("*"))
				    	 	{
				    	 		voltageCdata = String.valueOf(((float)(Math.round((float)1.00*Float.valueOf(voltageCdata)/1000*100))/100));
				    	 	}
				    	 	String temperature = b.getString("temperature");	//温度
				    	 	String batteryVoltage = b.getString("batteryVoltage");	//电池电压
				    	 	String signalStrength = b.getString("signalStrength");	//信号强度
				    	 	String switchStatus = b.getString("switchStatus");	//开关状态
				    	 	DeviceLoad deviceLoadTemp = new DeviceLoad(no, datatime,
				    	 			currentA, currentB, currentC, 
				    			 	voltageAdata, voltageBdata, voltageCdata,
				    			 	temperature, batteryVoltage, signalStrength, switchStatus);
				    	 	DeviceUtil.deviceLoadList.add(deviceLoadTemp);
				    	 	if(num==1)
				    	 	{
				    	 		// The first element of the array becomes the record shown as
				    	 		// real-time data.
				    	 		DeviceUtil.devicereadtimeLoad = deviceLoadTemp;
				    	 	}
				    	 }
				}
			}
			msg.what = DLOADF_SIGNIN_T;
			msg.obj = "";
		} 
		catch (JSONException e) 
		{
			// Malformed JSON or a missing field gives DLOADF_SIGNIN_F, on which the handler clears
			// the list, notifies the user and refreshes the fragments.
			msg.what = DLOADF_SIGNIN_F;
			msg.obj = "";
		}
		devLoadFgHandler.sendMessage(msg);
	}
	
	/**
	 * Parses exactly like DeviceLoadDataAnalysis but sends DLOADF_LC_SIGNIN_T on success, so only
	 * the load list and curve fragments refresh.
	 */
	private void DeviceLoadLCDataAnalysis(String writeStr)
	{
		Message msg = new Message();
    	try 
    	{
    		JSONObject jsonObject = new JSONObject(writeStr);
			int resultCode = jsonObject.getInt("resultCode");
			if (resultCode==0)
			{
				JSONArray types = jsonObject.getJSONArray("data");
				DeviceUtil.devicereadtimeLoad = null;
				DeviceUtil.deviceLoadList.clear();
				if(types.length()==0)
				{
					OverallSituationData.getToast((Activity)context,"当日无负荷数据");
				}
				else
				{
					for (int num=1;num<=types.length();num++)
					{
				    	 JSONObject b = (JSONObject) types.get(num-1);
				    	 String no = String.valueOf(num);
			    	 	long datatime = b.getLong("deviceTimestamp");
			    	 	String currentA = b.getString("currentA");	//电流A
			    	 	String currentB = b.getString("currentB");	//电流B
			    	 	String currentC = b.getString("currentC");	//电流C
			    	 	String voltageA = b.getString("voltageA");	//电压A转KV 除于1000 保留两位小数
			    	 	String voltageAdata = voltageA;
			    	 	if(!voltageAdata.equals("*"))
			    	 	{
			    	 		voltageAdata = String.valueOf(((float)(Math.round((float)1.00*Float.valueOf(voltageAdata)/1000*100))/100));
			    	 	}
			    	 	String voltageB = b.getString("voltageB");	//电压B
			    	 	String voltageBdata = voltageB;
			    	 	if(!voltageBdata.equals("*"))
			    	 	{
			    	 		voltageBdata = String.valueOf(((float)(Math.round((float)1.00*Float.valueOf(voltageBdata)/1000*100))/100));
			    	 	}
			    	 	String voltageC = b.getString("voltageC");	//电压C
			    	 	String voltageCdata = voltageC;
			    	 	if(!voltageCdata.equals("*"))
			    	 	{
			    	 		voltageCdata = String.valueOf(((float)(Math.round((float)1.00*Float.valueOf(voltageCdata)/1000*100))/100));
			    	 	}
			    	 	String temperature = b.getString("temperature");	//温度
			    	 	String batteryVoltage = b.getString("batteryVoltage");	//电池电压
			    	 	String signalStrength = b.getString("signalStrength");	//信号强度
			    	 	String switchStatus = b.getString("switchStatus");	//开关状态
			    	 	DeviceLoad deviceLoadTemp = new DeviceLoad(no, datatime,
			    	 			currentA, currentB, currentC, voltageAdata, voltageBdata,
			    	 			voltageCdata, temperature, batteryVoltage, signalStrength, 
			    	 			switchStatus);
				    	 DeviceUtil.deviceLoadList.add(deviceLoadTemp);
				    	 if(num==1)
				    	 {
				    		 DeviceUtil.devicereadtimeLoad = deviceLoadTemp;
				    	 }
				    }
				}
			}
			msg.what = DLOADF_LC_SIGNIN_T;
			msg.obj = "";
    	} 
		catch (JSONException e) 
		{
			// Parse failures share DLOADF_SIGNIN_F with the daily request, so either failure
			// clears the same shared state.
			msg.what = DLOADF_SIGNIN_F;
			msg.obj = "";
		}
		devLoadFgHandler.sendMessage(msg);
	}
	
	/**
	 * Cancelable spinner; a new one is built per request and m_pDialog keeps only the latest,
	 * which the handler dismisses.
	 */
	public void progressDialog(String msg)
	{
		m_pDialog = new ProgressDialog(context);
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_pDialog.setTitle("提示");
		m_pDialog.setMessage(msg);
		m_pDialog.setCancelable(true);
		m_pDialog.setIndeterminate(false);
		m_pDialog.show();
	}
	
}
