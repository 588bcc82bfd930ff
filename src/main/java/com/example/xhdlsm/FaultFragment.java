/*
 * Shows a paged list of fault records that is fetched from the server and can be narrowed by
 * filters chosen in a separate query screen. Every request goes out through NetworkUtil with
 * faultFgHandler as the reply target. The handler passes the JSON reply to faultdata or
 * faultdataNew, picked by OverallSituationData.isTas5(). Those parsers fill the shared faultdata
 * list and post FAULTF_SIGNIN_T or FAULTF_SIGNIN_F back to the same handler, which then binds the
 * adapter, restores the scroll position and stops the refresh indicators. The page number, the
 * filter fields and the two row counters are shared by the request methods and the parsers, so a
 * reply is always read against the paging state that was current when it arrived.
 */
package com.example.xhdlsm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.db.DBxhdlHelper;
import com.example.model.Fault;
import com.example.model.Line;
import com.example.util.LogUtils;
import com.example.util.NetWorkFunctionUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.SharedHelper;
import com.example.util.SpinnerItem;
import com.example.views.MyDialog;
import com.example.views.XListView;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.fault.FaultListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaultFragment extends Fragment implements XListView.IXListViewListener, View.OnClickListener
{
    private final static String TAG = "FaultFragment";
    private SwipeRefreshLayout swipe_container_new;

    private XListView lv = null;
    /**
     * Set to the current time when the list is reset or re-queried. After parsing, it holds the
     * faultId of the last row added.
     */
    private long lastTimestamp = 0;
    /**
     * Page number sent with each request. The parsers clear faultdata only when the reply code is
     * FAULTF_R_SIGNIN and this value is 1, so it must be set before the reply arrives.
     */
    private int curPage = 1;

    /**
     * Region, station and line filters from the query screen. Empty strings mean no filter, and
     * onRefresh resets them to that.
     */
    private String regId = "";
    private String stubtionID = "";
    private String lineID = "";
    /**
     * Fault type filter, where 0 matches the header item "0" in faultTypedata_list.
     */
    public int faultTypeID = 0;
    private long startTime;
    private long endTime;

    private FaultListAdapter<Fault> adapter;

    /**
     * Maps each station id to its lines, built by analysisSubLineMsg(). The key "0" holds every
     * line of every station, to match the "0" placeholder item in the station list.
     */
    public Map<String, List<Line>> stationLineMsgMap = new HashMap<String, List<Line>>();

    public ArrayList<SpinnerItem> stationdata_list = new ArrayList<SpinnerItem>();
    public ArrayList<SpinnerItem> linedata_list = new ArrayList<SpinnerItem>();
    public ArrayList<SpinnerItem> faultTypedata_list = new ArrayList<SpinnerItem>();

    public ArrayList<Fault> faultdata = new ArrayList<Fault>();
    Dialog m_pDialog;
    private FaultFgHandler faultFgHandler;
    private DBxhdlHelper dBxhdlHelper;

    /**
     * Message codes on faultFgHandler. R, L and Q replies are all parsed the same way, and only R
     * on page 1 replaces the list. T and F are the results the parsers post back.
     */
    public final int FAULTF_R_SIGNIN = 200;
    public final int FAULTF_SIGNIN_T = 201;
    public final int FAULTF_SIGNIN_F = 2000;
    public final int FAULTF_L_SIGNIN = 210;
    public final int FAULTF_Q_SIGNIN = 220;
    public final int BASICS_DATA = 0;
    public final int QUERY_LOGO = 10;

    /**
     * Running row count: the count after the latest appended page.
     */
    private int itemdataLogo = 0;
    /**
     * The count before the latest appended page, used as the scroll position so the first newly
     * loaded row stays in view.
     */
    private int itemdataLogoLast = 0;
    /**
     * Set when a filtered query starts, so the next successful bind scrolls to the top instead of
     * to itemdataLogoLast.
     */
    private boolean isConditionGet = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        /**
         * 获取SQLiteDataBase对象方便插入登录时间数据
         */
        dBxhdlHelper = new DBxhdlHelper(getActivity());
        // The Handler is created here on the main thread with no looper argument, so it is bound
        // to that thread's looper. Every handleMessage call, including parser results, therefore
        // runs on the UI thread.
        faultFgHandler = new FaultFgHandler();
        adapter = new FaultListAdapter<Fault>(this.getActivity(), faultdata);

        // The fault type choices, with item "0" as the header label. The ids match the integer
        // faultTypeID sent with requests.
        SpinnerItem spinnerItem_o = new SpinnerItem("0", "故障类型");
        SpinnerItem spinnerItem_q = new SpinnerItem("1", "速断");
        SpinnerItem spinnerItem_w = new SpinnerItem("2", "过流");
        SpinnerItem spinnerItem_e = new SpinnerItem("3", "接地");
        SpinnerItem spinnerItem_r = new SpinnerItem("4", "瞬时接地");

        faultTypedata_list.add(spinnerItem_o);
        faultTypedata_list.add(spinnerItem_q);
        faultTypedata_list.add(spinnerItem_w);
        faultTypedata_list.add(spinnerItem_e);
        faultTypedata_list.add(spinnerItem_r);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fg_fault, container, false);

        swipe_container_new = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container_new);
        swipe_container_new.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        lv = (XListView) rootView.findViewById(R.id.xListView);

        EditText faultQuery = (EditText) rootView.findViewById(R.id.faultQuery);
        faultQuery.setOnClickListener(this);

        /* 初始化查询时间 */
        lastTimestamp = getStringToDate1(getCurrentTime());

        // Shows the swipe spinner until the first reply. The FAULTF_R_SIGNIN case stops it, and so
        // does code 1000.
        swipe_container_new.setRefreshing(true);

        // Initial load: no time range (0, 0), no filters, page 1. The last argument is the handler
        // code whose case parses the reply.
        NetworkUtil.getFaultMsgRequest(0, 0, faultFgHandler, "", "", "", 0, curPage, FAULTF_R_SIGNIN);
        // Saves the current time under the key "<TAS db>:<account>" whenever an unfiltered page is
        // requested.
        SharedHelper
                .getInstance(getContext())
                .savePS(OverallSituationData.getTasDBStr() + ":" + OverallSituationData.getSystemAccount(),
                        System.currentTimeMillis());

        return rootView;
    }

    /**
     * @Description : 使用handler 实现数据的操作
     */
    class FaultFgHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Codes R, L and Q carry a raw server reply in msg.obj and go to a parser. T and F are
            // posted by the parsers themselves. BASICS_DATA and QUERY_LOGO serve the station and
            // line preparation started from onClick. Code 1000 is handled as a request timeout.
            switch (msg.what)
            {
                case FAULTF_SIGNIN_F:
                    // 没有更多数据
                    OverallSituationData.getToast(FaultFragment.this.getActivity(), "没有更多数据");
                    // Ends any pull-to-refresh or load-more in progress, so a failed or empty page
                    // does not leave the list spinner running.
                    closeXlistView();
                    break;

                case FAULTF_R_SIGNIN:
                    // 分析报警解析
                    String webFaultMsg = msg.obj.toString();
                    if (!OverallSituationData.isTas5())
                    {
                        faultdata(webFaultMsg, FAULTF_R_SIGNIN);
                    }
                    else
                    {
                        faultdataNew(webFaultMsg, FAULTF_R_SIGNIN);
                    }
                    // After the first page reply, the swipe container is stopped and disabled.
                    // From then on, refreshing goes through the XListView's pull gestures, which
                    // the FAULTF_SIGNIN_T case enables.
                    swipe_container_new.setRefreshing(false);
                    swipe_container_new.setEnabled(false);
                    break;

                case FAULTF_L_SIGNIN:
                    // 分析报警解析
                    String webFaultMsgFL = msg.obj.toString();
                    if (!OverallSituationData.isTas5())
                    {
                        faultdata(webFaultMsgFL, FAULTF_L_SIGNIN);
                    }
                    else
                    {
                        faultdataNew(webFaultMsgFL, FAULTF_L_SIGNIN);
                    }
                    break;

                case FAULTF_SIGNIN_T:
                    LogUtils.d(TAG, "case FAULTF_SIGNIN_T faultdata.size():" + faultdata.size() + " itemdataLogo:"
                            + itemdataLogo + " isConditionGet:" + isConditionGet);
                    // An empty list gets only the "no matching data" toast. The adapter is still
                    // notified below, so a list cleared before a failed query shows as empty.
                    if (faultdata.size() > 0)
                    {
                        lv.setPullLoadEnable(true);
                        lv.setPullRefreshEnable(true);
                        lv.setAdapter(adapter);
                        // The list's refresh and load-more callbacks go to the object held in
                        // MainEntranceActivity.fg2, not directly to this instance.
                        lv.setXListViewListener(MainEntranceActivity.fg2);

                        // A filtered query scrolls to row 0 once and then clears the flag.
                        // Otherwise the view jumps to the row count before the last append. For
                        // example, with 20 rows and a 20-row second page, itemdataLogoLast is 20,
                        // so row 20 (the first new one) is selected.
                        if (isConditionGet)
                        {
                            isConditionGet = false;
                            lv.setSelection(0);
                        }
                        else
                        {
                            lv.setSelection(itemdataLogoLast);
                        }
                        closeXlistView();
                    }
                    else
                    {
                        OverallSituationData.getToast(FaultFragment.this.getActivity(), "未能查询到符合条件的数据");
                    }
                    adapter.notifyDataSetChanged();
                    break;

                case FAULTF_Q_SIGNIN:
                    swipe_container_new.setRefreshing(false);
                    // 分析报警解析
                    String webFaultQueryMsgFL = msg.obj.toString();
                    if (!OverallSituationData.isTas5())
                    {
                        faultdata(webFaultQueryMsgFL, FAULTF_Q_SIGNIN);
                    }
                    else
                    {
                        faultdataNew(webFaultQueryMsgFL, FAULTF_Q_SIGNIN);
                    }
                    break;

                case BASICS_DATA:
                    String subLineMsg = msg.obj.toString();
                    // Stores the station and line array and then posts QUERY_LOGO. The user has to
                    // tap the query field again to open the query screen.
                    analysisSubLineMsg(subLineMsg);
                    break;

                case QUERY_LOGO:
                    OverallSituationData.getToast(FaultFragment.this.getActivity(), "查询所需的基础数据已准备完成,可继续进行查询操作");
                    break;
                case 1000:
                    swipe_container_new.setRefreshing(false);
                    OverallSituationData.getToast(FaultFragment.this.getActivity(), "请求超时");
                    closeXlistView();
                    break;
            }
        }
    }

    /**
     * @Description : onStart() 记录当前列表的条目数
     */
    @Override
    public void onStart()
    {
        // Both counters are reset to the current list size whenever the fragment becomes visible,
        // so the scroll target matches rows already loaded.
        if (faultdata != null)
        {
            itemdataLogo = faultdata.size();
            itemdataLogoLast = faultdata.size();
        }
        super.onStart();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Drops queued replies and results so none are handled after the fragment is destroyed.
        if (faultFgHandler != null)
        {
            faultFgHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh from the XListView. It resets to an unfiltered page 1 and zeroes the row
        // counter, so the cleared list's scroll target starts again from 0.
        itemdataLogo = 0;
        if (!NetworkUtil.isNetworkConnected(getActivity()))
        {
            closeXlistView();
            OverallSituationData.getToast(getActivity(), "网络连接异常,无法进行刷新操作");
        }
        else
        {
            lastTimestamp = getStringToDate1(getCurrentTime());
            // Stores the current time against the phone number joined with the project
            // description.
            dBxhdlHelper.updateUserLoginTimeMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc,
                    getCurrentTime());
            regId = "";
            stubtionID = "";
            lineID = "";
            faultTypeID = 0;
            curPage = 1;
            itemdataLogo = 0;
            // Sent with time range 0, 0. The startTime and endTime fields keep their last filter
            // values, and onLoadMore still uses them.
            NetworkUtil.getFaultMsgRequest(0, 0, faultFgHandler, regId, stubtionID, lineID, faultTypeID, curPage,
                    FAULTF_R_SIGNIN);
            if (TextUtils.isEmpty(regId) && TextUtils.isEmpty(stubtionID) && TextUtils.isEmpty(lineID))
            {
                SharedHelper.getInstance(getContext()).savePS(
                        OverallSituationData.getTasDBStr() + ":" + OverallSituationData.getSystemAccount(),
                        System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2 is what this method takes as the query screen's confirm result, started
        // with request code 2 in onClick. Other results and null intents leave the list and
        // filters as they are.
        if (resultCode == 2 && data != null)
        {
            // The old rows are cleared at once, before the filtered first page arrives.
            faultdata.clear();
            adapter.notifyDataSetChanged();

            regId = data.getStringExtra("regId");
            stubtionID = data.getStringExtra("stationId");
            lineID = data.getStringExtra("lineId");
            faultTypeID = data.getIntExtra("faultType", 0);
            long startTimeLong = data.getLongExtra("startTime", 0);
            // Missing or non-positive times become 0, which is the same range the unfiltered
            // requests send.
            startTime = 0;
            endTime = 0;
            if (startTimeLong > 0) {
                startTime = startTimeLong;
            }
            long endTimeLong = data.getLongExtra("endTime", 0);
            if (endTimeLong > 0) {
                endTime = endTimeLong;
            }

            lastTimestamp = getStringToDate1(getCurrentTime());

            LogUtils.d(TAG, "onActivityResult data" + data.toString());

            swipe_container_new.setRefreshing(true);
            curPage = 1;
            // Marks this as a condition query so that FAULTF_SIGNIN_T scrolls to the top of the
            // new results.
            isConditionGet = true;

            NetworkUtil.getFaultMsgRequest(startTime, endTime, faultFgHandler, regId, stubtionID, lineID, faultTypeID,
                    curPage, FAULTF_R_SIGNIN);
        }
    }

    /**
     * @Description : onLoadMore() 上拉加载更多
     */
    @Override
    public void onLoadMore()
    {
        if (!NetworkUtil.isNetworkConnected(getActivity()))
        {
            closeXlistView();
            OverallSituationData.getToast(getActivity(), "网络连接异常,无法进行加载操作");
        }
        else
        {
            // Moves to the next page with the current filters and time range. The reply comes back
            // as FAULTF_R_SIGNIN with curPage above 1, so the parser appends instead of clearing.
            // curPage is incremented before the request and is not rolled back if the page turns
            // out to be empty.
            curPage++;
            NetworkUtil.getFaultMsgRequest(startTime, endTime, faultFgHandler, regId, stubtionID, lineID, faultTypeID,
                    curPage, FAULTF_R_SIGNIN);
            if (TextUtils.isEmpty(regId) && TextUtils.isEmpty(stubtionID) && TextUtils.isEmpty(lineID))
            {
                SharedHelper.getInstance(getContext()).savePS(
                        OverallSituationData.getTasDBStr() + ":" + OverallSituationData.getSystemAccount(),
                        System.currentTimeMillis());
            }
        }
    }

    /**
     * Stops both XListView indicators and stamps the current time as the last refresh time.
     */
    private void closeXlistView()
    {
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime(getCurrentTime());
    }

    /**
     * @Description : getStringToDate1() 通过给定的时间参数 转换出整型的时间戳
     * @param dateStr
     * @return long
     */
    public long getStringToDate1(String dateStr)
    {
        // Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone into epoch milliseconds.
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts as the current time, so a string that fails to parse returns "now" instead of
        // throwing.
        Date d = new Date();
        try
        {
            d = simpleDateFormat.parse(dateStr);
        }
        catch (ParseException e)
        {
            LogUtils.e(TAG, "getStringToDate1() ParseException : " + e.toString());
        }
        return d.getTime();
    }

    /**
     * @Description : SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new
     *              Date()); 获取当前系统时间
     * @return String
     */
    private String getCurrentTime()
    {
        Date curDate = new Date();
        // Formats in the same pattern that getStringToDate1 parses, so each call here round-trips
        // to the current time in whole seconds.
        String dataStrNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(curDate);
        return dataStrNew;
    }

    /**
     * @Description : faultdata() 解析故障数据(JSON: resultCode, data.count, data.faultList),
     *              解析结果通过 handler 通知
     * @param webFaultMsg
     * @param pageLogo
     */
    private void faultdata(String webFaultMsg, int pageLogo)
    {
        LogUtils.d(TAG, "faultdata faultMsg:" + webFaultMsg);
        // Exactly one message is sent at the end of every path: T after a page is appended, and F
        // for a nonzero resultCode, a zero count or any JSON error.
        Message message = new Message();
        try
        {
            // 新json格式解析
            JSONObject jsonObject = new JSONObject(webFaultMsg);
            int resultCode = jsonObject.getInt("resultCode");
            // "data" is read before resultCode is checked. A reply without it throws into the
            // outer catch and ends as FAULTF_SIGNIN_F, even when resultCode is nonzero.
            JSONObject dataJson = jsonObject.getJSONObject("data");
            if (resultCode == 0)
            {
                int fgcount = dataJson.getInt("count");
                if (fgcount > 0)
                {
                    // Only a first-page reply with code R replaces the list. L and Q replies, and
                    // any later R page, are added after the existing rows.
                    if (pageLogo == FAULTF_R_SIGNIN && curPage == 1)
                    {
                        faultdata.clear();
                    }
                    try
                    {
                        JSONArray jsonArray = dataJson.getJSONArray("faultList");

                        if (pageLogo == FAULTF_R_SIGNIN || pageLogo == FAULTF_L_SIGNIN)
                        {
                            // Example: with 20 rows and a 15-row page, itemdataLogoLast becomes 20
                            // and itemdataLogo becomes 35. Q replies leave both counters
                            // unchanged.
                            itemdataLogoLast = itemdataLogo;
                            itemdataLogo = itemdataLogo + jsonArray.length();
                        }
                        // Rows are appended here; only a first-page FAULTF_R_SIGNIN result above
                        // replaced the list.
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject everyoneJsonObj = jsonArray.getJSONObject(i);
                            Fault fault = new Fault();
                            fault.setFaultID(String.valueOf(everyoneJsonObj.getLong("faultId")));
                            fault.setFaultDescribe(everyoneJsonObj.getString("description"));
                            fault.setFaultType(everyoneJsonObj.getString("faultType"));
                            // The faultId value also serves as the fault's time. It is formatted
                            // by DateLongformatString and becomes lastTimestamp.
                            long laa = everyoneJsonObj.getLong("faultId");
                            if (i == 0)
                            {
                                // The first row's faultId is copied into the global lgoinTime
                                // field.
                                OverallSituationData.lgoinTime = String.valueOf(laa);
                                LogUtils.v("faulttime", String.valueOf(laa));
                            }
                            fault.setFaultData(DateLongformatString(laa));
                            fault.setLineName(everyoneJsonObj.getString("lineName"));
                            fault.setSvgName(everyoneJsonObj.getString("svgfilePath"));
                            fault.setDeviceId(everyoneJsonObj.getString("deviceCode"));
                            lastTimestamp = laa;
                            // If a later entry throws, the rows added before it stay in faultdata
                            // and the counters are already advanced, but F is posted instead of T.
                            faultdata.add(fault);
                        }
                        message.what = FAULTF_SIGNIN_T;
                        message.obj = "";
                    }
                    catch (JSONException e)
                    {
                        message.what = FAULTF_SIGNIN_F;
                        message.obj = "";
                        LogUtils.e(TAG, "faultdata JSONException:" + e.toString());
                        OverallSituationData.getToast(FaultFragment.this.getActivity(), "下拉刷新,重新获取数据");
                    }
                }
                else
                {
                    // Zero count: an L reply shows "no more data", a Q reply shows "no matching
                    // data", and an R reply shows no toast. All three post F.
                    if (pageLogo == FAULTF_L_SIGNIN)
                    {
                        OverallSituationData.getToast(FaultFragment.this.getActivity(), "没有更多数据可供查看");
                    }
                    else if (pageLogo == FAULTF_Q_SIGNIN)
                    {
                        OverallSituationData.getToast(FaultFragment.this.getActivity(), "未能获取到符合条件的数据");
                    }

                    message.what = FAULTF_SIGNIN_F;
                    message.obj = "";
                }
            }
            else
            {
                message.what = FAULTF_SIGNIN_F;
                message.obj = "";
            }
        }
        catch (JSONException e)
        {
            message.what = FAULTF_SIGNIN_F;
            message.obj = "";
            OverallSituationData.getToast(FaultFragment.this.getActivity(), "下拉刷新,重新获取数据");
        }

        faultFgHandler.sendMessage(message);
    }

    /**
     * @Description : faultdataNew() 解析故障数据(JSON: resultMsg, data.page.totalCount, data.data),
     *              解析结果通过 handler 通知
     * @param webFaultMsg
     * @param pageLogo
     */
    private void faultdataNew(String webFaultMsg, int pageLogo)
    {

        LogUtils.d(TAG, "faultdataNew key:" + pageLogo + " faultMsg:" + webFaultMsg);
        // Parses the reply format used when isTas5() is true: success is "resultMsg" equal to
        // "Success", rows are in data.data, and the total is in data.page.totalCount.
        Message message = new Message();
        try
        {
            // 新json格式解析
            JSONObject jsonObject = new JSONObject(webFaultMsg);
            String resultMsg = jsonObject.getString("resultMsg");
            if ("Success".equals(resultMsg))
            {
                // "data" is read only after the success check, so a failed reply without it ends
                // in the else branch and not in the catch.
                JSONObject dataJson = jsonObject.getJSONObject("data");
                JSONArray data_json = dataJson.getJSONArray("data");
                JSONObject page_json = dataJson.getJSONObject("page");
                // The decision uses the server's total count and not this page's length. A page
                // can therefore report a positive total with an empty data array, in which case
                // nothing is appended and T is still posted.
                int fgcount = page_json.getInt("totalCount");
                if (fgcount > 0)
                {
                    if (pageLogo == FAULTF_R_SIGNIN && curPage == 1)
                    {
                        faultdata.clear();
                    }
                    try
                    {
                        if (pageLogo == FAULTF_R_SIGNIN || pageLogo == FAULTF_L_SIGNIN)
                        {
                            itemdataLogoLast = itemdataLogo;
                            itemdataLogo = itemdataLogo + data_json.length();
                            LogUtils.d(TAG, "faultdataNew itemdataLogo:" + itemdataLogo);
                        }
                        for (int i = 0; i < data_json.length(); i++)
                        {
                            JSONObject everyoneJsonObj = data_json.getJSONObject(i);
                            Fault fault = new Fault();
                            fault.setFaultID(String.valueOf(everyoneJsonObj.getLong("faultId")));
                            fault.setFaultDescribe(everyoneJsonObj.getString("description"));
                            fault.setFaultType(everyoneJsonObj.getString("faultType"));
                            // This format also supplies a numeric lineId, and keeps a separate
                            // deviceId and deviceCode.
                            fault.setLineId(everyoneJsonObj.getLong("lineId"));
                            long laa = everyoneJsonObj.getLong("faultId");
                            if (i == 0)
                            {
                                OverallSituationData.lgoinTime = String.valueOf(laa);
                            }
                            fault.setFaultData(DateLongformatString(laa));
                            fault.setLineName(everyoneJsonObj.getString("lineName"));
                            fault.setDeviceId(everyoneJsonObj.getString("deviceId"));
                            fault.setDeviceCode(everyoneJsonObj.getString("deviceCode"));
                            // Coordinates are optional. A missing or non-positive value, or one
                            // that fails to parse, leaves the Fault's coordinate unset, and the
                            // error is logged without failing the row.
                            if (everyoneJsonObj.has("longtitude"))
                            {
                                try
                                {
                                    Double longtitude = everyoneJsonObj.getDouble("longtitude");
                                    if (longtitude > 0)
                                    {
                                        fault.setLongitude(longtitude);
                                    }
                                }
                                catch (Exception e)
                                {
                                    LogUtils.e(TAG, "faultdata longtitude Exception:" + e.toString());
                                }
                            }
                            if (everyoneJsonObj.has("latitude"))
                            {
                                try
                                {
                                    Double latitude = everyoneJsonObj.getDouble("latitude");
                                    if (latitude > 0)
                                    {
                                        fault.setLatitude(latitude);
                                    }
                                }
                                catch (Exception e)
                                {
                                    LogUtils.e(TAG, "faultdata latitude Exception:" + e.toString());
                                }
                            }
                            lastTimestamp = laa;
                            faultdata.add(fault);
                        }
                        message.what = FAULTF_SIGNIN_T;
                        message.obj = "";
                    }
                    catch (JSONException e)
                    {
                        message.what = FAULTF_SIGNIN_F;
                        message.obj = "";
                        LogUtils.e(TAG, "faultdataNew - JSONException:" + e.toString());
                        OverallSituationData.getToast(FaultFragment.this.getActivity(), "下拉刷新,重新获取数据");
                    }
                }
                else
                {
                    // Unlike faultdata, every code except L gets the "no matching data" toast
                    // here, R included.
                    if (pageLogo == FAULTF_L_SIGNIN)
                    {
                        OverallSituationData.getToast(FaultFragment.this.getActivity(), "没有更多数据可供查看");
                    }
                    else
                    {
                        OverallSituationData.getToast(FaultFragment.this.getActivity(), "未能获取到符合条件的数据");
                    }

                    message.what = FAULTF_SIGNIN_F;
                    message.obj = "";
                }
            }
            else
            {
                message.what = FAULTF_SIGNIN_F;
                message.obj = "";
            }
        }
        catch (JSONException e)
        {
            message.what = FAULTF_SIGNIN_F;
            message.obj = "";
            LogUtils.e(TAG, "faultdataNew JSONException : " + e.toString());
            OverallSituationData.getToast(FaultFragment.this.getActivity(), "下拉刷新,重新获取数据");
        }
        faultFgHandler.sendMessage(message);
    }

    /**
     * @Description : DateLongformatString (将整型的时间戳转换成Date年月日时分秒再转换成String
     *              类型输出, 少于11位按秒处理, 否则按毫秒处理)
     * @param timeLong
     * @return String
     */
    private String DateLongformatString(long timeLong)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String longToString = String.valueOf(timeLong);

        // Picks the unit by digit count. A 10-digit value such as 1500000000 is taken as seconds
        // and multiplied to 1500000000000 ms, while a 13-digit value is used as milliseconds
        // directly.
        if (longToString.length() < 11)
        {
            return sdf.format(new Date(timeLong * 1000));
        }
        else
        {
            return sdf.format(new Date(timeLong));
        }
    }

    @Override
    public void onClick(View view)
    {
        if (!NetworkUtil.isNetworkConnected(getActivity()))
        {
            OverallSituationData.getToast(getActivity(), "网络连接异常,无法进行查询操作");
        }
        else
        {
            // 判断 Tas版本号
            if (!OverallSituationData.isTas5())
            {
                // 基础数据尚未加载时先请求站线数据
                if (DeviceUtil.subLineArray == null)
                {
                    OverallSituationData.getToast(getActivity(), "正在准备查询所需的基础数据");
                    // The reply comes back as BASICS_DATA, which stores the array in
                    // DeviceUtil.subLineArray and posts QUERY_LOGO.
                    NetWorkFunctionUtils.getSubLineMsgRequest(faultFgHandler, BASICS_DATA, false);
                }
                else
                {
                    // Rebuilds the station and line spinner data from DeviceUtil.subLineArray2
                    // each time the query screen is about to open.
                    analysisSubLineMsg();

                    if (view.getId() == R.id.faultQuery)
                    {
                        Intent intent = new Intent(getActivity(), FaultQuaryActivity.class);
                        startActivityForResult(intent, 2);
                    }
                }
            }
            else
            {
                // With isTas5() true, the query screen opens without preparing the station and
                // line lists here.
                if (view.getId() == R.id.faultQuery)
                {
                    Intent intent = new Intent(getActivity(), FaultQuaryActivity.class);
                    startActivityForResult(intent, 2);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The swipe gesture reloads unfiltered page 1 but does not clear the filter fields or row
        // counters. The page-1 R reply still replaces the list. This listener is live only until
        // the first FAULTF_R_SIGNIN reply disables the container.
        swipe_container_new.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                curPage = 1;
                SharedHelper
                        .getInstance(getContext())
                        .savePS(OverallSituationData.getTasDBStr() + ":" + OverallSituationData.getSystemAccount(),
                                System.currentTimeMillis());
                NetworkUtil.getFaultMsgRequest(0, 0, faultFgHandler, "", "", "", 0, curPage, FAULTF_R_SIGNIN);
            }
        });
    }

    /**
     * Stores the "data" array only when resultCode is 0, and otherwise sets it to null so the next
     * tap requests it again. A JSON error leaves the previous value. QUERY_LOGO is posted in every
     * case, so the "ready" toast appears even after a failure.
     */
    private void analysisSubLineMsg(String subLineMsg)
    {

        LogUtils.d(TAG, "analysisSubLineMsg subLineMsg:" + subLineMsg);
        Message message = new Message();
        try
        {
            JSONObject jsonObject = new JSONObject(subLineMsg);
            int resultCode = jsonObject.getInt("resultCode");
            if (resultCode == 0)
            {
                DeviceUtil.subLineArray = jsonObject.getJSONArray("data");
            }
            else
            {
                DeviceUtil.subLineArray = null;
            }
        }
        catch (JSONException e)
        {
        }

        message.what = QUERY_LOGO;
        message.obj = "";
        faultFgHandler.sendMessage(message);
    }

    private void analysisSubLineMsg()
    {

        // All three collections are rebuilt from scratch, so repeated taps do not duplicate
        // entries. If a JSON error stops the loop partway, the lists keep only the stations
        // processed before it.
        stationLineMsgMap.clear();

        stationdata_list.clear();
        linedata_list.clear();

        try
        {
            // Both spinners begin with an id "0" placeholder. The station placeholder's key "0" in
            // stationLineMsgMap lists all lines.
            SpinnerItem spinnerItem_0 = new SpinnerItem("0", "请选择变电站");
            stationdata_list.add(spinnerItem_0);

            SpinnerItem lineItem_0 = new SpinnerItem("0", "请选择线路");
            linedata_list.add(lineItem_0);
            ArrayList<Line> updataList_ALL = new ArrayList<Line>();

            for (int i = 0; i < DeviceUtil.subLineArray2.length(); i++)
            {
                JSONObject stubtionObj = DeviceUtil.subLineArray2.getJSONObject(i);
                String stationId = stubtionObj.getString("stationId");
                String stationName = stubtionObj.getString("stationName");

                SpinnerItem spinnerItem = new SpinnerItem(stationId, stationName);
                stationdata_list.add(spinnerItem);

                JSONArray subLines = stubtionObj.getJSONArray("subLines");
                List<Line> shuju = new ArrayList<Line>();

                for (int j = 0; j < subLines.length(); j++)
                {
                    JSONObject linesObj = subLines.getJSONObject(j);
                    String lineId = linesObj.getString("lineId");
                    String lineName = linesObj.getString("lineName");

                    SpinnerItem lineItem = new SpinnerItem(lineId, lineName);
                    // linedata_list collects the lines of every station in station order, not only
                    // those of the selected station.
                    linedata_list.add(lineItem);
                    Line line = new Line(lineId, lineName);
                    shuju.add(line);
                    updataList_ALL.add(new Line(lineId, lineName));
                }

                stationLineMsgMap.put(stationId, shuju);
            }
            // Put after the loop, so the "0" entry holds every line collected across all stations.
            stationLineMsgMap.put("0", updataList_ALL);
        }
        catch (JSONException e)
        {
            LogUtils.e(TAG, "analysisSubLineMsg() JSONException : " + e.toString());
        }
    }

    /**
     * @Description : progressDialog() 通用方法 显示请用等待的提示语窗口
     * @param content
     */
    public void progressDialog(String content)
    {
        // Builds a wait dialog with the given message and keeps it in m_pDialog. Back press and
        // outside taps both dismiss it.
        MyDialog.Builder processBuilder = new MyDialog.Builder(getActivity());
        processBuilder.setTitle("提示");
        processBuilder.setMessage(content);
        m_pDialog = processBuilder.createWait();
        m_pDialog.setCancelable(true);
        m_pDialog.setCanceledOnTouchOutside(true);
        m_pDialog.show();
    }
}
