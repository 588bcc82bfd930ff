/*
 * Shows per-line fault counts as a bar chart. onCreate styles the chart and, when online, asks
 * NetworkUtil.faultMsgRequest to reply through highFaultHandler. The handler passes the reply text
 * to getDataSet, which parses it into bars and labels. The xAxis field is shared: getDataSet fills
 * it, and the axis formatter reads it to label each bar by index.
 */
package com.example.xhdlsm.plus;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.xhdlsm.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高故障率线路：近30天各线路故障次数柱状图，数据经 highFaultHandler 以 3205 返回。
 * 应答 data 为 [{lineName, faultCount}]。
 */
public class HighFaultRateLineActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "HighFaultRateLineActivity";

	private ImageView returnButton;

	private BarChart mBarChart;
	/**
	 * X轴标签，下标即柱的位置
	 */
	ArrayList<String> xAxis = new ArrayList<String>();
	private LinearLayout relative_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_high_fault_rate_line);

		relative_title = (LinearLayout) findViewById(R.id.relative_title);
		// The title bar gets top padding of getStateHeight and a height of 50dp plus that amount,
		// so its content keeps 50dp below the padding.
		relative_title.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) PublicFunction.dip2px(this, 50) + PublicFunction.getStateHeight(this));
		relative_title.setLayoutParams(params);

		returnButton = (ImageView) findViewById(R.id.returnButton);
		mBarChart = (BarChart) findViewById(R.id.high_fault_chart);

		// Shown while the request is pending; it is replaced when offline, on timeout, or when the
		// reply has no bars.
		mBarChart.setNoDataText("正在加载数据");
		initBarChart(mBarChart);

		if (!NetworkUtil.isNetworkConnected(this)) {
			mBarChart.setNoDataText("网络连接异常  请检查");
		} else {
			NetworkUtil.faultMsgRequest(highFaultHandler, 3205);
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
	 * 初始化柱状图
	 */
	private void initBarChart(BarChart mBarChart) {
		mBarChart.getDescription().setEnabled(false);
		mBarChart.setDrawGridBackground(false);
		mBarChart.setDrawBarShadow(false);

		XAxis xAxis = mBarChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// Granularity 1 puts labels only at whole-number positions, which match the bar indices
		// from getDataSet.
		xAxis.setGranularity(1f);
		xAxis.setDrawGridLines(false);
		xAxis.setValueFormatter(new IAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Positions outside the label list, such as axis ends past the last bar, get an
				// empty label.
				int index = (int) value;
				return index >= 0 && index < HighFaultRateLineActivity.this.xAxis.size()
						? HighFaultRateLineActivity.this.xAxis.get(index) : "";
			}
		});

		YAxis mAxisLeft = mBarChart.getAxisLeft();
		mAxisLeft.setDrawGridLines(true);
		mAxisLeft.setAxisMinimum(0);
		mBarChart.getAxisRight().setEnabled(false);
		mBarChart.getLegend().setEnabled(false);
	}

	Handler highFaultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3205:
				// A null reply becomes "", which fails JSON parsing and ends in the no-data text.
				getDataSet(msg.obj == null ? "" : msg.obj.toString());
				mBarChart.animateXY(1000, 2000);
				break;
			// For what 1000 the timeout text is set, and invalidate is needed for the changed
			// no-data text to be drawn.
			case 1000:
				mBarChart.setNoDataText("请求超时");
				mBarChart.invalidate();
				break;
			default:
				break;
			}
		}
	};

	public void getDataSet(String msgobj) {
		LogUtils.d(TAG, "getDataSet msgobj:" + msgobj);
		// Labels are cleared first so they line up with the bars built from this reply.
		xAxis.clear();
		ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
		try {
			JSONObject data = new JSONObject(msgobj);
			boolean isJsonParse;
			// The success test depends on isTas5: there resultMsg must equal "Success", otherwise
			// resultCode must be 0; a missing field throws and leaves no bars.
			if (OverallSituationData.isTas5())
				isJsonParse = "Success".equals(data.getString("resultMsg"));
			else
				isJsonParse = data.getInt("resultCode") == 0;

			if (isJsonParse) {
				JSONArray lineList = data.getJSONArray("data");
				for (int i = 0; i < lineList.length(); i++) {
					JSONObject line = lineList.getJSONObject(i);
					xAxis.add(line.getString("lineName"));
					// A bar's x is the array index i, the same index as its label in xAxis.
					yVals.add(new BarEntry(i, line.getInt("faultCount")));
				}
			}
		} catch (JSONException e) {
			// Bars parsed before an exception stay in yVals and xAxis and are still drawn.
			LogUtils.e(TAG, "getDataSet JSONException:" + e.toString());
		}
		// Covers failed parsing, a failed success test and an empty data array alike.
		if (yVals.isEmpty()) {
			mBarChart.setNoDataText("暂无数据展示");
			mBarChart.invalidate();
			return;
		}
		BarDataSet mBarDataSet = new BarDataSet(yVals, "故障次数");
		mBarDataSet.setColor(getResources().getColor(R.color.home_faultbardata));
		mBarDataSet.setDrawValues(true);
		mBarDataSet.setValueTextSize(10f);
		mBarDataSet.setValueTextColor(getResources().getColor(R.color.bg_black));
		mBarChart.setData(new BarData(mBarDataSet));
		mBarChart.invalidate();
	}
}
