/*
 * Shows a device's daily load as two MPAndroidChart line charts: one for the three phase currents
 * and one for the three phase voltages. Both are fed from the static DeviceUtil.deviceLoadList and
 * titled with DeviceUtil.timeStr. onCreateView must run first, because it looks up the views and
 * sets up axes, formatters, legends and marker views once. Each refresh, from onResume or
 * updateView, goes through setLineChart, which chooses by record count between drawing, a
 * one-record message and a no-data message. Drawing sets the first phase set as the chart data and
 * appends the rest through addLineChart or addvLineChart, while xDataList holds the x-axis labels
 * that both charts read.
 */
package com.example.xhdlsm.device;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.model.DeviceLoad;
import com.example.util.LogUtils;
import com.example.util.OverallSituationData;
import com.example.util.Utils;
import com.example.widget.DeviceLoadCurveMakerView;
import com.example.xhdlsm.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet.Mode;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart and text fields stay null until onCreateView runs, so updateView must not be called
 * before the view exists.
 */
public class DeviceLoadCurveFragment extends Fragment {
    private static final String TAG = "DeviceLoadCurveFragment";
    private TextView deviceloadVT;
    private TextView deviceloadCT;
    private LineChart currentLineChart;// 电流曲线图
    private LineChart voltageLineChart;// 电压曲线图
    /**
     * Axis and legend handles filled by initCurrentChart; they are only configured there, and the
     * data methods work on the chart itself.
     */
    private XAxis xAxisC;
    private YAxis leftYAxisC;
    private YAxis rightYaxisC;
    private Legend legendC;
    /**
     * The same handles for the voltage chart, filled by initVoltageChart.
     */
    private XAxis xAxisV;
    private YAxis leftYAxisV;
    private YAxis rightYaxisV;
    private Legend legendV;


    /**
     * X-axis labels by index, one per record in display order, with text only on even indexes. The
     * same list instance goes to both charts' x formatters and both marker views. setCurrentData
     * and then setVoltageData each clear and refill it, so after a refresh all of them read the
     * labels setVoltageData wrote with timeStampToDate2.
     */
    List<String> xDataList = new ArrayList<>();


    /**
     * The lifecycle overrides in this class only log and call the superclass, except onResume,
     * which also redraws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.v("tag1","onCreate ");
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the container's layout params are not
        // applied to it.
        View model_view = inflater.inflate(R.layout.fragment_device_load_curve, null);

        currentLineChart = (LineChart) model_view.findViewById(R.id.load_Current_curve_line_chart);
        voltageLineChart = (LineChart) model_view.findViewById(R.id.load_Voltage_curve_line_chart);
        deviceloadVT = (TextView) model_view.findViewById(R.id.deviceloadVT);
        deviceloadCT = (TextView) model_view.findViewById(R.id.deviceloadCT);


        // Chart styling is done once here, before any data exists; the no-data text shows until
        // setLineChart supplies data or replaces the text.
        initCurrentChart(currentLineChart);
        initVoltageChart(voltageLineChart);
        currentLineChart.setNoDataText("电流曲线");
        voltageLineChart.setNoDataText("电压曲线");


        // The voltage unit in the title follows isTas5, matching the y-axis label unit and the 'V'
        // stripping in setVoltageData.
        if (!OverallSituationData.isTas5()) {
            deviceloadVT.setText(DeviceUtil.timeStr +"日电压走势(kV)");
        } else {
            deviceloadVT.setText(DeviceUtil.timeStr +"日电压走势(V)");
        }
        deviceloadCT.setText(DeviceUtil.timeStr+"日三相电流走势(A)");



        return model_view;


    }

    /**
     * 刷新图表
     */
    public void updateView() {

        // Public refresh for the owner to call after DeviceUtil.deviceLoadList or timeStr changes;
        // it relies on onCreateView having run.
        setLineChart();

    }

    @Override
    public void onStart() {
        LogUtils.v("tag1","onStart ");
        super.onStart();

    }

    @Override
    public void onResume() {
        LogUtils.v("tag1","onResume ");
        super.onResume();
        // Redraws on every resume, using whatever DeviceUtil.deviceLoadList holds at that moment.
        setLineChart();

    }

    /**
     * Chooses by record count. Two or more records are drawn; one record clears both charts with a
     * message that a single record cannot form a curve; none clears them with a no-data message.
     * clear() drops the old data, so a shorter list leaves no stale curves. Titles are rewritten
     * in every case, so a changed timeStr appears without recreating the view.
     */
    private void setLineChart(){
        LogUtils.d(TAG, "updateView size:" + DeviceUtil.deviceLoadList.size());
        if (DeviceUtil.deviceLoadList.size() > 1) {
            // Current is built first and voltage second; both refill xDataList, so the voltage
            // labels are the ones left behind.
            setCurrentData(currentLineChart);
            setVoltageData(voltageLineChart);
        } else if (DeviceUtil.deviceLoadList.size() == 1) {
            currentLineChart.clear();
            voltageLineChart.clear();
            currentLineChart.setNoDataText("一条负荷信息无法绘制曲线");
            voltageLineChart.setNoDataText("一条负荷信息无法绘制曲线");
        } else {
            currentLineChart.clear();
            voltageLineChart.clear();
            currentLineChart.setNoDataText("无数据");
            voltageLineChart.setNoDataText("无数据");

        }
        if (!OverallSituationData.isTas5()) {
            deviceloadVT.setText(DeviceUtil.timeStr+"日电压走势(kV)");
        } else {
            deviceloadVT.setText(DeviceUtil.timeStr+"日电压走势(V)");
        }
        deviceloadCT.setText(DeviceUtil.timeStr+"日三相电流走势(A)");
        currentLineChart.zoomToCenter(0,0);
        voltageLineChart.zoomToCenter(0,0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onDestroy() {
        LogUtils.v("tag1","onDestroy ");
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        LogUtils.v("tag1","onDestroy ");
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        LogUtils.v("tag1","onDestroyView ");
        super.onDestroyView();
    }

    @Override
    public void onDestroyOptionsMenu() {
        LogUtils.v("tag1","onDestroyOptionsMenu ");
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onPause() {
        LogUtils.v("tag1","onPause ");
        super.onPause();

    }

    @Override
    public void onStop() {
        LogUtils.v("tag1","onStop ");
        super.onStop();
    }

    /**
     * 初始化电压曲线图表
     *
     * @param loadLineChart
     */
    private void initVoltageChart(LineChart loadLineChart) {
        // 不显示描述
        loadLineChart.getDescription().setEnabled(false);
        // 背景颜色
        loadLineChart.setBackgroundColor(Color.WHITE);

        loadLineChart.setDrawBorders(false);
        // 不显示网格
        loadLineChart.setDrawGridBackground(false);
        // 可拖动
        loadLineChart.setDragEnabled(true);
        loadLineChart.setTouchEnabled(true);
        // 动画时长
        loadLineChart.animateX(1500);

        // The handles go into the V fields. X starts at 0 with a step of 1, so each entry's x
        // value matches one slot of xDataList.
        xAxisV = loadLineChart.getXAxis();

        leftYAxisV = loadLineChart.getAxisLeft();
        rightYaxisV = loadLineChart.getAxisRight();
        xAxisV.setPosition(XAxisPosition.BOTTOM);
        xAxisV.setAxisMinimum(0f); // 无论x轴的绘图长度如何，允许来自X轴的最小值。
        xAxisV.setGranularity(1f);// 使图表了解x轴离散值到1的间隔。
        // Both y axes start at 0, but the right one is then disabled, so only the left axis and
        // its grid lines are drawn.
        leftYAxisV.setAxisMinimum(0);
        rightYaxisV.setAxisMinimum(0);
        xAxisV.setDrawGridLines(false);
        rightYaxisV.setDrawGridLines(false);
        leftYAxisV.setDrawGridLines(true);
        // Granularity 1, together with the int cast in the formatter below, gives whole-number y
        // labels.
        leftYAxisV.setGranularity(1f);
        rightYaxisV.setEnabled(false);
        // Truncates x to an index. An index below the list size returns that label, and an index
        // equal to the size returns the last label: with 4 labels, x=4.0 shows label 3. Larger
        // indexes and an empty list give an empty string.
        xAxisV.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String xValues = "";
                if (xDataList.size() > 0) {
                    if (xDataList.size() >= (int) value) {
                        if ((int) value < xDataList.size()) {
                            xValues = (String) xDataList.get((int) value);
                        } else {
                            xValues = (String) xDataList.get(xDataList.size() - 1);
                        }

                    }
                }
                return xValues;
            }
        });
        // 设置x轴显示6个label
        xAxisV.setLabelCount(6, false);
        // 自定义格式
        leftYAxisV.setValueFormatter(new IAxisValueFormatter() {
            // Drops the fraction, so 10.9 shows as 10kV, or as 10V when isTas5 is true, the same
            // unit as the title.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // 数据转换
                if (!OverallSituationData.isTas5()) {
                    return (int) value + "kV";
                } else {
                    return (int) value + "V";
                }
            }
        });

        // The legend sits outside the plot, centered at the bottom in one row, with a line sample
        // per phase set.
        legendV = loadLineChart.getLegend();

        // 显示的形状，有圆形、正方形等
        legendV.setForm(Legend.LegendForm.LINE);
        // 文字大小
        legendV.setTextSize(12f);

        //设置显示位置
        legendV.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legendV.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legendV.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legendV.setDrawInside(false);


        // 增加MakerView
        DeviceLoadCurveMakerView mv = new DeviceLoadCurveMakerView(getContext(), R.layout.tv_content_marker_view, xDataList);
        // The marker view is built with the same xDataList instance the formatters use. Only the
        // voltage chart gets this 10f extra bottom offset.
        loadLineChart.setExtraBottomOffset(10f); //距离下边的位移
        loadLineChart.setMarkerView(mv);
    }

    /**
     * 初始化电流曲线图表
     *
     * @param loadLineChart
     */
    private void initCurrentChart(LineChart loadLineChart) {
        // 不显示描述
        loadLineChart.getDescription().setEnabled(false);
        // 背景颜色
        loadLineChart.setBackgroundColor(Color.WHITE);

        loadLineChart.setDrawBorders(false);
        // 不显示网格
        loadLineChart.setDrawGridBackground(false);
        // 可拖动
        loadLineChart.setDragEnabled(true);
        loadLineChart.setTouchEnabled(true);
        // 动画时长
        loadLineChart.animateX(1500);

        // Mirrors initVoltageChart but stores the handles in the C fields. It differs in its x
        // formatter, in a fixed A unit on the y axis and in having no extra bottom offset.
        xAxisC = loadLineChart.getXAxis();

        leftYAxisC = loadLineChart.getAxisLeft();
        rightYaxisC = loadLineChart.getAxisRight();
        xAxisC.setPosition(XAxisPosition.BOTTOM);
        xAxisC.setAxisMinimum(0f); // 无论x轴的绘图长度如何，允许来自X轴的最小值。
        xAxisC.setGranularity(1f);// 使图表了解x轴离散值到1的间隔。
        leftYAxisC.setAxisMinimum(0);
        rightYaxisC.setAxisMinimum(0);
        xAxisC.setDrawGridLines(false);
        rightYaxisC.setDrawGridLines(false);
        leftYAxisC.setDrawGridLines(true);
        leftYAxisC.setGranularity(1f);
        rightYaxisC.setEnabled(false);
        // Truncates x to an index and reads that label from xDataList. An empty list, or an index
        // above the size, gives an empty string. Because setVoltageData runs after setCurrentData,
        // the labels read here are the voltage-built ones.
        xAxisC.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String xValues = "";
                if (xDataList.size() > 0) {
                    if (xDataList.size() >= (int) value) {
                        xValues = (String) xDataList.get((int) value);
                    }
                }
                return xValues;
            }
        });
        // 设置x轴显示6个label
        xAxisC.setLabelCount(6, false);

        // 自定义格式
        leftYAxisC.setValueFormatter(new IAxisValueFormatter() {
            // Drops the fraction, so 3.7 shows as 3A.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // 数据转换
                return (int) value + "A";
            }
        });

        legendC = loadLineChart.getLegend();

        // 显示的形状，有圆形、正方形等
        legendC.setForm(Legend.LegendForm.LINE);
        // 文字大小
        legendC.setTextSize(12f);

        //设置显示位置
        legendC.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legendC.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legendC.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legendC.setDrawInside(false);


        // 增加MakerView
        DeviceLoadCurveMakerView mv = new DeviceLoadCurveMakerView(getContext(), R.layout.tv_content_marker_view, xDataList);
        // The current chart's marker view also gets the shared xDataList.
        loadLineChart.setMarkerView(mv);


    }


    /**
     * 设置电压LineDataSet
     *
     * @param lineDataSet
     * @param color
     * @param mode
     */
    private void initVoltageDataSet(LineDataSet lineDataSet, int color, Mode mode) {
        // Styles one phase set: no value text, a thin line in the phase color, small solid dots
        // and no fill.
        lineDataSet.setDrawValues(false);
        // 折线颜色
        lineDataSet.setColor(color);

        lineDataSet.setCircleColor(color);
        // 折线宽度
        lineDataSet.setLineWidth(1f);
        // 设置小圆点半径
        lineDataSet.setCircleRadius(1f);
        // 显示折线点
        lineDataSet.setDrawCircles(true);

        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(false);
        // 图例线宽
        lineDataSet.setFormLineWidth(1f);
        // 图例形状大小
        lineDataSet.setFormSize(15.f);

        // A null mode falls back to cubic Bezier smoothing. Every caller in this class passes
        // Mode.LINEAR, so that fallback is not reached from here.
        if (mode == null) {
            // 设置曲线值的圆滑度
            lineDataSet.setMode(Mode.CUBIC_BEZIER);
        } else {
            // 设置线条样式
            lineDataSet.setMode(mode);
        }

    }


    /**
     * 设置电流LineDataSet
     *
     * @param lineDataSet
     * @param color
     * @param mode
     */
    private void initCurrentDataSet(LineDataSet lineDataSet, int color, Mode mode) {
        // Applies the same settings as initVoltageDataSet, here to a phase-current set.
        lineDataSet.setDrawValues(false);
        // 折线颜色
        lineDataSet.setColor(color);

        lineDataSet.setCircleColor(color);
        // 折线宽度
        lineDataSet.setLineWidth(1f);
        // 设置小圆点半径
        lineDataSet.setCircleRadius(1f);
        // 显示折线点
        lineDataSet.setDrawCircles(true);

        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(false);
        // 图例线宽
        lineDataSet.setFormLineWidth(1f);
        // 图例形状大小
        lineDataSet.setFormSize(15.f);

        if (mode == null) {
            // 设置曲线值的圆滑度
            lineDataSet.setMode(Mode.CUBIC_BEZIER);
        } else {
            // 设置线条样式
            lineDataSet.setMode(mode);
        }

    }


    /**
     * Builds the three phase-current sets when the list holds more than one record. The list is
     * read back to front: for records [r0, r1, r2], x=0 is r2, x=1 is r1 and x=2 is r0. Every
     * record adds one point to each of the three lists, so they share the list's size and the A
     * set always exists before B and C are appended.
     */
    private void setCurrentData(LineChart mChart) {
        // Labels are rebuilt from scratch so each index lines up with the entry of the same x.
        xDataList.clear();


        ArrayList<Entry> yValues = new ArrayList<Entry>();
        ArrayList<Entry> yValues1 = new ArrayList<Entry>();
        ArrayList<Entry> yValues2 = new ArrayList<Entry>();
        new ArrayList<>();
        if (DeviceUtil.deviceLoadList.size() > 1) {
            for (int i = 0; i < DeviceUtil.deviceLoadList.size(); i++) {
                DeviceLoad deviceLoad = DeviceUtil.deviceLoadList.get(DeviceUtil.deviceLoadList.size() - 1 - i);
                // Only even indexes get a date label; odd ones hold a blank so the indexes stay
                // aligned. For example, 5 records are labeled at 0, 2 and 4.
                if (i % 2 == 0) {
                    xDataList.add(Utils.timeStampToDate(deviceLoad.getDatatime()));
                } else {
                    xDataList.add("");
                }
                // Values are parsed with Float.valueOf, so each must be numeric text. When isTas5
                // is true, each 'A' is removed first, so "12.5A" becomes 12.5.
                if (!OverallSituationData.isTas5()) {
                    yValues.add(new Entry(i,Float.valueOf(deviceLoad.getTextIaVaule())));
                    yValues1.add(new Entry(i,Float.valueOf(deviceLoad.getTextIbVaule())));
                    yValues2.add(new Entry(i,Float.valueOf(deviceLoad.getTextIcVaule())));

                } else {
                    yValues.add(new Entry(i,Float.valueOf(deviceLoad.getTextIaVaule().replace("A", ""))));
                    yValues1.add(new Entry(i,Float.valueOf(deviceLoad.getTextIbVaule().replace("A", ""))));
                    yValues2.add(new Entry(i,Float.valueOf(deviceLoad.getTextIcVaule().replace("A", ""))));

                }
            }
        }

        if (yValues.size() > 0) {
            // The A set replaces any previous chart data. addLineChart then appends B and C to it,
            // and it relies on this data being present.
            LineDataSet lineDataSet = new LineDataSet(yValues, "A相电流");
            initCurrentDataSet(lineDataSet, getResources().getColor(R.color.current_a), Mode.LINEAR);
            mChart.setData(new LineData(lineDataSet));
        }

        if (yValues1.size() > 0) {
            LineDataSet lineDataSet2 = new LineDataSet(yValues1, "B相电流");
            addLineChart(lineDataSet2, getResources().getColor(R.color.current_b));
        }
        if (yValues2.size() > 0) {
            LineDataSet lineDataSet3 = new LineDataSet(yValues2, "C相电流");
            addLineChart(lineDataSet3, getResources().getColor(R.color.current_c));
        }


    }


    /**
     * 绘制电压值
     *
     * @param mChart
     */
    private void setVoltageData(LineChart mChart) {
        // Uses the same reversed indexing and even-index labels as setCurrentData, but with
        // timeStampToDate2 labels. A phase value that is empty or "*" is skipped, so one phase set
        // can be shorter than another and have gaps in x.
        xDataList.clear();
        List<Entry> ya = new ArrayList<>();
        List<Entry> yb = new ArrayList<>();
        List<Entry> yc = new ArrayList<>();

        if (DeviceUtil.deviceLoadList.size() > 0) {
            for (int i = 0; i < DeviceUtil.deviceLoadList.size(); i++) {
                DeviceLoad deviceLoad = DeviceUtil.deviceLoadList.get(DeviceUtil.deviceLoadList.size() - 1 - i);

                if (i % 2 == 0) {
                    xDataList.add(Utils.timeStampToDate2(deviceLoad.getDatatime()));
                } else {
                    xDataList.add("");
                }
                if (!OverallSituationData.isTas5()) {
                    if (!TextUtils.isEmpty(deviceLoad.getTextUaVaule()) && !deviceLoad.getTextUaVaule().equals("*")) {
                        ya.add(new Entry(i,Float.valueOf(deviceLoad.getTextUaVaule())));
                    }
                    if (!TextUtils.isEmpty(deviceLoad.getTextUbVaule()) && !deviceLoad.getTextUbVaule().equals("*")) {
                        yb.add(new Entry(i,Float.valueOf(deviceLoad.getTextUbVaule())));
                    }
                    if (!TextUtils.isEmpty(deviceLoad.getTextUcVaule()) && !deviceLoad.getTextUcVaule().equals("*")) {
                        yc.add(new Entry(i,Float.valueOf(deviceLoad.getTextUcVaule())));
                    }

                } else {
                    // When isTas5 is true, each 'V' is removed before parsing, so "220V" becomes
                    // 220.
                    if (!TextUtils.isEmpty(deviceLoad.getTextUaVaule()) && !deviceLoad.getTextUaVaule().equals("*")) {
                        ya.add(new Entry(i,Float.valueOf(deviceLoad.getTextUaVaule().replace("V", ""))));
                    }
                    if (!TextUtils.isEmpty(deviceLoad.getTextUbVaule()) && !deviceLoad.getTextUbVaule().equals("*")) {
                        yb.add(new Entry(i,Float.valueOf(deviceLoad.getTextUbVaule().replace("V", ""))));
                    }
                    if (!TextUtils.isEmpty(deviceLoad.getTextUcVaule()) && !deviceLoad.getTextUcVaule().equals("*")) {
                        yc.add(new Entry(i,Float.valueOf(deviceLoad.getTextUcVaule().replace("V", ""))));
                    }
                }
            }

        }


        // create a dataset and give it a type
        if (ya.size() == 0 && yb.size() == 0) {

            // With A and B both empty, C alone becomes the chart data, even when C is empty too,
            // which leaves a set with no entries.
            LineDataSet lineDataSet = new LineDataSet(yc, "C相电压");
            initVoltageDataSet(lineDataSet, getResources().getColor(R.color.voltage_c), Mode.LINEAR);
            mChart.setData(new LineData(lineDataSet));
            mChart.notifyDataSetChanged();  // let the chart 刷新控件
            mChart.invalidate();
        } else {
            // When A is empty but B has points, an empty LineData is set first, so
            // addvLineChart appends only to the data built in this call.
            if (ya.size() > 0) {
                // A, when present, replaces the chart data and is drawn at once; B and C follow
                // through addvLineChart.
                LineDataSet lineDataSet = new LineDataSet(ya, "A相电压");
                initVoltageDataSet(lineDataSet, getResources().getColor(R.color.voltage_a), Mode.LINEAR);
                mChart.setData(new LineData(lineDataSet));
                mChart.notifyDataSetChanged();  // let the chart 刷新控件
                mChart.invalidate();
            } else {
                mChart.setData(new LineData());
            }
            if (yb.size() > 0) {
                LineDataSet lineDataSet2 = new LineDataSet(yb, "B相电压");
                addvLineChart(lineDataSet2, getResources().getColor(R.color.voltage_b));
            }
            if (yc.size() > 0) {
                LineDataSet lineDataSet3 = new LineDataSet(yc, "C相电压");
                addvLineChart(lineDataSet3, getResources().getColor(R.color.voltage_c));
            }
        }


    }


    /**
     * 动态添加电流曲线
     *
     * @param lineDataSet
     * @param color
     */
    private void addLineChart(LineDataSet lineDataSet, int color) {
        // Styles the set, appends it to the chart's current LineData and recalculates.
        // notifyDataChanged on the data updates its bounds, notifyDataSetChanged on the chart
        // updates axes and legend, and invalidate redraws. The chart must already hold LineData,
        // which setCurrentData ensures by setting the A set first.
        initCurrentDataSet(lineDataSet, color, Mode.LINEAR);
        ((LineData) currentLineChart.getLineData()).addDataSet(lineDataSet);
        ((LineData) currentLineChart.getData()).notifyDataChanged(); // 数据更新
        currentLineChart.notifyDataSetChanged();  // let the chart 刷新控件
        currentLineChart.invalidate();

    }

    /**
     * 动态添加电压曲线
     *
     * @param lineDataSet
     * @param color
     */
    private void addvLineChart(LineDataSet lineDataSet, int color) {
        // Voltage counterpart of addLineChart, working on voltageLineChart. setVoltageData sets
        // LineData before each call.
        initVoltageDataSet(lineDataSet, color, Mode.LINEAR);
        ((LineData) voltageLineChart.getLineData()).addDataSet(lineDataSet);
        ((LineData) voltageLineChart.getData()).notifyDataChanged(); // 数据更新
        voltageLineChart.notifyDataSetChanged();  // let the chart 刷新控件
        voltageLineChart.invalidate();

    }
}
