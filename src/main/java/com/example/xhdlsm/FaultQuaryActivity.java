/*
 * Lets the user build a fault query filter (company only when OverallSituationData.isTas5(), then
 * substation, line, fault type and a date range) and hands it back to the calling activity as a
 * result. On start it requests either a company-station-line tree or a station-line tree through
 * NetworkUtil. The reply reaches FaultQueryHandler, which parses it into the shared lists and then
 * sends itself message 3 to rerun initClick. onClick fills each AutoCompleteTextView's dropdown
 * from whichever list matches the fields already filled, and the item-click listeners read the
 * picked id back by position from that same list. Dates are picked in dialogs that keep candidate
 * times in queryTimeStart and queryTimeEnd, and copy them to queryStart and queryEnd only after
 * range checks.
 */
package com.example.xhdlsm;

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
import com.example.xhdlsm.adapter.SearchAdapter;
import com.example.xhdlsm.model.Line;
import com.example.xhdlsm.model.ProjectDevice;
import com.example.xhdlsm.model.Station;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 故障信息查询
 */
public class FaultQuaryActivity extends Activity implements View.OnClickListener{
    private static final String TAG = "FaultQuaryActivity";
    private AutoCompleteTextView edt_company, edt_stationid, edt_lineid, edt_type;
    private EditText edt_starttime, edt_endtime;
    /**
     * Ids of the picked company, station and line. They stay empty strings until an item is chosen
     * from a dropdown, and they are put into the result Intent as they are.
     */
    private String companyId = "", stationId = "", lineId = "";
    /**
     * Fault code taken from typeMap for the chosen type name, or 0 while the type field is empty.
     */
    private int faultType = 0;
    /**
     * Stations of the company picked in edt_company. On each pick it is replaced by the picked
     * ProjectDevice's own list.
     */
    private List<Station> listStation;
    /**
     * Lines offered for the line field once a station is picked. After a non-isTas5 parse it holds
     * every line, so it matches listAllLines in order until a station is chosen.
     */
    private List<Line> listLines;
    private ArrayList<ProjectDevice> listProjects;
    /**
     * Display names of the fault types. The same array feeds the type dropdown and the keys of
     * typeMap, so the two stay in step only while both use these exact strings.
     */
    private String[] typeArray = {"速断故障", "过流故障", "接地故障", "瞬时接地"};
    /**
     * Default start and end texts in yyyy-MM-dd, kept so the reset button can restore them.
     */
    private String today, today7before;
    private Map<String, Integer> typeMap = new HashMap<>();
    /**
     * Every station in the last parsed tree, across all companies.
     */
    private List<Station> listAllStation;
    /**
     * All lines under the stations of the picked company, rebuilt on each company pick.
     */
    private List<Line> listCompanyLines;
    /**
     * Every line in the last parsed tree.
     */
    private List<Line> listAllLines;
    /**
     * Latest wait dialog. Each progressDialog call replaces it, and the handler dismisses
     * whichever one is stored.
     */
    private Dialog m_pDialog;
    private  FaultQueryHandler faultQueryHandler = null;
    /**
     * queryTimeStart and queryTimeEnd hold the last values chosen in a date dialog, whether
     * accepted or not. queryStart and queryEnd hold the accepted range that goes into the result.
     */
    private long queryTimeStart = 0, queryTimeEnd = 0, queryStart = 0, queryEnd = 0, defaultStart, defaultEnd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fault_query);
        // When the activity is recreated from saved state it starts ELoginActivity in a new,
        // cleared task; the rest of onCreate still runs afterwards.
        if (null != savedInstanceState){
            Intent intent = new Intent(this, ELoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // The handler must exist before onStart issues the network requests that post to it.
        faultQueryHandler = new FaultQueryHandler(this);
        // initView runs before typeMapInit and initClick because both use the views it looks up.
        initView();
        typeMapInit();
        initClick();
    }
    @Override
    protected void onStart(){
        super.onStart();
        // onStart runs each time the activity becomes visible, so returning to it repeats the
        // request and shows a new wait dialog. Case 2 of FaultQueryHandler parses the line-tree
        // reply and case 1 parses the company tree.
        if (!OverallSituationData.isTas5()){
            NetworkUtil.getLineTreeRequest(faultQueryHandler, 2);//获取变电站与线路信息
            progressDialog("正在获取变电站线路信息");
        }else {
            NetworkUtil.getSubLineMsgRequest(faultQueryHandler, 1);//获取公司-变电站-线路信息
            progressDialog("正在获取公司信息");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages and the handler's activity reference keeps the handler from
        // parsing into or touching this activity after it is destroyed.
        if (faultQueryHandler != null){
            faultQueryHandler.removeCallbacksAndMessages(null);
            faultQueryHandler.activity = null;
        }
    }

    /*初始化进度条对象*/
    public void progressDialog(String msg){
        // Builds a new wait dialog on every call. The user may close it with back or by touching
        // outside, and nothing here cancels the pending request when that happens.
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        m_pDialog = builder.createWait();
        m_pDialog.setCancelable(true);
        m_pDialog.setCanceledOnTouchOutside(true);
        m_pDialog.show();
    }
    // 故障类型名称与编码的对应关系
    private void typeMapInit() {
        // Codes differ by backend mode: without isTas5 the four names map to 1 to 4, and with it
        // to 1100, 1101, 1200 and 1204. faultType receives these values directly.
        if (!OverallSituationData.isTas5()){
            typeMap.put(typeArray[0], 1);
            typeMap.put(typeArray[1], 2);
            typeMap.put(typeArray[2], 3);
            typeMap.put(typeArray[3], 4);
        }else {
            typeMap.put(typeArray[0], 1100);
            typeMap.put(typeArray[1], 1101);
            typeMap.put(typeArray[2], 1200);
            typeMap.put(typeArray[3], 1204);
        }


    }

    private void initView(){
        TextView tvCompany = (TextView) findViewById(R.id.tv_company);

        edt_company = (AutoCompleteTextView) findViewById(R.id.edt_company);

        // Company selection exists only in isTas5 mode, so its label and field are hidden
        // otherwise and edt_company stays empty, which the station and line logic relies on.
        if (!OverallSituationData.isTas5()){
            tvCompany.setVisibility(View.GONE);
            edt_company.setVisibility(View.GONE);
        }
        edt_stationid = (AutoCompleteTextView)findViewById(R.id.edt_stationid);
        edt_lineid = (AutoCompleteTextView)findViewById(R.id.edt_lineid);
        edt_type = (AutoCompleteTextView)findViewById(R.id.edt_type);

        edt_starttime = (EditText)findViewById(R.id.edt_starttime);
        edt_endtime = (EditText)findViewById(R.id.edt_endtime);


       //查询与重置一体
        Button btnYes = (Button)findViewById(R.id.btn_yes);
        Button btnCancel = (Button)findViewById(R.id.btn_cancel);

        ImageView returnButton = (ImageView)findViewById(R.id.returnButton);

        // Every field opens its dropdown or dialog through onClick rather than through typing.
        edt_company.setOnClickListener(this);
        edt_stationid.setOnClickListener(this);
        edt_lineid.setOnClickListener(this);
        edt_type.setOnClickListener(this);
        edt_starttime.setOnClickListener(this);
        edt_endtime.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        returnButton.setOnClickListener(this);

        LinearLayout titleLayout = (LinearLayout)findViewById(R.id.relative_title);
        // Pads the title bar by the status bar height and grows it by the same amount, so its 50
        // dp content sits below the status bar.
        titleLayout.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PublicFunction.dip2px(this, 50) + PublicFunction.getStateHeight(this)));

        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        long nowTime = System.currentTimeMillis();
        // The default start is seven days back, 7*24*60*60*1000 = 604,800,000 ms, which still fits
        // in int arithmetic, minus Utils.getTomorrowZeroSeconds(). The end defaults to the current
        // moment.
        defaultStart = queryStart = nowTime - 7 * 24 * 60 * 60 * 1000 - Utils.getTomorrowZeroSeconds();
        LogUtils.d(TAG,"queryStart = "+queryStart);
        defaultEnd = queryEnd = nowTime;

        // These texts are only the displayed defaults; queryTimeStart and queryTimeEnd stay 0
        // until a date dialog sets them.
        today7before = dateFormatter.format(new Date(queryStart));
        today = dateFormatter.format(new Date(queryEnd));
        edt_starttime.setText(today7before);
        edt_endtime.setText(today);
    }

    /**
     * Makes sure every list exists, then reinstalls the selection listeners and the type adapter.
     * It runs at creation, after each parse via handler message 3, and on reset. Lists are created
     * only when null, so a later call keeps their contents.
     */
    private void initClick(){
        if(listProjects == null){
            listProjects = new ArrayList<ProjectDevice>();
        }
        if(listAllStation == null){
            listAllStation = new ArrayList<Station>();
        }
        if(listStation == null){
            listStation = new ArrayList<Station>();
        }
        if(listLines == null){
            listLines = new ArrayList<Line>();
        }
        if(listCompanyLines == null){
            listCompanyLines = new ArrayList<Line>();
        }
        if(listAllLines == null){
            listAllLines = new ArrayList<Line>();
        }

        // The company listener is needed only when the company field is visible.
        if (OverallSituationData.isTas5()){//接口解析-选择公司后更新下级
            initChoseDataTas5();
        }
        initChoseData();

    }

    @Override
    public void onClick(View arg0) {
        switch(arg0.getId()){
            case R.id.btn_yes:
                // Compares only the accepted range. queryEnd is set to the current moment in
                // initView, so this check runs even when no date was picked.
                if (queryEnd != 0 && queryStart > queryEnd){
                    PublicFunction.getToast(getApplicationContext(), "起始时间不能大于截止时间");
                }else {
                    // Result code 2 carries the filter, and regId is added only in isTas5 mode.
                    // The ids may be empty strings and faultType 0 when nothing was chosen.
                    Intent intent = new Intent();
                    if (OverallSituationData.isTas5()) {
                        intent.putExtra("regId", companyId);
                    }
                    intent.putExtra("stationId", stationId);
                    intent.putExtra("lineId", lineId);
                    intent.putExtra("faultType", faultType);
                    intent.putExtra("startTime", queryStart);
                    intent.putExtra("endTime", queryEnd);
                    setResult(2, intent);
                    finish();
                }
                break;
            case R.id.btn_cancel:
                // Reset clears the field texts and ids and restores the default dates. Clearing
                // edt_type makes its TextWatcher set faultType back to 0, and initClick is called
                // again to reinstall listeners on the existing lists.
                companyId = stationId = lineId = "";
                queryStart = defaultStart;
                queryEnd = defaultEnd;
                if (OverallSituationData.isTas5()) {
                    edt_company.setText("");
                }
                edt_stationid.setText("");
                edt_lineid.setText("");
                edt_type.setText("");
                edt_starttime.setText(today7before);
                edt_endtime.setText(today);
                initClick();
                break;
            case R.id.edt_company: //点击搜索框后显示下拉列表
                // Builds the dropdown from project names in list order, so a dropdown position
                // equals an index into listProjects.
                if(listProjects!=null && listProjects.size()>0){
                    String[] project = new String[listProjects.size()];
                    for(int i=0;i<listProjects.size();i++){
                        project[i] = listProjects.get(i).getProjectName();
                    }
                    SearchAdapter<String> adapter = new SearchAdapter<String>(this,R.layout.edt_item_simple_list,project,-1,true);
                    edt_company.setAdapter(adapter);
                    edt_company.showDropDown();
                }
                break;
            case R.id.edt_stationid:
                String company = edt_company.getText().toString();
                // Station source is all stations when isTas5 is off or no company is entered;
                // otherwise it is only the picked company's stations in listStation. The station
                // item listener uses the same rule to index the list.
                if(!OverallSituationData.isTas5()){
                    if(listAllStation!=null&&listAllStation.size()>0){
                        String[] stations = new String[listAllStation.size()];
                        for(int i =0;i<listAllStation.size();i++){
                            stations[i] = listAllStation.get(i).getStationName();
                        }
                        SearchAdapter<String> adapter = new SearchAdapter<String>(this, R.layout.edt_item_simple_list, stations, -1, false);
                        edt_stationid.setAdapter(adapter);
                        edt_stationid.showDropDown();
                    }
                }else{
                    if(!TextUtils.isEmpty(company)){
                        if(listStation!=null&&listStation.size()>0){
                            String[] stations = new String[listStation.size()];
                            for(int i =0;i<listStation.size();i++){
                                stations[i] = listStation.get(i).getStationName();
                            }
                            SearchAdapter<String> adapter = new SearchAdapter<String>(this, R.layout.edt_item_simple_list, stations, -1, false);
                            edt_stationid.setAdapter(adapter);
                            edt_stationid.showDropDown();
                        }
                    }else{
                        if(listAllStation!=null&&listAllStation.size()>0){
                            String[] stations = new String[listAllStation.size()];
                            for(int i =0;i<listAllStation.size();i++){
                                stations[i] = listAllStation.get(i).getStationName();
                            }
                            SearchAdapter<String> adapter = new SearchAdapter<String>(this, R.layout.edt_item_simple_list, stations, -1, false);
                            edt_stationid.setAdapter(adapter);
                            edt_stationid.showDropDown();
                        }
                    }
                }

                break;
            case R.id.edt_lineid:
                // Line source follows the same rule as the line item listener in initChoseData: no
                // company and no station gives listAllLines, a station gives listLines, and only a
                // company gives listCompanyLines. Without isTas5, listLines is used directly, and
                // before a station pick it holds every parsed line.
                String statId = edt_stationid.getText().toString();
                String comp = edt_company.getText().toString();
                if(!OverallSituationData.isTas5()){
                    if(listLines!=null && listLines.size()>0){
                        String[] lines = new String[listLines.size()];
                        for(int i=0;i<listLines.size();i++){
                            lines[i] = listLines.get(i).getLineName();
                        }
                        SearchAdapter<String> adapter = new SearchAdapter<String>(this, R.layout.edt_item_simple_list, lines, -1, false);
                        edt_lineid.setAdapter(adapter);
                        edt_lineid.showDropDown();
                    }
                }else{
                    if(TextUtils.isEmpty(comp) && TextUtils.isEmpty(statId)){
                        if(listAllLines != null && listAllLines.size()>0){
                            String[] lines = new String[listAllLines.size()];
                            for(int i=0;i<listAllLines.size();i++){
                                lines[i] = listAllLines.get(i).getLineName();
                            }
                            SearchAdapter<String> adapter = new SearchAdapter<String>(this, R.layout.edt_item_simple_list, lines, -1, false);
                            edt_lineid.setAdapter(adapter);
                            edt_lineid.showDropDown();
                        }
                    }else if(!TextUtils.isEmpty(statId)){
                        if(listLines!=null && listLines.size()>0){
                            String[] lines = new String[listLines.size()];
                            for(int i=0;i<listLines.size();i++){
                                lines[i] = listLines.get(i).getLineName();
                            }
                            SearchAdapter<String> adapter = new SearchAdapter<String>(this, R.layout.edt_item_simple_list, lines, -1, false);
                            edt_lineid.setAdapter(adapter);
                            edt_lineid.showDropDown();
                        }
                    }
                    // This is a separate if, but its condition excludes both branches above, so at
                    // most one dropdown is shown.
                    if(TextUtils.isEmpty(statId)&&!TextUtils.isEmpty(comp)){
                        if(listCompanyLines !=null && listCompanyLines.size()>0){
                            String[] lines = new String[listCompanyLines.size()];
                            for(int i=0;i<listCompanyLines.size();i++){
                                lines[i] = listCompanyLines.get(i).getLineName();
                            }
                            SearchAdapter<String> adapter = new SearchAdapter<String>(this, R.layout.edt_item_simple_list, lines, -1, false);
                            edt_lineid.setAdapter(adapter);
                            edt_lineid.showDropDown();
                        }
                    }
                }

                break;
            case R.id.edt_type:
                // The type adapter is set once in initChoseData, so the dropdown only needs to be
                // shown.
                edt_type.showDropDown();
                break;
            case R.id.edt_starttime:
                openDialogTime(0);
                break;
            case R.id.edt_endtime:
                openDialogTime(1);
                break;
            case R.id.returnButton:
                this.finish();
                break;
        }
    }

    /**
     * Mode 0 picks the start date and mode 1 the end date; any other value opens nothing.
     */
    private void openDialogTime(int mode){
        if (mode == 0){
            dateDialog(0);
        }else if (mode == 1){
            dateDialog(1);
        }
    }
    /**
     * Opens a date picker preset to today. Its callback turns the picked day into a timestamp and
     * checks it against today and the other bound; only on success does it update the field text
     * and queryStart or queryEnd.
     */
    private void dateDialog(final int mode){
        Calendar calendar = Calendar.getInstance();
        final MyDatePickerDialog dialog = new MyDatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month,
                                          int day) {
                        LogUtils.v("tag2", "StartDateOnClick");
                        String yearString = String.valueOf(year);
                        String monthString = String.valueOf(month);
                        // DatePicker months are zero based, so month is shifted by one, and both
                        // month and day are zero padded. For example, month 1 and day 5 become
                        // "02" and "05".
                        int monthI = month + 1;
                        monthString = monthI < 10 ? "0"
                                + String.valueOf(monthI) : String.valueOf(monthI);
                        String dayString = String.valueOf(day);
                        dayString = day < 10 ? "0" + String.valueOf(day) : String
                                .valueOf(day);

                        Calendar calendar1 = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        long time = System.currentTimeMillis();
                        String dateString2 = simpleDateFormat.format(time);
                        // Today's year, month and day come from a formatted string so the end date
                        // can be compared with today field by field. curmonth is shifted back to
                        // zero based to match month.
                        String[] dates2 = dateString2.split("-");
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                        LogUtils.d(TAG, "dateDialog dateString2:"+dateString2+" "+ Arrays.toString(dates2));
                        if(dates2!=null && dates2.length==3){
                            int curyears = Integer.parseInt(dates2[0]);
                            int curmonth = Integer.parseInt(dates2[1])-1;
                            int curdays = Integer.parseInt(dates2[2]);
                            long nowTimes2 = Utils.getDayEndTimestamp(new Date());
                            String dates = "";
                            if (mode == 0){ // 选择起始日期
                                // A start date covers the whole day from 00-00-00, in the string
                                // layout Utils.getCurrenttimeSoe parses. The field text is then
                                // reformatted from the resulting timestamp.
                                dates = yearString+"-"+monthString+"-"+dayString+"_00-00-00";
                                queryTimeStart = Utils.getCurrenttimeSoe(dates);
                                dates = dateFormatter.format(queryTimeStart);
                            }else if(mode == 1){//选择结束日期
                                // Picking today as the end uses the current moment instead of
                                // 23-59-59, so the end never lies ahead of the current time; any
                                // other day ends at 23-59-59.
                                if(year==curyears&&curmonth==month&&curdays==day){//如果选择的是当前的日期
                                    queryTimeEnd = System.currentTimeMillis();
                                }else {
                                    dates = yearString + "-" + monthString + "-" + dayString + "_23-59-59";
                                    queryTimeEnd = Utils.getCurrenttimeSoe(dates);
                                }
                                dates = dateFormatter.format(queryTimeEnd);
                            }

                            SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd");
                            if(mode==0){
                                LogUtils.d(TAG, "dateDialog start:"+dateFormatter2.format(queryTimeStart)+" now:"+dateFormatter2.format(nowTimes2));
                                LogUtils.e("time", (queryTimeEnd-nowTimes2) +"");
                                // A start later than nowTimes2 is rejected with a toast and the
                                // field and queryStart keep their previous values.
                                if (queryTimeStart <= nowTimes2){
                                    edt_starttime.setText(dates);
                                    queryStart = queryTimeStart;
                                }else{
                                    OverallSituationData.getToast(FaultQuaryActivity.this, "查询时间不能晚于今天，请重新选择日期");
                                }
                            }else if(mode==1){
                                LogUtils.e(TAG, (queryTimeEnd-nowTimes2) +"");
                                LogUtils.d(TAG, "dateDialog end:"+dateFormatter2.format(queryTimeEnd)+" now:"+dateFormatter2.format(nowTimes2));
                                // The end must not pass nowTimes2 and must not precede the
                                // accepted start, queryStart.
                                if (queryTimeEnd > nowTimes2){
                                    OverallSituationData.getToast(FaultQuaryActivity.this, "查询时间不能晚于今天，请重新选择日期");
                                }else {
                                    if (queryStart <= queryTimeEnd){
                                        edt_endtime.setText(dates);
                                        queryEnd = queryTimeEnd;
                                    }else {
                                        OverallSituationData.getToast(FaultQuaryActivity.this, "查询时间不能早于起始时间，请重新选择日期");
                                    }
                                }
                            }


                        }else{
                            // Reached only if today's formatted date does not split into three
                            // parts.
                            PublicFunction.getToast(FaultQuaryActivity.this, "获取时间失败");
                        }

                    }
                }, calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /*
    * 接口解析-下拉框下级数据选择初始化接口解析数据
    * */
    private void initChoseDataTas5(){
        // Picking a company clears the station and line text, takes the company's id and station
        // list, and gathers every line of those stations into listCompanyLines for the
        // company-only line dropdown. Position i indexes listProjects because the dropdown was
        // filled from it in order.
        edt_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                edt_stationid.setText("");
                edt_lineid.setText("");
                stationId = lineId = "";
                edt_company.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                if(listProjects!=null&&listProjects.size()>0){
                    companyId = listProjects.get(i).getProjectId();
                    listStation = listProjects.get(i).getListStations();
                    if(listStation!=null&&listStation.size()>0){
                        if(listCompanyLines!=null){
                            listCompanyLines.clear();
                        }
                        listCompanyLines = new ArrayList<Line>();
                        Iterator<Station> it = listStation.iterator();
                        while(it.hasNext()){
                            Station s = it.next();
                            // Each station's own line list is appended, so the combined list runs
                            // station by station in parse order.
                            List<Line> lines = s.getListLines();
                            listCompanyLines.addAll(lines);
                        }

                    }
                }
            }
        });
    }

    /*
    * 下拉框下级数据选择初始化
    * */
    private void initChoseData(){
        // Picking a station clears the line text, stores the station id, and makes that station's
        // lines the source for the line dropdown. arg2 indexes the same list onClick used:
        // listAllStation without isTas5 or with no company entered, and listStation otherwise.
        edt_stationid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                LogUtils.d(TAG, "edt_stationid afterTextChanged");
                edt_lineid.setText("");
                if(!OverallSituationData.isTas5()){
                    stationId = listAllStation.get(arg2).getStationId();
                    listLines = listAllStation.get(arg2).getListLines();
                }else{//edt_company是否为空
                    String s = edt_company.getText().toString();
                    if(TextUtils.isEmpty(s)){
                        stationId = listAllStation.get(arg2).getStationId();
                        listLines = listAllStation.get(arg2).getListLines();
                    }else{
                        stationId = listStation.get(arg2).getStationId();
                        listLines = listStation.get(arg2).getListLines();
                    }

                }
            }
        });

        // Picks the line id from the list that matched the current station and company texts when
        // the dropdown was opened. Without isTas5 the id always comes from listLines, the list
        // onClick shows in that mode.
        edt_lineid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                String s1 = edt_stationid.getText().toString();
                String s2 = edt_company.getText().toString();
                if(OverallSituationData.isTas5()&&TextUtils.isEmpty(s1)&&TextUtils.isEmpty(s2)){
                    lineId = listAllLines.get(arg2).getLineId();
                }else if(TextUtils.isEmpty(s1)&&!TextUtils.isEmpty(s2)){
                    lineId = listCompanyLines.get(arg2).getLineId();
                }else{
                    lineId = listLines.get(arg2).getLineId();
                }
            }
        });

        // Typed text that is not one of the type names leaves faultType at its previous value;
        // only an empty field resets it to 0.
        edt_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                if(!TextUtils.isEmpty(arg0.toString())){
                    if (typeMap.containsKey(arg0.toString())){
                        faultType = typeMap.get(arg0.toString());
                    }
                }else{
                    faultType = 0;
                }


            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }
        });

        // The adapter is set here rather than in onClick, so the type dropdown is ready on the
        // first click.
        SearchAdapter<String> adapter = new SearchAdapter<String>(this,R.layout.edt_item_simple_list,typeArray,-1,false);
        edt_type.setAdapter(adapter);

    }

    /*
        * 分析公司数据(接口)
        * */
    private void analysisCompanyMsg(String dataResult) {
        // An empty reply shows a failure toast and parses nothing. A reply whose resultMsg is not
        // Success is ignored without a message.
        LogUtils.d(TAG, "111 = "+dataResult);
        if(TextUtils.isEmpty(dataResult)){
            Toast.makeText(this, "获取信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // In org.json, a missing resultMsg or data field raises JSONException, which ends in the
        // parse-failure toast.
        try {
            JSONObject dataResultJson = new JSONObject(dataResult);
            String s = dataResultJson.getString("resultMsg");
            if("Success".equals(s)){
                JSONArray data = dataResultJson.getJSONArray("data");
                if(data!=null){
                    subLineDataAnalysisNew(data);
                }else{
                    Toast.makeText(this, "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "analysisCompanyMsg() JSONException : "+ e.toString());
            Toast.makeText(this, "请求数据后解析异常", Toast.LENGTH_SHORT)
                    .show();
        }
    }
    /*
    * 方法分析接口公司-变电站-线路信息
    * */
    private void subLineDataAnalysisNew(JSONArray devTreeArray) {
        // All six lists are cleared first so a repeated request replaces the tree instead of
        // appending to it. listStation and listLines are cleared too because they may refer to
        // parts of the old tree.
        listProjects.clear();
        listAllStation.clear();
        listStation.clear();
        listLines.clear();
        listCompanyLines.clear();
        listAllLines.clear();
        LogUtils.d(TAG, "subLineDataAnalysis devTreeArray:"+devTreeArray.toString());
        try {
            // Builds a tree of ProjectDevice, Station and Line objects. Each Line goes into its
            // station's list and listAllLines, and each Station into its company's list and
            // listAllStation, so the flat lists share the same objects in parse order. name,
            // regId, stationName and stationId are required; lineId and lineName are optional.
            for (int i = 0; i < devTreeArray.length(); i++) {
                ProjectDevice project = new ProjectDevice();
                // This local list shadows the listStation field and belongs only to the current
                // company.
                List<Station> listStation = new ArrayList<Station>();

                JSONObject proJson = devTreeArray.getJSONObject(i);
                String name = proJson.getString("name");
                String regId = proJson.getString("regId");
                if(proJson.has("subStations")){
                    JSONArray sta = proJson.getJSONArray("subStations");
                    for(int m=0;m<sta.length();m++){
                        Station station = new Station();
                        List<Line> listLine = new ArrayList<Line>();

                        JSONObject obj = sta.getJSONObject(m);
                        String stationname = obj.getString("stationName");
                        String stationid = obj.getString("stationId");

                        if(obj.has("subLines")){
                            JSONArray sublines=obj.getJSONArray("subLines");
                            for(int n=0;n<sublines.length();n++){
                                Line line = new Line();
                                JSONObject subobj = sublines.getJSONObject(n);
                                if(subobj.has("lineId")){
                                    line.setLineId(subobj.getString("lineId"));
                                }
                                if(subobj.has("lineName")){
                                    line.setLineName(subobj.getString("lineName"));
                                }
                                listLine.add(line);
                                listAllLines.add(line);
                            }
                            station.setListLines(listLine);
                        }

                        station.setStationId(stationid);
                        station.setStationName(stationname);
                        listStation.add(station);
                        listAllStation.add(station);
                    }
                    project.setListStations(listStation);
                }
                project.setProjectId(regId);
                project.setProjectName(name);
                listProjects.add(project);
                LogUtils.d(TAG, "project : "+project.toString());
            }
        } catch (JSONException e1) {
            // A JSONException stops parsing at that point, keeps what was already added, and still
            // falls through to message 3.
            LogUtils.e(TAG, "subLineDataAnalysisNew() JSONException : "+e1.toString());
        }
        // Message 3 makes the handler call initClick after parsing.
        faultQueryHandler.sendEmptyMessage(3);
    }

    /*
            * 分析变电站线路数据
            * */
    private void analysisSubLineMsg(String dataResult) {
        try {
            JSONObject dataResultJson = new JSONObject(dataResult);
            int resultCode;
            // The two backends report success differently: an integer resultCode without isTas5,
            // or a resultMsg of Success that is mapped here to 0, with anything else mapped to 1.
            if (!OverallSituationData.isTas5()){
                resultCode = dataResultJson.getInt("resultCode");
            }else {
                resultCode = "Success".equals(dataResultJson.getString("resultMsg")) ? 0 : 1;
            }
            if (resultCode == 0) {
                JSONArray data = dataResultJson.getJSONArray("data");
                if(data!=null){
                    subLineDataAnalysis(data);
                }else{
                    Toast.makeText(this, "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, "请求数据后解析异常", Toast.LENGTH_SHORT)
                    .show();
            LogUtils.e(TAG, "analysisSubLineMsg JSONException:"+e.toString());
        }
    }

    private void subLineDataAnalysis(JSONArray devTreeArray) {
        LogUtils.d(TAG, "subLineDataAnalysis devTreeArray:"+devTreeArray.toString());
        // Unlike the company parser, this one also fills listLines with every line, so before any
        // station is chosen the line dropdown lists all lines in listAllLines order. listStation,
        // listProjects and listCompanyLines are left untouched.
        listAllStation.clear();
        listLines.clear();
        listAllLines.clear();
        try {
            for (int i = 0; i < devTreeArray.length(); i++) {
                Station station = new Station();
                List<Line> listLine = new ArrayList<Line>();

                JSONObject proJson = devTreeArray.getJSONObject(i);
                String stationname = proJson.getString("stationName");
                String stationid = proJson.getString("stationId");
                if(proJson.has("subLines")){
                    JSONArray sublines=proJson.getJSONArray("subLines");
                    for(int n=0;n<sublines.length();n++){
                        Line line = new Line();
                        JSONObject subobj = sublines.getJSONObject(n);

                        if(subobj.has("lineId")){
                            line.setLineId(subobj.getString("lineId"));
                        }
                        if(subobj.has("lineName")){
                            line.setLineName(subobj.getString("lineName"));
                        }

                        listLine.add(line);
                        listLines.add(line);
                        listAllLines.add(line);
                    }
                    station.setListLines(listLine);
                }
                station.setStationId(stationid);
                station.setStationName(stationname);
                listAllStation.add(station);
            }
        } catch (JSONException e1) {
            // On a parse error the partial lists are kept and message 3 is still sent.
            e1.printStackTrace();
        }

        faultQueryHandler.sendEmptyMessage(3);
    }

    /**
     * Created in onCreate with the no-argument Handler constructor, so it runs on the main
     * thread's Looper and parsing and view updates happen there. Message 1 carries the company
     * tree string, 2 the line tree string, 3 only reruns initClick, and 1000 shows a data-failure
     * toast.
     */
    static class FaultQueryHandler extends Handler {
        private FaultQuaryActivity activity;
        FaultQueryHandler(FaultQuaryActivity activity){
            this.activity = new WeakReference<FaultQuaryActivity>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity == null) {
                return;
            }
            switch (msg.what){
                // The wait dialog is dismissed before parsing, so it closes whether or not parsing
                // succeeds.
                case 1:
                    if(activity.m_pDialog!=null){
                        activity.m_pDialog.dismiss();
                    }
                    activity.analysisCompanyMsg((String) msg.obj);
                    break;
                case 2:
                    if(activity.m_pDialog!=null){
                        activity.m_pDialog.dismiss();
                    }
                    // A line-tree reply is parsed only outside isTas5 mode; in isTas5 mode it only
                    // closes the dialog.
                    if(!OverallSituationData.isTas5()){
                        activity.analysisSubLineMsg((String) msg.obj);
                    }
                    break;
                case 3:
                    activity.initClick();
                    break;
                case 1000:
                    if(activity.m_pDialog!=null){
                        activity.m_pDialog.dismiss();
                    }
                    PublicFunction.getToast(activity, "获取数据失败");
                    break;
            }
        }
    }

}
