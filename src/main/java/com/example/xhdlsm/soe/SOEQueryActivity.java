/*
 * Lets the user pick filters for an SOE query (company, substation, line, event type and a date
 * range) and returns them to the caller as an activity result. On start it requests the station
 * and line tree through NetworkUtil. SoeQueryHandler receives the reply on the main thread,
 * dismisses the wait dialog and passes the JSON text to the matching parser. The parser fills the
 * shared project, station and line lists and then posts message 3, so initClick rebinds the
 * pickers. Dropdowns are rebuilt from those lists on each tap, and item clicks copy the chosen id
 * by indexing the same list that filled the adapter. When OverallSituationData.isTas5() is true
 * the tree is company → station → line and the company field is shown; otherwise it is a flat
 * station → line list and the company field is hidden.
 */
package com.example.xhdlsm.soe;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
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
import com.example.util.PublicFunction;
import com.example.util.Utils;
import com.example.views.MyDialog;
import com.example.widget.MyDatePickerDialog;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.adapter.SearchAdapter;
import com.example.xhdlsm.model.Line;
import com.example.xhdlsm.model.ProjectDevice;
import com.example.xhdlsm.model.Station;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SOE查询界面
 */

public class SOEQueryActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "SOEQueryActivity";

    /**
     * Ids of the current selections; they start as empty strings and are put into the result
     * Intent as they are, even when nothing was picked.
     */
    private String companyId = "";
    private String stationId = "";
    private String lineId = "";

    /**
     * Value sent as the soeType extra; edt_type's text watcher sets it from typeMap and sets it
     * back to 0 when the field is emptied.
     */
    private int soeType = 0;    //默认全部查询

    private AutoCompleteTextView  edt_company;
    private AutoCompleteTextView  edt_stationid;
    private AutoCompleteTextView  edt_lineid;
    private EditText  edt_starttime;
    private EditText  edt_endtime;
    private EditText  edt_num;
    private AutoCompleteTextView  edt_type;

    /**
     * Lists filled by the parsers. listProjects holds each company with its stations (TAS5 only)
     * and listAllStation every station. listStation holds the chosen company's stations, listLines
     * the lines offered for the chosen station, listCompanyLines all lines of the chosen company
     * and listAllLines every line. These lists share the same Station and Line objects rather than
     * holding copies.
     */
    private List<ProjectDevice> listProjects;
    private List<Station> listAllStation;
    private List<Station> listStation;
    private List<Line> listLines;
    private List<Line> listCompanyLines;
    private List<Line> listAllLines;

    /**
     * Type names offered in the dropdown when isTas5() is false; typeMapInit maps each entry to
     * the numeric code sent as soeType.
     */
    private String[] typeArray32 = {"开关变位信号", "速断信号", "过流信号", "过负荷", "接地信号", "接地消失", "重合闸成功", "瞬时过流信号"};
    /**
     * Type names for the TAS5 layout, which typeMapInit maps to 1 to 6 in array order.
     */
    private String[] typeArray50 = {
            "104SOE",
            "开关变位",
            "速断",
            "过流",
            "接地故障",
            "重合闸"
    };

    /**
     * Keyed by the exact display text, so only text that matches an array entry changes soeType.
     */
    private Map<String, Integer> typeMap = new HashMap<>();

    /**
     * Wait dialog created by progressDialog; the handler dismisses whichever dialog was created
     * last.
     */
    private Dialog m_pDialog;
    /**
     * Timestamps from the last day chosen in the picker, before validation. They are copied into
     * queryStart or queryEnd only when the checks in dateDialog pass, so a rejected pick leaves
     * the values that will be sent unchanged.
     */
    private long queryTimeStart = 0;        //查询时间只按日计算，精确到秒
    private long queryTimeEnd = 0;
    /**
     * Default date texts written by initView and written back by the cancel button.
     */
    private String today7before;
    private String today;
    /**
     * Range in epoch milliseconds that is actually returned to the caller; btn_yes refuses to
     * return while queryStart is later than queryEnd.
     */
    private long queryStart = 0;
    private long queryEnd = 0;

    private SoeQueryHandler soeQueryHandler = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The lists are created before initView and initClick because the listeners and the
        // handler's parsers read and clear them, and typeMapInit must run before any type text can
        // be matched.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_soe_query);

        // A non-null bundle means the system is recreating the activity. In that case it starts
        // the login screen with NEW_TASK and CLEAR_TASK, which clears this task, but the rest of
        // onCreate still runs.
        if (null != savedInstanceState) {
            Intent intent = new Intent(SOEQueryActivity.this, ELoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        soeQueryHandler = new SoeQueryHandler(this);

        listProjects = new ArrayList<>();
        listAllStation = new ArrayList<>();
        listStation = new ArrayList<>();
        listLines = new ArrayList<>();
        listCompanyLines = new ArrayList<>();
        listAllLines = new ArrayList<>();

        initView();

        typeMapInit();

        initClick();
    }

    @Override
    protected void onStart() {
        // Fetches the tree every time the activity becomes visible, so returning to this screen
        // reloads and reparses the lists. The number passed with each request matches the handler
        // case that parses its reply: 2 for the flat line tree and 1 for the company tree.
        super.onStart();

        if (!OverallSituationData.isTas5()) {
            //非50版本，需要请求线路树
            NetworkUtil.getLineTreeRequest(soeQueryHandler, 2);
            progressDialog("正在获取变电站线路信息");
        } else {
            NetworkUtil.getSubLineMsgRequest(soeQueryHandler, 1);
            progressDialog("正在获取公司信息");
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued replies so the handler, which holds a strong reference to this activity,
        // does not parse into a destroyed screen or show toasts from it.
        super.onDestroy();
        if (null != soeQueryHandler) {
            soeQueryHandler.removeCallbacksAndMessages(null);
        }
    }

    public void progressDialog(String information) {
        // Each call builds and shows a new cancelable wait dialog and overwrites m_pDialog, so the
        // handler can dismiss only the latest one.
        MyDialog.Builder customBuilder = new MyDialog.Builder(SOEQueryActivity.this);
        customBuilder.setTitle("提示");
        customBuilder.setMessage(information);
        m_pDialog = customBuilder.createWait();
        m_pDialog.setCancelable(true);
        m_pDialog.setCanceledOnTouchOutside(true);
        m_pDialog.show();
    }

    private void typeMapInit() {

        // Fills typeMap from the array that matches the server layout, so the watcher's lookup
        // succeeds only for names shown by that layout's dropdown.
        if (!OverallSituationData.isTas5()) {
            typeMap.put(typeArray32[0], 10);
            typeMap.put(typeArray32[1], 23);
            typeMap.put(typeArray32[2], 24);
            typeMap.put(typeArray32[3], 25);
            typeMap.put(typeArray32[4], 26);
            typeMap.put(typeArray32[5], 27);
            typeMap.put(typeArray32[6], 28);
            typeMap.put(typeArray32[7], 46);
        } else {
            //0:全
            //1:104 SOE
            //2:开关变位SOE
            //3:速断SOE
            //4:过流SOE
            //5:接地故障SOE
            //6:重合闸SOE
            typeMap.put(typeArray50[0], 1);
            typeMap.put(typeArray50[1], 2);
            typeMap.put(typeArray50[2], 3);
            typeMap.put(typeArray50[3], 4);
            typeMap.put(typeArray50[4], 5);
            typeMap.put(typeArray50[5], 6);
        }
    }

    private void initView() {
        // Looks up the form views, routes every tap to onClick and writes the default date range
        // into the two date fields.
        TextView tvCompany = findViewById(R.id.tv_company);
        edt_company = findViewById(R.id.edt_company);
        // The company field is hidden, not removed. edt_company still exists, and its empty text
        // is what the other branches test in non-TAS5 mode.
        if (!OverallSituationData.isTas5()) {
            //非TAS5版本没有公司
            tvCompany.setVisibility(View.GONE);
            edt_company.setVisibility(View.GONE);
        }

        edt_stationid = findViewById(R.id.edt_stationid);
        edt_lineid = findViewById(R.id.edt_lineid);
        edt_type = findViewById(R.id.edt_type);
        edt_num = findViewById(R.id.edt_num);
        edt_starttime = findViewById(R.id.edt_starttime);
        edt_endtime = findViewById(R.id.edt_endtime);
        Button btnYes = findViewById(R.id.btn_yes);
        Button btnCancel = findViewById(R.id.btn_cancel);
        ImageView ivReturn = findViewById(R.id.returnButton);

        // Every tap goes through onClick, which fills and opens each dropdown on demand.
        edt_company.setOnClickListener(this);
        edt_stationid.setOnClickListener(this);
        edt_lineid.setOnClickListener(this);
        edt_type.setOnClickListener(this);
        edt_starttime.setOnClickListener(this);
        edt_endtime.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        ivReturn.setOnClickListener(this);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        // queryStart is now minus 7 days (604800000 ms) minus the value returned by
        // Utils.getTomorrowZeroSeconds; queryEnd is simply the current instant.
        long weekAgoTime = Utils.getTomorrowZeroSeconds();
        //7天的毫秒数
        queryStart = (currentTime - 604800000L - weekAgoTime);
        LogUtils.d(TAG, "queryStart = " + queryStart);
        queryEnd = currentTime;
        // Date-only text for the two fields; the same strings are the reset values used by
        // btn_cancel.
        today7before = simpleDateFormat.format(new Date(queryStart));
        today = simpleDateFormat.format(new Date(queryEnd));
        edt_starttime.setText(today7before);
        edt_endtime.setText(today);

        LinearLayout ll_title = findViewById(R.id.relative_title);
        // Pads the title bar by the status bar height and sets its height to 50 dp plus that
        // height, so its content sits below the status bar.
        ll_title.setPadding(0,PublicFunction.getStateHeight(this),0,0);
        ll_title.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                PublicFunction.dip2px(this, 50)+ PublicFunction.getStateHeight(this)));

    }

    /**
     * Binds the item-click listeners and the type watcher. It runs from onCreate, after each parse
     * through message 3, and on cancel. setOnItemClickListener replaces the previous listener,
     * while addTextChangedListener adds one more watcher per call; every watcher computes the same
     * soeType.
     */
    private void initClick() {
        if (OverallSituationData.isTas5()) {
            initChoseDataTas5();
        }
        initChoseData();
    }

    private void initChoseDataTas5() {
        edt_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Choosing a company clears the station and line text, because those choices
                // belonged to the previous company's lists.
                edt_stationid.setText("");
                edt_lineid.setText("");
                edt_company.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

                // position indexes listProjects directly, which relies on the adapter showing the
                // projects in listProjects order.
                if (null != listProjects && listProjects.size() > 0) {

                    companyId = listProjects.get(position).getProjectId();
                    // listStation now refers to the chosen company's own station list; later
                    // station picks in TAS5 with a company set index into this list.
                    listStation = listProjects.get(position).getListStations();

                    listCompanyLines = new ArrayList<>();
                    if (listStation != null && listStation.size() > 0) {
                        // listCompanyLines becomes every station's lines joined in station order.
                        // It stays empty when the company has no station.

                        for (Station station : listStation) {
                            List<Line> listLine;
                            listLine = station.getListLines();
                            listCompanyLines.addAll(listLine);
                        }
                    }
                }
            }
        });

    }

    private void initChoseData() {

        // The station and line pickers choose which list their position indexes by testing the
        // same empty fields that onClick tested when it built the dropdown. The two must stay in
        // step, or a position will select the wrong id.
        edt_stationid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                LogUtils.d(TAG,"edt_stationid afterTextChanged");
                // Clearing the line text forces a new line choice for the new station.
                edt_lineid.setText("");
                if (!OverallSituationData.isTas5()) {
                    stationId = listAllStation.get(position).getStationId();

                    // The chosen station's lines become the list that the line dropdown offers and
                    // the line picker indexes.
                    listLines = listAllStation.get(position).getListLines();

                } else {
                    // With no company typed, the dropdown was built from listAllStation; otherwise
                    // it was built from the company's listStation. position is applied to that
                    // same list.
                    if (TextUtils.isEmpty(edt_company.getText().toString())) {

                        stationId = listAllStation.get(position).getStationId();

                        listLines = listAllStation.get(position).getListLines();

                    } else {
                        stationId = listStation.get(position).getStationId();

                        listLines = listStation.get(position).getListLines();

                    }
                }
            }
        });


        edt_lineid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String text_stationid = edt_stationid.getText().toString();

                // Outside TAS5 → listLines, as in the dropdown. In TAS5: company and station both
                // empty → listAllLines; company set and station empty → listCompanyLines; station
                // set → listLines.
                if (OverallSituationData.isTas5() && TextUtils.isEmpty(text_stationid) && TextUtils.isEmpty(edt_company.getText().toString())) {

                    lineId = listAllLines.get(position).getLineId();

                } else if (TextUtils.isEmpty(text_stationid) && !TextUtils.isEmpty(edt_company.getText().toString())) {

                    lineId = listCompanyLines.get(position).getLineId();

                } else {

                    lineId = listLines.get(position).getLineId();

                }
            }
        });


        edt_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String typeText = editable.toString();
                if (!TextUtils.isEmpty(typeText)) {
                    if (typeMap.containsKey(typeText)) {
                        soeType = typeMap.get(typeText);
                    }
                } else {
                    soeType = 0;
                }
            }
        });

        // The dropdown uses the same array as typeMapInit, so every name it offers has an entry in
        // typeMap.
        String[] types = typeArray32;

        if (OverallSituationData.isTas5()) {
            types = typeArray50;
        }

        SearchAdapter<String> adapterType = new SearchAdapter<>(this, R.layout.edt_item_simple_list, types, -1, false);

        edt_type.setAdapter(adapterType);

    }

    @Override
    public void onClick(View v) {
        // The id fields rebuild their dropdown from the current list on every tap, so it reflects
        // the latest parse and selection. The date fields open pickers, and the buttons return,
        // reset or close.
        int id = v.getId();

        switch (id) {
            case R.id.edt_company:
                // Shows nothing until the company tree has been parsed, because listProjects is
                // empty before that.
                if (listProjects != null && listProjects.size() > 0) {
                    String[] companyArray = new String[listProjects.size()];

                    for (int i = 0; i < listProjects.size(); i++) {
                        companyArray[i] = listProjects.get(i).getProjectName();
                    }

                    SearchAdapter<String> adapterCompany;
                    adapterCompany = new SearchAdapter<>(this, R.layout.edt_item_simple_list, companyArray, -1, true);

                    edt_company.setAdapter(adapterCompany);

                    edt_company.showDropDown();
                }

                break;
            case R.id.edt_stationid:

                String company = edt_company.getText().toString();

                // Outside TAS5, or with no company typed, every station is offered; otherwise only
                // the chosen company's stations are offered.
                if (!OverallSituationData.isTas5() || TextUtils.isEmpty(company)) {
                    if (listAllStation != null && listAllStation.size() > 0) {
                        String[] stationArray = new String[listAllStation.size()];

                        for (int i = 0; i < listAllStation.size(); i++) {
                            stationArray[i] = listAllStation.get(i).getStationName();
                        }

                        SearchAdapter<String> adapterStation;
                        adapterStation = new SearchAdapter<>(this, R.layout.edt_item_simple_list, stationArray, -1, false);

                        edt_stationid.setAdapter(adapterStation);

                        edt_stationid.showDropDown();
                    }
                } else {
                    if (listStation != null && listStation.size() > 0) {
                        String[] stationArray = new String[listStation.size()];

                        for (int i = 0; i < listStation.size(); i++) {
                            stationArray[i] = listStation.get(i).getStationName();
                        }

                        SearchAdapter<String> adapterStation;
                        adapterStation = new SearchAdapter<>(this, R.layout.edt_item_simple_list, stationArray, -1, false);

                        edt_stationid.setAdapter(adapterStation);

                        edt_stationid.showDropDown();
                    }
                }
                break;
            case R.id.edt_lineid:
                String companyText = edt_company.getText().toString();
                String stationText = edt_stationid.getText().toString();

                // Outside TAS5 the dropdown always uses listLines. subLineDataAnalysis fills it
                // with every line, and a station pick narrows it to that station's lines.
                if (!OverallSituationData.isTas5()) {
                    if (listLines != null && listLines.size() > 0) {
                        String[] lineArray = new String[listLines.size()];
                        for (int i = 0; i < listLines.size(); i++) {
                            lineArray[i] = listLines.get(i).getLineName();
                        }

                        SearchAdapter<String> adapterLine;
                        adapterLine = new SearchAdapter<>(this, R.layout.edt_item_simple_list, lineArray, -1, false);

                        edt_lineid.setAdapter(adapterLine);

                        edt_lineid.showDropDown();
                    }
                } else {
                    // In TAS5, no company and no station offers every line, a typed station offers
                    // that station's lines, and a company alone offers all of that company's
                    // lines.
                    if (TextUtils.isEmpty(companyText) && TextUtils.isEmpty(stationText)) {

                        if (listAllLines != null && listAllLines.size() > 0) {
                            String[] lineArray = new String[listAllLines.size()];
                            for (int i = 0; i < listAllLines.size(); i++) {
                                lineArray[i] = listAllLines.get(i).getLineName();
                            }

                            SearchAdapter<String> adapterLine;
                            adapterLine = new SearchAdapter<>(this, R.layout.edt_item_simple_list, lineArray, -1, false);

                            edt_lineid.setAdapter(adapterLine);

                            edt_lineid.showDropDown();
                        }
                    } else {
                        if (!TextUtils.isEmpty(stationText)) {
                            if (listLines != null && listLines.size() > 0) {
                                String[] lineArray = new String[listLines.size()];
                                for (int i = 0; i < listLines.size(); i++) {
                                    lineArray[i] = listLines.get(i).getLineName();
                                }

                                SearchAdapter<String> adapterLine;
                                adapterLine = new SearchAdapter<>(this, R.layout.edt_item_simple_list, lineArray, -1, false);

                                edt_lineid.setAdapter(adapterLine);

                                edt_lineid.showDropDown();
                            }
                        }
                        if (TextUtils.isEmpty(stationText) && !TextUtils.isEmpty(companyText)) {
                            if (listCompanyLines != null && listCompanyLines.size() > 0) {
                                String[] lineArray = new String[listCompanyLines.size()];
                                for (int i = 0; i < listCompanyLines.size(); i++) {
                                    lineArray[i] = listCompanyLines.get(i).getLineName();
                                }

                                SearchAdapter<String> adapterLine;
                                adapterLine = new SearchAdapter<>(this, R.layout.edt_item_simple_list, lineArray, -1, false);

                                edt_lineid.setAdapter(adapterLine);

                                edt_lineid.showDropDown();
                            }
                        }
                    }
                }

                break;
            case R.id.edt_type:
                edt_type.showDropDown();
                break;

            case R.id.edt_starttime:
                openDialogTime(0);
                break;

            case R.id.edt_endtime:
                openDialogTime(1);
                break;

            case R.id.btn_yes:
                // Compares the stored range, not the field text, because only picks that passed
                // validation reach queryStart and queryEnd.
                if (queryStart > queryEnd) {
                    PublicFunction.getToast(getApplicationContext(), "起始时间不能大于截止时间");
                } else {
                    Intent intentYes = new Intent();

                    // regId is added only in TAS5 mode, the only mode in which companyId can be
                    // set.
                    if (OverallSituationData.isTas5()) {
                        intentYes.putExtra("regId", companyId);
                    }
                    intentYes.putExtra("stationId", stationId);
                    intentYes.putExtra("lineId", lineId);
                    intentYes.putExtra("soeType", soeType);
                    intentYes.putExtra("startTime", queryStart);
                    intentYes.putExtra("endTime", queryEnd);
                    // Returns result code 1. The time extras are long milliseconds and soeType is
                    // an int.
                    setResult(1, intentYes);
                    this.finish();
                }
                break;
            case R.id.btn_cancel:
                // Puts the text fields, the chosen ids and the date range back to their defaults and
                // rebinds the listeners. Emptying edt_type fires its watcher, which sets soeType back to 0.
                if (OverallSituationData.isTas5()) {
                    edt_company.setText("");
                }
                companyId = stationId = lineId = "";
                edt_stationid.setText("");
                edt_lineid.setText("");
                edt_type.setText("");
                edt_num.setText("");
                initView();
                initClick();
                break;
            case R.id.returnButton:
                this.finish();
                break;
        }
    }

    private void openDialogTime(int clickTime) {
        // 0 edits the start date and 1 edits the end date; any other value does nothing.
        if (clickTime == 0) {
            dateDialog(0);
        } else if (clickTime == 1) {
            dateDialog(1);
        }
    }

    private void dateDialog(final int number) {
        // Opens a picker preset to today. On confirm, the chosen day becomes a millisecond bound,
        // which is checked against the end of today and the current start. Only a bound that
        // passes updates the field text and queryStart or queryEnd.
        Calendar calendar = Calendar.getInstance();

        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                LogUtils.v("tag2", "StartDateOnClick");

                String strMonth = String.valueOf(month);
                String strDay = String.valueOf(dayOfMonth);
                String strYear = String.valueOf(year);
                // DatePicker months are zero-based, so month 2 becomes "03" and day 5 becomes
                // "05", giving two-digit parts for the date string.
                int monthInt = month + 1;
                if (monthInt < 10) {
                    strMonth = "0" + String.valueOf(monthInt);
                } else {
                    strMonth = String.valueOf(monthInt);
                }
                if (dayOfMonth < 10) {
                    strDay = "0" + String.valueOf(dayOfMonth);
                } else {
                    strDay = String.valueOf(dayOfMonth);
                }

                Calendar calendar2 = Calendar.getInstance();
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = dateFormat.format(date.getTime());
                // Today's year, month and day are parsed back from a formatted string so they can
                // be compared with the picked values; nowMonth is made zero-based to match month.
                String[] dates = dateString.split("-");
                long currentTime = System.currentTimeMillis();
                LogUtils.d(TAG,"dateDialog dateString2:" + dateString + " " + Arrays.toString(dates));
                if (dates.length == 3) {

                    int nowYear = Integer.parseInt(dates[0]);
                    int nowMonth = Integer.parseInt(dates[1]) - 1;
                    int nowDay = Integer.parseInt(dates[2]);
                    // Upper limit used to reject days after today, computed by
                    // Utils.getDayEndTimestamp for the current date.
                    long dayEndTime = Utils.getDayEndTimestamp(new Date());

                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                    String findStartDate = "";
                    if (number == 0) {
                        // A start date covers its whole day, so its time is 00-00-00, in the
                        // format that Utils.getCurrenttimeSoe parses.
                        String dateString1 = year + "-" + strMonth + "-" + strDay + "_00-00-00";
                        queryTimeStart = Utils.getCurrenttimeSoe(dateString1);
                        findStartDate = dateFormat2.format(queryTimeStart);
                    } else if (number == 1) {
                        // If today is chosen as the end date, the current instant is used instead
                        // of 23:59:59, so the range does not reach past now; any other day ends at
                        // 23-59-59.
                        if (year == nowYear && nowMonth == month && nowDay == dayOfMonth) {
                            queryTimeEnd = System.currentTimeMillis();
                        } else {
                            String dateString1 = year + "-" + strMonth + "-" + strDay + "_23-59-59";
                            queryTimeEnd = Utils.getCurrenttimeSoe(dateString1);
                        }
                        findStartDate = dateFormat2.format(queryTimeEnd);
                    }
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    if (number == 0) {
                        LogUtils.d(TAG,"dateDialog start:" + dateFormat1.format(queryTimeStart)
                        + " now:" + dateFormat1.format(dayEndTime));
                        // A start is accepted for any day up to the end of today. A later day only
                        // shows a toast and keeps the old start.
                        if (queryTimeStart <= dayEndTime) {
                            edt_starttime.setText(findStartDate);
                            queryStart = queryTimeStart;
                        } else {

                            OverallSituationData.getToast(SOEQueryActivity.this, "查询时间不能晚于今天，请重新选择日期");
                        }
                    } else if (number == 1) {
                        LogUtils.d(TAG,"dateDialog end:" + dateFormat1.format(queryTimeEnd)
                                + " now:" + dateFormat1.format(dayEndTime));
                        // Rejects an end day after today before it is compared with the start.
                        if (queryTimeEnd > dayEndTime) {

                            OverallSituationData.getToast(SOEQueryActivity.this, "查询时间不能晚于今天，请重新选择日期");
                            return;
                        }

                        // The end must not precede the accepted start, queryStart.
                        if (queryStart <= queryTimeEnd) {
                            edt_endtime.setText(findStartDate);
                            queryEnd = queryTimeEnd;
                        } else {

                            OverallSituationData.getToast(SOEQueryActivity.this, "查询时间不能早于起始时间，请重新选择日期");
                        }

                    }
                } else {
                    // Reached only if the formatted date does not split into three parts.
                    PublicFunction.getToast(SOEQueryActivity.this, "获取时间失败");
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void analysisCompanyMsg(String data) {
        // Parses the TAS5 company reply. An empty body shows a failure toast, and a resultMsg of
        // "Success" passes the data array on. Any other resultMsg does nothing, and malformed JSON
        // is logged and reported with a toast.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(SOEQueryActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject object;

        try {
            object = new JSONObject(data);
            String resultCode = object.getString("resultMsg");
            if ("Success".equals(resultCode)) {
                JSONArray device_tree = object.getJSONArray("data");

                if (null != device_tree) {
                    subLineDataAnalysisNew(device_tree);
                } else {
                    Toast.makeText(SOEQueryActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "analysisCompanyMsg() JSONException : " + e.toString());
            Toast.makeText(SOEQueryActivity.this, "请求数据后解析异常", Toast.LENGTH_SHORT).show();
        }
    }

    private void subLineDataAnalysisNew(JSONArray array) {
        // Rebuilds every list from a company array. Each company gets its own station list and
        // each station its own line list, and every station and line is also added to
        // listAllStation and listAllLines. The local listStation and listLines hide the fields of
        // the same name, so the fields stay cleared here.
        listProjects.clear();
        listAllStation.clear();
        listStation.clear();
        listLines.clear();
        listCompanyLines.clear();
        listAllLines.clear();

        LogUtils.d(TAG, "subLineDataAnalysis devTreeArray:" + array.toString());
        JSONObject deviceJson;
        JSONObject subStationJsonObject;
        JSONObject temp;
        JSONArray subStationArray;
        Station station;
        Line line;
        List<Station> listStation;
        List<Line> listLines;
        try {
            for (int i = 0; i < array.length(); i++) {
                ProjectDevice projectDevice = new ProjectDevice();
                listStation = new ArrayList<>();
                deviceJson = array.getJSONObject(i);

                String regName = deviceJson.getString("name");
                String regId = deviceJson.getString("regId");

                // A company with no subStations is still added, just without a station list being
                // set.
                if (deviceJson.has("subStations")) {
                    //有变电站
                    JSONArray subStationJsonArray = deviceJson.getJSONArray("subStations");
                    for (int j = 0; j < subStationJsonArray.length(); j++) {
                        station = new Station();
                        listLines = new ArrayList<>();

                        //stations
                        subStationJsonObject = subStationJsonArray.getJSONObject(j);
                        String stationName = subStationJsonObject.getString("stationName");
                        String stationId = subStationJsonObject.getString("stationId");

                        // A station with no subLines is still listed, but no line list is set on
                        // it.
                        if (subStationJsonObject.has("subLines")) {
                            //有Lines
                            subStationArray = subStationJsonObject.getJSONArray("subLines");
                            for (int k = 0; k < subStationArray.length(); k++) {
                                line = new Line();

                                temp = subStationArray.getJSONObject(k);

                                if (temp.has("lineId")) {
                                    line.setLineId(temp.getString("lineId"));
                                }

                                if (temp.has("lineName")) {
                                    line.setLineName(temp.getString("lineName"));
                                }

                                listLines.add(line);
                                listAllLines.add(line);
                            }

                            //变电站的线路单独保存一份
                            station.setListLines(listLines);
                        }

                        station.setStationId(stationId);
                        station.setStationName(stationName);

                        listStation.add(station);

                        listAllStation.add(station);
                    }
                    projectDevice.setListStations(listStation);
                }
                projectDevice.setProjectId(regId);
                projectDevice.setProjectName(regName);
                listProjects.add(projectDevice);
                LogUtils.d(TAG,"project : " + projectDevice.toString());
            }
        } catch (JSONException e) {
            // A JSONException stops the walk but keeps what was already added, and message 3 is
            // still sent afterwards so the pickers are rebound.
            LogUtils.e(TAG,"subLineDataAnalysisNew() JSONException : " + e.toString());
        }
        soeQueryHandler.sendEmptyMessage(3);
    }

    private void analysisSubLineMsg(String data) {

        JSONObject object;
        try {
            object = new JSONObject(data);
            boolean result;
            // Success is resultCode 0 outside TAS5 and resultMsg "Success" in TAS5. Any other
            // result is ignored without a toast, and missing keys fall into the JSONException
            // toast.
            if (!OverallSituationData.isTas5()) {
                int resultCode = object.getInt("resultCode");
                result = (resultCode == 0);
            } else {
                String resultMsg = object.getString("resultMsg");
                result = "Success".equals(resultMsg);
            }
            if (result) {
                JSONArray device_tree = object.getJSONArray("data");

                if (null != device_tree) {
                    subLineDataAnalysis(device_tree);
                } else {
                    Toast.makeText(SOEQueryActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (JSONException e) {
            Toast.makeText(SOEQueryActivity.this, "请求数据后解析异常", Toast.LENGTH_SHORT).show();
        }
    }

    private void subLineDataAnalysis(JSONArray array) {
        // Parses a flat station array. Each line is added to its station's list, to the listLines
        // field and to listAllLines. Filling listLines means the non-TAS5 line dropdown offers
        // every line before a station is chosen.
        LogUtils.d(TAG, "subLineDataAnalysis devTreeArray:" + array.toString());
        listAllStation.clear();
        listLines.clear();
        listAllLines.clear();
        JSONObject subStationJsonObject;
        JSONObject temp;
        JSONArray subStationArray;
        Station station;
        Line line;
        List<Line> listLines;
        try {
            for (int i = 0; i < array.length(); i++) {
                station = new Station();
                listLines = new ArrayList<>();

                subStationJsonObject = array.getJSONObject(i);
                String stationName = subStationJsonObject.getString("stationName");
                String stationId = subStationJsonObject.getString("stationId");

                if (subStationJsonObject.has("subLines")) {
                    //有Lines
                    subStationArray = subStationJsonObject.getJSONArray("subLines");
                    for (int j = 0; j < subStationArray.length(); j++) {
                        line = new Line();

                        temp = subStationArray.getJSONObject(j);

                        if (temp.has("lineId")) {
                            line.setLineId(temp.getString("lineId"));
                        }

                        if (temp.has("lineName")) {
                            line.setLineName(temp.getString("lineName"));
                        }

                        listLines.add(line);
                        this.listLines.add(line);
                        listAllLines.add(line);
                    }

                    station.setListLines(listLines);
                }

                station.setStationId(stationId);
                station.setStationName(stationName);

                listAllStation.add(station);
            }
        } catch (JSONException e) {
            // Parsing stops at the first malformed entry, but message 3 is still posted below.
            e.printStackTrace();
        }
        soeQueryHandler.sendEmptyMessage(3);
    }

    /**
     * Created in onCreate, so it handles messages on the main thread, where parsing and UI updates
     * then run. It keeps a strong reference to the activity, which is why onDestroy removes its
     * queued messages. Cases 1 and 2 expect msg.obj to be the response body as a String.
     */
    static class SoeQueryHandler extends Handler {
        private SOEQueryActivity activity;
        SoeQueryHandler (SOEQueryActivity activity) {
            this.activity = activity;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1000 only closes the wait dialog and parses nothing.
                case 1000:
                    if (activity.m_pDialog != null) {
                        activity.m_pDialog.dismiss();
                    }
                    break;

                case 1:
                    if (activity.m_pDialog != null) {
                        activity.m_pDialog.dismiss();
                    }

                    activity.analysisCompanyMsg((String) msg.obj);

                    break;
                case 2:
                    if (activity.m_pDialog != null) {
                        activity.m_pDialog.dismiss();
                    }

                    activity.analysisSubLineMsg((String) msg.obj);
                    break;

                case 3://数据解析完毕
                    // Rebinding after a parse renews the type adapter and the listeners; the id
                    // dropdowns are rebuilt from the new lists on the next tap.
                    activity.initClick();
                    break;

                default:
                    break;
            }
        }
    }
}
