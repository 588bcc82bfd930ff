/*
 * Shows fault-type counts as a donut pie chart. onCreate sets up a custom title and, when the
 * network is up, sends a request tagged 3203 to CakeChartHandler. The handler passes the JSON
 * reply to getPieData, which builds the slices and sets the chart's center and no-data text.
 * showChart then styles the chart and binds the data. The return button closes the activity.
 */
package com.example.xhdlsm.plus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.xhdlsm.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CakeChartActivity extends Activity implements View.OnClickListener{
	private Button returnButton;
	private TextView titleView;

	private PieChart mChart;

	private String titleText = "故障类型统计";


	/**
	 * Created as a field while the activity is built on the main thread, so its messages run there
	 * and can change mChart directly; only code 3203 is handled.
	 */
	Handler CakeChartHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String msgobj = "";

			switch (msg.what) {
			case 3203:
				// msg.obj is expected to be non-null; its string form is the raw JSON body handed
				// to getPieData.
				msgobj = msg.obj.toString();

				// 设置饼状图数据
				PieData mPieData = getPieData(msgobj);
				showChart(mChart, mPieData); // 饼图Show
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or it throws, and setFeatureInt
		// must come after it so the custom title layout is applied.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_cake_chart);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		titleView = (TextView) findViewById(R.id.Titletext);
		titleView.setText(titleText);
		returnButton = (Button) findViewById(R.id.returnButton);

		mChart = (PieChart) findViewById(R.id.pie_chart);

		// This placeholder stays until data is set. When offline it becomes the network error
		// text, no request is sent, and the chart stays empty.
		mChart.setNoDataText("正在加载");

		if (!NetworkUtil.isNetworkConnected(CakeChartActivity.this)) {
			mChart.setNoDataText("网络连接异常,请检查");
		} else {
			// 发送故障类型统计信息请求
			NetworkUtil.faultTypeMsgRequest(CakeChartHandler, 3203);
		}

		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.returnButton:
			this.finish();
			break;
		default:
			break;
		}
	}


	/**
	 * Runs after getPieData, which has already set the center text on the same chart; the settings
	 * here only style the chart and bind pieData.
	 */
	private void showChart(PieChart pieChart, PieData pieData) {
		pieChart.getDescription().setEnabled(false);
		// 设置圆环中间空心半径长度,默认值为50f
		pieChart.setHoleRadius(60f);
		// 设置圆环外环长度,其长度必须大于内环小半径的长度,默认值为55f
		pieChart.setTransparentCircleRadius(64f);
		// 设置是否绘制圆环中间的值
		pieChart.setDrawCenterText(true);
		// 设置是否绘制Holo,默认为true
		pieChart.setDrawHoleEnabled(true);
		// 饼状图第一块的开始角度
		pieChart.setRotationAngle(90);
		// 旋转饼状图的效果,默认为true
		pieChart.setRotationEnabled(true);

		// 设置Value值的颜色(一个pieChart中各个变量Value颜色时统一的)
		pieData.setDrawValues(true);
		pieData.setValueTextColor(Color.BLUE);
		// 设置Value值的文字大小,默认为5-24之间
		pieData.setValueTextSize(15f);
		// 把数据添加进PieChart图表中
		pieChart.setData(pieData);
		// 设置图标注释,pieChart的Key注释
		Legend mLegend = pieChart.getLegend();
		// 设置注释的位置,底部居中
		mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);

		mLegend.setWordWrapEnabled(true);
		// 字体之间的间距
		mLegend.setXEntrySpace(7f);
		mLegend.setYEntrySpace(5f);

		// Animating both axes for 1000 ms also redraws the chart with the newly set data.
		pieChart.animateXY(1000, 1000);
	}

	// 设置饼图数据
	private PieData getPieData(String content) {

		// Each key of faultTypeInfo becomes one slice labelled with the key and sized by its
		// integer value, so {"A":3,"B":5} gives slices of 3 and 5 in keys() order. If parsing
		// fails, any slices added so far are still returned.
		ArrayList<String> xValues = new ArrayList<String>(); // xVals用来表示每个饼块上的内容
		ArrayList<PieEntry> yValues = new ArrayList<PieEntry>(); // yVals用来表示對應的值

		ArrayList<Integer> colors = new ArrayList<Integer>();
		try {
			JSONObject jsonObject = new JSONObject(content);
			boolean isJsonParse = false;
			// The success test depends on isTas5: resultMsg must equal "Success", or otherwise
			// resultCode must be 0. A missing key throws and lands in the catch.
			if (OverallSituationData.isTas5()) 
				isJsonParse = "Success".equals(jsonObject.getString("resultMsg"));			
			else 
				isJsonParse = (jsonObject.getInt("resultCode") == 0) ? true : false; 

			if (isJsonParse) {
				JSONObject data = jsonObject.getJSONObject("data");
				JSONObject faultTypeInfo = data.getJSONObject("faultTypeInfo");

				Iterator<String> mIterator = faultTypeInfo.keys();

				int faultTypeCount = 0;
				while (mIterator.hasNext()) {
					String faultTypeName = mIterator.next();
					int faultTypeValue = faultTypeInfo.getInt(faultTypeName);

					xValues.add(faultTypeName);
					yValues.add(new PieEntry((float) (faultTypeValue), faultTypeName));
					faultTypeCount++;
				}
				// With three or more types a random fourth color is added; the data set reuses its
				// colors in order for slices beyond the list length.
				colors.add(Color.parseColor("#35a66b"));
				colors.add(Color.parseColor("#8BC46b"));
				colors.add(Color.parseColor("#bbc29c"));

				if (faultTypeCount > 2) {
					colors.add(Color.rgb((int) (Math.random() * 255), (int) (Math.random() * 255),
							(int) (Math.random() * 255)));
				}
				if (faultTypeCount > 0) {
					mChart.setCenterText("故障类型统计" + "\n" + "(单位:次/90天)");
					mChart.setNoDataText("");
				} else {
					mChart.setCenterText("暂无数据展示");
					mChart.setNoDataText("");
				}
			} else {
				mChart.setCenterText("暂无数据展示");
				mChart.setNoDataText("");
			}

		} catch (JSONException e) {
			mChart.setCenterText("暂无数据展示");
			mChart.setNoDataText("");
		}

		PieDataSet pieDataSet = new PieDataSet(yValues, "");
		pieDataSet.setSliceSpace(1f); // 设置个饼状图之间的距离
		pieDataSet.setColors(colors);

		pieDataSet.setValueFormatter(new IValueFormatter() {

			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex,
					ViewPortHandler viewPortHandler) {
				// Formats to one decimal, then drops ".0": 12.0 gives "12.0" and then "12", while
				// 12.5 stays "12.5".
				DecimalFormat mFormat = new DecimalFormat("0.0");
				String decimal = mFormat.format(value);
				decimal = decimal.replace(".0", "");
				return decimal + "";
			}
		});

		// 当选中某块的时候,选中块偏离pieChart的距离
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int densityDpi = dm.densityDpi;
		// Turns 5 dp into pixels with 160 dpi as the base, so a 480 dpi screen gives 480 / 160 * 5
		// = 15 px.
		pieDataSet.setSelectionShift(densityDpi / 160f * 5f);

		PieData pieData = new PieData(pieDataSet);
		return pieData;
	}

	public void DisplayToast(String str) {
		Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
		toast.setGravity(8, 0, 50);
		toast.show();
	}


}
