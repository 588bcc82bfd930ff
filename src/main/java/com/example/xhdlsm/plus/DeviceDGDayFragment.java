/*
 * Shows one day of readings for a single device. The newest hourly record's phase currents,
 * voltages, active and reactive power and power factor appear as text, a MyCanvasView is drawn
 * whose mode depends on the sign of active power, and a line chart plots per-hour energy changes.
 * onCreateView prepares the chart and then takes one of two paths. When
 * OverallSituationData.getDGStation() is false, it renders the embedded sample response through
 * setGraphicalData and domeLineChart. Otherwise it shows a wait dialog and asks NetworkUtil to
 * post the reply to dgDayHandler with what 310. The handler passes that JSON to device(), which
 * fills the texts and hands the full record list to getLineData; the wait dialog is kept in
 * m_pDialog so the handler can dismiss it.
 */
package com.example.xhdlsm.plus;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.LogUtils;
import com.example.util.MyCanvasView;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.views.MyDialog;
import com.example.widget.DeviceDGDayMakerView;
import com.example.xhdlsm.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDGDayFragment extends Fragment {
    /**
     * The first two text views are filled by getLineData with the day's summed reverse and forward
     * energy, or by the empty-list branches with bare labels; the other four show the newest
     * record's values.
     */
    private TextView mUseElectricity;
    private TextView mSurfElectricity;
    private TextView mCurrent;
    private TextView mVoltage;
    private TextView mPQ;
    private TextView mGL;

    /**
     * Container into which each parse adds a MyCanvasView sized from this frame's current width
     * and height.
     */
    private FrameLayout mDrowView;

    private LineChart mLineChart;

    /**
     * Created only by progressDialog, so it stays null on the sample-data path; the handler checks
     * for null before dismissing.
     */
    Dialog m_pDialog;

    private String DATA = "";
    /**
     * Embedded sample reply in the same shape device() expects: a data object whose switchList
     * holds 17 hourly records, plus resultCode and resultMsg. It is rendered only when
     * getDGStation() is false, and then only its text fields are used, because the chart comes
     * from domeLineChart.
     */
    private String domedata="{\"timeStamp\":1542961024758,\"data\":{\"count\":17,\"switchList\":[{\"currentC\":\"1.10\",\"currentB\":\"1.11\",\"currentA\":\"1.06\",\"reactivePower\":\"4763.3\",\"frequency\":\"27.98\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.07\",\"reverseveTotalEnergy\":\"3096700.25\",\"hourMaxReverseveTotalEnergy\":\"3096700.25\",\"deviceTimestamp\":1542902400000,\"hourMinReverseveTotalEnergy\":\"3096700.25\",\"voltageB\":\"6.22\",\"voltageC\":\"6.00\",\"status\":\"合\",\"activePower\":\"6454.08\",\"powerFactor\":\"0.68\"},{\"currentC\":\"1.16\",\"currentB\":\"1.07\",\"currentA\":\"1.10\",\"reactivePower\":\"4917.93\",\"frequency\":\"28.08\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.08\",\"reverseveTotalEnergy\":\"3096700.25\",\"hourMaxReverseveTotalEnergy\":\"3096700.25\",\"deviceTimestamp\":1542906000000,\"hourMinReverseveTotalEnergy\":\"3096700.25\",\"voltageB\":\"6.23\",\"voltageC\":\"6.00\",\"status\":\"合\",\"activePower\":\"6192.64\",\"powerFactor\":\"0.65\"},{\"currentC\":\"1.22\",\"currentB\":\"1.06\",\"currentA\":\"1.13\",\"reactivePower\":\"4494.52\",\"frequency\":\"28.21\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.08\",\"reverseveTotalEnergy\":\"3096700.25\",\"hourMaxReverseveTotalEnergy\":\"3096700.25\",\"deviceTimestamp\":1542909600000,\"hourMinReverseveTotalEnergy\":\"3096700.25\",\"voltageB\":\"6.23\",\"voltageC\":\"5.99\",\"status\":\"合\",\"activePower\":\"5762.11\",\"powerFactor\":\"0.57\"},{\"currentC\":\"1.17\",\"currentB\":\"1.13\",\"currentA\":\"1.12\",\"reactivePower\":\"5080.53\",\"frequency\":\"28.4\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.10\",\"reverseveTotalEnergy\":\"3096700.25\",\"hourMaxReverseveTotalEnergy\":\"3096700.25\",\"deviceTimestamp\":1542913200000,\"hourMinReverseveTotalEnergy\":\"3096700.25\",\"voltageB\":\"6.22\",\"voltageC\":\"5.99\",\"status\":\"合\",\"activePower\":\"6351.07\",\"powerFactor\":\"0.64\"},{\"currentC\":\"1.13\",\"currentB\":\"1.05\",\"currentA\":\"1.08\",\"reactivePower\":\"4095.53\",\"frequency\":\"28.39\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.03\",\"reverseveTotalEnergy\":\"3096700.25\",\"hourMaxReverseveTotalEnergy\":\"3096700.25\",\"deviceTimestamp\":1542916800000,\"hourMinReverseveTotalEnergy\":\"3096700.25\",\"voltageB\":\"6.15\",\"voltageC\":\"5.92\",\"status\":\"合\",\"activePower\":\"5859.25\",\"powerFactor\":\"0.63\"},{\"currentC\":\"1.10\",\"currentB\":\"1.05\",\"currentA\":\"1.00\",\"reactivePower\":\"3326.66\",\"frequency\":\"28.38\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.00\",\"reverseveTotalEnergy\":\"3096700.25\",\"hourMaxReverseveTotalEnergy\":\"3096700.25\",\"deviceTimestamp\":1542920400000,\"hourMinReverseveTotalEnergy\":\"3096700.25\",\"voltageB\":\"6.13\",\"voltageC\":\"5.89\",\"status\":\"合\",\"activePower\":\"5452.26\",\"powerFactor\":\"0.6\"},{\"currentC\":\"1.33\",\"currentB\":\"1.50\",\"currentA\":\"1.40\",\"reactivePower\":\"-16596.03\",\"frequency\":\"28.4\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"5.96\",\"reverseveTotalEnergy\":\"3096700.25\",\"hourMaxReverseveTotalEnergy\":\"3096700.25\",\"deviceTimestamp\":1542924000000,\"hourMinReverseveTotalEnergy\":\"3096700.25\",\"voltageB\":\"6.08\",\"voltageC\":\"5.84\",\"status\":\"合\",\"activePower\":\"2157.82\",\"powerFactor\":\"0.12\"},{\"currentC\":\"4.43\",\"currentB\":\"4.31\",\"currentA\":\"4.57\",\"reactivePower\":\"-6738.6\",\"frequency\":\"28.43\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"5.92\",\"reverseveTotalEnergy\":\"3096800.00\",\"hourMaxReverseveTotalEnergy\":\"3096800.00\",\"deviceTimestamp\":1542927600000,\"hourMinReverseveTotalEnergy\":\"3096700.25\",\"voltageB\":\"6.07\",\"voltageC\":\"5.84\",\"status\":\"合\",\"activePower\":\"-76671.58\",\"powerFactor\":\"0.99\"},{\"currentC\":\"17.19\",\"currentB\":\"17.01\",\"currentA\":\"17.15\",\"reactivePower\":\"20372.59\",\"frequency\":\"28.46\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"5.97\",\"reverseveTotalEnergy\":\"3096900.00\",\"hourMaxReverseveTotalEnergy\":\"3096900.00\",\"deviceTimestamp\":1542931200000,\"hourMinReverseveTotalEnergy\":\"3096800.00\",\"voltageB\":\"6.11\",\"voltageC\":\"5.88\",\"status\":\"合\",\"activePower\":\"-305724.38\",\"powerFactor\":\"1.0\"},{\"currentC\":\"54.83\",\"currentB\":\"54.55\",\"currentA\":\"54.61\",\"reactivePower\":\"93297.78\",\"frequency\":\"28.48\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.12\",\"reverseveTotalEnergy\":\"3097400.00\",\"hourMaxReverseveTotalEnergy\":\"3097400.00\",\"deviceTimestamp\":1542934800000,\"hourMinReverseveTotalEnergy\":\"3097000.00\",\"voltageB\":\"6.26\",\"voltageC\":\"6.04\",\"status\":\"合\",\"activePower\":\"-1001781.06\",\"powerFactor\":\"1.0\"},{\"currentC\":\"69.85\",\"currentB\":\"69.50\",\"currentA\":\"69.60\",\"reactivePower\":\"135327.86\",\"frequency\":\"28.48\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.22\",\"reverseveTotalEnergy\":\"3098599.75\",\"hourMaxReverseveTotalEnergy\":\"3098599.75\",\"deviceTimestamp\":1542938400000,\"hourMinReverseveTotalEnergy\":\"3097500.00\",\"voltageB\":\"6.35\",\"voltageC\":\"6.14\",\"status\":\"合\",\"activePower\":\"-1295428.4\",\"powerFactor\":\"0.99\"},{\"currentC\":\"74.69\",\"currentB\":\"74.33\",\"currentA\":\"74.35\",\"reactivePower\":\"151145.42\",\"frequency\":\"28.54\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.29\",\"reverseveTotalEnergy\":\"3099900.00\",\"hourMaxReverseveTotalEnergy\":\"3099900.00\",\"deviceTimestamp\":1542942000000,\"hourMinReverseveTotalEnergy\":\"3098700.00\",\"voltageB\":\"6.43\",\"voltageC\":\"6.22\",\"status\":\"合\",\"activePower\":\"-1402331.2\",\"powerFactor\":\"0.99\"},{\"currentC\":\"72.92\",\"currentB\":\"72.60\",\"currentA\":\"72.65\",\"reactivePower\":\"140671.22\",\"frequency\":\"28.57\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.22\",\"reverseveTotalEnergy\":\"3101300.00\",\"hourMaxReverseveTotalEnergy\":\"3101300.00\",\"deviceTimestamp\":1542945600000,\"hourMinReverseveTotalEnergy\":\"3100000.00\",\"voltageB\":\"6.36\",\"voltageC\":\"6.16\",\"status\":\"合\",\"activePower\":\"-1354768.9\",\"powerFactor\":\"0.99\"},{\"currentC\":\"55.74\",\"currentB\":\"55.28\",\"currentA\":\"55.35\",\"reactivePower\":\"88831.65\",\"frequency\":\"28.59\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.14\",\"reverseveTotalEnergy\":\"3102500.00\",\"hourMaxReverseveTotalEnergy\":\"3102500.00\",\"deviceTimestamp\":1542949200000,\"hourMinReverseveTotalEnergy\":\"3101400.25\",\"voltageB\":\"6.29\",\"voltageC\":\"6.07\",\"status\":\"合\",\"activePower\":\"-1020990.44\",\"powerFactor\":\"1.0\"},{\"currentC\":\"47.73\",\"currentB\":\"47.41\",\"currentA\":\"47.57\",\"reactivePower\":\"69217.73\",\"frequency\":\"28.57\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.10\",\"reverseveTotalEnergy\":\"3103500.00\",\"hourMaxReverseveTotalEnergy\":\"3103500.00\",\"deviceTimestamp\":1542952800000,\"hourMinReverseveTotalEnergy\":\"3102500.00\",\"voltageB\":\"6.24\",\"voltageC\":\"6.04\",\"status\":\"合\",\"activePower\":\"-871148.06\",\"powerFactor\":\"1.0\"},{\"currentC\":\"26.81\",\"currentB\":\"26.42\",\"currentA\":\"26.76\",\"reactivePower\":\"19267.98\",\"frequency\":\"28.59\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.04\",\"reverseveTotalEnergy\":\"3104200.25\",\"hourMaxReverseveTotalEnergy\":\"3104200.25\",\"deviceTimestamp\":1542956400000,\"hourMinReverseveTotalEnergy\":\"3103599.75\",\"voltageB\":\"6.18\",\"voltageC\":\"5.98\",\"status\":\"合\",\"activePower\":\"-483890.8\",\"powerFactor\":\"1.0\"},{\"currentC\":\"18.12\",\"currentB\":\"17.76\",\"currentA\":\"18.13\",\"reactivePower\":\"921.85\",\"frequency\":\"28.59\",\"positiveTotalEnergy\":\"36800.00\",\"hourMaxPositiveTotalEnergy\":\"36800.00\",\"hourMinPositiveTotalEnergy\":\"36800.00\",\"voltageA\":\"6.01\",\"reverseveTotalEnergy\":\"3104300.00\",\"hourMaxReverseveTotalEnergy\":\"3104300.00\",\"deviceTimestamp\":1542960000000,\"hourMinReverseveTotalEnergy\":\"3104200.25\",\"voltageB\":\"6.15\",\"voltageC\":\"5.95\",\"status\":\"合\",\"activePower\":\"-324944.38\",\"powerFactor\":\"1.0\"}]},\"resultCode\":0,\"resultMsg\":\"Success\"}";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * device() and the view updates run on that thread. A reply that arrives after the fragment
     * has left its activity is dropped.
     */
    private Handler dgDayHandler = new Handler() {
        // Every branch dismisses the wait dialog. For 310 the dismissal comes after device() has
        // parsed and drawn, so the dialog covers the whole update.
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case 310://返回的数据json
                    // msg.obj must be non-null and its toString must be the JSON text; a malformed
                    // reply ends in the toast from device's catch block.
                    String msg310 = msg.obj.toString();
                    device(msg310);
                    if (m_pDialog != null) {
                        m_pDialog.dismiss();
                    }
                    break;
                // Code 1000 is treated as "no data for the day": only a toast is shown, and the
                // chart keeps the no-data text set in onCreateView.
                case 1000:
                    if (m_pDialog != null) {
                        m_pDialog.dismiss();
                    }
                    dgDayToast("当日无数据");
                    break;
                default:
                    if (m_pDialog != null) {
                        m_pDialog.dismiss();
                    }
                    break;
            }
        }
    };

    private String TAG = DeviceDGDayFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the view is returned for the fragment host to
        // attach.
        View rootView = inflater.inflate(R.layout.activity_device_dg_daydata, null);

        this.mUseElectricity = rootView.findViewById(R.id.useElectricity);
        this.mSurfElectricity = rootView.findViewById(R.id.surfElectricity);

        this.mCurrent = rootView.findViewById(R.id.Current);
        this.mVoltage = rootView.findViewById(R.id.Voltage);
        this.mPQ = rootView.findViewById(R.id.PQ);
        this.mGL = rootView.findViewById(R.id.GL);

        this.mDrowView = rootView.findViewById(R.id.drowView);
        this.mLineChart = rootView.findViewById(R.id.line_chart);
        // The chart must be configured before any data is set, because setGraphicalData and device
        // read the same views right after.
        this.initChart(mLineChart);
        // Shown while the chart has no LineData, for example when getLineData returns early on an
        // empty record list or when the network request is never made.
        this.mLineChart.setNoDataText("当日无数据");
        // Sample path: the embedded response fills the texts and canvas, and domeLineChart
        // supplies random chart data; no dialog is created and no request is sent.
        if (!OverallSituationData.getDGStation()) {
            setGraphicalData(domedata);
            domeLineChart();
            return rootView;
        }

        // Offline: only a toast is shown, with no dialog and no request, so the chart keeps its
        // no-data text.
        if (!NetworkUtil.isNetworkConnected(this.getActivity())) {
            this.dgDayToast("网络连接异常  请检查");
        } else {
            // The dialog is shown before the request so that a reply handled by dgDayHandler
            // always finds m_pDialog set.
            progressDialog("正在请求数据，请等待...");
            // The handler and the what code 310 are passed together, and 310 is the case
            // dgDayHandler parses; a false return means the request could not be started.
            if (!NetworkUtil.getDGDayRequest(dgDayHandler, 310)) {
                this.dgDayToast("请求设备数据时发生异常  请切换刷新");
            }
        }
        return rootView;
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
        super.onStart();
    }


    /**
     * 初始化曲线
     */
    private void initChart(LineChart line_chart) {
        // 不显示描述
        line_chart.getDescription().setEnabled(false);
        // Dragging is off but touch stays on, so a tap can still highlight an entry and show the
        // marker view attached at the end of this method.
        line_chart.setBackgroundColor(Color.WHITE);
        // 不显示边界
        line_chart.setDrawBorders(false);
        // 不绘制网格背景
        line_chart.setDrawGridBackground(false);
        // 是否可以拖动
        line_chart.setDragEnabled(false);
        line_chart.setTouchEnabled(true);
        // 设置动画效果
        line_chart.animateX(1500);

        // Both line chart paths put the list index on the x axis, not a timestamp, so labels
        // follow the order of the records.
        XAxis xAxis = line_chart.getXAxis();

        YAxis leftAxis = line_chart.getAxisLeft();
        YAxis rightAxis = line_chart.getAxisRight();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis starts at 0, the first index used by domeLineChart and getLineData.
        xAxis.setAxisMinimum(0f);
        //设置x轴的显示间隔，可以控制坐标的疏密度
        xAxis.setGranularity(1f);

        // Both y axes start at 0, so a negative hourly difference would sit below the visible
        // range.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);

        xAxis.setDrawGridLines(false);
        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawGridLines(true);
        // Only the left axis is drawn; the right axis is configured but then hidden.
        rightAxis.setEnabled(false);

        // 设置X轴的值（Strings）
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The float position is truncated and suffixed with ":00", so index 7 is labelled
                // "7:00". Granularity 1 keeps labels from landing between indexes.
                int k = (int) value;
                String str = k + ":00";
                return "" + str;
            }
        });
        // Asks for about eight labels without forcing the exact count, letting the chart skip
        // labels when 24 points do not fit.
        xAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {


                // Y labels drop the fraction by truncation, so 12.7 is shown as "12".
                return "" + (int) value;
            }
        });

        // 设置比例图标示
        Legend legend = line_chart.getLegend();
        // 设置成方形
        legend.setForm(Legend.LegendForm.SQUARE);
        // 图例文字大小
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        // The custom marker is inflated from tv_content_marker_view and appears when the user taps
        // an entry.
        DeviceDGDayMakerView mv = new DeviceDGDayMakerView(getContext(), R.layout.tv_content_marker_view);
        line_chart.setMarkerView(mv);
    }

    /**
     * Builds a demo chart of 24 points at x 0 to 23. From index 7 to 19 the first set gets a
     * random value and the second set gets that value plus 1; all other indexes get 0 and 1. The
     * first set is installed with setData before addLine appends the second, because addLine needs
     * existing chart data.
     */
    public void domeLineChart() {
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> pte = new ArrayList<Entry>();
        ArrayList<Entry> rte = new ArrayList<>();
        Random r=new Random();

        for (int i = 0; i < 24; i++) {
            // x轴显示的数据，这里默认使用数字下标显示
            if(i>=7 && i<=19){
                // nextInt(5) gives 0 to 4, %4 maps that to 0, 1, 2, 3 or 0, and +12 yields 12 to
                // 15, with 12 twice as likely as the other values.
                float val = r.nextInt(5)%4+2+10;
                xValues.add(i+"");
                float ffe=i;
                pte.add(new Entry(ffe, val));
                rte.add(new Entry(ffe, val+1));
            }
            else {
                xValues.add(i+"");
                float ffe=i;
                pte.add(new Entry(ffe, 0));
                rte.add(new Entry(ffe, 1));
            }

        }
        // y轴的数据
        LineDataSet set_pte = new LineDataSet(pte, "正向电量");
        this.initLineDataSet(set_pte, getResources().getColor(R.color.dg_pte), LineDataSet.Mode.LINEAR);
        // 用y轴的集合来设置参数
        LineData lineData  = new LineData(set_pte);
        // setData replaces any earlier data, so this must come before addLine, which appends to
        // the current LineData.
        this.mLineChart.setData(lineData);

        LineDataSet set_rte = new LineDataSet(rte, "反向电量");
        this.addLine(set_rte, getResources().getColor(R.color.dg_rte));


        // 刷新
        this.mLineChart.invalidate();
    }

    /**
     * Applies the shared look to a data set: color for both the line and its point circles, hollow
     * 3-pixel circles, filled area under the line, and the legend form size. Every call in this
     * class passes LINEAR, so the cubic branch runs only for a null mode.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setDrawValues(true);
        // 设置曲线颜色
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        // 设置曲线宽度
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        // 设置圆点内部绘制空心
        lineDataSet.setDrawCircleHole(true);
        // 设置显示值的文字大小
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(true);
        // 设置图例形状的线宽和大小
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        if (mode == null) {
            // 设置曲线展示为圆滑曲线（如果不设置则默认折线）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            // 使用指定的曲线模式
            lineDataSet.setMode(mode);
        }
        // This overrides the setDrawValues(true) above, so no values are printed next to the
        // points.
        lineDataSet.setDrawValues(false);// 不在折线上显示数值
    }

    /**
     * Styles the set and appends it to the chart's current LineData. The chart must already hold
     * data from setData, or getLineData returns nothing to add to. Both the data object and the
     * chart are then told to recompute their ranges.
     */
    private void addLine(LineDataSet lineDataSet, int color) {
        this.initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        LineData mLineData = this.mLineChart.getLineData();
        mLineData.addDataSet(lineDataSet);
        LineData lData = mLineChart.getData();
        lData.notifyDataChanged();
        this.mLineChart.notifyDataSetChanged();
    }

    /**
     * 自定义Toast
     */
    public void dgDayToast(String text) {
        // A short toast attached to the hosting activity, with a custom gravity and a 50-pixel y
        // offset.
        Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        toast.setGravity(8, 0, 50);
        toast.show();
    }

    /**
     * Renders the newest record of a response into the text views and canvas without building the
     * chart. Only the sample-data path uses it. A missing key or malformed JSON ends in the error
     * toast instead of partial output.
     */
    private void setGraphicalData(String msg) {
        LogUtils.d(TAG, "setGraphicalData msg:" + msg);
        try {
            JSONObject msgObj = new JSONObject(msg);
            JSONObject dataObj = msgObj.getJSONObject("data");
            JSONArray stationjsonArray = dataObj.getJSONArray("switchList");
            int stationjsonArrys = stationjsonArray.length();
            if (stationjsonArrys > 0) {
                // The result is not used; the record shown is the last one in the list, which is
                // the latest hour when records arrive in time order.
                stationjsonArray.getJSONObject(0);
                /*站点*/
                JSONObject station = stationjsonArray.getJSONObject(stationjsonArrys - 1);

                String A = station.getString("currentA");
                String B = station.getString("currentB");
                String C = station.getString("currentC");

                String a = station.getString("voltageA");
                String b = station.getString("voltageB");
                String c = station.getString("voltageC");

                int actionPower;

                // getLong coerces the string and truncates toward zero. For the sample's last
                // record, "-324944.38" becomes -324944, giving mode 1. A value of "0.5" becomes 0
                // and also gives mode 1; only a value of at least 1 gives mode 2.
                if (station.getLong("activePower") > 0) {
                    actionPower = 2;
                } else {
                    actionPower = 1;
                }

                float p = (float) station.getDouble("activePower");
                float q = (float) station.getDouble("reactivePower");
                String gl = station.getString("powerFactor");
                // The result is discarded, but getString still throws if "frequency" is missing,
                // so that key is required for any text to appear.
                station.getString("frequency");
                // With the sample's last record, this reads "Ia: 18.13A  Ib: 17.76A  Ic: 18.12A".
                this.mCurrent.setText("Ia: " + A + "A  Ib: " + B + "A  Ic: " + C + "A");
                this.mVoltage.setText("Ua: " + a + "kV  Ub: " + b + "kV  Uc: " + c + "kV");
                // With the sample's last record, this reads "P=-324944.38kW  Q=921.85kvar" after
                // both values pass through getFloatNum.
                this.mPQ.setText("P=" + this.getFloatNum(p) + "kW  Q=" + this.getFloatNum(q) + "kvar");
                this.mGL.setText("cosΦ=" + gl);
                // The current width and height of the frame are read right after measure and
                // passed to the new canvas view, which is added to the frame.
                this.mDrowView.measure(0, 0);
                int width = this.mDrowView.getWidth();
                int height = this.mDrowView.getHeight();
                this.mDrowView.addView(new MyCanvasView(this.getActivity(), width, height, actionPower));
            } else {
                // An empty switchList leaves only the labels and units, also clears the two
                // day-total texts, and draws the canvas in mode 2.
                this.mCurrent.setText("Ia: " + "A  Ib: " + "A  Ic: " + "A");
                this.mVoltage.setText("Ua: " + "kV  Ub: " + "kV  Uc: " + "kV");
                this.mUseElectricity.setText("当日自用电量" + ":" + "kWh");
                this.mSurfElectricity.setText("当日上网电量" + ":" + "kWh");
                this.mPQ.setText("P=" + " kW  Q=" + " KVar");
                this.mGL.setText("cosΦ=" + "   F=" + " HZ");
                this.mDrowView.measure(0, 0);
                int width = this.mDrowView.getWidth();
                int height = this.mDrowView.getHeight();
                this.mDrowView.addView(new MyCanvasView(this.getActivity(), width, height, 2));
            }
        } catch (JSONException e) {
            this.dgDayToast("请求设备数据时发生异常  请切换刷新");
        }
    }

    /**
     * Handles a live reply. It repeats the text and canvas logic of setGraphicalData on the last
     * record and then passes the whole switchList to getLineData. Because getLineData runs inside
     * the same try block, a parse error in the newest record skips the chart as well and shows the
     * error toast.
     */
    private void device(String msg) {
        LogUtils.d(TAG, "device msg:" + msg);
        try {
            JSONObject msgObj = new JSONObject(msg);
            JSONObject dataObj = msgObj.getJSONObject("data");
            JSONArray stationjsonArray = dataObj.getJSONArray("switchList");
            int devicesize = stationjsonArray.length();
            LogUtils.d(TAG, "device devicesize:" + devicesize);
            if (devicesize > 0) {
                stationjsonArray.getJSONObject(0);
                /*站点*/
                JSONObject station = stationjsonArray.getJSONObject(devicesize - 1);

                String A = station.getString("currentA");
                String B = station.getString("currentB");
                String C = station.getString("currentC");

                String a = station.getString("voltageA");
                String b = station.getString("voltageB");
                String c = station.getString("voltageC");

                int actionPower;

                // The same truncating sign test as in setGraphicalData: "-1295428.4" gives mode 1,
                // and "6454.08" becomes 6454, giving mode 2.
                if (station.getLong("activePower") > 0) {
                    actionPower = 2;
                } else {
                    actionPower = 1;
                }

                float p = (float) station.getDouble("activePower");
                float q = (float) station.getDouble("reactivePower");
                String gl = station.getString("powerFactor");
                station.getString("frequency");

                this.mCurrent.setText("Ia: " + A + "A  Ib: " + B + "A  Ic: " + C + "A");
                this.mVoltage.setText("Ua: " + a + "kV  Ub: " + b + "kV  Uc: " + c + "kV");
                this.mPQ.setText("P=" + this.getFloatNum(p) + "kW  Q=" + this.getFloatNum(q) + "kvar");
                this.mGL.setText("cosΦ=" + gl);
                this.mDrowView.measure(0, 0);
                int width = this.mDrowView.getWidth();
                int height = this.mDrowView.getHeight();
                this.mDrowView.addView(new MyCanvasView(this.getActivity(), width, height, actionPower));
            } else {
                this.mCurrent.setText("Ia: " + "A  Ib: " + "A  Ic: " + "A");
                this.mVoltage.setText("Ua: " + "kV  Ub: " + "kV  Uc: " + "kV");
                this.mUseElectricity.setText("当日自用电量" + ":" + "kWh");
                this.mSurfElectricity.setText("当日上网电量" + ":" + "kWh");
                this.mPQ.setText("P=" + " kW  Q=" + " KVar");
                this.mGL.setText("cosΦ=" + "   F=" + " HZ");
                this.mDrowView.measure(0, 0);
                int width = this.mDrowView.getWidth();
                int height = this.mDrowView.getHeight();
                this.mDrowView.addView(new MyCanvasView(this.getActivity(), width, height, 2));
            }

            // Called after the empty-list branch too; getLineData then returns at once, leaving
            // the day totals showing the bare labels set just above.
            this.getLineData(stationjsonArray);
        } catch (JSONException e) {
            this.dgDayToast("请求设备数据时发生异常  请切换刷新");
        }
    }

    /**
     * Converts each record into two points at x equal to its list index. The first set holds the
     * hourly reverse-energy change (hourMax minus hourMin) and the second holds the forward
     * change. Both are summed into the two day totals.
     */
    private void getLineData(JSONArray stationjsonArray) {
        LogUtils.d(TAG, "getLineData stationjsonArray:" + stationjsonArray);
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> pte = new ArrayList<Entry>();
        ArrayList<Entry> rte = new ArrayList<>();
        int stationjsonArrys = stationjsonArray.length();
        // With no records, the texts and chart are left as they are, so the chart keeps the
        // no-data text if it never received data.
        if (stationjsonArrys == 0)
            return;
        float reverseve = 0f;
        float positive = 0f;
        if (stationjsonArrys > 0) {
            try {
                // A JSONException stops the loop but not the method: the points and totals
                // collected before the bad record are still shown.
                for (int i = 0; i < stationjsonArrys; i++) {
                    // x轴显示的数据，这里默认使用数字下标显示
                    xValues.add(i + "");
                    JSONObject station = stationjsonArray.getJSONObject(i);
                    double hourMaxReverse = station.getDouble("hourMaxReverseveTotalEnergy");
                    double hourMinreverse = station.getDouble("hourMinReverseveTotalEnergy");
                    // For the sample record with a reverse max of 3097400.00 and a min of
                    // 3097000.00, the point is 400 and the reverse total grows by 400. The
                    // subtraction is done in double before the cast to float.
                    float arg_shy = (float) (hourMaxReverse - hourMinreverse);
                    double hourMinPositive = station.getDouble("hourMinPositiveTotalEnergy");
                    double hourMaxPositive = station.getDouble("hourMaxPositiveTotalEnergy");
                    // In the sample data, hourMax and hourMin for forward energy are both
                    // 36800.00, so every forward point is 0 and the forward total is "0.00".
                    float arg_sw = (float) (hourMaxPositive - hourMinPositive);
                    // y轴的数据
                    float f = i;
                    pte.add(new Entry(f, arg_shy));
                    rte.add(new Entry(f, arg_sw));
                    reverseve += arg_shy;
                    positive += arg_sw;
                }
            } catch (JSONException e) {
                LogUtils.e(TAG, "getLineData JSONException: " + e.toString());
                e.printStackTrace();
            }
        }
        // The totals are written even when the loop stopped early, so they may cover only the
        // records read before the error.
        this.mUseElectricity.setText("当日反向总电量" + ":" + this.getFloatNum(reverseve) + "kWh");
        this.mSurfElectricity.setText("当日正向总电量" + ":" + this.getFloatNum(positive) + "kWh");


        // y轴的数据
        LineDataSet set_pte = new LineDataSet(pte, "反向电量(单位:kWh)");
        this.initLineDataSet(set_pte, getResources().getColor(R.color.dg_pte), LineDataSet.Mode.LINEAR);
        // 用y轴的集合来设置参数
        LineData lineData =new LineData(set_pte);
        // The reverse set is installed first so that addLine can append the forward set to this
        // LineData.
        this.mLineChart.setData(lineData);

        LineDataSet set_rte = new LineDataSet(rte, "正向电量(单位:kWh)");
        this.addLine(set_rte, getResources().getColor(R.color.dg_rte));

        // 刷新
        this.mLineChart.invalidate();
        this.mLineChart.notifyDataSetChanged();//刷新图
        this.mLineChart.zoomToCenter(0, 0);
    }

    /**
     * The pattern keeps at least one integer digit and exactly two decimals: 400f becomes
     * "400.00", 0.5f becomes "0.50", and negative values keep their minus sign.
     */
    private String getFloatNum(float f) {

        DecimalFormat df = new DecimalFormat("##0.00");
        String param = df.format(f);// 返回的是String类型的

        return param;
    }

    /**
     * Builds a titled wait dialog through MyDialog.Builder and stores it in m_pDialog for
     * dgDayHandler to dismiss. The user can also cancel it, including by touching outside; the
     * handler's later dismiss still goes through the same field.
     */
    public void progressDialog(String message) {
        // progress dialog.
        MyDialog.Builder mLoadDialog = new MyDialog.Builder(this.getActivity());
        mLoadDialog.setTitle("提示");
        mLoadDialog.setMessage(message);
        m_pDialog = mLoadDialog.createWait();
        m_pDialog.setCancelable(true);
        m_pDialog.setCanceledOnTouchOutside(true);
        m_pDialog.show();
    }
}
