/*
 * Shows a device's forward and reverse energy for a chosen day or month range as a grouped bar
 * chart, together with whether the incoming and outgoing sides carry voltage. The segment control
 * sets querylogo. That value then decides the default range text, the checks run on query, the
 * date pickers' format and the chart's label format. A valid query copies the field text into
 * startDateStr and endDateStr, and getDGElectricityRequest hands them to NetworkUtil along with
 * CSElectricityHandler. The handler parses the JSON reply and calls setside_dy and then setData.
 * setData fills day_NameMap, which the X-axis formatter from initDGECBarChart reads, so bars and
 * labels are rebuilt together.
 */
package com.example.xhdlsm.plus;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.Utils;
import com.example.views.SegmentView;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开关柜电压
 */
public class ContactswitchActivity extends Activity implements OnClickListener {
	private TextView titleView;
	private ImageView returnButton;
	
	private SegmentView mSegmentView;
	private  TextView incominglineside_dyTV;//进线侧电压
	private  TextView outletside_dyTV;//出线侧电压
	
	private EditText startDate;
	private EditText endData;
	private Button electricityQuery;
	private TextView positiveTotalEnergyText;
	private TextView reverseveTotalEnergyText ;
	private BarChart mBarChart;

	
	private String titleText = "电量查询";
	/**
	 * Keyed by a bar group's integer x position and holding its date label. The axis formatter
	 * looks up each position here, so a position with no key yields null.
	 */
	private Map<Integer ,String> day_NameMap = new HashMap<Integer, String>(); 
	
	/**
	 * Copied from the date fields, either by the query click or by onStart's default fill.
	 * getDGElectricityRequest sends them as the request range.
	 */
	String startDateStr = "";
	String endDateStr = "";
	/**
	 * Parsed range bounds in milliseconds. If parsing fails they keep whatever the previous query
	 * left, starting from 0.
	 */
	long  time1 = 0;
	long  time2 = 0;
	
	/**
	 * 0 selects day mode and 1 selects month mode; no other value is assigned in this class. It is
	 * read by the pickers, the query checks and setData's label format.
	 */
	int  querylogo  = 0;
	
	/**
	 * Month fields hold DatePicker's zero-based month, so 0 means January.
	 */
	int  startmYear;// 开始时间
	int  startmMonth;
	int  startmDay;
	
	int  endmYear;//结束时间
	int  endmMonth;
	int  endmDay;

	private  LinearLayout  relative_title;	//标题

	private String TAG = "ContactswitchActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactswitch);
		// When the activity is recreated from saved state, the login screen is started in a new
		// task that clears this one. initView still runs below.
		if (savedInstanceState != null) {
			Intent intent = new Intent(this,ELoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		initView();
	}
	
	private void initView() {
		titleView = (TextView) findViewById(R.id.txt_device_topbar);
		// The title comes from the shared OverallSituationData rather than from the intent.
		titleView.setText(OverallSituationData.dgDevicePlce);
		returnButton=(ImageView)findViewById(R.id.returndeviceMainbutton);
		returnButton.setOnClickListener((OnClickListener) this);
		
		mSegmentView = (SegmentView) findViewById(R.id.segmentview_SC);
		mSegmentView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
			@Override
			public void onSegmentViewClick(View v, int position) {
				// Switching mode only resets querylogo and the default range text; no request is
				// sent until the query button is pressed.
				switch (position) {
				case 0://按日统计    变量querylogo = 0
					querylogo = 0;
					SimpleDateFormat startSDF = new SimpleDateFormat("yyyy-MM-dd");// 格式化时间  设置格式
					// Day defaults come from Utils.getOldDate with offsets -1 and -7. The query
					// click later parses this text with the yyyy-MM-dd pattern.
					String   endDateNowStr= Utils.getOldDate(-1);
					String   startDateNowStr= Utils.getOldDate(-7);
					
					startDate.setText(startDateNowStr);
					endData.setText(endDateNowStr);
					break;

				case 1: //按月统计        变量querylogo = 1
					querylogo = 1;
					
					// Month defaults come from Utils.getOldMonth. The query click later appends
					// "-01" and parses the result with the yyyy-MM pattern.
					String   startDateNowStrD = Utils.getOldMonth(6);
					startDate.setText(startDateNowStrD);
					String   endDateNowStrD= Utils.getOldMonth(1);
					endData.setText(endDateNowStrD);
					break;

				}
			}
		});
		
		incominglineside_dyTV = (TextView) findViewById(R.id.incominglineside_dy);
		outletside_dyTV = (TextView) findViewById(R.id.outletside_dy);
		// On TAS5 devices only the incoming-side status is shown.
		outletside_dyTV.setVisibility(OverallSituationData.isTas5() ? View.GONE: View.VISIBLE);
		startDate = (EditText) findViewById(R.id.datestart_SC);
		endData = (EditText) findViewById(R.id.dateend_SC);
		electricityQuery = (Button) findViewById(R.id.ElectricityQuery_SC);
		// The query button has its own listener, so the activity's onClick only has to handle the
		// return button.
		QueryOnClickListener ElectricityQueryClick = new QueryOnClickListener();
		electricityQuery.setOnClickListener(ElectricityQueryClick);
		
		positiveTotalEnergyText = (TextView) findViewById(R.id.PositiveTotalEnergy_SC);
		reverseveTotalEnergyText = (TextView) findViewById(R.id.ReverseveTotalEnergy_SC);
		mBarChart =(BarChart)findViewById(R.id.bar_chart_SC);
		// This text shows until setData first supplies data, or until an empty reply replaces it.
		mBarChart.setNoDataText("请选择查询条件获取电量统计数据");
		
		//选择时间监听    
		StartDateOnClickListener  startDateListener = new StartDateOnClickListener();
		startDate.setOnClickListener(startDateListener);
		EndDateOnClickListener endDataListener = new EndDateOnClickListener();
		endData.setOnClickListener(endDataListener);
		
		
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued replies so the handler doesn't update views after the activity is gone.
		if (CSElectricityHandler != null) {
			CSElectricityHandler.removeCallbacksAndMessages(null);
		}	
			
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
	}
	
	

	@Override
	public void onStart() {
		// Axis, legend and formatter settings are reapplied on every start. Data already in the
		// chart is left as it is.
		initDGECBarChart(mBarChart);
		// The default range is filled in and fetched only while the fields are still empty, so a
		// range or mode the user chose survives a return to the foreground.
		if (startDate.getText().length() == 0) {

		SimpleDateFormat startSDF = new SimpleDateFormat("yyyy-MM-dd");// 格式化时间  设置格式
		String   endDateNowStr= Utils.getOldDate(-1);
		String   startDateNowStr= Utils.getOldDate(-7);
		
		startDate.setText(startDateNowStr);
		endData.setText(endDateNowStr);
		// A fetch happens only when getDGStation() is true. Otherwise the fields are filled but
		// the chart keeps its no-data text.
		if (OverallSituationData.getDGStation()) {
			startDateStr = startDateNowStr;
			endDateStr = endDateNowStr;
			getDGElectricityRequest("yyyy-MM-dd");
		}
		}
		 super.onStart();
	}


	class QueryOnClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
		// Reference times to compare against the parsed end date, read before any check.
		long 	getcurrenttime1 = Utils.getcurrenttime1() ;
		long	getOldMonth = Utils.getOldMonth1(0) ;
		
		// The field text is captured at click time and becomes the request range if the checks
		// pass.
		startDateStr = startDate.getText().toString();
		endDateStr = endData.getText().toString();
		
		// With no network, no date check runs and only the toast appears.
		if (!NetworkUtil.isNetworkConnected(ContactswitchActivity.this)) {
			loginToast("网络连接异常,请检查");
		} else {
			if (startDateStr.equals("") || endDateStr.equals("") ) {
				loginToast("请选择查询日期");
			} else  {
				if (querylogo == 0) { 
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					try {
						// DateFormat.parse(String) reads from the start of the text and ignores
						// whatever is left over. The " 00-00-00" suffix is therefore skipped,
						// giving local midnight of that day.
						java.util.Date date1 = sdf1.parse(startDateStr+" 00-00-00");
						java.util.Date date2Start = sdf1.parse(endDateStr+" 00-00-00");
						time1  = date1.getTime();
						time2  = date2Start.getTime();
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					// (结束时间 - 开始时间)/10 的毫秒值，用于范围判断
					long mytime = (time2-time1 )/10;
					// The checks run in order (end date against the reference, then start before
					// end, then span). Only the first failing check shows a toast.
					if (time2 >=	getcurrenttime1 ) {	//选择的截止日期应该早于今日
						loginToast("截止日期应早于今日，请重新选择日期");
					} else if( time1 > time2 ) {    // 开始时间不能晚于截止时间
						loginToast("起始日期不能晚于截止日期，请重新选择日期");
					}else  if( mytime >  (259200*1000)  ){        //259200*1000
						loginToast("最多可查31天以内数据，请重新选择日期");
					}
					else {	//查询条件都满足后 ，   去获取电量统计数据
						// The pattern passed here is used by the request only on TAS5 devices.
						getDGElectricityRequest("yyyy-MM-dd");
					}
					
				}else if(querylogo == 1){
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
					try {
					
						// Appending "-01" gives year-month-day text. The yyyy-MM pattern reads
						// only the year and month, so each bound becomes local midnight on the
						// first of its month.
						java.util.Date date1 = sdf1.parse(startDateStr+"-01 00-00-00");
						java.util.Date date2Start = sdf1.parse(endDateStr+"-01 00-00-00");		
						time1  = date1.getTime();
						time2  = date2Start.getTime();
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					// (结束时间 - 开始时间)/10 的毫秒值，用于范围判断
					long     mytime  = (time2-time1 )/10;
					if (time2 >=	getOldMonth	) {	//选择的截止日期应该早于当前月份
						loginToast("截止日期应早于当前月份，请重新选择日期");
					} else if( time1 > time2 ) {    // 开始时间不能晚于截止时间
						loginToast("起始日期不能晚于截止日期，请重新选择日期");
					}else  if( mytime >  1555200000L  ){
						loginToast("每次最多可查6个月范围的数据，请重新选择日期");
					}
					else {	//查询条件都满足后 ，   去获取电量统计数据
						getDGElectricityRequest("yyyy-MM");
					}
					
				}
				
				
			}
		}
	}	
	}
	
	@Override
	public void onClick(View v) {
		// Only the return button is routed here; the other views have their own listeners.
		switch (v.getId()) {
		case R.id.returndeviceMainbutton:
			finish();
			break;
		
		default:
			break;
		}
	}
	
	class StartDateOnClickListener implements OnClickListener {
	   /**
	    * The calendar is created once, when initView builds this listener. Every day-mode dialog
	    * therefore opens on that moment, not on the time of the click.
	    */
	   final Calendar calendar = Calendar.getInstance();
		@Override
		public void onClick(View v) {
			if (querylogo == 0) {
				new DatePickerDialog(ContactswitchActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
						
						startmYear  = year;
						startmMonth = month;
						startmDay   = dayOfMonth;
						// One is added because DatePicker months are zero-based, and values below
						// 10 are zero-padded. For example, month index 2 and day 5 produce
						// "-03-05", the yyyy-MM-dd text the query click parses.
						startDate.setText(startmYear+"-"+((startmMonth+1) < 10?"0"+(startmMonth+1):(startmMonth+1))+"-"+(startmDay < 10?"0"+startmDay:startmDay));	
						String startDateStr = startDate.getText().toString();
					};
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
				
			}else {
				// Month mode builds a fresh calendar per click, so this dialog opens on the
				// current date.
				Calendar calendarD = Calendar.getInstance();
				calendarD.setTime(new Date());
				DatePickerDialog dlg = new	DatePickerDialog(ContactswitchActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int month, int day) {
								startmYear  = year;
								startmMonth = month;
								startmDay   = day;
								// Only year and month are written, matching the yyyy-MM text month
								// mode parses; the picked day is stored but not shown.
								startDate.setText(startmYear+"-"+((startmMonth+1) < 10?"0"+(startmMonth+1):(startmMonth+1)));	
								String startDateStr = startDate.getText().toString();
							}
						}, calendarD.get(Calendar.YEAR), calendarD.get(Calendar.MONTH),	calendarD.get(Calendar.DAY_OF_MONTH));
				// The dialog is shown first and the day column hidden afterwards by walking child
				// indexes 0, 0 and 2 of the picker's views. Any exception on that path is logged
				// below and the dialog stays as it is.
				dlg.show();
				//隐藏日期选择器中的"日"一栏
				try {
					((ViewGroup) ((ViewGroup) dlg.getDatePicker().getChildAt(0))
							.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
				} catch (Exception e) {
					LogUtils.e(TAG, "StartDateOnClickListener Exception :" + e.toString());
				}
				
			}
		}
	}
	
	class EndDateOnClickListener implements OnClickListener {
		 final Calendar calendar = Calendar.getInstance();
		 private Date dateStart;// 起始时间
		 private Date dateEnd;// 结束时间
		@Override
		public void onClick(View v) {
			if (querylogo == 0) {
				new DatePickerDialog(ContactswitchActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
						endmYear  = year;
						endmMonth = month;
						endmDay   = dayOfMonth;
						// Uses the same zero-based month correction and padding as the start
						// picker.
						endData.setText(endmYear+"-"+((endmMonth+1) < 10?"0"+(endmMonth+1):(endmMonth+1))+"-"+(endmDay < 10?"0"+endmDay:endmDay));	
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 格式化时间
						try {
							dateStart = format.parse(startDate.getText().toString());// 起始
							dateEnd   = format.parse(endData.getText().toString());	
						} catch (ParseException e) {
						} 
						String endDateStr = endData.getText().toString();
					};
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
				
			}else {
			
				Calendar calendarD = Calendar.getInstance();
				calendarD.setTime(new Date());
				DatePickerDialog dlg = new 	DatePickerDialog(ContactswitchActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int month,
									int day) {	
								endmYear  = year;
								endmMonth = month;
								endmDay   = day;
								endData.setText(endmYear+"-"+((endmMonth+1) < 10?"0"+(endmMonth+1):(endmMonth+1)));
								SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 格式化时间
								try {
									dateStart = format.parse(startDate.getText().toString());// 起始
									dateEnd   = format.parse(endData.getText().toString());	
								} catch (ParseException e) {
								} 
								String endDateStr = endData.getText().toString();
							}
						}, calendarD.get(Calendar.YEAR), calendarD.get(Calendar.MONTH), calendarD.get(Calendar.DAY_OF_MONTH));
				// The day column is hidden in the same way as in the start picker.
				dlg.show();	
				//隐藏日期选择器中的"日"一栏
				try {
					((ViewGroup) ((ViewGroup) dlg.getDatePicker().getChildAt(0))
							.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
				} catch (Exception e) {
					LogUtils.e(TAG, "EndDateOnClickListener Exception :" + e.toString());
				}
				
			}
		}
	}
	
	
	
	
	
		/**
		 * Chart styling that does not depend on data; setData supplies bars, widths and axis range
		 * later.
		 */
		private void  initDGECBarChart (BarChart mBarChart){
		mBarChart.setDrawBarShadow(false);		 		//隐藏柱形图的背景阴影 
		mBarChart.setDrawValueAboveBar(true);	//  在柱形图上方显示具体数值  
		mBarChart.getDescription().setEnabled(false); //  隐藏Description Label
		mBarChart.setMaxVisibleValueCount(60);  // 设置触发描述值的最大柱形条目
		mBarChart.setPinchZoom(false); //  设置x轴和y轴是否能够同时缩放
		mBarChart.setDrawGridBackground(false); // 是否在绘图区域后面绘制矩形   

 	XAxis   xAxis = mBarChart.getXAxis(); //得到X轴
	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置位置
	xAxis.setDrawGridLines(false);
	xAxis.setDrawLabels(true);
	// A granularity of 1 keeps axis labels on whole-number steps, which matches the integer keys
	// in day_NameMap.
	xAxis.setGranularity(1f);
 	xAxis.setLabelCount(7,false);
	// Centered labels sit between grid positions, which lines them up with groups laid out by
	// groupBars from x 0.
	xAxis.setCenterAxisLabels(true);
	xAxis.setValueFormatter(new IAxisValueFormatter() {
		
		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			// The float position is truncated to an int key. A position past the last group finds
			// no key and returns null.
			return day_NameMap.get((int)value);
		}
	});

    mBarChart.getAxisRight().setEnabled(false); 	//禁用右侧Y轴
	//  设置y轴
	YAxis leftAxis = mBarChart.getAxisLeft();
	leftAxis.setLabelCount(6, false);
 	leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
	leftAxis.setSpaceTop(5f); // 设置最大值上面的空间
	// Pinning the minimum at 0 keeps every bar starting from the baseline.
	leftAxis.setAxisMinimum(0f);
	 
	//设置图例
   Legend l = mBarChart.getLegend();
   l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
   l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
   l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
   l.setDrawInside(false);
   l.setForm(Legend.LegendForm.SQUARE);
   l.setFormSize(9f);
   l.setTextSize(11f);
   l.setXEntrySpace(4f); 
   
       
}
	private void updateBarDataSet(final BarDataSet barDataSet) {
	 barDataSet.setColor(getResources().getColor(
			R.color.home_faultPei1));
	barDataSet.setFormLineWidth(1f);
	barDataSet.setFormSize(15.f);
	barDataSet.setDrawValues(true);
	barDataSet.setValueTextSize(10f);
	barDataSet.setValueTextColor(getResources().getColor(
			R.color.bg_black));

	barDataSet.setValueFormatter(new IValueFormatter() {

		@Override
		public String getFormattedValue(float value, Entry entry,
				int dataSetIndex, ViewPortHandler viewPortHandler) {
			DecimalFormat dcmFormat = new DecimalFormat("0.00");
			return dcmFormat.format(value) + "";
		}
	});
}
	
	
	

	/**
	 * Sends the range held in startDateStr and endDateStr. The reply comes back through
	 * CSElectricityHandler under message code 312, the case its switch handles. For non-TAS5
	 * devices endDateStr fills the slot that receives DateFormat on TAS5 devices.
	 */
	private void  getDGElectricityRequest (String DateFormat){
		LogUtils.d(TAG, "getDGElectricityRequest()");
		if (!OverallSituationData.isTas5()) {
			
			NetworkUtil.getDGElectricity(this, CSElectricityHandler, OverallSituationData.deviceID, startDateStr, endDateStr,endDateStr,312 );
			
		}else {
			
			NetworkUtil.getDGElectricity(this, CSElectricityHandler, OverallSituationData.deviceID, startDateStr, endDateStr, DateFormat,312 );
			
		}
		
		
		
	}
	
	
	// 电量统计数据 handler 
	Handler CSElectricityHandler = new Handler() {
		// The handler is created in a field initializer, so it binds to the main thread's looper
		// and can touch views directly.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The reply must hold data.switchList and data.testStatus. If either is missing, the
			// JSONException shows a toast and neither the status labels nor the chart change.
			case 312:
				String deviceMessage = msg.obj.toString();
				LogUtils.d(TAG, "deviceMessage = " + deviceMessage);
				try {
					JSONObject switchingJsonObject = new JSONObject(deviceMessage);
					JSONObject data = switchingJsonObject.getJSONObject("data");
					JSONArray switchList = data.getJSONArray("switchList");
					JSONObject testStatus = data.getJSONObject("testStatus");
					setside_dy(testStatus);
					setData(mBarChart, switchList);
					
				} catch (JSONException e) {
					loginToast("请求设备数据时发生异常,请切换刷新");
				}
		
				break;
			// Any message code other than 312 or 1000 is ignored.
			case 1000:
				 loginToast("请求设备数据时发生异常,请稍后再试");
				break;
			}
		}
	};
	
	
	/**
	 * Sets both voltage-status labels from testStatus. A missing key leaves its value at 0 and
	 * shows the no-voltage text. If only the second key is missing, the first value is still
	 * applied.
	 */
	private  void setside_dy(JSONObject testStatus){
		int  intothelinetest    	= 0;//0  无压   //1 有压
		int  qualificationtest  	= 0;//0  无压   //1 有压
		
		try {
			intothelinetest   	=  testStatus.getInt("intothelinetest");
			qualificationtest   =  testStatus.getInt("qualificationtest");
		} catch (JSONException e) {}

		/*进线侧电压状   态：有压/无压
		//出线侧电压状   态：有压/无压*/
		String  intothelinetestStr   =  intothelinetest ==1 ? "进线侧有压":"进线侧无压";
		String  qualificationtestStr =	qualificationtest ==1 ? "出线侧有压":"出线侧无压";
		
 		incominglineside_dyTV.setText(intothelinetestStr);
 		outletside_dyTV.setText(qualificationtestStr);
	}

	/**
	 * This rebuilds the chart from switchList. Each entry becomes one group of two bars, reverse
	 * energy first and forward energy second, at the next x position. Both totals are summed as the
	 * entries are read. A malformed entry is skipped.
	 */
	private void setData(BarChart mBarChart, JSONArray switchList) {
			// Clearing first stops bars and labels from a longer previous reply from staying on
			// screen.
			mBarChart.clear();
			day_NameMap.clear();
		ArrayList<BarEntry> barEntries1 = new ArrayList<BarEntry>();
		ArrayList<BarEntry> barEntries2 = new ArrayList<BarEntry>();
		// xY advances only after an entry is fully read, so skipped entries leave no gap in the
		// groups.
		float xY = 0;
		float reverseveTotalEnergy = 0;
		float positiveTotalEnergy  = 0;
		
		// querylogo is read when the reply arrives, so a mode switch made after the request
		// changes how these labels are formatted.
		SimpleDateFormat sdf = null;
		if (querylogo == 0) { 
			  sdf = new SimpleDateFormat("MM-dd");	
		}else if(querylogo == 1){
			sdf = new SimpleDateFormat("yyyy-MM");
		}
		
		int arrLength = switchList.length();
	
		if(arrLength > 0){
			
			for (int i = 0; i < arrLength; i++) {
				try {
					JSONObject dataObject = switchList.getJSONObject(i);
					long  deviceTimestamp = dataObject.getLong("deviceTimestamp");
					
					String  sdfDateStr	= sdf.format(new Date(deviceTimestamp));
					// The label key is the bar's x position xY.
					day_NameMap.put((int) xY, sdfDateStr);
					
					// An entry missing either energy is skipped whole, so the totals only ever
					// include complete pairs.
					float fYsdforwardActiveTEEmsa   = (float) dataObject.getDouble("fYsdForwardActiveTEEmsa");
					float fYsdbackwardActiveTEEmsa  = (float) dataObject.getDouble("fYsdBackwardActiveTEEmsa");
					
					reverseveTotalEnergy += fYsdbackwardActiveTEEmsa;
					positiveTotalEnergy += fYsdforwardActiveTEEmsa;
					
					barEntries1.add(new BarEntry(xY, fYsdbackwardActiveTEEmsa));
					barEntries2.add(new BarEntry(xY, fYsdforwardActiveTEEmsa));
					xY =xY+1f;
				} catch (JSONException e) {
					continue;
				}
			}
		}else {
			mBarChart.setNoDataText("没有获取到符合条件的数据");
		}	
			
		
			// Totals use getFloatNum, so an empty array shows 0.00.
			positiveTotalEnergyText.setText("反向总电量:"+getFloatNum(reverseveTotalEnergy)+"kWh");
			reverseveTotalEnergyText.setText("正向总电量:"+getFloatNum(positiveTotalEnergy)+"kWh");
			// An empty array returns after the clear and the no-data text. An array whose entries
			// were all skipped still goes on with empty data sets.
			if (arrLength == 0) {
				mBarChart.invalidate();
				return;
			}
			
			
			// Data set order fixes bar order inside each group, so reverse energy is the left bar
			// and forward energy the right.
			BarDataSet barDataSet1 = new  BarDataSet(barEntries1, "反向电能(单位:kWh)");
			barDataSet1.setColor(getResources().getColor(
					R.color.dg_pte));
	 
			BarDataSet barDataSet2 = new  BarDataSet(barEntries2, "正向电能(单位:kWh)");
			barDataSet2.setColor(getResources().getColor(R.color.dg_rte));
			
			
			//设置柱形数据集合
		ArrayList<IBarDataSet> dataSets=new ArrayList<IBarDataSet>();
		
		dataSets.add(barDataSet1);
		dataSets.add(barDataSet2);
		BarData data = new BarData(dataSets);
		data.setValueTextSize(10f);
		mBarChart.setData(data);
		//  显示数据
		barDataSet1.setValueFormatter(new IValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry,
					int dataSetIndex, ViewPortHandler viewPortHandler) {
				DecimalFormat dcmFormat = new DecimalFormat("0.00");
				return dcmFormat.format(value) + "";
			}
		});
		barDataSet2.setValueFormatter(new IValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry,
					int dataSetIndex, ViewPortHandler viewPortHandler) {
				DecimalFormat dcmFormat = new DecimalFormat("0.00");
				return dcmFormat.format(value) + "";
			}
		});
		//设置 宽度 
		mBarChart.getBarData().setBarWidth(0.3f);
		
		//设置初始范围
		mBarChart.getXAxis().setAxisMinimum(0);
		//坐标的最大值
		mBarChart.getXAxis().setAxisMaximum((mBarChart.getBarData().getGroupWidth(0.2f, 0.1f) * barEntries1.size())+0);
		// groupBars moves entries to new x positions, so it has to run after setData and the width
		// is set. Group i then spans i to i + 1.
		mBarChart.groupBars(0, 0.2f, 0.1f);
		//动画表现出来
		mBarChart.animateY(1000, Easing.EasingOption.Linear);
		mBarChart.animateX(1000, Easing.EasingOption.Linear);
		//刷新图表
		mBarChart.invalidate();
		// notifyDataSetChanged makes the chart recompute its bounds from the data and groups set
		// above.
		mBarChart.notifyDataSetChanged();
		
		// 重新居中
		 mBarChart.zoomToCenter(0, 0);
		
	}
	
	
	/**
	 * The pattern has no grouping separator and keeps at least one integer digit and exactly two
	 * decimals. For example, 0.5 becomes "0.50" and 1234.5 becomes "1234.50".
	 */
	private String getFloatNum(float fts){
		DecimalFormat dcmFormat = new DecimalFormat("##0.00");
		String floatNum =  dcmFormat.format(fts);
		return floatNum;
	}
	
	
	
	/**
	 * Shared by every warning in this class, not only login messages. Each call shows a short
	 * toast.
	 */
	public void loginToast(String msg) {
		Toast toast = Toast.makeText(ContactswitchActivity.this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(8, 0, 50);
		toast.show();
	}
		
}
