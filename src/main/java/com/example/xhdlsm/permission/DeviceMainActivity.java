/*
 * Shows live readings for one field device and lets the user switch it remotely through a Thrift
 * RPC service. onCreate finds the device from the intent or DeviceUtil.deviceMap, checks its
 * 12-character factory number, and opens the client on a worker thread. The load button runs
 * fullCall: it logs, sends command 140, polls CALL_STATUS until "142", reads the columns with
 * GetMult, and refreshListView fills the adapter and stores the breaker state in
 * currentSwitchStatus. The switch button opens a remote-check dialog. Its result reaches
 * handlePermissionsInfo through DeviceMainHandler, which may send the switch command and poll
 * BREAKER_ON.
 */
package com.example.xhdlsm.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.genjava.CMDData;
import com.example.genjava.CMDResp;
import com.example.genjava.SysInterfaceRpcServer;
import com.example.genjava.SysLogData;
import com.example.genjava.SysRTRespond;
import com.example.thrift.ThriftConstant;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.util.Utils;
import com.example.views.CirclePgBar;
import com.example.views.MyDialog;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.MacSmsActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.adapter.LoadListAdapter;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.inter.DialogListener;
import com.example.xhdlsm.model.DeviceInfo;
import com.example.xhdlsm.setvalue.model.DeviceModel;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单台设备功能展示
 */
public class DeviceMainActivity extends Activity {
    /**
     * Not static, so the static handler reads it through its activity reference for its own log
     * lines.
     */
    private String TAG = "DeviceMainActivity";
    /**
     * Set in onCreate from either intent source; its pole name fills devPloe.
     */
    private DeviceModel device;
    private ListView listview_load;
    private TextView devPloe;
    private Button onOffButton;                     //开关
    private Button LoadDetectionbutton;
    private Button TcpLinkbutton;
    private CirclePgBar LoadDetectionProgressBar;
    private TextView LoadDetectionTV;
    /**
     * Backing list shared with loadListAdapter; the load button clears it before each call, and
     * refreshListView appends rows through the adapter.
     */
    private List<String> listLoadData;
    private ImageView backButton;
    private ImageView phoneButton;
    private LinearLayout linear_device_main;
    private LinearLayout relative_title;

    public LoadListAdapter loadListAdapter;

    /**
     * Stays 0 unless the factory number starts with "01", which sets 1. It picks the table name,
     * the column list and the row layout in refreshListView.
     */
    private int deviceType = 0;
    /**
     * Factory number, required to be exactly 12 characters. It is the first CMDData argument and
     * the key for CALL_STATUS polling.
     */
    private String deviceCode = "";
    /**
     * Device id. It is the key in the GetMult request map, the device field of each SysLogData
     * record and the key for BREAKER_ON polling.
     */
    private String devid="";
    private String device_logo="";

    private DeviceMainHandler deviceMainHandler;
    /**
     * Written by the initThrift worker and read by later worker threads and by onDestroy on the
     * main thread; volatile makes the new reference visible across them.
     */
    private volatile SysInterfaceRpcServer.Client thirftClient;
    /**
     * Each RPC worker holds this for its whole sequence, so initThrift, fullCall and remote
     * switching never use the one client at the same time.
     */
    private final Object thriftLock = new Object();

    /**
     * Holds the most recent remote-check dialog; each new dialog replaces the reference.
     */
    private Dialog remoteDialog;
    /**
     * Replaced on every progressDialog call; backMainThread and handlePermissionsInfo cancel
     * whichever instance is current.
     */
    ProgressDialog m_pDialog;
    /**
     * Message code handed to createGetRemoteCheck; DeviceMainHandler passes messages with this
     * what to handlePermissionsInfo.
     */
    public final static int  TELECONTROLIDENTITYTRUE=120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_main);


        // On re-creation from saved state, the login screen is started with NEW_TASK and
        // CLEAR_TASK, which clears the current task.
        if(savedInstanceState!=null)
        {
            Intent login =new Intent(DeviceMainActivity.this,ELoginActivity.class);
            login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(login);
        }


        // StrictMode is set to permit everything on the main thread.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // These must exist before initView, because initView sets loadListAdapter on the list
        // view.
        listLoadData = new ArrayList<String>();
        loadListAdapter = new LoadListAdapter(listLoadData, this);

        // Created on the main thread, so it binds to the main looper and handleMessage runs where
        // views can be touched.
        deviceMainHandler = new DeviceMainHandler(this);


        // The Thrift client is shared by the worker threads started by fullCall and the remote
        // switch, under thriftLock. It is created on a worker thread once the device type is known.
        initView();
        initListener();

        Intent intent = getIntent();
        // A non-zero which means a serialized DeviceInfo was passed. Zero means the factory number
        // is looked up in DeviceUtil.deviceMap.
        int which = intent.getIntExtra("which", 0);
        if (which != 0) {
            DeviceInfo deviceInfo = (DeviceInfo) intent.getSerializableExtra("deviceinfo");
            device = new DeviceModel(deviceInfo.getDeviceId(), deviceInfo.getPoleName(), deviceInfo.getLatitude(), deviceInfo.getLongitude(), deviceInfo.getProductModel(), deviceInfo.getRatioValue());
            deviceCode = deviceInfo.getFactoryNum();
            devid=deviceInfo.getDeviceId();
        } else {
            deviceCode = intent.getStringExtra("factoryNum");
            String curDevCode = intent.getStringExtra("devCode");
            devid = curDevCode;
            device = DeviceUtil.deviceMap.get(deviceCode);
        }
        LogUtils.d(TAG, "onCreate deviceCode:" + deviceCode);
        // This check runs before substring(0, 2) and before any use of device. For example,
        // "011234567890" passes, while null or "01123" shows a toast and ends the activity.
        if (deviceCode == null || deviceCode.length() != 12) {
            PublicFunction.getToast(getApplicationContext(), "获取设备信息异常，请刷新设备信息后重试");
            finish();
            return;
        }
        devPloe.setText(device.getDevPole());
        LogUtils.d(TAG, "device:"+device.toString());
        // The first two characters decide the type. "01" gives deviceType 1, and any other prefix
        // leaves 0.
        device_logo=deviceCode.substring(0, 2);
        if("01".equals(device_logo))
        {
          deviceType=1;
        }

        // Opening the socket is network I/O, so it runs on a worker. Holding thriftLock keeps
        // other RPC threads off the client while it is being built.
        new Thread(new Runnable() {
            public void run() {
                synchronized (thriftLock) {
                    initThrift();
                }
            }
        }).start();

        // Runs after the views exist, because it toggles onOffButton.
        remoteInit();
    }
    /**
     * Looks up the views. TcpLinkbutton is shown only when OverallSituationData.isTas5() is false.
     */
    private void initView() {
        linear_device_main = (LinearLayout) findViewById(R.id.linear_device_main);
        backButton = (ImageView) findViewById(R.id.returnButton);
        phoneButton = (ImageView) findViewById(R.id.img_phone);
        listview_load = (ListView) findViewById(R.id.listview_load);
        listview_load.setAdapter(loadListAdapter);

        devPloe = (TextView) findViewById(R.id.devPloe);
        LoadDetectionProgressBar = (CirclePgBar) findViewById(R.id.loadDetectionProgressBar);
        TcpLinkbutton=(Button)findViewById(R.id.tcpLinkbutton);
        if (!OverallSituationData.isTas5()) {
            TcpLinkbutton.setVisibility(View.VISIBLE);
        } else {
            TcpLinkbutton.setVisibility(View.GONE);
        }
        LoadDetectionTV = (TextView) findViewById(R.id.loadDetectionTV);
        LoadDetectionbutton = (Button) findViewById(R.id.loadDetectionbutton);
        onOffButton = (Button) findViewById(R.id.ONOFFButton);

        // The circular progress view starts hidden.
        LoadDetectionProgressBar.setVisibility(View.GONE);
        LoadDetectionProgressBar.getRealSize(20);

        relative_title=(LinearLayout)findViewById(R.id.relative_title);

        // The title bar is padded by the status-bar height and made that much taller, so its 50dp
        // content sits below the status bar. For example, a 72px status bar plus 50dp at 3x
        // (150px) gives 222px.
        relative_title.setPadding(0,PublicFunction.getStateHeight(this),0,0);
        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PublicFunction.dip2px(this,50.0F)+PublicFunction.getStateHeight(this));
        relative_title.setLayoutParams(params1);
    }

    /**
     * Wires four click listeners; TcpLinkbutton gets none here.
     */
    private void initListener() {
        LoadDetectionButtonListener loadDetectionListener = new LoadDetectionButtonListener();
        LoadDetectionbutton.setOnClickListener(loadDetectionListener);
        Switch_OnOffOnClickListener onOffListener = new Switch_OnOffOnClickListener();
        onOffButton.setOnClickListener(onOffListener);
        BackButtonListener backListener = new BackButtonListener();
        backButton.setOnClickListener(backListener);
        ClickListenrCustomerServicePhone phoneListener = new ClickListenrCustomerServicePhone();
        phoneButton.setOnClickListener(phoneListener);
    }

    /**
     * Builds a chain: socket, framed transport, binary protocol, client. thirftClient is assigned
     * before socket.open(), so the field is non-null even when opening fails; later calls on it
     * then throw and are caught by their callers.
     */
    private void initThrift() {
        try {
            TSocket socket = new TSocket(Utils.rtHost(OverallSituationData.RT_IP), OverallSituationData.RT_PORT);
            TFramedTransport transport = new TFramedTransport(socket);
            TBinaryProtocol protocol = new TBinaryProtocol(transport);
            thirftClient = new SysInterfaceRpcServer.Client(protocol);
            socket.open();
            // Type 0 devices stop once connected. Type 1 devices also send command 160 with an
            // empty OPERATION_PASS_WORD parameter, and the response is ignored.
            if(deviceType==0)
            {
                return;
            }
            Map<String, String> cmdParams = new HashMap<String, String>();
            cmdParams.put("OPERATION_PASS_WORD", "");
            ArrayList<Short> resultList = new ArrayList<Short>();
            CMDData cmdData = new CMDData(deviceCode,
                    160, cmdParams, "",devid, resultList);
            thirftClient.clientOrScadaCMDToFesData(cmdData);
        } catch (Exception e) {
            // Any failure while connecting or sending is reported by a toast posted to the UI
            // thread, because this method runs on a worker.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PublicFunction.getToast(DeviceMainActivity.this, "连接服务失败");
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void remoteInit()
    {
        // Visibility and enabled state both follow the global tele-control flag, so a hidden
        // button cannot be clicked.
        if (OverallSituationData.getIsHasTeleCtrl()) {
            onOffButton.setVisibility(Button.VISIBLE);
            onOffButton.setEnabled(true);
        } else {
            onOffButton.setVisibility(Button.GONE);
            onOffButton.setEnabled(false);
        }
    }

    /**
     * Convenience form that passes type 0 to the dialog below.
     */
    public void getMacSms() {
        getMacSms(0);
    }
    public void getMacSms(int type) {
        // Asks whether to change the registered device. Confirming opens MacSmsActivity with the
        // given type as the "type" extra.
        MyDialog.Builder builder = new MyDialog.Builder(
                DeviceMainActivity.this);
        builder.setTitle("提示");
        builder.setMessage("检测到您使用的设备与注册设备不同，是否更换?");

        builder.setPositiveButton("确定", new DialogListener() {

            @Override
            public void onClick(DialogInterface dialog, String which) {
                Intent intent = new Intent(
                        DeviceMainActivity.this,
                        MacSmsActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogListener() {

            @Override
            public void onClick(DialogInterface dialog, String which) {
                dialog.dismiss();
            }
        });
        builder.create2().show();
    }

    /**
     * 判定是否需要隐藏
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        // Only an EditText counts. The result is true when the touch lies strictly outside the
        // field's rectangle in window coordinates, so the edges count as outside. For example, a
        // field at (100,400) sized 300x80 gives true for a touch at (50,420) and false for
        // (150,420).
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);

        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, this returns the result of hiding the keyboard instead of passing
        // the event to super.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager)
                    getSystemService(Activity.INPUT_METHOD_SERVICE));
            return manager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is checked, and the event always continues to super, so normal dispatch
        // is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();//当前获得焦点的View
            if (isShouldHideKeyBord(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    private void hideSoftInput(IBinder token) {
        // A null token does nothing. HIDE_NOT_ALWAYS hides the keyboard unless the user opened it
        // explicitly.
        if (token != null) {
            InputMethodManager manager = ((InputMethodManager)
                    getSystemService(Activity.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /*总召*/
    private void fullCall() {
        // The network check runs on the UI thread before any worker starts. The caller has already
        // shown m_pDialog.
        if (!NetworkUtil.isNetworkConnected(this)) {
            PublicFunction.getToast(this, "无网络");
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                // The lock is held through polling, so a switch request waits up to about a minute
                // behind a full call.
                synchronized (thriftLock) {
                // The audit log goes first. Its failure is swallowed so the call still proceeds.
                SysLogData logData = new SysLogData(
                        String.valueOf(System.currentTimeMillis()),
                        OverallSituationData.UserName, "总召", "", devid, "",
                        "", "0", "", "", "");
                try {
                    thirftClient.logToDbForRPC(logData);
                } catch (Exception e) {
                }
                HashMap<String, String> cmdParams = new HashMap<String, String>();
                ArrayList<Short> resultList = new ArrayList<Short>();
                // Command 140 with empty parameters. Only a response with m_resp equal to 1 lets
                // polling start.
                CMDData cmdData = new CMDData(deviceCode,
                        140, cmdParams, "",devid,
                        resultList);
                boolean bCmdResult = sendMsgToTransportServer(cmdData);
                if (!bCmdResult) {
                    backMainThread("发送命令失败");
                    return;
                }
                // Waits until CALL_STATUS in FACT_DEV_STATUS for deviceCode reads "142".
                boolean bStatusResult = pollingStatusFromDatabase("FACT_DEV_STATUS",
                        deviceCode, "CALL_STATUS", "142");
                if (!bStatusResult) {
                    backMainThread("总召失败");
                    return;
                }
                String deviceTableName = "";
                List<String> columnList = new ArrayList<String>();
                // The table and column list are chosen by deviceType. For any other value, an
                // empty table name and an empty list are passed.
                if (deviceType == 0) {
                    deviceTableName = "DIM_MOD_DEVICE";
                    columnList = ThriftConstant.init104ColumnList();
                } else if (deviceType == 1) {
                    deviceTableName = "DIM_MOD_DEVICE620";
                    columnList = ThriftConstant.init620ColumnList();
                }
                getDataFromDatabase(deviceTableName, columnList);
                }
            }
        }).start();
    }

    /**
     * Returns true only for a non-null response whose m_resp is 1. A null response, any other
     * m_resp value or an exception gives false.
     */
    private boolean sendMsgToTransportServer(CMDData cmdData) {
        try {
            CMDResp cmdResp = thirftClient.clientOrScadaCMDToFesData(cmdData);
            if (cmdResp == null) {
                return false;
            }
            if(cmdResp.m_resp == 1)
            {
                return true;
            }
            else
            {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The loop runs i from 0 through 20, which is 21 reads, with a 3000 ms sleep after each miss,
     * so the worst case is about 63 s. The first read with ret 1 whose result equals doValue
     * returns true. An RPC exception stops polling at once with false, while an interrupted sleep
     * is only printed and the loop goes on.
     */
    private boolean pollingStatusFromDatabase(String deviceTableName,
                                              String deviceCode, String columnName, String doValue) {
        int pollingCount = 20;
        for (int i = 0; i <= pollingCount; i++) {
            try {
                SysRTRespond rtRespond = thirftClient.Get(deviceTableName,
                        deviceCode, columnName);
                if (rtRespond != null
                        && rtRespond.ret == 1) {
                    if (rtRespond.result
                            .equals(doValue)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Requests one device, devid, with the given columns. The reply's mult_result maps each device
     * to its column-to-value map.
     */
    private void getDataFromDatabase(String deviceTableName,
                                     List<String> columnList) {
        Map<String, List<String>> multMap = new HashMap<String, List<String>>();
        multMap.put(devid, columnList);
        try {
            final SysRTRespond rtRespond = thirftClient.GetMult(
                    deviceTableName, multMap);
            // A null reply, a ret other than 1, a null mult_result and an exception all end with
            // the same failure toast.
            if (rtRespond == null) {
                backMainThread("总召失败");
                return;
            }
            if (rtRespond.ret == 1
                    && rtRespond.mult_result != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This already runs on the UI thread, so backMainThread posts again. The
                        // dialog cancel and the toast therefore run after the rows below are
                        // added.
                        backMainThread("召测成功");
                        for (Map.Entry<String, Map<String, String>> entry : rtRespond.mult_result
                                .entrySet()) {
                            Map<String, String> mapValue = entry.getValue();
                            refreshListView(mapValue);
                        }
                    }
                });
            } else {
                backMainThread("总召失败");
            }
        } catch (Exception e) {
            backMainThread("总召失败");
        }
    }

    /**
     * Can be called from worker threads, because the cancel and the toast are both posted to the
     * UI thread.
     */
    private void backMainThread(final String resultStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_pDialog.cancel();
                PublicFunction.getToast(DeviceMainActivity.this, resultStr);
            }
        });
    }

    private void refreshListView(Map<String, String> result) {
        // Pre-filled with one empty map per result entry, so set(index) has slots to overwrite.
        // Slots left empty produce no rows later.
        List<Map<String, String>> listGetData = new ArrayList<Map<String, String>>();
        for (int i = 0; i < result.size(); i++) {
            listGetData.add(new HashMap<String, String>());
        }
        if (deviceType == 0) {
            // Type 0 display order is IA, IB, IC, UA, UB, UC, I0, TEMPERATURE, FREQUENCY,
            // BATTERY_VOLTAGE, ACTIVE_POWER, REACTIVE_POWER, POWER_FACTOR, then BREAKER_ON at
            // index 13. Unlisted keys are dropped.
            for (Map.Entry<String, String> entry : result.entrySet()) {
                Map<String, String> mapValue = new HashMap<String, String>();
                mapValue.put(entry.getKey(), entry.getValue());
                if ("IA".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(0, mapValue);
                } else if ("IB".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(1, mapValue);
                } else if ("IC".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(2, mapValue);
                } else if ("I0".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(6, mapValue);
                } else if ("UA".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(3, mapValue);
                } else if ("UB".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(4, mapValue);
                } else if ("UC".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(5, mapValue);
                } else if ("BREAKER_ON"
                        .equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(13, mapValue);
                } else if ("TEMPERATURE"
                        .equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(7, mapValue);
                } else if ("FREQUENCY"
                        .equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(8, mapValue);
                } else if ("BATTERY_VOLTAGE"
                        .equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(9, mapValue);
                } else if ("ACTIVE_POWER"
                        .equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(10, mapValue);
                } else if ("REACTIVE_POWER"
                        .equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(11, mapValue);
                } else if ("POWER_FACTOR"
                        .equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(12, mapValue);
                }
            }
        } else if (deviceType == 1) {
            // Type 1 display order is IA, IB, IC, UC, I0, BREAKER_ON at indexes 0 to 5.
            for (Map.Entry<String, String> entry : result.entrySet()) {
                Map<String, String> mapValue = new HashMap<String, String>();
                mapValue.put(entry.getKey(), entry.getValue());
                if ("IA".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(0, mapValue);
                } else if ("IB".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(1, mapValue);
                } else if ("IC".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(2, mapValue);
                } else if ("I0".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(4, mapValue);
                } else if ("UC".equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(3, mapValue);
                } else if ("BREAKER_ON"
                        .equalsIgnoreCase(entry.getKey())) {
                    listGetData.set(5, mapValue);
                }
            }
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp row is appended first, so it heads the readings of this call.
        loadListAdapter.addListOne("召测时间", dateFormat.format(new Date()));

        //按固定顺序输出各项，跳过空值
        for (Map<String, String> mapValue : listGetData) {
            for (Map.Entry<String, String> entry : mapValue.entrySet()) {
                // Null or empty values add no row, which also leaves out the unit suffix such as
                // "A" or "V".
                if (entry.getValue() == null
                        || entry.getValue().length() == 0) {
                    continue;
                }
                if ("IA".equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("A相电流", entry.getValue() + "A");
                } else if ("IB".equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("B相电流", entry.getValue() + "A");
                } else if ("IC".equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("C相电流", entry.getValue() + "A");
                } else if ("I0".equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("零序电流", entry.getValue() + "A");
                } else if ("UA".equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("A相电压", entry.getValue() + "V");
                } else if ("UB".equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("B相电压", entry.getValue() + "V");
                } else if ("UC".equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("C相电压", entry.getValue() + "V");
                } else if ("BREAKER_ON"
                        .equalsIgnoreCase(entry.getKey())) {
                    // "0" is shown as 分 and any other value as 合. The raw value is kept for the
                    // switch button, which needs "0" or "1".
                    loadListAdapter.addListOne("开关状态", "0".equals(entry
                            .getValue()) ? "分" : "合");

                    currentSwitchStatus = entry.getValue();
                } else if ("TEMPERATURE"
                        .equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("温度", entry.getValue() + "℃");
                } else if ("FREQUENCY"
                        .equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("频率", entry.getValue());
                } else if ("BATTERY_VOLTAGE"
                        .equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("电池电压", entry.getValue() + "V");
                } else if ("ACTIVE_POWER"
                        .equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("总有功功率", entry.getValue() + "kW");
                } else if ("REACTIVE_POWER"
                        .equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("总无功功率", entry.getValue() + "kVar");
                } else if ("POWER_FACTOR"
                        .equalsIgnoreCase(entry.getKey())) {
                    loadListAdapter.addListOne("总功率因数", entry.getValue());
                }
            }
        }

        // One notify after all rows are appended.
        loadListAdapter.notifyDataSetChanged();
    }
    public void loginToast(String msg) {
        // A short toast built with the application context.
        Toast toast = Toast.makeText(getApplicationContext(), msg,
                Toast.LENGTH_SHORT);
        toast.setGravity(8, 0, 50);
        toast.show();
    }

    public void promptAlertDialog(String promptText) {
        // Single-button dialog that only dismisses itself.
        MyDialog.Builder builder = new MyDialog.Builder(
                DeviceMainActivity.this);
        builder.setTitle("提示").setMessage(promptText);
        builder.setPositiveButton("确定", new DialogListener() {

            @Override
            public void onClick(DialogInterface dialog, String which) {
                dialog.dismiss();
            }
        }).create().show();
    }
    /*****************<-电话监听代码->******************/
    private class ClickListenrCustomerServicePhone implements View.OnClickListener {
        public void onClick(View v) {
            // Delegates to aiphone, which onRequestPermissionsResult also calls again.
            aiphone();
        }
    }
    private void aiphone() {
        // On API 23 and above, the call starts only if CALL_PHONE is already granted. Otherwise
        // checkReadPermission requests it with code 1. Below API 23, the call starts directly.
        MyDialog.Builder builder = new MyDialog.Builder(
                DeviceMainActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage("请确认是否开启拨打电话权限");
        builder.setPositiveButton("确定", new DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, String which) {
                if (!"4001234567".equals(""))
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkReadPermission(Manifest.permission.CALL_PHONE, 1)) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4001234567"));
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4001234567"));
                        startActivity(intent);
                    }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, String which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    //返回按钮监听器
    class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Finishing triggers onDestroy, which closes the Thrift transport.
            finish();
        }
    }

    /**
     * Returns true when the permission is granted. Otherwise it starts an asynchronous request,
     * returns false, and the outcome arrives in onRequestPermissionsResult with the given code.
     */
    public boolean checkReadPermission(String param,int code) {
        int permission = ContextCompat.checkSelfPermission(DeviceMainActivity.this,
                param);
        if (permission != PackageManager.PERMISSION_GRANTED) { // 没有权限
            ActivityCompat.requestPermissions(DeviceMainActivity.this,
                    new String[]{param},
                    code);
            return false;
        } else {
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 1, the call dialog reopens whatever the grant result was, so the user confirms
        // again and a denial triggers another request.
        switch (requestCode) {
            case 1:
                aiphone();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued messages so no permission result is handled after destruction.
        if (deviceMainHandler != null) {
            deviceMainHandler.removeCallbacksAndMessages(null);
        }
        // Closing the transport ends the socket opened in initThrift.
        if (thirftClient != null) {
            thirftClient.getInputProtocol().getTransport().close();
        }
    }
    /*****************<-远方界面代码->******************/
    //开关界面监听
    class Switch_OnOffOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The network check comes before any dialog.
            if (!NetworkUtil.isNetworkConnected(DeviceMainActivity.this)) {
                PublicFunction.getToast(DeviceMainActivity.this, "无网络");
                return;
            }
            // currentSwitchStatus stays "2" until a full call has read BREAKER_ON, so switching
            // requires a fresh reading first.
            if ("2".equals(currentSwitchStatus)) {
                promptAlertDialog("请先获取开关状态");
                return;
            }
            MyDialog.Builder builder = new MyDialog.Builder(DeviceMainActivity.this);
            // "0" asks to close and "1" asks to open; any other value leaves the message unset.
            if (currentSwitchStatus.equals("0")) {
                builder.setMessage("请确认是否要进行控合操作");
            }
            if (currentSwitchStatus.equals("1")) {
                builder.setMessage("请确认是否要进行控分操作");
            }
            builder.setPositiveButton("确定", new DialogListener() {
                @Override
                public void onClick(DialogInterface dialog, String which) {
                    // Progress is shown only when the dialog reports "suc". The verification
                    // result itself comes later as a handler message.
                    if("suc".equals(which))
                    {
                        progressDialog("正在进行权限验证，请稍后...");
                    }
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogListener() {
                @Override
                public void onClick(DialogInterface dialog, String which) {
                    dialog.dismiss();
                }
            });
            // The dialog receives the handler and code, and delivers its result as a String in
            // msg.obj.
            remoteDialog = builder.createGetRemoteCheck(deviceMainHandler, TELECONTROLIDENTITYTRUE);
            remoteDialog.show();
        }
    }
    public void onoffDialogView() {
        //权限认证未通过时重新弹出远程校验框
        MyDialog.Builder builder = new MyDialog.Builder(DeviceMainActivity.this);
        builder.setPositiveButton("确定", new DialogListener() {

            @Override
            public void onClick(DialogInterface dialog, String which) {
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, String which) {
                dialog.dismiss();
            }
        });
        remoteDialog = builder.createGetRemoteCheck(deviceMainHandler, TELECONTROLIDENTITYTRUE);
        remoteDialog.show();
    }

    public void progressDialog(String dialogmessage) {
        // Each call creates and shows a new instance and stores it in m_pDialog.
        m_pDialog = new ProgressDialog(DeviceMainActivity.this);
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_pDialog.setTitle("提示");
        m_pDialog.setMessage(dialogmessage);
        m_pDialog.setCancelable(true);
        m_pDialog.setIndeterminate(false);
        m_pDialog.show();
    }
    static class DeviceMainHandler extends Handler {
        /**
         * A weak reference lets a queued message not keep the activity alive; once it is
         * collected, messages are dropped.
         */
        private final WeakReference<DeviceMainActivity> weakReference;

        public DeviceMainHandler(DeviceMainActivity activity) {
            weakReference = new WeakReference<DeviceMainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeviceMainActivity activity = weakReference.get();
            if (activity == null) return;
            LogUtils.d(activity.TAG, "handleMessage msg:" + msg);
            if (msg.what == DeviceMainActivity.TELECONTROLIDENTITYTRUE) {
                LogUtils.d(activity.TAG, "case TELECONTROLIDENTITY TRUE");
                // Only TELECONTROLIDENTITYTRUE messages are handled, and their obj is expected to
                // be a String.
                activity.handlePermissionsInfo((String)msg.obj);
            }
        }
    }


    private void handlePermissionsInfo(String authCodeResult) {
        //处理权限认证结果
        m_pDialog.cancel();
        try {
            JSONObject json = new JSONObject(authCodeResult);
            boolean result_Msg = "Success".equals(json.getString("resultMsg"));
            JSONObject allJson = json.getJSONObject("data");
            int authCode = allJson.getInt("authCode");
            if (authCode == 0 && result_Msg == true) {
                sendRemoteContrilMsgToTransserver();

            } else if (authCode != 0) {
                onoffDialogView();
                promptAlertDialog(allJson.getString("description"));
            } else {
                promptAlertDialog("操作权限认证异常,请检测负荷后,再次进行远程操作");
            }
        } catch (JSONException e) {
            LoadDetectionTV.setText("通信连接异常");
        }

    }
    class LoadDetectionButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            LogUtils.d(TAG, "LoadDetectionButtonListener linkisConnect:" + linkisConnect);
            // Clears old rows first, so each full call shows only its own readings.
            listLoadData.clear();
            loadListAdapter.notifyDataSetChanged();
            progressDialog("正在获取负荷信息..");
            fullCall();
        }
    }
    /**
     * Only read for logging in the load listener.
     */
    boolean linkisConnect = false;
    /**
     * "2" means no breaker reading yet. refreshListView overwrites it with the raw BREAKER_ON
     * value.
     */
    private String currentSwitchStatus = "2";

    /**
     * 发送远程控制命令给传输层
     */
    private void sendRemoteContrilMsgToTransserver() {
        // The progress text follows the current state; any other value shows no new dialog.
        if("0".equals(currentSwitchStatus)) {
            progressDialog("正在进行合闸操作，请稍后...");
        }
        else if("1".equals(currentSwitchStatus)) {
            progressDialog("正在进行分闸操作，请稍后...");
        }
        new Thread(new Runnable() {
            public void run() {
                // The same lock as fullCall, so both sequences never interleave on the client.
                synchronized (thriftLock) {
                SysLogData logData = new SysLogData(
                        String.valueOf(System.currentTimeMillis()),
                        OverallSituationData.UserName, "遥控", "", devid, "",
                        "", "1", "", "", "");
                try {
                    thirftClient.logToDbForRPC(logData);
                } catch (Exception e) {
                }
                // "0" sends 100 and then expects BREAKER_ON to become "1". "1" sends 120 and
                // expects "0". For example, status "0" sends 100, polls until "1", and toasts
                // 合闸操作成功.
                int operationCode = "0".equals(currentSwitchStatus) ? 100 : 120;
                HashMap<String, String> cmdParams = new HashMap<String, String>();
                ArrayList<Short> resultList = new ArrayList<Short>();
                CMDData cmdData = new CMDData(deviceCode, operationCode,
                        cmdParams, "",devid, resultList);
                boolean bCmdResult = sendMsgToTransportServer(cmdData);
                if (!bCmdResult) {
                    backMainThread("发送命令失败");
                    return;
                }
                String tableColumn = "";
                if (deviceType == 0) {
                    tableColumn = "DIM_MOD_DEVICE";
                } else if (deviceType == 1) {
                    tableColumn = "DIM_MOD_DEVICE620";
                }
                String checkCode = "";
                if ("0".equals(currentSwitchStatus)) {
                    checkCode = "1";
                } else if ("1".equals(currentSwitchStatus)) {
                    checkCode = "0";
                }
                // BREAKER_ON is polled by devid in the table chosen by deviceType, with the same
                // limit of 21 attempts at 3 s each.
                boolean bStatusResult = pollingStatusFromDatabase(tableColumn,
                        devid, "BREAKER_ON", checkCode);
                if (!bStatusResult) {
                    backMainThread("操作失败");
                    return;
                }
                if ("0".equals(currentSwitchStatus)) {
                    backMainThread("合闸操作成功");
                } else if ("1".equals(currentSwitchStatus)) {
                    backMainThread("分闸操作成功");
                }
                }
            }
        }).start();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /*****************<-审计代码->******************/
    private void dealOperationLog(String result) {
        // Logs resultMsg only when resultCode is 0: at debug level for "Success" in any letter
        // case, at error level otherwise. Parse failures are logged as errors.
        LogUtils.d(TAG, "dealOperationLog msg:" + result);
        try {
            JSONObject json = new JSONObject(result);
            int resultCode = json.getInt("resultCode");
            if (resultCode == 0) {
                String dataMsg = json.getString("resultMsg");
                if (dataMsg.equalsIgnoreCase("Success")) {
                    LogUtils.d(TAG, "dealOperationLog resultMsg:" + dataMsg);

                } else {
                    LogUtils.e(TAG, "dealOperationLog resultMsg:" + dataMsg);
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "dealOperationLog JSONException:" + e.toString());
        }
    }
    private void dealOperationLogNew(String result) {
        // Unlike dealOperationLog, this judges success from resultMsg alone and does not check
        // resultCode.
        LogUtils.d(TAG, "dealOperationLogNew msg:" + result);
        try {
            JSONObject json = new JSONObject(result);
            String resultCode = json.getString("resultMsg");
            if (resultCode.equalsIgnoreCase("Success")) {
                LogUtils.d(TAG, "dealOperationLog resultMsg:" + resultCode);
            } else {
                LogUtils.e(TAG, "dealOperationLog resultMsg:" + resultCode);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "dealOperationLog JSONException:" + e.toString());
        }
    }
    /*-------<-审计代码结束->-------*/
}
