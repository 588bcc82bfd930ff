/*
 * Shows, as a bar chart, how many times each line's switch was opened. onCreate fits the title bar
 * under the status bar, configures the chart, and, if the network is up, requests data with code
 * 3204. switchColumnChartHandler hands the JSON reply to getDataSet. getDataSet fills the shared
 * xAxis label list and one bar per line, then binds them. The x-axis formatter reads xAxis back by
 * bar index.
 */
package com.example.xhdlsm.plus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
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
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnChartActivity extends Activity implements View.OnClickListener {

	private ImageView returnButton;

	private BarChart mBarChart;
	ProgressDialog m_pDialog;
	/**
	 * Holds one label per bar position. getDataSet rebuilds it, and the x-axis formatter reads it,
	 * so entry i names the bar at x = i.
	 */
	ArrayList<String> xAxis = new ArrayList<String>();
	private Random random;
	private LinearLayout relative_title ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_column_chart);
		
		// When the activity is restored from saved state, the login screen starts in a fresh task
		// that clears this one; the rest of onCreate still runs.
		if(null!=savedInstanceState){
			// 从保存的状态恢复时,重新进入登录页
			Intent intent = new Intent(this, ELoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}

		relative_title = (LinearLayout) findViewById(R.id.relative_title);
		
		// The status-bar height is used both as top padding and as extra height on top of the
		// dip2px value for 50, so the 50-unit bar content sits below the status bar.
		relative_title.setPadding(0, PublicFunction.getStateHeight(this), 0, 0); 
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,   
				(int) PublicFunction.dip2px(this, 50) + PublicFunction.getStateHeight(this));  
		
		relative_title.setLayoutParams(params);  
		
		returnButton = (ImageView) findViewById(R.id.returnButton);
		mBarChart = (BarChart) findViewById(R.id.cloumn_chart);
		
		mBarChart.setNoDataText("正在加载数据");
		// The chart is configured before the request goes out, so the axes and formatters are
		// ready when the reply arrives.
		initBarChart(mBarChart);

		if (!NetworkUtil.isNetworkConnected(ColumnChartActivity.this)) {
			mBarChart.setNoDataText("网络连接异常  请检查");
		} else {
			// The code 3204 must match the case in switchColumnChartHandler, or the reply is
			// ignored.
			NetworkUtil.SwitchChangeMsgRequest(switchColumnChartHandler, 3204);
		}

		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.returnButton:// 返回
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 初始化柱状图
	 * 
	 * @param mBarChart
	 */
	private void initBarChart(BarChart mBarChart) {
		mBarChart.getDescription().setEnabled(false); // 设置Description关闭

		mBarChart.setDrawGridBackground(false);// 不绘制网格背景
		mBarChart.setDrawBarShadow(false);// 图表的背景阴影
		mBarChart.setHighlightFullBarEnabled(false);// 不高亮整根柱形

		// 图表的动画(纵向)
		mBarChart.animateY(1000, Easing.EasingOption.Linear);
		// 图表的动画（横向）
		mBarChart.animateX(1000, Easing.EasingOption.Linear);

		// 显示边界
		mBarChart.setDrawBorders(false);

		// X轴设定
		XAxis xAxis = mBarChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置X轴数据在底部显示

		// X轴最小间隔为1
		xAxis.setGranularity(1f);
		xAxis.setDrawGridLines(false);// 设置竖线不显示

		// 左轴设定
		YAxis mAxisLeft = mBarChart.getAxisLeft();

		xAxis.setValueFormatter(new IAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The local XAxis variable shadows the field, so the field is reached through
				// ColumnChartActivity.this; an index outside the list throws.
				return ColumnChartActivity.this.xAxis.get((int) value);
			}
		});

		mAxisLeft.setDrawGridLines(true);
		YAxis rightAxis = mBarChart.getAxisRight();
		rightAxis.setEnabled(false); // 设置右侧轴不可用
		mAxisLeft.setAxisMinimum(0); // 底部从0开始

		mAxisLeft.setValueFormatter(new IAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Truncates the value, so a tick at 7.8 shows as "7".
				String result = "" + (int) value;
				return result;
			}
		});

		// 关闭图例
		Legend mLegend = mBarChart.getLegend();
		mLegend.setEnabled(false);
	}

	Handler switchColumnChartHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String msgobj = "";
			switch (msg.what) {
			// 分闸统计
			case 3204:
				msgobj = msg.obj.toString();
				// An empty body skips parsing and leaves the chart's current data; the animation
				// replays either way.
				if (!msgobj.equals("")) {
					getDataSet(msgobj);
				}
				mBarChart.animateXY(1000, 2000); // 添加动画
				break;
			default:
				break;
			}
		}
	};

	public void getDataSet(String msgobj) {
		// Cleared first so that a repeated reply does not add labels after the old ones.
		xAxis.clear();
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

		try {
			JSONObject data = new JSONObject(msgobj);

			boolean isJsonParse = false;

			if (OverallSituationData.isTas5())
				isJsonParse = "Success".equals(data.getString("resultMsg"));
			else
				isJsonParse = (data.getInt("resultCode") == 0) ? true : false;

			if (isJsonParse) {
				JSONObject switchInfo = data.getJSONObject("data");
				// Each lineList item needs lineName and a switchInfo object with integer off and
				// on; a missing key throws and ends the loop.
				int count = switchInfo.getInt("count");

				JSONArray listList = switchInfo.getJSONArray("lineList");

				for (int i = 0; i < listList.length(); i++) {
					JSONObject fire = listList.getJSONObject(i);
					String lineName = fire.getString("lineName");

					xAxis.add(lineName);

					JSONObject fireCount = fire.getJSONObject("switchInfo");
					int off = fireCount.getInt("off");
					int on = fireCount.getInt("on");

					// Only the off (分闸) count is charted, at x = i, which matches label i.
					yVals1.add(new BarEntry(i, off));
				}
			}
		} catch (JSONException e) {
			// On a parse error the entries gathered so far are still charted, so a partial list
			// can be shown; with none, the chart is cleared so the no-data text appears.
			mBarChart.setNoDataText("暂无数据展示");
			if (yVals1.isEmpty()) {
				mBarChart.clear();
				return;
			}
		}
		// When the result check fails, no entries are added, but an empty data set is still bound
		// to the chart.
		BarDataSet mBarDataSet = new BarDataSet(yVals1, "分闸"); // 分闸次数的柱形数据集
		updateBarDataSet(mBarDataSet);
		BarData mBarData = new BarData(mBarDataSet);
		mBarChart.setData(mBarData);
		mBarChart.invalidate();
	}

	/**
	 * 用来更新 BarDataSet 数据
	 * 
	 * @param barDataSet
	 */
	private void updateBarDataSet(BarDataSet barDataSet) {
		// Sets the bar color and value text style from app resources.
		barDataSet.setColor(getResources().getColor(R.color.home_faultPei1));
		barDataSet.setFormLineWidth(1f);
		barDataSet.setFormSize(15.f);

		barDataSet.setDrawValues(true);
		barDataSet.setValueTextSize(10f);
		barDataSet.setValueTextColor(getResources().getColor(R.color.bg_black));

		barDataSet.setValueFormatter(new IValueFormatter() {

			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
				// Same formatting as the value labels: 7.0 becomes "7", and 7.5 stays "7.5".
				DecimalFormat mFormat = new DecimalFormat("0.0");
				String decimal = mFormat.format(value);
				decimal = decimal.replace(".0", "");
				return decimal + "";
			}
		});

	}

	public void DisplayToast(String str) {
		Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
		toast.setGravity(8, 0, 50);
		toast.show();
	}

	public void progressDialog(String tieleContent) {
		// 创建ProgressDialog对象
		m_pDialog = new ProgressDialog(ColumnChartActivity.this);

		// 设置进度条风格，风格为圆形，旋转的
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		// 设置ProgressDialog 标题
		m_pDialog.setTitle("提示");

		// 设置ProgressDialog 提示信息
		m_pDialog.setMessage(tieleContent);

		// 设置ProgressDialog 的进度条是否不明确
		m_pDialog.setIndeterminate(false);

		// 设置ProgressDialog 是否可以按退回键取消
		m_pDialog.setCancelable(true);

		// 让ProgressDialog显示
		m_pDialog.show();
	}
}
