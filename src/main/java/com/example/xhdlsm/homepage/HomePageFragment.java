/*
 * Drives a dashboard fragment of fault-monitoring charts. It shows three ring charts for the
 * monitored line count, the installed terminal count and the latest fault counts. It also shows a
 * bar chart of fault totals for each of twelve months, plus two pies for one month's fault types
 * and its highest-fault lines. onStart and the pull-to-refresh gesture send network requests and
 * at once redraw from the counts last saved in the local database. Each response comes back as a
 * message on homepageFgHandler, is parsed, and redraws its charts. The shared state is the month
 * array, lineCount and deviceCount: responses update them, and onPause saves them under a per-user
 * key for the next start.
 */
package com.example.xhdlsm.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.db.DBxhdlHelper;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.xhdlsm.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends Fragment {

    /**
     * One bar per month index; tapping a bar chooses which month the two lower pies and their
     * captions show.
     */
    private BarChart homepageCloumnFaultCount_chart;

    private Context mContext;
    /**
     * Captions above the two month pies, rewritten as "<month>月..." whenever the shown month
     * changes.
     */
    private TextView faultTypeDesc, faultLineDesc;
    private PieChart homepagePieFaultTypeCount_chart, homepagePieFaultLineCount_chart,
            homepagePieLineCount_chart, homepagePieFaultCount_chart, homepagePieDeviceCount_chart;
    private SwipeRefreshLayout swipe_container_new;
    /**
     * Keyed by the month's position i in the server's month array, which is also that bar's x
     * value; the x-axis labels and the bar tap listener look months up by this index. The type and
     * line maps are cleared on every rebuild, while month_NameMap is never cleared and only has
     * indices overwritten.
     */
    private Map<Integer, JSONObject> month_faultTypeMap = new HashMap<Integer, JSONObject>();
    private Map<Integer, JSONArray> month_faultLineMap = new HashMap<Integer, JSONArray>();
    private Map<Integer, String> month_NameMap = new HashMap<Integer, String>();

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Totals shown in the line and terminal rings; filled from server replies or the cached row
     * and saved by onPause.
     */
    int lineCount = 0;
    int deviceCount = 0;
    private DBxhdlHelper dBxhdlHelper;

    /**
     * Per-month array from the server or the cached row; showCloumnFaultBarChart builds every bar
     * from it, and null yields an empty bar chart.
     */
    public JSONArray monthFaultCountJsonAarray = null;
    /**
     * Month keys sent by the latest MonthFaultCountRequest, oldest first.
     */
    public JSONArray queryMonthsArr = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the hosting activity; onPause writes and initJianceView reads the cached
        // dashboard row through it.
        dBxhdlHelper = new DBxhdlHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each chart shows its no-data text until it first receives data.
        View view = inflater.inflate(R.layout.fg_home_page, null);
        homepagePieLineCount_chart = (PieChart) view.findViewById(R.id.home_page_pie_lineCount);
        homepagePieLineCount_chart.setNoDataText("正在加载");
        homepagePieFaultCount_chart = (PieChart) view.findViewById(R.id.home_page_pie_faultCount);
        homepagePieFaultCount_chart.setNoDataText("正在加载");
        homepagePieDeviceCount_chart = (PieChart) view.findViewById(R.id.home_page_pie_deviceCount);
        homepagePieDeviceCount_chart.setNoDataText("正在加载");
        homepagePieFaultTypeCount_chart = (PieChart) view.findViewById(R.id.home_page_pie_faultTypeCount);
        homepagePieFaultTypeCount_chart.setNoDataText("正在加载");
        homepagePieFaultLineCount_chart = (PieChart) view.findViewById(R.id.home_page_pie_faultLineCount);
        homepagePieFaultLineCount_chart.setNoDataText("正在加载");
        homepageCloumnFaultCount_chart = (BarChart) view.findViewById(R.id.home_page_cloumnfault_chart);
        homepageCloumnFaultCount_chart.setNoDataText("正在加载");
        faultTypeDesc = (TextView) view.findViewById(R.id.faultTypeDesc);
        faultLineDesc = (TextView) view.findViewById(R.id.faultLineDesc);
        swipe_container_new = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_new);
        swipe_container_new.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        return view;
    }

    @Override
    public void onStart() {
        // When online, the spinner is shown and the requests start at once. When offline, no
        // request is made and the cached row is drawn through the handler after a 20 ms delay.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            swipe_container_new.setRefreshing(true);
            onRefresh1();
            NetworkUtil.uptodateFaultCount(getContext(), homepageFgHandler, HOMEFAULTCOUNT_SIGNIN);
        } else {
            homepageFgHandler.sendEmptyMessageDelayed(HOMELINEDEV_DRAWVIEW_NET,
                    HOMELINEDEV_DRAWVIEW_NET_DELAY);
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs whether the refresh spinner is still showing when the fragment resumes.
        LogUtils.e("ISReFreshing", swipe_container_new.isRefreshing() + "");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Saves the dashboard for the next start. The row key is phone number plus project, with
        // the system account appended in the isTas5 mode, and initJianceView reads the same key.
        // Any existing row for the key is deleted first, so at most one row per key remains.
        if (!OverallSituationData.isTas5()) {
            // Field order (key, month array text or empty string, line count, device count) must
            // match indices 1 to 3 read back in initJianceView.
            String[] values = new String[]{OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc,
                    monthFaultCountJsonAarray == null ? "" : String.valueOf(monthFaultCountJsonAarray),
                    String.valueOf(lineCount),
                    String.valueOf(deviceCount)};
            if (dBxhdlHelper.judgeUserHomePageMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc)) {
                dBxhdlHelper.deleteUserHomepageMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc);
            }
            dBxhdlHelper.insertUserPageHomeMessage(values);
        } else {
            String[] values = new String[]{OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc +
                    OverallSituationData.getSystemAccount(),
                    monthFaultCountJsonAarray == null ? "" : String.valueOf(monthFaultCountJsonAarray),
                    String.valueOf(lineCount),
                    String.valueOf(deviceCount)};
            if (dBxhdlHelper.judgeUserHomePageMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc
                    + OverallSituationData.getSystemAccount())) {
                dBxhdlHelper.deleteUserHomepageMessage(OverallSituationData.phoneNumber +
                        OverallSituationData.ProjectDesc + OverallSituationData.getSystemAccount());
            }
            dBxhdlHelper.insertUserPageHomeMessage(values);
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pull gesture runs the same refresh as onStart; the handler turns the spinner off
        // when the month or line/terminal response arrives.
        swipe_container_new.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefresh1();
            }
        });
    }

    /**
     * Sends the month, line/terminal and latest-fault requests, then draws cached values
     * immediately. Handler messages are dispatched on the main thread only after this call
     * returns, so the cached drawing always comes first and responses then replace it.
     */
    public void onRefresh1() {
        MonthFaultCountRequest();
        NetworkUtil.getHomeLineDeviceRequest(homepageFgHandler, HOMELINEDEV_SIGNIN_1);
        NetworkUtil.uptodateFaultCount(getContext(), homepageFgHandler, HOMEFAULTCOUNT_SIGNIN);
        initJianceView();
    }

    public void stopRefresh() {
        // Does nothing before the view exists or when no spinner is showing, so several handler
        // cases can call it and whichever response arrives first stops it.
        if (null != swipe_container_new && swipe_container_new.isRefreshing()) {
            swipe_container_new.setRefreshing(false);
        }
    }

    /**
     * Redraws the dashboard from the cached row for the current user key, whose index 1 is the
     * month array text, 2 the line count and 3 the terminal count, as written by onPause.
     */
    private void initJianceView() {
        List<String> homeMessage;
        if (!OverallSituationData.isTas5()) {
            homeMessage = dBxhdlHelper.
                    queryUserHomePageMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc);
        } else {
            homeMessage = dBxhdlHelper.
                    queryUserHomePageMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc
                            + OverallSituationData.getSystemAccount());
        }
        if (null != homeMessage && homeMessage.size() != 0) {
            // An empty string means no month data was saved; then, and also on a parse error,
            // monthFaultCountJsonAarray keeps its current value.
            if (!homeMessage.get(1).equals("")) {
                try {
                    monthFaultCountJsonAarray = new JSONArray(homeMessage.get(1));
                } catch (JSONException e) {
                }
            }
            // Chart setup reruns on each redraw, recreating its formatters, title and tap listener
            // before showCloumnFaultBarChart refills the month maps and sets the data.
            initCloumnFaultBarChart(homepageCloumnFaultCount_chart);
            showCloumnFaultBarChart(homepageCloumnFaultCount_chart);
            if (homeMessage.get(2) != null) {
                UpdateOverviewChart(homepagePieLineCount_chart, "监测线路", 28.0f, homeMessage.get(2) + "条"
                        , "#769C9B", 80);
            }
            if (homeMessage.get(3) != null) {
                UpdateOverviewChart(homepagePieDeviceCount_chart, "安装终端", 156f, homeMessage.get(3) + "台"
                        , "#57A669", 80);
            }
            // The latest-fault ring always starts at zero counts here; only a latest-fault
            // response fills in real values.
            UpdateOverviewChart(homepagePieFaultCount_chart, "最新监测故障", 56f,
                    "接地:" + 0 + "\n速断:" + 0 + "\n过流:" + 0, "#7985D4", 80);
        } else {
            // No cached row: every ring shows zero and the bar chart uses whatever month array is
            // already in memory, which gives an empty chart when it is null.
            UpdateOverviewChart(homepagePieLineCount_chart, "监测线路", 28.0f, "0条", "#769C9B", 80);
            UpdateOverviewChart(homepagePieDeviceCount_chart, "安装终端", 156f, "0台", "#57A669", 80);
            UpdateOverviewChart(homepagePieFaultCount_chart, "最新监测故障", 56f,
                    "接地:" + 0 + "\n速断:" + 0 + "\n过流:" + 0, "#7985D4", 80);
            initCloumnFaultBarChart(homepageCloumnFaultCount_chart);
            showCloumnFaultBarChart(homepageCloumnFaultCount_chart);
        }
    }

    /**
     * Draws one summary ring: a single slice in the given color around a dark center hole, radius
     * in percent, showing centerContent. With only one entry the slice fills the whole ring for
     * any positive number, and every caller passes a positive constant, so number does not change
     * the drawing.
     */
    private void UpdateOverviewChart(PieChart mChart, String commentContent,
                                     float number, String centerContent, String color, int radius) {
        mChart.setUsePercentValues(false);//设置是否使用百分比值
        Description description = mChart.getDescription();
        description.setEnabled(false);//将description设置为false
        mChart.setDrawSliceText(false);//是否绘制value标签
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.parseColor("#2C3B49"));
        mChart.setCenterText(centerContent);
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setHoleRadius(radius); //设置中间空心半径大小
        mChart.setDrawCenterText(true);//设置是否绘制中间标签
        mChart.setRotationAngle(0);//旋转角度
        mChart.setRotationEnabled(true);//是否可以旋转
        mChart.setHighlightPerTapEnabled(true);//是否可以点击
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        ArrayList<String> xEntrys = new ArrayList<String>();
        ArrayList<PieEntry> yEntrys = new ArrayList<PieEntry>();
        xEntrys.add(commentContent);//x轴数据
        yEntrys.add(new PieEntry(number, 0));//y轴数据
        PieDataSet pieDataSet = new PieDataSet(yEntrys, commentContent);
        int colorSel = Color.parseColor(color);
        pieDataSet.setColor(colorSel);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());

        // Text size 0 hides the slice value, so only the center text is visible.
        pieData.setValueTextSize(0f);
        pieData.setValueTextColor(Color.WHITE);

        mChart.setData(pieData);
        // Clears any highlight left from an earlier tap before redrawing.
        mChart.highlightValues(null);
        mChart.invalidate();
    }


    /***
     * 显示指定月份的故障类型分布
     */
    private void showMonthFaultChart(PieChart mChart, int xValue) {
        // Draws the fault-type split for the month at bar index xValue from month_faultTypeMap. A
        // negative index occurs when showCloumnFaultBarChart passes len - 1 for an empty array,
        // and it leaves the chart as it was.
        if (xValue < 0) return;
        mChart.setUsePercentValues(false);//设置是否使用百分比值
        Description description = mChart.getDescription();
        description.setEnabled(false);//将description设置为false
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        mChart.setDrawHoleEnabled(false);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleRadius(0f);//设置透明圆半径大小
        mChart.setDrawCenterText(true);//设置是否绘制中间标签
        mChart.setRotationAngle(0);//旋转角度
        mChart.setRotationEnabled(true);//是否可以旋转
        mChart.setHighlightPerTapEnabled(true);//是否可以点击
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);//设置动画效果 先做EaseInOutQuad效果
        //隐藏图例
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        JSONObject faultTypeObject;
        faultTypeObject = month_faultTypeMap.get(xValue);
        ArrayList<String> xEntrys = new ArrayList<String>();
        ArrayList<PieEntry> yEntrys = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        try {
            // All three counts are read before any slice is added, so a missing key leaves the
            // chart with no slices.
            int quickBreakCount = faultTypeObject.getInt("quickBreakFault");
            int fireCount = faultTypeObject.getInt("groundingFault");
            int overCurrentCount = faultTypeObject.getInt("overCurrentFault");
            // Only types with a positive count get a slice, each adding its color in the same step
            // so colors stay aligned with entries. For example, 0 quick-break, 3 grounding and 1
            // over-current give two slices, grounding then over-current.
            if (quickBreakCount > 0) {
                xEntrys.add("速断");
                yEntrys.add(new PieEntry(quickBreakCount, "速断"));
                colors.add(Color.parseColor("#769C9B"));
            }
            if (fireCount > 0) {
                xEntrys.add("接地");
                yEntrys.add(new PieEntry(fireCount, "接地"));
                colors.add(Color.parseColor("#59AB6C"));
            }
            if (overCurrentCount > 0) {
                xEntrys.add("过流");
                yEntrys.add(new PieEntry(overCurrentCount, "过流"));
                colors.add(Color.parseColor("#5E95BF"));
            }
        } catch (JSONException e) {
        }
        PieDataSet pieDataSet = new PieDataSet(yEntrys, "");
        // The gap grows with the slice count: one slice gets none so it closes into a full circle,
        // two get 1, and three (or zero) get 2.
        if (yEntrys.size() == 1) {
            pieDataSet.setSliceSpace(0f);
        } else if (yEntrys.size() == 2) {
            pieDataSet.setSliceSpace(1f);
        } else {
            pieDataSet.setSliceSpace(2f);
        }
        pieDataSet.setColors(colors);
        // Value labels are drawn outside their slices on two-part leader lines.
        pieDataSet.setValueLinePart1OffsetPercentage(100.f);
        pieDataSet.setValueLinePart1Length(0.5f);
        pieDataSet.setValueLinePart2Length(0.8f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // Counts arrive as floats. Formatting with one decimal and removing ".0" shows whole
        // numbers plainly: 3f becomes "3.0" and then "3", while 2.5f stays "2.5".
        IValueFormatter valueFormatter2 = new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                String s = new DecimalFormat("0.0").format(value) + "";
                String value1 = s.replace(".0", "");
                return value1;
            }
        };
        pieDataSet.setValueFormatter(valueFormatter2);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        mChart.setData(pieData);
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /***
     * 显示指定月份的高故障线路
     */
    private void showHighFaultRateLineChart(PieChart mChart, int xValue) {
        // Draws the high-fault lines for bar index xValue from month_faultLineMap, one slice per
        // line sized by faultCount and labelled with lineName. A negative index returns early for
        // the same empty-array case as showMonthFaultChart.
        if (xValue < 0) return;
        mChart.setUsePercentValues(false);//设置是否使用百分比值
        Description description = mChart.getDescription();
        description.setEnabled(false);//将description设置为false
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.parseColor("#2C3B49"));
        mChart.setTransparentCircleColor(Color.parseColor("#2C3B49"));//设置透明圆颜色
        mChart.setHoleRadius(65f);//设置中间空心半径大小
        mChart.setTransparentCircleRadius(0f);//设置透明圆半径大小
        mChart.setRotationEnabled(true);//是否可以旋转
        mChart.setHighlightPerTapEnabled(true);//是否可以点击
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);//设置动画效果 先做EaseInOutQuad效果
        //隐藏图例
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        JSONArray highFaultLineArray = month_faultLineMap.get(xValue);
        ArrayList<String> xEntrys = new ArrayList<String>();
        ArrayList<PieEntry> yEntrys = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        int len = highFaultLineArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject highFaultLineObj = null;
            try {
                highFaultLineObj = highFaultLineArray.getJSONObject(i);
                String lineName = highFaultLineObj.getString("lineName");
                int line_count = highFaultLineObj.getInt("faultCount");
                xEntrys.add(lineName);
                yEntrys.add(new PieEntry(line_count, lineName));
            } catch (JSONException e) {
                // Stops at the first malformed entry; lines parsed before it are still drawn.
                break;
            }
        }
        // Only three colors are supplied; the chart library takes them by index modulo the list
        // size, so a fourth line reuses the first color.
        colors.add(Color.parseColor("#5EA8BF"));
        colors.add(Color.parseColor("#59AB95"));
        colors.add(Color.parseColor("#6F91A0"));
        PieDataSet pieDataSet = new PieDataSet(yEntrys, "");
        if (yEntrys.size() == 1) {
            pieDataSet.setSliceSpace(0f);
        } else if (yEntrys.size() == 2) {
            pieDataSet.setSliceSpace(1f);
        } else {
            pieDataSet.setSliceSpace(2f);
        }
        pieDataSet.setColors(colors);
        IValueFormatter valueFormatter2 = new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                String s = new DecimalFormat("0.0").format(value) + "";
                String value1 = s.replace(".0", "");
                return value1;
            }
        };
        pieDataSet.setValueFormatter(valueFormatter2);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        mChart.setData(pieData);
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /***
     * 初始化12个月故障的数据统计
     */
    private void initCloumnFaultBarChart(BarChart barChart) {
        // Configures the twelve-month bar chart: a bottom x-axis with month labels, a left axis
        // from zero with integer labels, no right axis or legend, a centered title, and a tap
        // listener that switches the month pies.
        barChart.getDescription().setEnabled(true);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDrawBorders(false);
        barChart.animateY(1000, Easing.EasingOption.Linear);
        barChart.animateX(1000, Easing.EasingOption.Linear);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(12);
        // Granularity 1 keeps labels on whole indices, each matching one bar's month index.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = barChart.getAxisLeft();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns a bar index into its label. month_NameMap holds "YYYY-MM", so substring(5)
                // keeps "MM"; an index mapped to "YYYY-03" is labelled "03月".
                return month_NameMap.get((int) value).substring(5) + "月";
            }
        });
        xAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawGridLines(false);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setAxisMinimum(0);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are cut to integers because bar heights are fault counts.
                return (int) value + "";
            }
        });
        leftAxis.setTextColor(Color.WHITE);
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(true);
        // The title is placed at x equal to half of OverallSituationData.width and y of 45 pixels,
        // with centered alignment set below.
        description.setPosition(OverallSituationData.width / 2, 45f);
        description.setText("最近12月故障统计(单位:次/月)");
        description.setTextColor(Color.WHITE);
        description.setTextSize(14f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        description.setTextAlign(Paint.Align.CENTER);
        barChart.setDescription(description);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The highlight's x is the bar index, so the same index selects the month in all
                // three maps; tapping the last bar shows the month that loading displays by
                // default.
                int xvalue = (int) h.getX();
                showMonthFaultChart(homepagePieFaultTypeCount_chart, xvalue);
                String month = month_NameMap.get(xvalue);
                faultTypeDesc.setText(month + "月故障统计");
                showHighFaultRateLineChart(homepagePieFaultLineCount_chart, xvalue);
                faultLineDesc.setText(month + "月高故障线路");
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Styles the bar data set with a resource color and white value labels, using the same
     * whole-number formatter as the pies. getResources throws when the fragment is not attached,
     * and the handler checks isAdded before the redraw that reaches here.
     */
    private void updateBarDataSet(BarDataSet set) {
        set.setColor(getResources().getColor(R.color.home_faultbardata));
        set.setFormLineWidth(1f);
        set.setFormSize(15.f);
        set.setDrawValues(true);
        set.setValueTextSize(10.0f);
        set.setValueTextColor(Color.parseColor("#FFFFFF"));
        IValueFormatter valueFormatter2 = new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                String s = new DecimalFormat("0.0").format(value) + "";
                String value1 = s.replace(".0", "");
                return value1;
            }
        };
        set.setValueFormatter(valueFormatter2);
    }

    /***
     * 显示近12个月的故障统计
     */
    public void showCloumnFaultBarChart(BarChart barChart) {
        // Rebuilds the bar chart from monthFaultCountJsonAarray and refills the month maps: one
        // bar per array element, with x set to the element index and height set to the sum of its
        // three fault counts.
        month_faultTypeMap.clear();
        month_faultLineMap.clear();
        ArrayList<String> xEntrys = new ArrayList<String>();
        ArrayList<BarEntry> yEntrys = new ArrayList<BarEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        JSONArray jsonArray = monthFaultCountJsonAarray;
        if (jsonArray != null) {
            int len = jsonArray.length();
            try {
                for (int i = 0; i < len; i++) {
                    JSONObject everyMonthObject = null;
                    everyMonthObject = jsonArray.getJSONObject(i);

                    String m1 = everyMonthObject.getString("month");
                    // Server months are "YYYYMM"; inserting a dash gives "YYYY-MM", the form
                    // stored in month_NameMap and trimmed back to "MM" for axis labels.
                    String month = (m1.substring(0, 4) + "-" + m1.substring(4));

                    JSONObject faultTypeObject = everyMonthObject.getJSONObject("faultType");

                    JSONArray highFaultLineArray = everyMonthObject.getJSONArray("faultLine");

                    xEntrys.add(month.substring(5) + "月");

                    month_faultTypeMap.put(i, faultTypeObject);
                    month_faultLineMap.put(i, highFaultLineArray);
                    month_NameMap.put(i, month);

                    int overCurrentCount = faultTypeObject.getInt("overCurrentFault");
                    int quickBreakCount = faultTypeObject.getInt("quickBreakFault");
                    int fireCount = faultTypeObject.getInt("groundingFault");
                    // Bar height is the month total; for example, 2 over-current, 1 quick-break
                    // and 4 grounding give a bar of 7.
                    int monthCount = overCurrentCount +
                            quickBreakCount +
                            fireCount;

                    colors.add(Color.parseColor("#35a66b"));
                    yEntrys.add(new BarEntry(i, monthCount));
                }
                // After loading, the lower pies and captions show the last element of the array.
                showMonthFaultChart(homepagePieFaultTypeCount_chart, len - 1);
                String month = month_NameMap.get(len - 1);
                showHighFaultRateLineChart(homepagePieFaultLineCount_chart, len - 1);
                faultTypeDesc.setText(month + "月故障统计");
                faultLineDesc.setText(month + "月高故障线路");

            } catch (JSONException e) {
            }
        }
        // A parse error stops the loop, yet the bars built before it are still drawn, though the
        // month pies and captions are not updated. A null array reaches here with no entries.
        BarDataSet set = new BarDataSet(yEntrys, "最近12月故障统计");
        updateBarDataSet(set);
        BarData data = new BarData(set);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * Message codes for this handler. The base codes mark a raw response to parse, and the _T and
     * _F codes are what the parsers post back after success or failure.
     */
    public final int HOMELINEDEV_SIGNIN = 0;
    public final int HOMELINEDEV_SIGNIN_T = 1;
    public final int HOMELINEDEV_SIGNIN_F = 2;
    public final int HOMEFAULTCOUNT_SIGNIN = 8;
    public final int HOMEFAULTCOUNT_SIGNIN_T = 9;
    public final int HOMEFAULTCOUNT_SIGNIN_F = 10;
    public final int HOMEMONTHFAULTCOUNT_SIGNIN = 16;
    public final int HOMEMONTHFAULTCOUNT_SIGNIN_T = 17;
    public final int HOMEMONTHFAULTCOUNT_SIGNIN_F = 18;
    /**
     * Private codes for stopping the spinner, the deferred offline draw, and the line/terminal
     * summary request made by onRefresh1.
     */
    private static final int HOMELINEDEV_SIGNIN_REFRESH = 1000;
    private static final int HOMELINEDEV_DRAWVIEW_NET = 1011;
    private static final int HOMELINEDEV_SIGNIN_1 = 1021;

    /**
     * Delay in milliseconds before the offline cached draw.
     */
    private static final int HOMELINEDEV_DRAWVIEW_NET_DELAY = 20;
    /**
     * Made with the default constructor, so it runs on the looper of the thread that creates the
     * fragment; every response parse and chart redraw happens here.
     */
    private Handler homepageFgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HOMELINEDEV_DRAWVIEW_NET:
                    initJianceView();
                    break;
                case HOMELINEDEV_SIGNIN:
                    // msg.obj carries the raw response text for each parse case.
                    String value = msg.obj.toString();
                    analysisRealestateCountMsg(value);
                    break;
                case HOMELINEDEV_SIGNIN_T:
                case HOMELINEDEV_SIGNIN_F:
                    break;
                case HOMEFAULTCOUNT_SIGNIN:
                    String value1 = msg.obj.toString();
                    // The isTas5 mode judges the reply by its resultMsg, and the other mode by its
                    // resultCode.
                    if (!OverallSituationData.isTas5()) {
                        analysisUptoDateFaultCountMsg(value1);
                    } else {
                        analysisUptoDateFaultCountMsgNew(value1);
                    }
                    break;
                case HOMEFAULTCOUNT_SIGNIN_T:
                case HOMEFAULTCOUNT_SIGNIN_F:
                    break;
                case HOMEMONTHFAULTCOUNT_SIGNIN:
                    // The month response ends the spinner whether or not it parses.
                    stopRefresh();
                    String value2 = msg.obj.toString();
                    analysisMonthFaultCountMsg(value2);
                    break;
                case HOMEMONTHFAULTCOUNT_SIGNIN_T:
                    // Redraws only while the fragment is attached, because the bar styling reads
                    // resources.
                    if (isAdded()) {
                        showCloumnFaultBarChart(homepageCloumnFaultCount_chart);
                    }
                    break;
                case HOMEMONTHFAULTCOUNT_SIGNIN_F:
                    break;
                case HOMELINEDEV_SIGNIN_REFRESH:
                    stopRefresh();
                    break;
                case HOMELINEDEV_SIGNIN_1:
                    stopRefresh();
                    String static_value = msg.obj.toString();
                    analysisRealestateCountMsg2(static_value);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Parses the latest-fault reply for the non-isTas5 mode. The data object's three counts become
     * the ring's center text, for example "接地:3\n速断:0\n过流:1". It then posts _T with the data
     * object, or _F with an empty string, and the handler takes no action for either.
     */
    private void analysisUptoDateFaultCountMsg(String totalRealestateJson) {
        Message message = new Message();
        JSONObject jsonObject_fault = null;
        try {
            jsonObject_fault = new JSONObject(totalRealestateJson);
            // throws when resultCode is missing
            jsonObject_fault.getInt("resultCode");
            JSONObject jsonObject_data = jsonObject_fault.getJSONObject("data");
            UpdateOverviewChart(homepagePieFaultCount_chart, "最新监测故障", 56f,
                    "接地:" + jsonObject_data.getInt("groundingFault") + "\n" +
                            "速断:" + jsonObject_data.getInt("quickBreakFault") + "\n" +
                            "过流:" + jsonObject_data.getInt("overCurrentFault")
                    , "#7985D4", 80);
            message.what = HOMEFAULTCOUNT_SIGNIN_T;
            message.obj = jsonObject_data;
        } catch (JSONException e) {
            message.what = HOMEFAULTCOUNT_SIGNIN_F;
            message.obj = "";
        }
        homepageFgHandler.sendMessage(message);
    }

    /**
     * In the isTas5 mode, the ring is redrawn only when resultMsg equals "Success". Any other
     * reply, or a parse error that gets logged, leaves the ring unchanged, and no follow-up
     * message is posted.
     */
    private void analysisUptoDateFaultCountMsgNew(String totalRealestateJson) {
        try {
            JSONObject jsonObject_fault = new JSONObject(totalRealestateJson);
            String resultMsg = jsonObject_fault.getString("resultMsg");
            if ("Success".equals(resultMsg)) {
                JSONObject jsonObject_data = jsonObject_fault.getJSONObject("data");
                UpdateOverviewChart(homepagePieFaultCount_chart, "最新监测故障", 56f,
                        "接地:" + jsonObject_data.getInt("groundingFault") + "\n" +
                                "速断:" + jsonObject_data.getInt("quickBreakFault") + "\n" +
                                "过流:" + jsonObject_data.getInt("overCurrentFault")
                        , "#7985D4", 80);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "analysisUptoDateFaultCountMsgNew() JSONException : " + e.toString());
        }
    }

    /**
     * Counts lines and terminals from a nested tree: each data element has subLines, and each line
     * has subDevices. The array lengths are added onto the current lineCount and deviceCount, so
     * groups with 3 and 1 lines add 4. The rings are redrawn even when parsing fails, and then _T
     * or _F is posted.
     */
    private void analysisRealestateCountMsg(String totalRealestateJson) {
        Message message = new Message();
        int resultCode;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(totalRealestateJson);
            resultCode = jsonObject.getInt("resultCode");
            if (resultCode == 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        JSONArray line = object.getJSONArray("subLines");
                        lineCount += line.length();
                        for (int j = 0; j < line.length(); j++) {
                            JSONObject object1 = line.getJSONObject(j);
                            JSONArray equip = object1.getJSONArray("subDevices");
                            deviceCount += equip.length();
                        }
                    }
                }
            }
            message.what = HOMELINEDEV_SIGNIN_T;
            message.obj = "";
        } catch (JSONException e) {
            message.what = HOMELINEDEV_SIGNIN_F;
            message.obj = "";
        }
        UpdateOverviewChart(homepagePieLineCount_chart, "监测线路", 28.0f, lineCount + "条"
                , "#769C9B", 80);
        UpdateOverviewChart(homepagePieDeviceCount_chart, "安装终端", 156f, deviceCount + "台"
                , "#57A669", 80);
        homepageFgHandler.sendMessage(message);
    }

    /**
     * Reads ready-made totals instead of counting. Success means resultCode 0 normally, or
     * resultMsg "Success" in the isTas5 mode, and then data.deviceCount and data.lineCount replace
     * the stored counts. The rings are redrawn in every case, so a failed reply shows the previous
     * totals.
     */
    private void analysisRealestateCountMsg2(String totalRealestateJson) {
        LogUtils.d(TAG, "analysisRealestateCountMsg2 realestateMsg:" + totalRealestateJson);
        boolean isSuccess = false;
        try {
            JSONObject object = new JSONObject(totalRealestateJson);
            if (!OverallSituationData.isTas5()) {
                isSuccess = object.getInt("resultCode") == 0;
            } else {
                String resultMsg = object.getString("resultMsg");
                isSuccess = "Success".equals(resultMsg);
            }
            if (isSuccess) {
                JSONObject data = object.getJSONObject("data");
                deviceCount = data.getInt("deviceCount");
                lineCount = data.getInt("lineCount");
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "analysisRealestateCountMsg2 JSONException:" + e.toString());
        }
        UpdateOverviewChart(homepagePieLineCount_chart, "监测线路", 28.0f, lineCount + "条"
                , "#769C9B", 80);
        UpdateOverviewChart(homepagePieDeviceCount_chart, "安装终端", 156f, deviceCount + "台"
                , "#57A669", 80);
    }

    /**
     * Builds twelve month keys ending with the current month, oldest first, and requests their
     * fault statistics. Calendar.MONTH is zero-based, hence the + 1.
     */
    public void MonthFaultCountRequest() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        queryMonthsArr = new JSONArray();
        // Before December the window wraps, taking the months after the current one from the
        // previous year. In month 3 of year Y the keys run from (Y-1)04 through (Y-1)12, then Y01
        // to Y03, twelve in all. In December they are Y01 to Y12.
        if (currentMonth < 12) {
            for (int i = currentMonth + 1; i < 13; i++) {
                // Months below 10 get a leading zero so every key has the six-digit YYYYMM form
                // that showCloumnFaultBarChart splits.
                if (i < 10) {
                    queryMonthsArr.put((currentYear - 1) + "0" + i);
                } else {
                    queryMonthsArr.put((currentYear - 1) + "" + i);
                }
            }
            for (int i = 1; i <= currentMonth; i++) {
                if (i < 10) {
                    queryMonthsArr.put(currentYear + "0" + i);
                } else {
                    queryMonthsArr.put(currentYear + "" + i);
                }
            }
        } else {
            for (int i = 1; i < 13; i++) {
                if (i < 10) {
                    queryMonthsArr.put(currentYear + "0" + i);
                } else {
                    queryMonthsArr.put(currentYear + "" + i);
                }
            }
        }
        NetworkUtil.getFaultWithMonthCount(queryMonthsArr, homepageFgHandler, HOMEMONTHFAULTCOUNT_SIGNIN);
    }

    private String TAG = "HomePageFragment";

    /**
     * Stores the data array only on success, judged by resultCode 0 normally or resultMsg
     * "Success" in the isTas5 mode. A well-formed but unsuccessful reply still posts _T, so the
     * bar chart is redrawn from the previous array. Only a parse error posts _F, which triggers
     * nothing.
     */
    private void analysisMonthFaultCountMsg(String totalMonthMsg) {
        Message message = new Message();
        LogUtils.d(TAG, "analysisMonthFaultCountMsg monthFaultCountMsg:" + totalMonthMsg);
        boolean isSuccess = false;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(totalMonthMsg);
            if (!OverallSituationData.isTas5()) {
                isSuccess = jsonObject.getInt("resultCode") == 0;
            } else {
                String resultMsg = jsonObject.getString("resultMsg");
                isSuccess = "Success".equals(resultMsg);
            }
            if (isSuccess) {
                monthFaultCountJsonAarray = jsonObject
                        .getJSONArray("data");
            }
            message.what = HOMEMONTHFAULTCOUNT_SIGNIN_T;
            message.obj = "";
        } catch (JSONException e) {
            message.what = HOMEMONTHFAULTCOUNT_SIGNIN_F;
            message.obj = "";
        }
        homepageFgHandler.sendMessage(message);
    }

    @Override
    public void onDetach() {
        // Sets Fragment's private mChildFragmentManager to null by reflection after detach. If the
        // field is missing or cannot be written, the exceptions are ignored and nothing changes.
        super.onDetach();
        try {
            Field mChildFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            mChildFragmentManager.setAccessible(true);
            mChildFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
