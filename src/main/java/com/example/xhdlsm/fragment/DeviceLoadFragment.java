/*
 * Shows the current day's load readings for one device and launches follow-up screens for it. The
 * host hands in a DeviceInfo through setDeviceInfo, which fills deviceId, factoryNum, the pole
 * name and, for matching devices, jiliangDevice, preferably before the view is created because
 * onCreateView reads those fields to decide button visibility. onStart and pull-to-refresh ask
 * NetworkUtil for the data, passing devMsgFgHandler and a message code chosen by
 * OverallSituationData.isTas5(). The handler parses the JSON reply either into listData rows (code
 * 401) or into mapData entries (code 402), then refreshes the list through codes 411 or 412. The
 * three buttons open the detail page with devNode, the jiliang page with jiliangDevice, or, after
 * a confirm dialog, DeviceMainActivity.
 */
package com.example.xhdlsm.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;

import com.example.model.Device;
import com.example.model.DeviceLoad;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.util.Utils;
import com.example.views.MyDialog;
import com.example.xhdlsm.R;
import com.example.xhdlsm.adapter.FgDeviceLoadAdapter;
import com.example.xhdlsm.adapter.FgDeviceLoadAdapter5;
import com.example.xhdlsm.device.DeviceMessageActivity2;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.inter.DialogListener;
import com.example.xhdlsm.inter.InterfaceLoadFg;
import com.example.xhdlsm.model.DeviceBean;
import com.example.xhdlsm.model.DeviceInfo;
import com.example.xhdlsm.permission.DeviceMainActivity;
import com.example.xhdlsm.plus.ContactswitchActivity;
import com.example.xhdlsm.plus.DeviceDGTabActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备负荷页面
 */
public class DeviceLoadFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "DeviceLoadFragment";
    /**
     * Separator placed between a label and its value in every listData row, e.g. "设备编号@@@"
     * followed by factoryNum.
     */
    private static final String SPLIT = "@@@";

    /**
     * Spins from onStart until a reply or timeout arrives, and is then disabled, so
     * pull-to-refresh works only until the first response is handled.
     */
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Copied from DeviceInfo.isDgDevice() in setDeviceInfo; on the Tas5 path it alone decides
     * whether btn_jiliang_data is shown.
     */
    private boolean isLianLuo = false;
    private String deviceId = "";
    private String factoryNum = "";
    private String devicePoleName = "";
    /**
     * Taken from DeviceInfo.getDeviceType() when setDeviceInfo builds jiliangDevice; onClick opens
     * ContactswitchActivity when it equals 4 and DeviceDGTabActivity otherwise.
     */
    private int deviceTypeJiliang = 4;
    /**
     * Null unless setDeviceInfo found a matching device; onClick shows a "not found" toast while
     * it is null.
     */
    private Device jiliangDevice;
    private DeviceLoad devNode = new DeviceLoad();//直接传给明细页面
    private DeviceInfo deviceInfo;
    /**
     * Holds the click time in milliseconds used to judge whether jiliangDevice's last timestamp is
     * recent.
     */
    private long timeGet = 0;

    private FgDeviceLoadAdapter fgDeviceLoadAdapter;
    /**
     * Rows for the non-Tas5 adapter, each a label and a value joined by SPLIT; the device number
     * row is always first.
     */
    private List<String> listData;
    private FgDeviceLoadAdapter5 fgDeviceLoadAdapter5;
    /**
     * Entries for the Tas5 adapter; a LinkedHashMap keeps insertion order, so the device number
     * entry stays first on screen.
     */
    private Map<String, String> mapData;

    /**
     * Set by the host through setInterfaceLoadFg; onActivityResult calls it with the id returned
     * by the detail page.
     */
    private InterfaceLoadFg interfaceLoadFg;

    private Button btn_detail_data, btn_jiliang_data, btn_remote;
    ListView device_listView;

    /**
     * Reassigned from DeviceUtil.subLineArray on each onStart.
     */
    public JSONArray devTreeArray;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout parameters come from the fragment
        // container rather than from the XML root.
        View view = inflater.inflate(R.layout.fg_device_load,null);

        device_listView = (ListView) view.findViewById(R.id.device_list_new);
        btn_detail_data = (Button) view.findViewById(R.id.btn_detail_data);
        btn_jiliang_data = (Button) view.findViewById(R.id.btn_jiliang_data);
        btn_remote = (Button) view.findViewById(R.id.btn_remote);
        // 设置详细数据监听
        btn_detail_data.setOnClickListener(this);
        btn_jiliang_data.setOnClickListener(this);
        btn_remote.setOnClickListener(this);

        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_new);
        // Four colours that the refresh spinner cycles through while the load request is pending.
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // Created only when null, so rows survive a view rebuild and the new adapter sees the same
        // list object.
        if (listData == null) {
            listData = new ArrayList<>();
        }

        if (mapData == null) {
            mapData = new LinkedHashMap<>();
        }

        // Only the non-Tas5 path binds an adapter here; on Tas5 the adapter is built later, in the
        // handler's 412 case, once mapData is filled.
        if (!OverallSituationData.isTas5()) {
            fgDeviceLoadAdapter = new FgDeviceLoadAdapter(listData, getContext());
            device_listView.setAdapter(fgDeviceLoadAdapter);
        }
        LogUtils.d(TAG, "onCreateView");
        // The label tells the user whether remote switching is reached through this button, based
        // on the global tele-control flag.
        if (OverallSituationData.getIsHasTeleCtrl()) {
            btn_remote.setText("实时负荷召测(远控分合闸)");
        } else {
            btn_remote.setText("实时负荷召测");
        }

        //非计量型设备时隐藏计量按钮
        if (devicePoleName != null && devicePoleName.length() > 4 && btn_jiliang_data != null) {
            // The button rule is applied only when the pole name is longer than four characters;
            // shorter or null names leave the layout's default visibility.
            if (!OverallSituationData.isTas5()) {
                // Non-Tas5 rule, matching the one in setDeviceInfo: the button shows when the pole
                // name carries one of the four bracketed tags, or carries "(联络开关)" with a deviceId
                // starting "404" or "409"; any other name hides it.
                if ((!devicePoleName.contains("(B30)")) && (!devicePoleName.contains("(B20-1B)"))
                        && (!devicePoleName.contains("(XHQD-B30)")) && (!devicePoleName.contains("(XHQD-B20-1B)"))
                        && !(devicePoleName.contains("(联络开关)") && deviceId != null && (deviceId.startsWith("404") || deviceId.startsWith("409")))) {
                    btn_jiliang_data.setVisibility(View.GONE);
                } else {
                    btn_jiliang_data.setVisibility(View.VISIBLE);//计量,显示计量功能按钮
                }
            } else {
                // On Tas5 the DeviceInfo flag replaces the name test, so a device named "(B30)"
                // without the flag stays hidden.
                if(isLianLuo) {
                    btn_jiliang_data.setVisibility(View.VISIBLE);
                }else {
                    btn_jiliang_data.setVisibility(View.GONE);
                }
            }
        }

        //(120)和特频源设备隐藏召测按钮
        if (devicePoleName != null && (devicePoleName.contains("(120)") || devicePoleName.contains("特频源"))) {
            // Name matches hide the remote button regardless of the tele-control setting chosen
            // above.
            btn_remote.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued replies and nulls the handler so late network results never reach views of
        // a destroyed fragment.
        if (devMsgFgHandler != null) {
            devMsgFgHandler.removeCallbacksAndMessages(null);
            devMsgFgHandler = null;
        }
    }

    /**
     * Created on the main thread with the fragment, so NetworkUtil callbacks posted to it run on
     * the UI thread where the list and swipe views can be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler devMsgFgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String analysisString = "";
            switch (msg.what) {
                case 411://刷新Listview
                    // Every case returns early when the fragment is not visible, so a reply
                    // arriving while hidden is dropped and the spinner is left unchanged.
                    if (!isVisible()) {
                        return;
                    }
                    fgDeviceLoadAdapter.notifyDataSetChanged();
                    break;
                //用于显示获取的网络信息
                case 401:
                    if (!isVisible()) {
                        return;
                    }
                    analysisString = (String) msg.obj;
                    // Stops the spinner and turns pull-to-refresh off before parsing, so a parse
                    // failure still leaves the spinner stopped.
                    mSwipeLayout.setRefreshing(false);
                    mSwipeLayout.setEnabled(false);
                    analysisDevicesMsg(analysisString);
                    break;
                //用于显示获取的网络信息
                case 402:
                    if (!isVisible()) {
                        return;
                    }
                    analysisString = (String) msg.obj;
                    mSwipeLayout.setRefreshing(false);
                    mSwipeLayout.setEnabled(false);
                    analysisDevicesMsgNew(analysisString);
                    break;
                case 412:
                    if (!isVisible()) {
                        return;
                    }
                    // A fresh adapter is bound because deviceDataAnalysisNew replaces the mapData
                    // object, and an older adapter would still hold the previous map.
                    fgDeviceLoadAdapter5 = new FgDeviceLoadAdapter5(mapData, getContext());
                    device_listView.setAdapter(fgDeviceLoadAdapter5);
                    fgDeviceLoadAdapter5.notifyDataSetChanged();

                    break;
                case 1000://请求超时
                    if (!isVisible()) {
                        return;
                    }
                    // Timeout handling mirrors a reply: spinner stopped and refresh disabled, with
                    // only a toast shown.
                    mSwipeLayout.setRefreshing(false);
                    mSwipeLayout.setEnabled(false);
                    OverallSituationData.getToast(getActivity(), "请求超时");
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_detail_data:
                // devNode starts as an empty DeviceLoad and is replaced after each successful
                // parse, so the detail page gets whatever was parsed last; request code 1 ties the
                // result back to onActivityResult.
                if (devNode != null) {
                    Intent intent = new Intent(getActivity(), DeviceMessageActivity2.class);
                    intent.putExtra("device", devNode);
                    intent.putExtra("deviceid", deviceId);
                    startActivityForResult(intent, 1);
                } else {
                    PublicFunction.getToast(getActivity(), "获取设备信息失败");
                }
                break;

            case R.id.btn_jiliang_data:
                //计量
                if (jiliangDevice != null) {
                    LogUtils.d(TAG, "deviceTypeJiliang:" + deviceTypeJiliang);
                    Intent intent = null;
                    //deviceType 4:联络开关
                    if (deviceTypeJiliang == 4) {
                        intent = new Intent(getActivity(), ContactswitchActivity.class);
                    } else {
                        intent = new Intent(getActivity(), DeviceDGTabActivity.class);
                    }
                    OverallSituationData.deviceID = jiliangDevice.getDeviceID();
                    OverallSituationData.dgDevicePlce = jiliangDevice.getDeviceName();

                    // Chooses the global state code from the last switch status and how recent its
                    // timestamp is.
                    Long deviceTimestamp = jiliangDevice.getDateTime();
                    timeGet = System.currentTimeMillis();
                    // 1800000 ms is 30 minutes; a timestamp at or before this cutoff counts as
                    // stale. Example: a reading 10 minutes old with state "合" gives "2", the same
                    // reading 40 minutes old gives "3".
                    Long offline = timeGet - 1800000L;
                    // "分" maps to "1" and "合" to "2" only while fresh; any other status, or any
                    // stale reading, falls through to "3".
                    if (jiliangDevice.getDeviceState().equals("分") && deviceTimestamp > offline) {
                        OverallSituationData.dgDeviceState = "1";
                    } else if (jiliangDevice.getDeviceState().equals("合") && deviceTimestamp > offline) {
                        OverallSituationData.dgDeviceState = "2";
                    } else {
                        OverallSituationData.dgDeviceState = "3";
                    }

                    startActivity(intent);
                } else {
                    PublicFunction.getToast(getContext(), "未搜索到计量型设备信息");
                }
                break;
            case R.id.btn_remote:
                // The remote screen opens only from the positive button; cancelling just dismisses
                // the dialog.
                MyDialog.Builder builder = new MyDialog.Builder(getActivity());
                builder.setTitle("提示")
                        .setMessage("您即将进行敏感操作，所有操作将被记录，是否继续进行?")
                        .setPositiveButton("确定", new DialogListener() {
                            @Override
                            public void onClick(DialogInterface dialog, String which) {
                                // Passes which=0 with the device code and factory number; both
                                // come from setDeviceInfo, so an unset device sends empty strings.
                                Intent intent = new Intent(getActivity(), DeviceMainActivity.class);
                                LogUtils.d(TAG, "btn_remote factoryNum:" + factoryNum);
                                intent.putExtra("which", 0);
                                intent.putExtra("devCode", deviceId);
                                intent.putExtra("factoryNum", factoryNum);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogListener() {
                            @Override
                            public void onClick(DialogInterface dialog, String which) {
                                dialog.dismiss();
                            }
                        }).create2().show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "onActivityResult requestCode:" + requestCode + " ");
        // Only result code 1 with data is forwarded; the request code is logged but not checked,
        // and a missing "currentId" extra becomes 0.
        if (resultCode == 1) {
            if (data != null) {
                long currentId = data.getLongExtra("currentId", 0);
                LogUtils.d(TAG, "onActivityResult currentId:" + currentId + " ");
                interfaceLoadFg.pathOnClick(currentId);
            }
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here rather than in onCreateView; pulling re-requests today's date through
        // the same path as onStart.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Formats today as yyyy-MM-dd, e.g. "2024-03-05" style, which is the date form the
                // load request receives.
                String strDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                getLoadMsgData(strDate);
            }
        });
    }
    /**
     * 获取设备负荷数据
     */
    private void getLoadMsgData(String date) {
        LogUtils.d(TAG, "getLoadMsgData()");
        int mes;
        boolean isSB30;
        // The same flag later picks the parser: 401 leads to analysisDevicesMsg and list rows, 402
        // to analysisDevicesMsgNew and map entries.
        if(!OverallSituationData.isTas5()) {
            mes = 401;
            isSB30 = true;
        }else {
            mes = 402;
            isSB30 = false;
        }
        // The request runs asynchronously; its result returns to devMsgFgHandler under the given
        // code, or under 1000 as the timeout case handled above.
        NetworkUtil.getLoadMsgData(devMsgFgHandler,mes,deviceId,factoryNum,date,isSB30,getActivity());
    }
    /**
     * 处理设备负荷信息
     *
     * @param subLineMsg
     */
    private void analysisDevicesMsgNew(String subLineMsg) {
        LogUtils.d(TAG, "analysisDevicesMsgNew subLineMsg: " + subLineMsg);
        try {
            org.json.JSONObject json = new org.json.JSONObject(subLineMsg);
            String str = json.getString("resultMsg");
            // Success is recognised only by resultMsg equal to "Success"; a missing field throws
            // and is logged without a toast.
            if (!"Success".equals(str)) {//获取失败
                PublicFunction.getToast(getActivity(), "获取设备负荷信息失败");
                return;
            } else {//获取成功
                // Only the first element of "data" is read in deviceDataAnalysisNew.
                JSONArray resultjson = json.getJSONArray("data");
                deviceDataAnalysisNew(resultjson);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "analysisDevicesMsgNew() JsonIOException : "+e.toString());
        }
    }

    private void deviceDataAnalysisNew(JSONArray resultjson) {
        LogUtils.d(TAG, "deviceDataAnalysisNew");
        if (mapData != null) {
            mapData.clear();
        }
        // Replaces the map object instead of reusing it, which is why the 412 case must rebuild
        // its adapter.
        mapData = new LinkedHashMap<>();
        // The device number is added first so that a size of 1 later means no load fields were
        // found.
        mapData.put("设备编号", factoryNum);
        try {
            if (resultjson.length() > 0) {
                String key;
                // Every field name of the first object becomes one entry; the displayed key is
                // produced by Utils.splitString from the raw field name.
                JSONObject jsonObject = resultjson.getJSONObject(0);
                JSONArray arrayName = jsonObject.names();
                for (int jsonI = 0; jsonI < arrayName.length(); jsonI++) {
                    String json = (String) arrayName.get(jsonI);
                    key = Utils.splitString(json);
                    String value = jsonObject.getString(json);
                    mapData.put(key, value);
                }
                // devNode is rebuilt only when data exists, combining deviceId with location and
                // switch status from deviceInfo; on an empty array the previous devNode is kept.
                devNode = new DeviceLoad();
                devNode.setID(deviceId);
                devNode.setPloeName(deviceInfo.getPoleName());
                devNode.setLongitude(String.valueOf(deviceInfo.getLongitude()));
                devNode.setLatitude(String.valueOf(deviceInfo.getLatitude()));
                devNode.setTextswitchStatus(deviceInfo.getSwitchStatus());
                devNode.setDatatime(deviceInfo.getDeviceTimeStamp());
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "deviceDataAnalysisNew() JsonIOException : "+e.toString());
        }
        // Size 1 means only the device number entry exists, e.g. an empty data array; the map is
        // still shown so the screen lists the device number.
        if (mapData.size() == 1) {
            PublicFunction.getToast(getActivity(), "当日无负荷数据");
        }
        // Queued to the handler, so binding happens after this method returns and only if the
        // fragment is still visible.
        devMsgFgHandler.sendEmptyMessage(412);
        LogUtils.d(TAG, "deviceDataAnalysis end");
    }

    /**
     * 处理设备负荷信息
     *
     * @param subLineMsg
     */
    private void analysisDevicesMsg(String subLineMsg) {
        LogUtils.d(TAG, "analysisDevicesMsg subLineMsg:" + subLineMsg);
        try {
            org.json.JSONObject json = new org.json.JSONObject(subLineMsg);
            boolean success;

            // Non-Tas5 replies signal success by resultCode 0, Tas5 replies by resultMsg
            // "Success"; a reply lacking the expected field throws and shows the failure toast.
            if (!OverallSituationData.isTas5()) {
                int code = json.getInt("resultCode");
                success = code == 0;
            } else {
                String str = json.getString("resultMsg");
                success = "Success".equals(str);
            }

            // On success the first element of "data" is parsed into listData and devNode.
            if (success) {
                JSONArray resultjson = json.getJSONArray("data");
                deviceDataAnalysis(resultjson);
            } else {
                PublicFunction.getToast(getActivity(), "获取设备负荷信息失败");
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "analysisDevicesMsg() JSONException : " + e.toString());
            PublicFunction.getToast(getActivity(), "获取设备负荷信息失败");
        }
    }

    /**
     * 设备负荷数据解析
     *
     * @param resultjson
     */
    private void deviceDataAnalysis(JSONArray resultjson) {
        LogUtils.d(TAG, "deviceDataAnalysis");
        // listData is cleared in place because the adapter holds this same list object.
        listData.clear();
        // Runs on the handler thread, so this refresh is handled only after this method has
        // refilled the list.
        devMsgFgHandler.sendEmptyMessage(411);
        listData.add("设备编号" + SPLIT + factoryNum);
        try {
            if (resultjson.length() > 0) {
                DeviceBean bean;
                // Only the first reading of the array is used; later elements are ignored.
                JSONObject jsonObject = resultjson.getJSONObject(0);
                bean = new DeviceBean();
                // Each field is copied into the bean whenever present, but a row is added only
                // when its value passes the display test.
                if (jsonObject.has("deviceTimestamp")) {
                    long deviceTimestamp = jsonObject.getLong("deviceTimestamp");
                    // Formats the millisecond timestamp, e.g. 0 would format as the epoch date,
                    // which is why a non-positive value adds no row.
                    SimpleDateFormat deviceTimestampSdf = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    String deviceTimestampStr = deviceTimestampSdf.format(new Date(
                            deviceTimestamp));
                    bean.setTimeStamp(deviceTimestamp);
                    if (deviceTimestamp > 0) {
                        //设备时间戳为 0 时不显示
                        listData.add("deviceTimestamp" + SPLIT + deviceTimestampStr);
                    }
                }
                // The same pattern repeats for every field below: an empty value or "*" is kept in
                // the bean but hidden from the list.
                if (jsonObject.has("currentA")) {
                    String currentAStr = jsonObject.getString("currentA");
                    bean.setCurrentA(currentAStr);
                    // 当前A相电流设置为"*"后不在页面显示
                    if (!TextUtils.isEmpty(currentAStr)
                            && !"*".equalsIgnoreCase(currentAStr))
                        listData.add("currentA" + SPLIT + currentAStr);
                }
                if (jsonObject.has("currentB")) {
                    String currentBStr = jsonObject.getString("currentB");
                    bean.setCurrentB(currentBStr);
                    // 当前B相电流设置为"*"后不在页面显示
                    if (!TextUtils.isEmpty(currentBStr)
                            && !"*".equalsIgnoreCase(currentBStr))
                        listData.add("currentB" + SPLIT + currentBStr);
                }
                if (jsonObject.has("currentC")) {
                    String currentCStr = jsonObject.getString("currentC");
                    bean.setCurrentC(currentCStr);
                    // 当前C相电流设置为"*"后不在页面显示
                    if (!TextUtils.isEmpty(currentCStr)
                            && !"*".equalsIgnoreCase(currentCStr))
                        listData.add("currentC" + SPLIT + currentCStr);
                }
                if (jsonObject.has("voltageA")) {
                    String voltageAStr = jsonObject.getString("voltageA");
                    bean.setVoltageA(voltageAStr);
                    if (!TextUtils.isEmpty(voltageAStr)
                            && !"*".equalsIgnoreCase(voltageAStr))
                        listData.add("voltageA" + SPLIT + voltageAStr);
                }
                if (jsonObject.has("voltageB")) {
                    String voltageBStr = jsonObject.getString("voltageB");
                    bean.setVoltageB(voltageBStr);
                    if (!TextUtils.isEmpty(voltageBStr)
                            && !"*".equalsIgnoreCase(voltageBStr))
                        listData.add("voltageB" + SPLIT + voltageBStr);
                }
                if (jsonObject.has("voltageC")) {
                    String voltageCStr = jsonObject.getString("voltageC");
                    bean.setVoltageC(voltageCStr);
                    if (!TextUtils.isEmpty(voltageCStr)
                            && !"*".equalsIgnoreCase(voltageCStr))
                        listData.add("voltageC" + SPLIT + voltageCStr);
                }
                if (jsonObject.has("batteryVoltage")) {
                    String batteryVoltageStr = jsonObject.getString("batteryVoltage");
                    bean.setBatteryVoltage(batteryVoltageStr);
                    if (!TextUtils.isEmpty(batteryVoltageStr)
                            && !"*".equalsIgnoreCase(batteryVoltageStr))
                        listData.add("batteryVoltage" + SPLIT
                                + batteryVoltageStr);
                }
                if (jsonObject.has("signalStrength")) {
                    String signalStrengthStr = jsonObject.getString("signalStrength");
                    bean.setSignalStrength(signalStrengthStr);
                    if (!TextUtils.isEmpty(signalStrengthStr)
                            && !"*".equalsIgnoreCase(signalStrengthStr))
                        listData.add("signalStrength" + SPLIT
                                + signalStrengthStr);
                }
                if (jsonObject.has("switchStatus")) {
                    String switchStatusStr = jsonObject.getString("switchStatus");
                    bean.setSwitchStatus(switchStatusStr);
                    if (!TextUtils.isEmpty(switchStatusStr)
                            && !"*".equalsIgnoreCase(switchStatusStr))
                        listData.add("switchStatus" + SPLIT + switchStatusStr);
                }
                if (jsonObject.has("temperature")) {
                    String temperatureStr = jsonObject.getString("temperature");
                    bean.setTemperature(temperatureStr);
                    if (!TextUtils.isEmpty(temperatureStr)
                            && !"*".equalsIgnoreCase(temperatureStr))
                        listData.add("temperature" + SPLIT + temperatureStr);
                }
                // devNode is built from the bean, so hidden "*" or empty values still reach the
                // detail page; coordinates come from deviceInfo as strings.
                devNode = new DeviceLoad(deviceId, deviceInfo.getPoleName(),
                        bean.getTimeStamp(), bean.getCurrentA(),
                        bean.getCurrentB(), bean.getCurrentC(),
                        bean.getVoltageA(), bean.getVoltageB(),
                        bean.getVoltageC(), bean.getTemperature(),
                        bean.getBatteryVoltage(), bean.getSignalStrength(),
                        bean.getSwitchStatus(),String.valueOf(deviceInfo.getLongitude()),String.valueOf(deviceInfo.getLatitude()));
            }
        } catch (JSONException e) {
            // On a parse error the rows added so far stay in the list and devNode keeps its
            // previous value.
            LogUtils.e(TAG, "deviceDataAnalysis JSONException:" + e.toString());
        }

        // 只有设备编号一项时表示没有负荷数据
        if (listData.size() == 1) {
            // Reached when the data array is empty, when every value was empty or "*", or when
            // parsing failed before any row was added.
            PublicFunction.getToast(getActivity(), "未获取到您需要的数据，请稍候重试");
        }

        // Second refresh request, queued after the rows and devNode are final.
        devMsgFgHandler.sendEmptyMessage(411);
        LogUtils.d(TAG, "deviceDataAnalysis end");
    }

    /**
     * dip转换px
     */
    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 15 dp at density 1.5
        // gives 22.5 + 0.5 = 23 px, and 16 dp at density 2.0 gives 32 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public void onStart() {
        // Each start refreshes the shared array and issues a new request, so returning to the
        // fragment reloads today's data.
        devTreeArray = DeviceUtil.subLineArray;
        // Shows the spinner before the request so it is visible until the handler stops it.
        mSwipeLayout.setRefreshing(true);
        getLoadMsgData(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume");
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    protected void hideSoftInput() {
        // Hides the keyboard only when some view has focus and is attached to a window.
        View localView = getActivity().getCurrentFocus();
        if ((localView != null) && (localView.getWindowToken() != null)) {
            InputMethodManager localInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (localInputMethodManager.isActive()) {
                localInputMethodManager.hideSoftInputFromWindow(
                        localView.getWindowToken(), 2);
            }
        }
    }

    /**
     * Also updates the id on the current devNode so the detail page has the id even before any
     * data is parsed.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        devNode.setID(deviceId);
        //取当前日期即负荷日期
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String strDate = df.format(new Date());
    }

    /**
     * Must be called with a non-null DeviceInfo; it resets jiliangDevice first so a previous
     * device's data never carries over.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        LogUtils.d(TAG, "setDeviceInfo info:" + deviceInfo.toString());
        setDeviceId(deviceInfo.getDeviceId());
        this.deviceInfo = deviceInfo;
        jiliangDevice = null;
        this.devicePoleName = this.deviceInfo.getPoleName();
        this.factoryNum = this.deviceInfo.getFactoryNum();
        // Copies location data into the existing devNode, which the detail button sends even when
        // no load data has been parsed yet.
        this.isLianLuo = this.deviceInfo.isDgDevice();
        this.devNode.setPloeName(this.deviceInfo.getPoleName());
        this.devNode.setLongitude(String.valueOf(this.deviceInfo.getLongitude()));
        this.devNode.setLatitude(String.valueOf(this.deviceInfo.getLatitude()));
        // Same predicate as onCreateView: non-Tas5 tests the pole name tags and the "(联络开关)" with
        // "404"/"409" id prefix rule, while Tas5 uses isDgDevice().
        if (devicePoleName != null && (!OverallSituationData.isTas5()?(((devicePoleName.contains("(B30)")) || (devicePoleName.contains("(B20-1B)"))
                || (devicePoleName.contains("(XHQD-B30)"))||(devicePoleName.contains("(XHQD-B20-1B)"))) || ((devicePoleName.contains("(联络开关)") && deviceId != null && (deviceId.startsWith("404") || deviceId
                .startsWith("409"))))):this.deviceInfo.isDgDevice())) {
            // The device type stored here chooses which activity the jiliang button opens, and the
            // switch status and timestamp feed the state code computed on click.
            deviceTypeJiliang = this.deviceInfo.getDeviceType();
            jiliangDevice = new Device();
            jiliangDevice.setDeviceID(this.deviceInfo.getDeviceId());
            jiliangDevice.setDateTime(this.deviceInfo.getDeviceTimeStamp());
            jiliangDevice.setDeviceName(this.deviceInfo.getPoleName());
            jiliangDevice.setDeviceState(this.deviceInfo.getSwitchStatus());
            jiliangDevice.setLongitudes(this.deviceInfo.getLongitude());
            jiliangDevice.setLatitudes(this.deviceInfo.getLatitude());
            jiliangDevice.setDevType(this.deviceInfo.getDeviceType());
        }

    }

    /**
     * Must be set before the detail page returns a result, because onActivityResult calls it
     * directly.
     */
    public void setInterfaceLoadFg(InterfaceLoadFg interfaceLoadFg) {
        this.interfaceLoadFg = interfaceLoadFg;
    }
}
