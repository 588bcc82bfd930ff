/*
 * Shows daily forward and reverse energy for a date range as a grouped bar chart, with the range
 * totals in two text views. onCreateView binds the views and the date-picker listeners. Each
 * onStart sets up the chart and refills the date fields with a default range. When
 * OverallSituationData.getDGStation() is true, it shows a wait dialog and sends a request whose
 * reply reaches dgElectricityHandler as message 311; otherwise setData1 draws eight random demo
 * bars per series. The handler hands the JSON day list to setData, which turns each day's max and
 * min counter readings into a delta. day_NameMap is shared with the x-axis formatter and is
 * cleared and refilled before each chart update.
 */
package com.example.xhdlsm.plus;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.Utils;
import com.example.views.MyDialog;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDGElectricityCountFragment extends Fragment{
	private View view;
	private Button melectricityQuery;
	private EditText mstartDate;
	private EditText mendData;
	private BarChart mBarChart;
	private TextView dg_PositiveTotalEnergy;
	private TextView dg_ReverseveTotalEnergy;

	ArrayList<String> xAxisValue = new ArrayList<String>();
	/**
	 * Maps a bar's x index to its "MM-dd" label; the x-axis formatter reads it, and setData and
	 * setData1 rebuild it before setting chart data.
	 */
	private Map<Integer, String> day_NameMap = new HashMap<>();
	private String DATA="";

	/**
	 * Midnight of the last parsed start and end dates in milliseconds; if a later parse fails, the
	 * previous values are kept.
	 */
	long time1=0,time2=0;
	/**
	 * Start and end dates in yyyy-MM-dd form, as last sent with the request.
	 */
	String startDateStr="";
	String endDateStr="";

	/**
	 * Set by progressDialog and dismissed by the 311 handler, so a dialog must be shown before
	 * each request is sent.
	 */
	Dialog m_pDialog;

	/**
	 * Handles results for request code 311. Responses that arrive after the fragment is hidden are
	 * dropped; the wait dialog is dismissed first in every case.
	 */
	Handler dgElectricityHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 311:
					m_pDialog.dismiss();
					if(!isVisible()){
						return;
					}
					String deviceMessage=msg.obj.toString();
					LogUtils.d(TAG,"case 311 deviceMessage:"+deviceMessage);
					try {
						JSONObject  json = new JSONObject(deviceMessage);
						JSONArray JSONArray = null;
						// When OverallSituationData.isTas5() is true, the day list is read
						// straight from "data"; otherwise from "data"."switchList". A missing key
						// throws JSONException, and the error toast shows instead of a chart
						// update.
						if (OverallSituationData.isTas5()) {
							JSONArray = json.getJSONArray("data");
						}else{
							JSONArray = json.getJSONObject("data").getJSONArray("switchList");
						}
						setData(mBarChart,JSONArray);
					} catch (JSONException e) {
						loginToast("请求设备数据时发生异常  请切换刷新");
					}
					break;
			}
		}
	};

	private String TAG=DeviceDGElectricityCountFragment.class.getSimpleName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_device_dg_electricitycount, null);
		mstartDate=(EditText) view.findViewById(R.id.datestart);
		mendData=(EditText) view.findViewById(R.id.dateend);
		melectricityQuery=(Button) view.findViewById(R.id.ElectricityQuery);
		dg_PositiveTotalEnergy=(TextView) view.findViewById(R.id.dg_PositiveTotalEnergy);
		dg_ReverseveTotalEnergy=(TextView) view.findViewById(R.id.dg_ReverseveTotalEnergy);
		mBarChart=(BarChart) view.findViewById(R.id.bar_chart);

		// The pickers only write text into the two fields; nothing is fetched until the query
		// button is pressed.
		StartDateOnClickListener startClick=new StartDateOnClickListener();
		mstartDate.setOnClickListener(startClick);
		mBarChart.setNoDataText("请选择查询条件获取电量统计数据");

		EndDateOnClickListener endClick=new EndDateOnClickListener();
		mendData.setOnClickListener(endClick);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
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
		// Runs on every start, so the date fields go back to the default range and any dates
		// picked earlier are overwritten.
		initDGECBarChart(mBarChart);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); //初始化Formatter的转换格式。
		String endDateTime = dateFormat.format(new java.util.Date());
		// The end date is today in yyyy-MM-dd form, and the start date is whatever
		// Utils.getOldDate(-7) returns.
		String startDateTime = Utils.getOldDate(-7);
		mstartDate.setText(startDateTime);
		mendData.setText(endDateTime);
		// Only in this branch does the query button get a listener; otherwise the button does
		// nothing and the chart shows demo data.
		if(OverallSituationData.getDGStation()) {
			startDateStr=startDateTime;
			endDateStr=endDateTime;
			progressDialog("正在请求数据，请等待...");
			boolean is = NetworkUtil.getDGElectricityRequest(dgElectricityHandler, 311, startDateStr, endDateStr);
			if(!is){
				loginToast("请求设备数据时发生异常  请切换刷新");
			}
			DGEQueryOnClickListener click=new DGEQueryOnClickListener();
			melectricityQuery.setOnClickListener(click);
		}else{
			setData1(mBarChart,startDateTime);
		}
		super.onStart();
	}

	/**
	 * Sets up chart styling only, with no data. It runs before setData or setData1 so that the
	 * axis formatter and the legend are in place when data arrives.
	 */
	private void initDGECBarChart(BarChart mBarChart){
		mBarChart.setDrawBarShadow(false);//柱子上是否显示阴影
		mBarChart.setDrawValueAboveBar(true);//如果禁用,值显示条目之上的图表
		mBarChart.getDescription().setEnabled(false);//是否显示描述标签
		mBarChart.setMaxVisibleValueCount(60);// 最多绘制几个图表（如果超过将不展示数字）
		mBarChart.setPinchZoom(false);// if disabled, scaling can be done on x- and y-axis separately
		mBarChart.setDrawGridBackground(false);//背景色
		//x轴设置
		XAxis xAxis = mBarChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);//是否显示X轴上绘制网格
		xAxis.setDrawLabels(true);//是否显示X轴上标签
		// A granularity of 1 keeps labels on whole indexes, which matches the integer keys of
		// day_NameMap.
		xAxis.setGranularity(1f);//为x轴设置一个间隔箱最小间隔。
		xAxis.setLabelCount(7,false);
		// Centred labels sit under the middle of each bar group rather than at its left edge.
		xAxis.setCenterAxisLabels(true);
		xAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The axis value is cast to int to look up the label; an index with no entry in
				// the map yields null.
				return day_NameMap.get((int) value);
			}
		});
		//Y轴设置
		mBarChart.getAxisRight().setEnabled(false);//是否显示右侧Y轴位置的值
		YAxis leftAxis = mBarChart.getAxisLeft();
		leftAxis.setLabelCount(6, false);//设置y轴标签数量。如果启用，则会绘制确切的计数,否则绘制大约的计数
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//指定y值的位置
		leftAxis.setSpaceTop(5f);// 在最大值的顶部添加空间（百分比的轴范围）
		leftAxis.setAxisMinimum(0f);//设置y值最小值（如果计算的最小值大于此值，则此值将被使用。），防止y轴显示负值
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

	/**
	 * Gives a data set the home_faultPei1 colour and black value text, and shows each bar's value
	 * with two decimals.
	 */
	private void updateBarDataSet(BarDataSet barDataSet){
		barDataSet.setColor(getResources().getColor(R.color.home_faultPei1));// 用于绘制条形图的颜色
		//图例
		barDataSet.setFormLineWidth(1f);// 图例的窗体大小
		barDataSet.setFormSize(15.f);
		//条形上方数字
		barDataSet.setDrawValues(true);
		barDataSet.setValueTextSize(10f);
		barDataSet.setValueTextColor(getResources().getColor(R.color.bg_black));

		barDataSet.setValueFormatter(new IValueFormatter() {

			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex,
											ViewPortHandler viewPortHandler) {
				DecimalFormat df = new DecimalFormat("0.00");
				return df.format(value)+"";
			}
		});

	}

	/**
	 * Fills the chart with random demo values for eight days ending at startDate. Reverse values
	 * go to comparativeEntries, set1 and pte; forward values go to sameMetricsEntries, set2 and
	 * rte.
	 */
	private void setData1(BarChart mBarChart,String startDate){
		mBarChart.clear();
		day_NameMap.clear();
		ArrayList<BarEntry> comparativeEntries = new ArrayList<>();//反向电能
		ArrayList<BarEntry> sameMetricsEntries = new ArrayList<>();//正向电能
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		Random random=new Random();
		float pte=0;
		float rte=0;
		for (int i = 0; i < 8; i++) {
			// nextInt(20) is 0..19, so %11+10 gives 10..20 and %19+10 gives 10..28. Adding 100
			// makes forward bars 110..120 and reverse bars 110..128.
			int sp=random.nextInt(20)%11+10;
			int cp=random.nextInt(20)%19+10;
			float same_energy=sp+100;//正向
			float comparative_energy=cp+100;//反向

			long  date=getStringToDate(startDate);
			// i from 0 to 7 labels the bars from seven days before the parsed start up to the
			// start itself. 7*86,400,000 = 604,800,000 still fits in an int.
			String month = sdf.format(new Date(date-(7-i)*24*60*60*1000));//显示  时间
			day_NameMap.put(i, month);
			pte+=comparative_energy;
			rte+=same_energy;
			comparativeEntries.add(new BarEntry(i,comparative_energy));
			sameMetricsEntries.add(new BarEntry(i,same_energy));
		}
		dg_PositiveTotalEnergy.setText("反向总电量:"+getFloatNum(pte)+"kWh");
		dg_ReverseveTotalEnergy.setText("正向总电量:"+getFloatNum(rte)+"kWh");
		ArrayList<IBarDataSet> dataSets = new ArrayList<>();//将BarDataSet对象放入arraylist中
		BarDataSet set1 = new BarDataSet(comparativeEntries, "反向电能(单位:kWh)");//实例化barDataSet对象1
		set1.setColor(getResources().getColor(R.color.dg_pte));//设置bar形图颜色
		BarDataSet set2 = new BarDataSet(sameMetricsEntries, "正向电能(单位:kWh)");
		set2.setColor(getResources().getColor(R.color.dg_rte));
		dataSets.add(set1);//dataSets里面存的是第一组的数据
		dataSets.add(set2);
		BarData data = new BarData(dataSets);//实例化barData对象，data最终展示效果的显示
		data.setValueTextSize(10f);//字体大小
		mBarChart.setData(data);//给barChart插入bardata
		//设置条形图全部所占空间大小
		float groupSpace = 0.2f;
		float barSpace = 0.1f;
		float barWidth = 0.3f;
		mBarChart.getBarData().setBarWidth(barWidth);
		mBarChart.getXAxis().setAxisMinimum(0);
		// With groups 1.0 wide, an axis maximum of 8 fits the eight groups that start at 0.
		mBarChart.getXAxis().setAxisMaximum(0.f + mBarChart.getBarData().getGroupWidth(groupSpace, barSpace) * 8);
		mBarChart.groupBars(0, groupSpace, barSpace);


		mBarChart.animateY(1000,Easing.EasingOption.Linear);//Y轴动画(图的柱子从下往上长出来)
		mBarChart.animateX(1000,Easing.EasingOption.Linear);//X轴动画
		mBarChart.invalidate();
		mBarChart.notifyDataSetChanged();
		mBarChart.zoomToCenter(0, 0);
	}

	/**
	 * Parses with the pattern "yyyy/MM/dd HH:mm:ss". On a ParseException, date keeps its new
	 * Date() value, so the result is the current time in milliseconds.
	 */
	public long getStringToDate(String dateString) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		java.util.Date date = new Date();
		try {
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * Turns the day list into two bar series. For each day the bar value is the max counter
	 * reading minus the min one, for example 1250.50 - 1200.25 = 50.25 kWh. Reverse deltas go to
	 * comparativeEntries, set1 and pte; forward deltas go to sameMetricsEntries, set2 and rte.
	 */
	private void setData(BarChart mBarChart,JSONArray array){
		mBarChart.clear();
		day_NameMap.clear();
		ArrayList<BarEntry> comparativeEntries = new ArrayList<>();//反向电能
		ArrayList<BarEntry> sameMetricsEntries = new ArrayList<>();//正向电能
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		// An empty array sets the no-data text, shows 0.00 for both totals and returns early. The
		// chart was already cleared, so that text is what appears.
		int len=array.length();
		float pte=0;
		float rte=0;
		if(len>0){
			for(int i = 0;i < len; i++) {
				try {
					JSONObject json = array.getJSONObject(i);
					double max_reverse=0.0;
					double min_reverse=0.0;
					double max_positive=0.0;
					double min_positive=0.0;
					// A "*" in a min counter counts as 0.0; a "*" in a max counter takes the min
					// reading, so that day's delta is 0 rather than negative.
					if (json.getString("dailyMaxPositiveTotalEnergy").equals("*")) {
						max_positive = json.getString("dailyMinPositiveTotalEnergy").equals("*") ? 0.0 : json.getDouble("dailyMinPositiveTotalEnergy");
					}else{
						max_positive = json.getDouble("dailyMaxPositiveTotalEnergy");
					}
					if (json.getString("dailyMinPositiveTotalEnergy").equals("*")) {
						min_positive = 0.0;
					}else{
						min_positive = json.getDouble("dailyMinPositiveTotalEnergy");
					}
					if (json.getString("dailyMaxReverseveTotalEnergy").equals("*")) {
						max_reverse = json.getString("dailyMinReverseveTotalEnergy").equals("*") ? 0.0 : json.getDouble("dailyMinReverseveTotalEnergy");
					}else{
						max_reverse = json.getDouble("dailyMaxReverseveTotalEnergy");
					}
					if (json.getString("dailyMinReverseveTotalEnergy").equals("*")) {
						min_reverse = 0.0;
					}else{
						min_reverse = json.getDouble("dailyMinReverseveTotalEnergy");
					}
					// deviceTimestamp is taken as epoch milliseconds for the day's "MM-dd" label.
					long Dtime = json.getLong("deviceTimestamp");
					String month = sdf.format(new Date(Dtime));//显示  时间
					// The x-axis labels are keyed by entry position, so a skipped entry leaves
					// no gap between entries and labels.
					int x = comparativeEntries.size();
					day_NameMap.put(x, month);

					// A missing key or a non-numeric value throws JSONException, which drops the
					// whole day before anything is added, so both series stay the same length.
					float comparative_energy = (float) (max_positive - min_positive);
					float same_energy = (float) (max_reverse - min_reverse);
					pte+=same_energy;
					rte+=comparative_energy;
					comparativeEntries.add(new BarEntry(x,same_energy));
					sameMetricsEntries.add(new BarEntry(x,comparative_energy));
				} catch (JSONException e) {
					// A malformed entry is skipped; the days before and after it are still
					// charted.
					continue;
				}
			}
		}else{
			mBarChart.setNoDataText("没有获取到符合条件的数据");
		}
		dg_PositiveTotalEnergy.setText("反向总电量:"+getFloatNum(pte)+"kWh");
		dg_ReverseveTotalEnergy.setText("正向总电量:"+getFloatNum(rte)+"kWh");
		if(len==0){
			mBarChart.invalidate();
			return;
		}
		ArrayList<IBarDataSet> dataSets = new ArrayList<>();//将BarDataSet对象放入arraylist中
		BarDataSet set1 = new BarDataSet(comparativeEntries, "反向电能(单位:kWh)");//实例化barDataSet对象1
		set1.setColor(getResources().getColor(R.color.dg_pte));//设置bar形图颜色
		set1.setValueFormatter(new IValueFormatter() {

			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex,
											ViewPortHandler viewPortHandler) {
				DecimalFormat df = new DecimalFormat("0.00");
				return df.format(value)+"";
			}
		});
		BarDataSet set2 = new BarDataSet(sameMetricsEntries, "正向电能(单位:kWh)");
		set2.setColor(getResources().getColor(R.color.dg_rte));
		set2.setValueFormatter(new IValueFormatter() {

			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex,
											ViewPortHandler viewPortHandler) {
				DecimalFormat df = new DecimalFormat("0.00");
				return df.format(value)+"";
			}
		});
		dataSets.add(set1);//dataSets里面存的是第一组的数据
		dataSets.add(set2);
		BarData barData = new BarData(dataSets);//实例化barData对象，data最终展示效果的显示
		barData.setValueTextSize(10f);//字体大小
		mBarChart.setData(barData);//给barChart插入bardata
		//设置条形图全部所占空间大小
		float groupSpace = 0.2f;
		float barSpace = 0.1f;
		float barWidth = 0.3f;
		mBarChart.getBarData().setBarWidth(barWidth);
		mBarChart.getXAxis().setAxisMinimum(0);
		// Sized by the number of days actually charted rather than len, so entries skipped by the
		// catch leave no empty groups at the right.
		mBarChart.getXAxis().setAxisMaximum(0.f + mBarChart.getBarData().getGroupWidth(groupSpace, barSpace) * comparativeEntries.size());
		mBarChart.groupBars(0, groupSpace, barSpace);


		mBarChart.animateY(1000,Easing.EasingOption.Linear);//Y轴动画(图的柱子从下往上长出来)
		mBarChart.animateX(1000,Easing.EasingOption.Linear);//X轴动画
		mBarChart.invalidate();
		mBarChart.notifyDataSetChanged();
		mBarChart.zoomToCenter(0, 0);
	}

	/**
	 * "##0.00" always keeps at least one integer digit and two decimals: 0 gives "0.00" and 1234.5
	 * gives "1234.50".
	 */
	private String getFloatNum(float num) {
		DecimalFormat df = new DecimalFormat("##0.00");
		return df.format(num);
	}

	public void loginToast(String msg){
		Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		// Gravity.BOTTOM, so the toast sits 50 px above the bottom edge.
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}

	/**
	 * Each call builds a new wait dialog and replaces m_pDialog. The back key can close it, but a
	 * touch outside cannot.
	 */
	public void progressDialog(String Masg){
		MyDialog.Builder builder = new MyDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage(Masg);
		m_pDialog = builder.createWait();
		m_pDialog.setCancelable(true);
		m_pDialog.setCanceledOnTouchOutside(false);
		m_pDialog.show();
	}

	/**
	 * Checks that the network is up, both dates are set, the end is not past the limit, the start
	 * is not after the end and the span is at most 30 days. Only then does it send the request,
	 * which the 311 handler answers.
	 */
	class DGEQueryOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Utils.getcurrenttime()+86400 is the upper limit that time2 is compared against
			// below.
			long currenttime=Utils.getcurrenttime()+86400;
			startDateStr=mstartDate.getText().toString();
			endDateStr=mendData.getText().toString();
			if (!NetworkUtil.isNetworkConnected(getActivity())) {
				loginToast("网络连接异常,请检查");
			}else if(startDateStr.equals("")||endDateStr.equals("")){
				loginToast("请选择查询日期");
			}else{
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				try {
					 // DateFormat.parse(String) reads only the leading yyyy-MM-dd and ignores the
					 // trailing " 00-00-00", so each time is midnight of that date, local time, in
					 // milliseconds.
					 time1 = format.parse(startDateStr+" 00-00-00").getTime();
					 time2= format.parse(endDateStr+" 00-00-00").getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// 259,200,000 × 10 ms is 30 days. A start 30 days before the end gives exactly
				// 259,200,000 and is accepted; 31 days gives 267,840,000 and is rejected. Together
				// with the end day, that allows at most 31 days.
				long dat=(time2-time1)/10;
				if(time2>currenttime){
					loginToast("截止日期不能晚于今日，请重新选择日期");
				}else if (time1>time2){
					loginToast("起始日期不能晚于截止日期，请重新选择日期");
				}else if(dat>259200000){
					loginToast("最多可查31天以内数据，请重新选择日期");
				}else{
					progressDialog("正在请求数据，请等待...");
					boolean is = NetworkUtil.getDGElectricityRequest(dgElectricityHandler, 311, startDateStr, endDateStr);
					if(!is){
						loginToast("请求设备数据时发生异常  请切换刷新");
					}
				}
			}
		}
	}

	class StartDateOnClickListener implements View.OnClickListener {
		/**
		 * The Calendar is created with the listener in onCreateView, so the picker opens at the
		 * date the view was built, not the date of the click.
		 */
		final Calendar calendar = Calendar.getInstance();
		public void onClick(View v) {
			new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					startmYear=year;
					startmMonth=monthOfYear;
					startmDay=dayOfMonth;

					// monthOfYear is zero-based, hence +1. Month and day are zero-padded to two
					// digits, so month index 2 and day 5 become "-03-05", which is the yyyy-MM-dd
					// form that the query listener parses.
					mstartDate.setText(new StringBuilder().append(startmYear).append("-")
							.append((startmMonth + 1)<10?("0"+(startmMonth + 1)):(startmMonth + 1)).append("-")
							.append((startmDay<10)?"0"+startmDay:startmDay));
					String dstart  = mstartDate.getText().toString();
				}
			},calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
		}
	}

	/**
	 * The last dates picked in the start and end dialogs; month is kept zero-based, as DatePicker
	 * reports it.
	 */
	int startmYear;
	int startmMonth;
	int startmDay;
	int endmYear;
	int endmMonth;
	int endmDay;
	class EndDateOnClickListener implements View.OnClickListener {
		private Date dateStart;
		private Date dateEnd;
		final Calendar calendar = Calendar.getInstance();
		public void onClick(View v) {
			new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					endmYear=year;
					endmMonth=monthOfYear;
					endmDay=dayOfMonth;
					mendData.setText(new StringBuilder().append(endmYear).append("-")
							.append((endmMonth + 1)<10?("0"+(endmMonth + 1)):(endmMonth + 1)).append("-")
							.append((endmDay<10)?"0"+endmDay:endmDay));
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						// Both fields are parsed as yyyy-MM-dd. If either text doesn't parse, the
						// stack trace is printed and the earlier Date values are kept.
						dateStart = sdf.parse(mstartDate.getText().toString());
						dateEnd = sdf.parse(mendData.getText().toString());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					String dend = mendData.getText().toString();
				}
			},calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
		}

    }
}
