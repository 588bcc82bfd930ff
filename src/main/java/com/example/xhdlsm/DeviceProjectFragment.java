/*
 * Shows a searchable, pull-to-refresh list of projects built from a server response. onStart and a
 * swipe refresh both request data through NetworkUtil with what 401. The handler hands the JSON to
 * analysisSubLineMsg, which picks one of two parsers by OverallSituationData.isTas5(), and the
 * chosen parser rebuilds listProjects and posts 411. On 411 the current search text is applied
 * again, so the adapter shows either listProjects or the filtered copy listProjectsShow, and
 * isFilter records which one is showing. Item clicks map the clicked position back through that
 * same list and pass the project id to the InterfaceProject set by the host.
 */
package com.example.xhdlsm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.Utils;
import com.example.views.MyDialog;
import com.example.xhdlsm.adapter.FgProjectListAdapter;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.inter.InterfaceProject;
import com.example.xhdlsm.model.Line;
import com.example.xhdlsm.model.ProjectDevice;
import com.example.xhdlsm.model.Station;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceProjectFragment extends Fragment implements android.view.View.OnClickListener {
    private String TAG = "DeviceProjectFragment";

    /**
     * Receives item clicks; it stays null until setInterfaceProject is called, and while it is
     * null clicks are ignored.
     */
    private InterfaceProject interfaceDevice;

    private SwipeRefreshLayout mSwipeLayout;
    /**
     * True while the search box holds text; the adapter is then backed by listProjectsShow instead
     * of listProjects, and item positions index that list.
     */
    private boolean isFilter;
    /**
     * All parsed projects. Both parsers clear and refill this same instance, which the adapter is
     * built over and which getListProjects hands out.
     */
    private List<ProjectDevice> listProjects;
    /**
     * Subset of listProjects whose names contain the search text; it is rebuilt from scratch on
     * every filter pass.
     */
    private List<ProjectDevice> listProjectsShow;
    private FgProjectListAdapter fgProjectListAdapter;
    /**
     * Set from DeviceUtil.subLineArray in onStart. The parsers take a parameter of the same name,
     * which shadows this field, and they do not read the field.
     */
    public JSONArray devTreeArray;
    public EditText lineQueryKey_new;
    Dialog m_pDialog;
    ListView device_listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_project_list, null);
        lineQueryKey_new = (EditText) view.findViewById(R.id.lineQueryKey_new);
        device_listView = (ListView) view.findViewById(R.id.device_list_new);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_new);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        isFilter = false;
        // The lists are created only once, so a recreated view reuses the projects already held by
        // this fragment instance.
        if (listProjects == null) {
            listProjects = new ArrayList<ProjectDevice>();
        }
        if (listProjectsShow == null) {
            listProjectsShow = new ArrayList<>();
        }
        // The adapter starts over the unfiltered list; staticonFilter later swaps its data between
        // the two lists.
        fgProjectListAdapter = new FgProjectListAdapter(listProjects, getContext());
        device_listView.setAdapter(fgProjectListAdapter);
        lineQueryKey_new.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit, including setText("") in the refresh listener,
                // which is how a refresh also clears the filter state.
                edtSearchChange(s);
            }
        });

        //edittext监听软键盘
        lineQueryKey_new.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard is hidden only when the box loses focus; gaining focus leaves it
                // alone.
                if (!hasFocus) {
                    Utils.hideSoftInput(v, 0);
                }
            }
        });
        device_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (interfaceDevice != null) {
                    // position comes from the list the adapter currently shows, so it must be
                    // looked up in the same list isFilter selects; reading listProjects while
                    // filtered would return a different project.
                    if (isFilter) {
                        interfaceDevice.onItemClick(position, listProjectsShow.get(position).getProjectId());
                    } else {
                        interfaceDevice.onItemClick(position, listProjects.get(position).getProjectId());
                    }
                }
            }
        });
        return view;
    }


    /**
     * Lets a host tell which list a clicked position refers to.
     */
    public boolean isFilter() {
        return isFilter;
    }

    /**
     * Returns the field itself, so a caller sees the current filter result and any later rebuild
     * of it.
     */
    public List<ProjectDevice> getListProjectsShow() {
        return listProjectsShow;
    }

    //过滤功能
    public void edtSearchChange(Editable s) {
        // isFilter is set before filtering so the flag and the adapter's list change together.
        if (TextUtils.isEmpty(s.toString())) {
            isFilter = false;
        } else {
            isFilter = true;
        }
        staticonFilter(s.toString());
    }

    /*
     * 过滤功能
     */
    private void staticonFilter(String filterStr) {
        LogUtils.d(TAG, "programFilter filterStr:" + filterStr);
        try {
            // Cleared even for an empty filter, so stale matches never stay in the filtered list.
            listProjectsShow.clear();
            if (!TextUtils.isEmpty(filterStr)) {
                for (int i = 0; i < listProjects.size(); i++) {
                    ProjectDevice device = listProjects.get(i);
                    if (device.getProjectName().length() >= filterStr.length()) {
                        // There are name length minus filter length plus one windows; a
                        // 5-character name and a 3-character filter give start positions 0, 1 and
                        // 2.
                        for (int j = 0; j < device.getProjectName().length() - filterStr.length() + 1; j++) {
                            String filterStr_name = device.getProjectName().substring(j,
                                    filterStr.length() + j);
                            if (filterStr_name.equalsIgnoreCase(filterStr)) {
                                listProjectsShow.add(device);
                                // break stops a project from being added twice when the text
                                // occurs more than once in its name.
                                break;
                            }
                        }
                    }
                }
                fgProjectListAdapter.setListData(listProjectsShow);
            } else {
                fgProjectListAdapter.setListData(listProjects);
            }
        } catch (Exception ex) {
            // Any exception is only logged; the notify below still runs and shows whatever
            // listProjectsShow holds at that point.
            LogUtils.e(TAG, "programFilter filterStr:" + filterStr
                    + " Exception:" + ex.toString());
        }
        fgProjectListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: clearing the text first resets isFilter and points the adapter back at
        // listProjects through the text watcher. Both lists are then emptied and the view
        // refreshed before the new 401 request goes out, and the handler's 411 fills the list
        // again.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lineQueryKey_new.setText("");
                listProjects.clear();
                listProjectsShow.clear();
                fgProjectListAdapter.notifyDataSetChanged();
                NetworkUtil.getSubLineMsgRequest(devMsgFgHandler, 401);
                // Reset to 0 every time a new request is sent, as onStart also does.
                MainEntranceActivity.deviceNumberLogo = 0;
            }
        });
    }

    /**
     * Adds 0.5 before truncating, which rounds positive values to the nearest pixel. Example:
     * density 1.5 and 15dp give 22.5 + 0.5 = 23 px, and density 2.0 and 10dp give 20.5, which
     * truncates to 20 px.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Each start triggers a fresh request and shows the spinner. The spinner is only stopped by
     * message 411, after a parse or a failed result, or by 1000.
     */
    @Override
    public void onStart() {
        // Stored on every start before the request is sent.
        devTreeArray = DeviceUtil.subLineArray;
        NetworkUtil.getSubLineMsgRequest(devMsgFgHandler, 401);
        MainEntranceActivity.deviceNumberLogo = 0;
        mSwipeLayout.setRefreshing(true);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs on the main thread. 401 carries the raw response string. 411 is posted by the parsers
     * after listProjects has been rebuilt, or when the response fails. 1000 signals a timeout.
     */
    private Handler devMsgFgHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String subLineMsg;
            switch (msg.what) {
                case 401:
                    subLineMsg = (String) msg.obj;
                    // Kept on while the response is parsed; only 411 or 1000 turns it off.
                    mSwipeLayout.setRefreshing(true);
                    LogUtils.d(TAG, "case 401 subLineMsg:" + subLineMsg);
                    analysisSubLineMsg(subLineMsg);
                    break;
                case 411:
                    // Re-applies the search text so a rebuilt listProjects is filtered the same
                    // way as before the reload.
                    staticonFilter(lineQueryKey_new.getText().toString());
                    mSwipeLayout.setRefreshing(false);
                    break;
                case 1000:
                    mSwipeLayout.setRefreshing(false);
                    OverallSituationData.getToast(getActivity(), "请求超时");
                    break;
            }
        }
    };

    /**
     * Parses the non-TAS5 tree. Each project needs projectName and projectId and may carry
     * subStations; each station needs stationName and stationId and may carry lines, whose
     * svgPath, lineId and lineName are each optional. A missing required key throws JSONException
     * and ends the loop: projects finished before it stay in listProjects, the one in progress is
     * dropped, and 411 is still sent.
     */
    private void subLineDataAnalysis(JSONArray devTreeArray) {
        LogUtils.d(TAG, "subLineDataAnalysis devTreeArray:" + devTreeArray.toString());
        // Clearing first makes each response replace the previous list rather than add to it.
        listProjects.clear();
        String projectId;
        String projectName;
        String stationId;
        String stationName;
        String lineId;
        String lineName;
        String svgPath;
        try {
            for (int i = 0; i < devTreeArray.length(); i++) {
                ProjectDevice device = new ProjectDevice();
                List<Station> listStation = new ArrayList<Station>();
                JSONObject newProject = devTreeArray.getJSONObject(i);
                projectName = newProject.getString("projectName");
                projectId = newProject.getString("projectId");

                if (newProject.has("subStations")) {
                    JSONArray stationArray = newProject.getJSONArray("subStations");
                    for (int j = 0; j < stationArray.length(); j++) {
                        Station devProjectStation = new Station();
                        List<Line> listLine = new ArrayList<Line>();
                        JSONObject newStation = stationArray.getJSONObject(j);
                        stationName = newStation.getString("stationName");
                        stationId = newStation.getString("stationId");

                        if (newStation.has("lines")) {
                            JSONArray lineArray = newStation.getJSONArray("lines");
                            for (int k = 0; k < lineArray.length(); k++) {
                                Line devLine = new Line();
                                JSONObject newLine = lineArray.getJSONObject(k);
                                if (newLine.has("svgPath")) {
                                    svgPath = newLine.getString("svgPath");
                                    devLine.setSvgPath(svgPath);
                                }
                                if (newLine.has("lineId")) {
                                    lineId = newLine.getString("lineId");
                                    devLine.setLineId(lineId);
                                }
                                if (newLine.has("lineName")) {
                                    lineName = newLine.getString("lineName");
                                    devLine.setLineName(lineName);
                                }
                                listLine.add(devLine);
                            }
                            // Stations without a lines key never get setListLines called, so their
                            // line list is whatever a new Station starts with.
                            devProjectStation.setListLines(listLine);
                        }
                        devProjectStation.setStationId(stationId);
                        devProjectStation.setStationName(stationName);
                        listStation.add(devProjectStation);
                    }
                    device.setListStations(listStation);
                }
                device.setProjectId(projectId);
                device.setProjectName(projectName);
                listProjects.add(device);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent after success and after a JSONException alike, so the spinner stops and the filter
        // is reapplied in both cases.
        Message msg = new Message();
        msg.what = 411;
        msg.obj = "";
        this.devMsgFgHandler.sendMessage(msg);
    }

    /**
     * Same walk as subLineDataAnalysis for the TAS5 shape: the project name and id come from name
     * and regId, lines sit under subLines, and lines carry no svgPath. Failure handling and the
     * closing 411 are the same.
     */
    private void subLineDataAnalysisNew(JSONArray devTreeArray) {
        LogUtils.d(TAG, "subLineDataAnalysis devTreeArray:" + devTreeArray.toString());
        listProjects.clear();
        String projectId;
        String projectName;
        String stationId;
        String stationName;
        String lineId;
        String lineName;
        try {
            for (int i = 0; i < devTreeArray.length(); i++) {
                ProjectDevice device = new ProjectDevice();
                List<Station> listStation = new ArrayList<Station>();
                JSONObject newProject = devTreeArray.getJSONObject(i);
                projectName = newProject.getString("name");
                projectId = newProject.getString("regId");

                if (newProject.has("subStations")) {
                    JSONArray stationArray = newProject.getJSONArray("subStations");
                    for (int j = 0; j < stationArray.length(); j++) {
                        Station devProjectStation = new Station();
                        List<Line> listLine = new ArrayList<Line>();
                        JSONObject newStation = stationArray.getJSONObject(j);
                        stationName = newStation.getString("stationName");
                        stationId = newStation.getString("stationId");

                        if (newStation.has("subLines")) {
                            JSONArray lineArray = newStation.getJSONArray("subLines");
                            for (int k = 0; k < lineArray.length(); k++) {
                                Line devLine = new Line();
                                JSONObject newLine = lineArray.getJSONObject(k);
                                if (newLine.has("lineId")) {
                                    lineId = newLine.getString("lineId");
                                    devLine.setLineId(lineId);
                                }
                                if (newLine.has("lineName")) {
                                    lineName = newLine.getString("lineName");
                                    devLine.setLineName(lineName);
                                }
                                listLine.add(devLine);
                            }
                            devProjectStation.setListLines(listLine);
                        }
                        devProjectStation.setStationId(stationId);
                        devProjectStation.setStationName(stationName);
                        listStation.add(devProjectStation);
                    }
                    device.setListStations(listStation);
                }
                device.setProjectId(projectId);
                device.setProjectName(projectName);
                listProjects.add(device);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        msg.what = 411;
        msg.obj = "";
        this.devMsgFgHandler.sendMessage(msg);
    }

    /**
     * Picks the parser by isTas5(). Non-TAS5 success means resultCode == 0, and TAS5 success means
     * resultMsg equals "Success". On a failed result or a JSONException a message is shown and 411
     * is sent, so the refresh spinner stops.
     */
    private void analysisSubLineMsg(String subLineMsg) {
        try {
            JSONObject subLink = new JSONObject(subLineMsg);
            JSONArray devTreeArray;
            if (!OverallSituationData.isTas5()) {
                if (subLink.getInt("resultCode") == 0) {
                    devTreeArray = subLink.getJSONArray("data");
                    if (devTreeArray != null) {
                        // On this path the 411 comes from the parser, not from this method.
                        subLineDataAnalysis(devTreeArray);
                    } else {
                        Toast.makeText(getContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                    devMsgFgHandler.sendEmptyMessage(411);
                }
            } else {
                boolean postResult = "Success".equals(subLink.getString("resultMsg"));
                if (postResult) {
                    devTreeArray = subLink.getJSONArray("data");
                    if (devTreeArray != null) {
                        // As above, the parser posts 411 once listProjects is rebuilt.
                        subLineDataAnalysisNew(devTreeArray);
                    } else {
                        Toast.makeText(getContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                    devMsgFgHandler.sendEmptyMessage(411);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
            devMsgFgHandler.sendEmptyMessage(411);
        }
    }

    // 隐藏软键盘
    protected void hideSoftInput() {
        // Does nothing unless some view has focus and is attached to a window; HIDE_NOT_ALWAYS
        // hides the keyboard unless it was shown with SHOW_FORCED.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * Each call builds a new wait dialog and overwrites m_pDialog, so only the latest one can be
     * reached through the field; a back press or a touch outside dismisses it.
     */
    public void progressDialog(String message) {
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(message);
        m_pDialog = builder.createWait();
        m_pDialog.setCancelable(true);
        m_pDialog.setCanceledOnTouchOutside(true);
        m_pDialog.show();
    }

    /**
     * Hosts call this to receive item clicks; passing null turns click delivery off.
     */
    public void setInterfaceProject(InterfaceProject interfaceDevice) {
        this.interfaceDevice = interfaceDevice;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in the adapter after
     * the next notify.
     */
    public List<ProjectDevice> getListProjects() {
        return listProjects;
    }
}
