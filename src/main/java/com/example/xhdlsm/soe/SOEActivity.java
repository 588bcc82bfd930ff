/*
 * Shows a paged list of SOE events fetched from the server and parsed from JSON into SoeInfo rows
 * in soeData, the list the adapter displays. onCreate, pull-to-refresh, load-more and a returned
 * query each set curPage and the filter fields, then call requestSOE. The reply reaches soeHandler
 * on the main thread, which hands it to soeDataAnalysis and then closes the list's loading
 * indicators. curPage is moved forward before a load-more request and stepped back when that page
 * fails, times out or comes back empty, so the next load-more asks for the same page again.
 */
package com.example.xhdlsm.soe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.model.SoeInfo;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.views.MyDialog;
import com.example.views.XListView;
import com.example.xhdlsm.R;
import com.example.xhdlsm.adapter.SOEInfoAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SOE事件列表：分页加载 (上拉加载更多，下拉刷新)，查询条件由 SOEQueryActivity 返回。
 * type 0 全部；type 1 指定线路 (extras stationId, lineId)。
 */
public class SOEActivity extends Activity implements XListView.IXListViewListener, View.OnClickListener {

    private static final String TAG = "SOEActivity";

    /** 每页条数 (TAS3 pageSize，TAS5 路径中的 requestType) */
    private static final int PAGE_SIZE = 20;

    /**
     * This is the message code soeHandler expects for a reply. soeHandler treats code 1000 as a
     * timeout.
     */
    public final int SOE_SIGNIN = 300;
    /**
     * onActivityResult acts only on this request code paired with result code 1.
     */
    public final int QUERY_REQUEST = 1;

    private XListView lv;
    private SOEInfoAdapter<SoeInfo> adapter;
    /**
     * The list is passed to the adapter in onCreate. This class clears and appends to it and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<SoeInfo> soeData = new ArrayList<SoeInfo>();
    private Dialog m_pDialog;

    /**
     * Pages are numbered from 1. A reply to page 1 replaces the rows, and a reply to a higher page
     * appends to them.
     */
    private int curPage = 1;
    /**
     * The filters start empty or zero, and the first load sends them that way until a query screen
     * returns new ones.
     */
    private String regId = "";
    private String stationId = "";
    private String lineId = "";
    private int soeType = 0;
    private long startTime = 0;
    private long endTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soe);

        // Only type 1 supplies a station and a line. Any other type, or a missing extra (which
        // reads as 0), leaves both empty.
        Intent intent = getIntent();
        if (intent.getIntExtra("type", 0) == 1) {
            stationId = intent.getStringExtra("stationId");
            lineId = intent.getStringExtra("lineId");
        }
        LogUtils.d(TAG, "onCreate stationId:" + stationId + " lineId:" + lineId);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("SOE事件");
        ImageView returnButton = (ImageView) findViewById(R.id.returnButton);
        returnButton.setOnClickListener(this);
        TextView soeQuery = (TextView) findViewById(R.id.soeQuery);
        soeQuery.setOnClickListener(this);

        adapter = new SOEInfoAdapter<SoeInfo>(this, soeData);
        lv = (XListView) findViewById(R.id.xListView);
        lv.setPullLoadEnable(true);
        lv.setPullRefreshEnable(true);
        lv.setXListViewListener(this);
        lv.setAdapter(adapter);

        // The wait dialog appears only when online, but requestSOE runs either way.
        if (NetworkUtil.isNetworkConnected(this)) {
            progressDialog("正在获取SOE信息");
        }
        requestSOE();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies still queued, so handleMessage does not run against a destroyed screen.
        soeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Every load goes through here with the current filters and curPage.
     */
    private void requestSOE() {
        NetworkUtil.getSOEData(soeHandler, SOE_SIGNIN, this, regId, stationId, lineId, soeType, startTime, endTime,
                PAGE_SIZE, curPage);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity (the main
     * thread), so parsing and adapter updates run where views may be touched.
     */
    private Handler soeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed on every reply, even when none was shown for this request.
            // The null check covers the case where no dialog was ever created.
            if (m_pDialog != null) {
                m_pDialog.dismiss();
            }
            switch (msg.what) {
                case SOE_SIGNIN:
                    // On success, obj carries the raw JSON string.
                    soeDataAnalysis((String) msg.obj);
                    closeXlistView();
                    break;
                // A timeout undoes the load-more step, so page 3 goes back to 2. Page 1 is never
                // decremented to 0.
                case 1000:
                    OverallSituationData.getToast(SOEActivity.this, "请求超时");
                    if (curPage > 1) {
                        curPage--;
                    }
                    closeXlistView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * TAS3: {resultCode, data:{count, soeList:[..]}}；TAS5: {resultMsg, data:{page:{totalCount}, data:[..]}}
     */
    private void soeDataAnalysis(String soeMsg) {
        LogUtils.d(TAG, "soeDataAnalysis curPage:" + curPage + " soeMsg:" + soeMsg);
        try {
            JSONObject jsonObject = new JSONObject(soeMsg);
            JSONArray soeList;
            // When the server reports a failure, the page step is undone and soeData is left
            // untouched. The method then returns before notifyDataSetChanged.
            if (!OverallSituationData.isTas5()) {
                if (jsonObject.getInt("resultCode") != 0) {
                    if (curPage > 1) {
                        curPage--;
                    }
                    OverallSituationData.getToast(this, "获取SOE信息失败");
                    return;
                }
                soeList = jsonObject.getJSONObject("data").getJSONArray("soeList");
            } else {
                if (!"Success".equals(jsonObject.getString("resultMsg"))) {
                    if (curPage > 1) {
                        curPage--;
                    }
                    OverallSituationData.getToast(this, "获取SOE信息失败");
                    return;
                }
                soeList = jsonObject.getJSONObject("data").getJSONArray("data");
            }
            // Rows are cleared only after the reply is known good, so a failed refresh keeps the
            // old rows on screen.
            if (curPage == 1) {
                soeData.clear();
            }
            // An empty page 1 means nothing matched. An empty later page means the end of the
            // data: if page 4 is empty, curPage drops to 3, and the next load-more asks for 4
            // again.
            if (soeList.length() == 0) {
                if (curPage == 1) {
                    OverallSituationData.getToast(this, "未能查询到符合条件的数据");
                } else {
                    curPage--;
                    OverallSituationData.getToast(this, "没有更多数据可供查看");
                }
            }
            for (int i = 0; i < soeList.length(); i++) {
                JSONObject soeObj = soeList.getJSONObject(i);
                SoeInfo soeInfo = new SoeInfo();
                // optString gives an empty string for a missing field instead of throwing, so one
                // incomplete row does not fail the whole page.
                soeInfo.setDevChnName(soeObj.optString("devChnName"));
                soeInfo.setSignal(soeObj.optString("signal"));
                soeInfo.setFaultTime(soeObj.optString("faultTime"));
                soeInfo.setDeviceCode(soeObj.optString("deviceCode"));
                soeInfo.setFaultPhase(soeObj.optString("faultPhase"));
                soeInfo.setType(soeObj.optString("type"));
                soeData.add(soeInfo);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "soeDataAnalysis JSONException:" + e.toString());
            if (curPage > 1) {
                curPage--;
            }
            OverallSituationData.getToast(this, "获取SOE信息失败");
        }
        // This runs after a parsed reply and after a JSON failure, but not after the
        // reported-failure returns above.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            closeXlistView();
            OverallSituationData.getToast(this, "网络连接异常,无法进行刷新操作");
            return;
        }
        // Refresh restarts at page 1. The old rows stay until a good reply clears them.
        curPage = 1;
        requestSOE();
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            closeXlistView();
            OverallSituationData.getToast(this, "网络连接异常,无法进行加载操作");
            return;
        }
        // The page is advanced before the request, and a failed or empty reply steps it back.
        curPage++;
        requestSOE();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SOEQueryActivity 以结果码 1 返回查询条件，regId 仅 TAS5 有
        if (requestCode == QUERY_REQUEST && resultCode == 1 && data != null) {
            // Each filter is overwritten from the result. A string extra the query screen leaves
            // out becomes null, and a missing number becomes 0; neither keeps its old value.
            regId = data.getStringExtra("regId");
            stationId = data.getStringExtra("stationId");
            lineId = data.getStringExtra("lineId");
            soeType = data.getIntExtra("soeType", 0);
            startTime = data.getLongExtra("startTime", 0);
            endTime = data.getLongExtra("endTime", 0);
            LogUtils.d(TAG, "onActivityResult data:" + data.getExtras());
            // A new query starts from an empty list at page 1, so rows from the old filter never
            // mix with the new ones.
            curPage = 1;
            soeData.clear();
            adapter.notifyDataSetChanged();
            if (NetworkUtil.isNetworkConnected(this)) {
                progressDialog("正在查询SOE信息");
            }
            requestSOE();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnButton:
                finish();
                break;
            case R.id.soeQuery:
                if (!NetworkUtil.isNetworkConnected(this)) {
                    OverallSituationData.getToast(this, "网络连接异常,无法进行查询操作");
                } else {
                    // The chosen filters come back in onActivityResult under QUERY_REQUEST.
                    startActivityForResult(new Intent(this, SOEQueryActivity.class), QUERY_REQUEST);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both the pull-down and the pull-up indicators are stopped, whichever one started the load,
     * and the current time is stamped as the last refresh.
     */
    private void closeXlistView() {
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    public void progressDialog(String content) {
        MyDialog.Builder processBuilder = new MyDialog.Builder(this);
        processBuilder.setTitle("提示");
        processBuilder.setMessage(content);
        // The dialog can be dismissed with back or an outside touch. Nothing here ties that to the
        // request, which keeps running.
        m_pDialog = processBuilder.createWait();
        m_pDialog.setCancelable(true);
        m_pDialog.setCanceledOnTouchOutside(true);
        m_pDialog.show();
    }
}
