/*
 * Lets a user read and write a device's setting values through a Thrift RPC service. onCreate
 * reads a DeviceCt from the intent and derives the CT/PT ratios. It then asks NetworkUtil for the
 * value definitions; the reply arrives in the handler as JSON and is parsed into deviceValueList.
 * Once the adapter is built, the handler starts an automatic read. Reads and writes both run on
 * worker threads in the same order: log the action, send a CMDData command, poll
 * FACT_DEV_STATUS.RW_STATUS for a success code, then fetch the columns with GetMult and refresh
 * the list on the UI thread. Shared state includes thirftClient, which is opened asynchronously;
 * deviceValueList, which adapter callbacks edit; and listData, the last read's columns, which a
 * write reuses.
 */
package com.example.xhdlsm.setvalue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.genjava.CMDData;
import com.example.genjava.CMDResp;
import com.example.genjava.SysInterfaceRpcServer;
import com.example.genjava.SysLogData;
import com.example.genjava.SysRTRespond;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.util.Utils;
import com.example.views.MyDialog;
import com.example.views.TitleBarView;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.inter.DialogListener;
import com.example.xhdlsm.model.DeviceCt;
import com.example.xhdlsm.setvalue.model.DeviceValueBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFVOperation5Activity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "DeviceFVOperation5";
    /**
     * Wait dialog shown during a read or write. progressDialog replaces it on every call,
     * backMainThread cancels it and message 0x6002 dismisses it.
     */
    private Dialog m_pDialog;

    private DeviceFVO5Handler mHandler;
    /**
     * Handler message codes. MSG_GET_DEVICE_VALUE carries the raw JSON reply string, and COMPLETE
     * follows a successful parse. TIMEOUT is posted 10 s after the request and removed when
     * COMPLETE arrives.
     */
    private static final int MSG_GET_DEVICE_VALUE = 0;
    private static final int MSG_GET_DEVICE_VALUE_COMPLETE = 1;
    private static final int MSG_GET_DEVICE_VALUE_TIMEOUT = 2;
    private static final int MSG_READ_VALUE_DEVICE_TYPE = 3;
    private static final int MSG_READ_VALUE_DEVICE_6 = 4;
    private static final int MSG_SEND_OPERATE_LOG = 5;

    private TextView tvNoData;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    private DeviceValueAdapter adapter;
    /**
     * Full list of value definitions parsed from the JSON reply. Adapter callbacks write each
     * bean's checked flag and input text here by position, and refreshListView overwrites inputs
     * with server values.
     */
    private ArrayList<DeviceValueBean> deviceValueList;
    /**
     * Rebuilt on every set attempt from the beans that are checked, then possibly widened to a
     * whole protection group.
     */
    private ArrayList<DeviceValueBean> deviceValueCheckedList;
    /**
     * Column names of the most recent read: the checked columns, or every column when none is
     * checked. After a write, setDeviceValueToServer fetches these same columns.
     */
    private ArrayList<String> listData;

    private DeviceCt deviceCt;
    private String deviceCode = "";
    private String deviceId = "";
    private int deviceType = 0;  //0:传统   1:出厂编号以01开头的设备
    /**
     * ctRatio scales limits for beans with handleCT 1, zeroCtRatio for handleCT 2 and ptRatioValue
     * for handleCT 3. Each ratio multiplies the allowed range during validation and divides the
     * input before it is sent. ptRatioValue is only assigned in the non-"01" branch of onCreate.
     */
    private double ctRatio;
    private double zeroCtRatio;
    private double ptRatioValue;

    /**
     * Assigned on the connect thread in initThrift and then used by every RPC call made from
     * worker threads. Opening the socket and each whole read or write run under thriftLock.
     */
    private SysInterfaceRpcServer.Client thirftClient;
    private final Object thriftLock = new Object();
    /**
     * Comma-joined column names of one protection group. setDeviceValue tests membership with
     * String.contains on the joined text, and filter splits on the commas to gather the group's
     * beans. For example, a checked OVERCURRENT_DELAY pulls in OVERCURRENT_TRIP,
     * OVERCURRENT_PROTECT_THRESHOLD and OVERCURRENT_DELAY.
     */
    private static final String groundBreakString = "GROUND_BREAK_TRIP," +
            "GROUND_BREAK_DELAY";
    private static final String overCurrentString = "OVERCURRENT_TRIP," +
            "OVERCURRENT_PROTECT_THRESHOLD," +
            "OVERCURRENT_DELAY";
    private static final String quickBreakString = "QUICK_BREAK_TRIP," +
            "QUICK_BREAK_PROTECT_THRESHOLD," +
            "QUICK_BREAK_DELAY";


    /**
     * Both lists exist before any click, so the clear() calls in setDeviceValue and
     * readDeviceValueFromServer always have a list to work on.
     */
    public DeviceFVOperation5Activity()
    {
        deviceValueCheckedList = new ArrayList<DeviceValueBean>();
        listData = new ArrayList<String>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_fvoperation5);

        // When recreated from saved state, this starts the login screen in a cleared task. The
        // rest of onCreate still runs.
        if (savedInstanceState != null)
        {
            Intent intent = new Intent(this, ELoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        // The connection is started first so the RPC client can open while the value definitions
        // are being downloaded.
        initThrift();
        mHandler = new DeviceFVO5Handler(this);

        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        // Only type 1 delivers a DeviceCt under "devicefv". With any other type deviceCt stays
        // null, getValueMessage returns at once, and the spinner keeps spinning.
        if (type == 1)
        {
            deviceCt = (DeviceCt) intent.getSerializableExtra("devicefv");
            deviceId = deviceCt.getDeviceCode();
            deviceCode = deviceCt.getFactoryNum();
            // The first two characters of the factory number choose the device family. For "01",
            // the ratio is primary/secondary/40, so 600 and 5 give 600/5/40 = 3.0, and the
            // zero-sequence CT uses the same value. Otherwise the ratios are taken directly, so
            // 600/5 gives 120.
            String deviceType610 = deviceCt.getFactoryNum().substring(0, 2);
            if ("01".equals(deviceType610))
            {
                this.deviceType = 1;
                this.ctRatio = deviceCt.getCtPrimary()/deviceCt.getCtSecondary()/40.0f;
                this.zeroCtRatio = this.ctRatio;
            }
            else
            {
                this.ctRatio = deviceCt.getCtPrimary() / deviceCt.getCtSecondary();
                this.zeroCtRatio = deviceCt.getCtZeroPrimary() / deviceCt.getCtZeroSecondary();
                this.ptRatioValue = deviceCt.getPtRatioValue();
            }
        }
        // Needs mHandler, created above, because the request reply and the timeout are both
        // delivered through it.
        getValueMessage();

        initTitleBarView(type);
        initView();
    }

    private void initView()
    {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        RelativeLayout rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        Button btn_set_value = (Button) findViewById(R.id.btn_set_value);
        Button btn_read_value = (Button) findViewById(R.id.btn_read_value);

        btn_set_value.setOnClickListener(this);
        btn_read_value.setOnClickListener(this);
        rl_layout.setOnClickListener(this);

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The spinner stays on until the handler receives COMPLETE or TIMEOUT.
        swipeRefresh.setRefreshing(true);
    }

    private void initThrift()
    {
        // Network I/O cannot run on the main thread in Android, so the socket opens here. The
        // client is stored before open() is called, under thriftLock, so a read or write waits
        // for the socket. If connecting throws, a toast is shown through backMainThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (thriftLock) {
                try {
                    TSocket transport = new TSocket(Utils.rtHost(OverallSituationData.RT_IP), OverallSituationData.RT_PORT);
                    TFramedTransport trans = new TFramedTransport(transport);
                    TBinaryProtocol protocol = new TBinaryProtocol(trans);
                    SysInterfaceRpcServer.Client tempThriftClient = new SysInterfaceRpcServer.Client(protocol);
                    thirftClient = tempThriftClient;
                    transport.open();

                } catch (Exception e) {
                    backMainThread("连接服务失败");
                }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thirftClient != null) {
            thirftClient.getInputProtocol().getTransport().close();
        }
    }

    private void initTitleBarView(int type)
    {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title_bar);
        titleBarView.setTitleContent("设备定值操作");
        if (type == 1 && deviceCt != null)
        {
            titleBarView.setDeviceName(deviceCt.getPoleName());
            titleBarView.setDeviceVisible(true);
        }
        else
        {
            titleBarView.setDeviceVisible(false);
        }
        titleBarView.setOnImageClickListener(new TitleBarView.OnImageClickListener() {
            @Override
            public void onImageClickListener() {
                finish();
            }
        });

        // Top padding equal to the status-bar height, plus a height of 50dp plus that same amount,
        // keeps the title content below the status bar.
        titleBarView.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
        titleBarView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                PublicFunction.dip2px(this, 50) + PublicFunction.getStateHeight(this)
        ));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // Only the set path checks the network here; readDeviceValueFromServer does its own
            // check.
            case R.id.btn_set_value:
                if (!PublicFunction.isNetworkConnected(this))
                {
                    PublicFunction.getToast(this, "网络不可用，请检查网络");
                }
                else
                {
                    setDeviceValue();
                }
                break;
            case R.id.btn_read_value:
                readDeviceValueFromServer();
                break;
            // A tap on the background layout hides the soft keyboard.
            case R.id.rl_layout:
                Utils.hideSoftInput(v, 0);
                break;
        }
    }

    /**
     * 下发定值事件
     */
    private void setDeviceValue()
    {
        // Nothing can be set until the value definitions have been parsed.
        if (deviceValueList == null)
        {
            return;
        }
        if (deviceValueCheckedList != null)
        {
            deviceValueCheckedList.clear();
        }
        deviceValueCheckedList = new ArrayList<DeviceValueBean>();
        for (DeviceValueBean temp : deviceValueList)
        {
            if (temp.getChecked())
            {
                deviceValueCheckedList.add(temp);
            }
        }

        LogUtils.d(TAG, "deviceValueCheckedList.size() = " + deviceValueCheckedList.size());
        // Exactly one item may be checked. More than one is refused here, and none is reported in
        // the else branch.
        if (deviceValueCheckedList.size() > 0)
        {
            if (deviceValueCheckedList.size() > 1)
            {
                PublicFunction.getToast(this, "定值设定每次只支持设置一条");
                return;
            }
            // For "01" devices, the one checked item must have input before group expansion. After
            // expansion, the list holds the group's beans in group order.
            if (deviceType == 1)
            {
                if (TextUtils.isEmpty(deviceValueCheckedList.get(0).getInputContent()))
                {
                    PublicFunction.getToast(this, deviceValueCheckedList.get(0).getName()+"输入不能为空");
                    return;
                }

                //选中项属于某组保护时，整组一起下发
                String col = deviceValueCheckedList.get(0).getColumn();

                if (quickBreakString.contains(col))
                {
                    // The checked bean is removed first because filter returns it again, so it
                    // would otherwise appear twice.
                    deviceValueCheckedList.remove(0);
                    ArrayList<DeviceValueBean> temp = filter(quickBreakString);
                    deviceValueCheckedList.addAll(temp);
                }
                else if (overCurrentString.contains(col))
                {
                    deviceValueCheckedList.remove(0);
                    ArrayList<DeviceValueBean> temp = filter(overCurrentString);
                    deviceValueCheckedList.addAll(temp);
                }
                else if (groundBreakString.contains(col))
                {
                    deviceValueCheckedList.remove(0);
                    ArrayList<DeviceValueBean> temp = filter(groundBreakString);
                    deviceValueCheckedList.addAll(temp);
                }
            }
            // Every item to be sent, including beans added through a group, must have non-empty
            // input.
            for (DeviceValueBean temp : deviceValueCheckedList)
            {
                String value = temp.getInputContent();
                if (TextUtils.isEmpty(value))
                {
                    PublicFunction.getToast(this, temp.getName()+"输入不能为空");
                    return;
                }
                // Beans flagged by checkContent accept only a whole number that appears in their
                // tip text. "1.0" is reduced to "1" and checked against the tip, while "1.5" is
                // rejected because its fraction is not 0.
                if (this.deviceType == 1 && temp.getCheckContent())
                {
                    if (value.contains("."))
                    {
                        String[] vals = value.split("\\.");
                        value = vals[0];
                        int temValue = Integer.parseInt(vals[1]);
                        if (temValue != 0)
                        {
                            PublicFunction.getToast(this, temp.getName()+"输入内容不正确");
                            return;
                        }
                    }
                    if (!temp.getTip().contains(value))
                    {
                        PublicFunction.getToast(this, temp.getName()+"输入内容不正确");
                        return;
                    }
                }
                // The range check applies only when both bounds are given. Bounds are multiplied
                // by the ratio chosen by handleCT and rounded to two decimals. For example, min
                // 0.5 and max 20 with ctRatio 120 give 60.0..2400.0, so an input of 3000 is
                // refused.
                String minStr = temp.getMinValue();
                String maxStr = temp.getMaxValue();
                if (!TextUtils.isEmpty(minStr) && !TextUtils.isEmpty(maxStr))
                {
                    // Parses the raw input rather than the whole-number part kept in value above.
                    float inputValue = Float.parseFloat(temp.getInputContent());
                    float minValue = Float.parseFloat(minStr);
                    float maxValue = Float.parseFloat(maxStr);
                    if (temp.getHandleCT() == 1)
                    {
                        minValue *= this.ctRatio;
                        maxValue *= this.ctRatio;
                    }
                    else if (temp.getHandleCT() == 2)
                    {
                        minValue *= this.zeroCtRatio;
                        maxValue *= this.zeroCtRatio;
                    }
                    else if (temp.getHandleCT() == 3)
                    {
                        minValue *= this.ptRatioValue;
                        maxValue *= this.ptRatioValue;
                    }
                    maxValue = (float) (Math.round(maxValue * 100) / 100.0f);
                    minValue = (float) (Math.round(minValue * 100) / 100.0f);
                    if (inputValue < minValue || inputValue > maxValue)
                    {
                        PublicFunction.getToast(this, temp.getName()+"输入值不在范围内");
                        return;
                    }
                }
            }

            // Nothing is sent yet; the write starts only from the dialog's confirm button.
            showDialogMessage(deviceValueCheckedList);
        }
        else
        {
            PublicFunction.getToast(this, "请选则需要设置的定值项");
        }
    }

    /**
     * 过滤保护的条件
     */
    private ArrayList<DeviceValueBean> filter(String str)
    {
        String[] sStrs = str.split(",");
        ArrayList<DeviceValueBean> temp = new ArrayList<DeviceValueBean>();
        for (String col : sStrs)
        {
            for (DeviceValueBean bean : deviceValueList)
            {
                if (col.equals(bean.getColumn()))
                {
                    temp.add(bean);
                }
            }
        }
        return temp;
    }

    /**
     * Builds two texts from the same items. sb is a single-line "name:valueunit; " list inside
     * msg, which is prefixed with OverallSituationData.phoneNumber, the date and deviceCode and
     * passed on to setDeviceValueToServer. sb2 is a line-per-item list shown in the dialog.
     */
    private void showDialogMessage(final ArrayList<DeviceValueBean> parms)
    {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (DeviceValueBean temp : parms)
        {
            sb.append(temp.getName());
            sb.append(":");
            sb.append(temp.getInputContent());
            sb.append(temp.getUnit());
            sb.append("; ");

            sb2.append(temp.getName());
            sb2.append(":");
            sb2.append(temp.getInputContent());
            sb2.append(temp.getUnit());
            sb2.append(";\n");
        }
        final String msg = OverallSituationData.phoneNumber +"于"+ PublicFunction.getDate()
                +"对"+deviceCode+"设备进行定值操作，内容如下:"+sb.toString();
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("定值操作确认");
        builder.setMessage("您确定要进行如下的定值操作吗？\n" + sb2.toString());
        builder.setPositiveButton("确定", new DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, String message) {
                // The same bean list that passed validation is what gets written.
                setDeviceValueToServer(msg, parms);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, String message) {
                dialog.dismiss();
            }
        });

        MyDialog myDialog = builder.create2();
        myDialog.show();
    }

    /**
     * Runs the whole write on a worker thread after showing the wait dialog. Every failure path
     * ends in backMainThread, which closes the dialog and shows a toast.
     */
    private void setDeviceValueToServer(final String msg, final ArrayList<DeviceValueBean> parm)
    {
        progressDialog("正在进行定值设置，请稍后...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (thriftLock) {
                SysLogData logData = new SysLogData(String.valueOf(System.currentTimeMillis()),
                        OverallSituationData.UserName, "设置定值", "", DeviceFVOperation5Activity.this.deviceId,
                        "", "", "4", "", "", "");
                try
                {
                    // A failure to log the action is ignored, so it never stops the write.
                    thirftClient.logToDbForRPC(logData);
                }
                catch (Exception e1){}

                Map<String, String> datas = new HashMap<String, String>();
                for (DeviceValueBean temp : parm)
                {
                    // Undoes the scaling applied to the limits in setDeviceValue. With ctRatio
                    // 120, an input of 2400 becomes 20.0 and is sent as "20.0".
                    if (temp.getHandleCT() == 1)  //反算
                    {
                        float inputValue = Float.valueOf(temp.getInputContent());
                        inputValue /= DeviceFVOperation5Activity.this.ctRatio;
                        datas.put(temp.getColumn(), String.valueOf(inputValue));
                    }
                    else if (temp.getHandleCT() == 2)
                    {
                        float inputValue = Float.valueOf(temp.getInputContent());
                        inputValue /= DeviceFVOperation5Activity.this.zeroCtRatio;
                        datas.put(temp.getColumn(), String.valueOf(inputValue));
                    }
                    else if (temp.getHandleCT() == 3)
                    {
                        float inputValue = Float.valueOf(temp.getInputContent());
                        inputValue /= DeviceFVOperation5Activity.this.ptRatioValue;
                        datas.put(temp.getColumn(), String.valueOf(inputValue));
                    }
                    else
                    {
                        datas.put(temp.getColumn(), temp.getInputContent());
                    }
                }

                ArrayList<Short> areaNo = new ArrayList<Short>();
                // Command 180 carries column→value pairs for deviceCode and deviceId; the area
                // list is left empty.
                CMDData cmdData = new CMDData(DeviceFVOperation5Activity.this.deviceCode,
                        180, datas, "", DeviceFVOperation5Activity.this.deviceId,
                        areaNo);
                boolean bSend = DeviceFVOperation5Activity.this.sendMsgToTransportServer(cmdData);
                if (!bSend)
                {
                    DeviceFVOperation5Activity.this.backMainThread("发送命令失败");
                    return;
                }
                String value = "";
                // The status code that counts as success depends on the family: "163" for type 0
                // and "183" for type 1.
                if (DeviceFVOperation5Activity.this.deviceType == 0)
                {
                    value = "163";
                }
                else if (DeviceFVOperation5Activity.this.deviceType == 1)
                {
                    value = "183";
                }
                if (!pollingStatusFromDatabase("FACT_DEV_STATUS", deviceCode, "RW_STATUS", value))
                {
                    DeviceFVOperation5Activity.this.backMainThread("定值设置失败");
                    return;
                }

                // Re-reads listData's columns, not only the written ones, and the "set" tag makes
                // the success path return a result to the caller.
                String tableName = "";
                List<String> columns = new ArrayList<String>();
                if (deviceType == 0)
                {
                    tableName = "DIM_MOD_DEVICE";
                    columns = listData;
                }
                else if (deviceType == 1)
                {
                    tableName = "DIM_MOD_DEVICE620";
                    columns = listData;
                }

                DeviceFVOperation5Activity.this.getDataFromDatabase(tableName, columns, "set");
                }
            }
        }).start();
    }

    /**
     * 读取设备定值
     */
    private void readDeviceValueFromServer()
    {
        // Columns to read are the checked ones, or every column when nothing is checked. This
        // method also runs automatically right after the list is first built.
        if (!PublicFunction.isNetworkConnected(this))
        {
            PublicFunction.getToast(this, "网络不可用，请检查网络");
            return;
        }
        if (deviceValueList == null)
        {
            return;
        }
        if (listData != null)
        {
            listData.clear();
        }
        // Replaced with a new list rather than reused, so later writes see exactly this read's
        // columns.
        listData = new ArrayList<String>();
        for (DeviceValueBean temp : deviceValueList)
        {
            if (temp.getChecked())
            {
                listData.add(temp.getColumn());
            }
        }
        if (listData.size() == 0)
        {
            for (DeviceValueBean temp : deviceValueList)
            {
                listData.add(temp.getColumn());
            }
        }
        progressDialog("正在进行定值读取，请稍后...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (thriftLock) {
                SysLogData logData = new SysLogData(String.valueOf(System.currentTimeMillis()),
                        OverallSituationData.UserName, "读取定值", "", DeviceFVOperation5Activity.this.deviceId,
                        "", "", "8", "", "", "");
                try
                {
                    thirftClient.logToDbForRPC(logData);
                }
                catch (Exception e1){}
                // Command 160 sends each column with an empty value, so the map only names what to
                // read.
                Map<String, String> datas= new HashMap<String, String>();
                for (final String col : listData)
                {
                    datas.put(col, "");
                }
                ArrayList<Short> areaNo = new ArrayList<Short>();
                CMDData cmdData = new CMDData(DeviceFVOperation5Activity.this.deviceCode,
                        160, datas, "", DeviceFVOperation5Activity.this.deviceId,
                        areaNo);
                boolean bSend = DeviceFVOperation5Activity.this.sendMsgToTransportServer(cmdData);
                if (!bSend)
                {
                    DeviceFVOperation5Activity.this.backMainThread("读取定值失败");
                    return;
                }

                // Both device families wait for "163" here.
                if (!pollingStatusFromDatabase("FACT_DEV_STATUS", deviceCode, "RW_STATUS", "163"))
                {
                    DeviceFVOperation5Activity.this.backMainThread("读取定值失败");
                    return;
                }
                //选择不同型号装置对应的表
                String tableName = "";
                //不同型号装置对应所需的字段名
                List<String> columns = new ArrayList<String>();
                if (deviceType == 0)
                {
                    tableName = "DIM_MOD_DEVICE";
                    columns = listData;
                }
                else if (deviceType == 1)
                {
                    tableName = "DIM_MOD_DEVICE620";
                    columns = listData;
                }
                DeviceFVOperation5Activity.this.getDataFromDatabase(tableName, columns, "read");
                }
            }
        }).start();
    }


    /**
     * 发送命令
     */
    private boolean sendMsgToTransportServer(CMDData cmdData)
    {
        try
        {
            CMDResp cmdResp = this.thirftClient.clientOrScadaCMDToFesData(cmdData);
            if (cmdResp != null)
            {
                if (cmdResp.m_resp == 1)
                {
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    	return false;
    }

    /**
     * Calls Get up to 21 times with a 3 s sleep after each miss, so a failure takes about 63 s. It
     * returns true as soon as ret is 1 and result equals suc_code. An RPC exception ends polling
     * at once with false, while an interrupted sleep is only logged.
     */
    private boolean pollingStatusFromDatabase(String tableName, String factoryNum, String columnName, String suc_code)
    {
        boolean bPolling = false;
        for (int i=0; i<=20; ++i)
        {
            try
            {
                SysRTRespond rtRespond = this.thirftClient.Get(tableName, factoryNum, columnName);
                if (rtRespond != null)
                {
                    if (rtRespond.ret == 1)
                    {
                        String result = rtRespond.result;
                        if (suc_code.equals(result))
                        {
                            bPolling = true;
                            return bPolling;
                        }
                    }
                }
            }
            catch (Exception e)
            {
                return false;
            }

            try
            {
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }

        return bPolling;
    }

    /**
     * One GetMult call keyed by deviceId with the column list. Success requires ret == 1 and a
     * non-null mult_result. Then, on the UI thread, a "set" returns factorynum as the result, the
     * success toast is shown, and every inner column→value map is applied to the list. Any other
     * outcome shows a failure toast chosen by tag.
     */
    private void getDataFromDatabase(String Tablename, List<String> columns, final String tag)
    {
        Map<String,List<String>> map = new HashMap<String, List<String>>();
        map.put(deviceId,columns);
        final SysRTRespond respond;
        try
        {
            respond = thirftClient.GetMult(Tablename,map);
            if(respond != null)
            {
                if ( respond.ret == 1 && respond.mult_result != null)
                {
                    runOnUiThread(new Runnable() {
                        public void run()
                        {
                            String msg = "";
                            if ("read".equals(tag))
                            {
                                msg = "读取定值成功";
                            }
                            else
                            {
                                msg = "设置定值成功";
                            }
                            if ("set".equals(tag))
                            {
                                Intent it = new Intent();
                                it.putExtra("factorynum", deviceCode);
                                setResult(1, it);
                            }

                            backMainThread(msg);
                            for( Map.Entry<String,Map<String, String>> map_value : respond.mult_result.entrySet())
                            {
                                Map<String, String> map_1 = map_value.getValue();
                                refreshListView(map_1);
                            }
                        }
                    });
                }
                else
                {
                    backMainThread("read".equals(tag) ? "读取定值失败" : "设置定值失败");
                }
            }
            else
            {
                backMainThread("read".equals(tag) ? "读取定值失败" : "设置定值失败");
            }
        }
        catch (Exception e)
        {
            backMainThread("read".equals(tag) ? "读取定值失败" : "设置定值失败");
        }
    }

    /**
     * Can be called from any thread because all of its work is posted to the UI thread.
     */
    private void backMainThread(final String msg)
    {
        DeviceFVOperation5Activity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_pDialog != null)
                {
                    m_pDialog.cancel();
                }
                PublicFunction.getToast(DeviceFVOperation5Activity.this, msg);
            }
        });
    }

    private void refreshListView(Map<String, String> map)
    {
        // Devices whose code starts with 1834, 1832 or 1734 get special display of delay values
        // below.
        boolean b = deviceCode.startsWith("1834") || deviceCode.startsWith("1832")
                || deviceCode.startsWith("1734");
        for (DeviceValueBean temp : deviceValueList)
        {
            for (Map.Entry<String, String> bean1: map.entrySet())
            {
                // Copies a server value onto every bean whose column matches a returned key; beans
                // with no returned key keep their current input.
                if (bean1.getKey().equals(temp.getColumn()))
                {
                    temp.setInputContent(bean1.getValue());
                }
            }
            boolean isDelay = "DELAY_I".equals(temp.getColumn()) || "DELAY_II".equals(temp.getColumn())
                    || "DELAY_III".equals(temp.getColumn()) || "DELAY_IV".equals(temp.getColumn())
                    || "DELAY_V".equals(temp.getColumn()) || "DELAY_VI".equals(temp.getColumn());
            // "-nan" and empty values become empty input. Any other value must parse as a float
            // for the delay check.
            if ("-nan".equals(temp.getInputContent()) || "".equals(temp.getInputContent()))
            {
                temp.setInputContent("");
            }
            else
            {
                boolean b1 = Float.parseFloat(temp.getInputContent()) <= 20.0f;
                // For those device codes, a DELAY_I..DELAY_VI value of at most 20 is shown as
                // "0.00". For example, "15" becomes "0.00", while "25" is kept.
                if (b && isDelay && b1)
                {
                    temp.setInputContent("0.00");
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 将adapter传来的回调方法设置
     * */
    public void setAdapterListener(DeviceValueAdapter adapter)
    {
        LogUtils.d(TAG, "setAdapterListener()");
        adapter.setItemCBChangedListener(new DeviceValueAdapter.ItemCBChangedListener() {
            @Override
            public void OnItemCBChangedListener(int position, boolean b) {
                DeviceFVOperation5Activity.this.deviceValueList.get(position).setChecked(b);
                LogUtils.d(TAG, "position = " + position + "; name = " + deviceValueList.get(position).getName());
            }
        });
        adapter.setItemEDTChangedListener(new DeviceValueAdapter.ItemEDTChangedListener() {
            @Override
            public void OnItemEDTChangedListener(float progress, int position) {
                // -1 means the field was cleared. Other numbers are stored with
                // String.valueOf(float), so 20 becomes "20.0"; the range check reads this text
                // with Float.parseFloat.
                if (progress == -1)
                {
                    DeviceFVOperation5Activity.this.deviceValueList.get(position).setInputContent("");
                }
                else
                {
                    DeviceFVOperation5Activity.this.deviceValueList.get(position).setInputContent(String.valueOf(progress));
                }
            }
        });
        adapter.setCheckBoxChecked(new DeviceValueAdapter.CheckBoxChecked() {
            @Override
            public void OnCheckBoxChecked(int id, int position) {
                // Stores the chosen option id as text, for example 1 as "1", which is what the
                // checkContent tip check compares. An id of -1 clears the input.
                if (id == -1)
                {
                    DeviceFVOperation5Activity.this.deviceValueList.get(position).setInputContent("");
                }
                else
                {
                    DeviceFVOperation5Activity.this.deviceValueList.get(position).setInputContent(String.valueOf(id));
                }

            }
        });
    }

    /**
     * 发送获取设备定制平台数据
     */
    private void getValueMessage()
    {
        if (deviceCt == null)
        {
            return;
        }
        // The request key comes from getDeviceCode, the same value held in deviceId.
        String factoryNum = deviceCt.getDeviceCode();
        if ( TextUtils.isEmpty(factoryNum) )
        {
            return;
        }
        if (PublicFunction.isNetworkConnected(this))  //网络可用
        {
            // The reply comes back as MSG_GET_DEVICE_VALUE. The timeout posted alongside it shows
            // "no data" unless COMPLETE removes it within 10 s. Without a network, neither message
            // is posted and the spinner stays on.
            NetworkUtil.getDeviceValueRequest(mHandler, factoryNum, MSG_GET_DEVICE_VALUE);
            mHandler.sendEmptyMessageDelayed(MSG_GET_DEVICE_VALUE_TIMEOUT, 10000);
        }
        else
        {
            OverallSituationData.getToast(this, "网络不可用，请检查网络");
        }
    }

    /**
     * 解析设备值
     */
    private void analysisDeviceValue(String msg)
    {
        if (TextUtils.isEmpty(msg))
        {
            OverallSituationData.getToast(this, "获取信息失败");
            return;
        }
        LogUtils.d(TAG, "analysisDeviceValue() " + msg);
        try
        {
            JSONObject jsonObject = new JSONObject(msg);
            // Parsing happens only when OverallSituationData.isTas5() is true. Otherwise nothing
            // is posted, and the 10 s timeout message is what ends the wait.
            if (OverallSituationData.isTas5())
            {
                String resultMsg = jsonObject.getString("resultMsg");
                if ( !("Success".equals(resultMsg)) )
                {
                    OverallSituationData.getToast(this, "获取信息失败");
                    return;
                }
                // "data" holds a JSON array string that Gson maps to the bean list, replacing any
                // earlier list.
                String data = jsonObject.getString("data");
                if ( TextUtils.isEmpty(data) )
                {
                    OverallSituationData.getToast(this, "获取信息失败");
                    return;
                }
                Gson gson = new Gson();
                deviceValueList = gson.fromJson(data, new TypeToken<ArrayList<DeviceValueBean>>()
                {
                }.getType());
                for (DeviceValueBean bean : deviceValueList)
                {
                    // Only "01" devices mark beans whose tip contains both 跳闸 and 不跳闸. Those beans
                    // then go through the whole-number, tip-text check in setDeviceValue.
                    if (this.deviceType == 1 && bean.getTip().contains("跳闸") && bean.getTip().contains("不跳闸"))
                    {
                        bean.setCheckContent(true);
                    }
                    else
                    {
                        bean.setCheckContent(false);
                    }
                }
                mHandler.sendEmptyMessage(MSG_GET_DEVICE_VALUE_COMPLETE);
                LogUtils.d(TAG, "deviceValueList.size() = " + deviceValueList.size());
            }
        }
        catch (JSONException e)
        {
            OverallSituationData.getToast(this, "获取信息失败");
            LogUtils.e(TAG, "analysisDeviceValue() JSONException : " + e.toString());
        }
    }

    /**
     * Creates a new wait dialog on each call. Back or an outside touch closes it, but the worker
     * thread keeps running and will still toast its result.
     */
    public void progressDialog(String msg)
    {
        MyDialog.Builder pdialog = new MyDialog.Builder(this);
        pdialog.setTitle("提示");
        pdialog.setMessage(msg);
        m_pDialog = pdialog.createWait();

        // 设置点击back可取消dialog
        m_pDialog.setCancelable(true);
        // 设置点击outside可取消dialog
        m_pDialog.setCanceledOnTouchOutside(true);
        m_pDialog.show();
    }

    private void dismissDialog()
    {
        if (m_pDialog != null)
        {
            m_pDialog.dismiss();
        }
    }

    /**
     * Only logs whether resultMsg equals "Success". A missing key or bad JSON ends in the catch.
     */
    private void dealOperationLog(String msg)
    {
        LogUtils.d(TAG, "dealOperationLog msg:" + msg);
        try
        {
            boolean isResult = false;
            JSONObject jsonObject = new JSONObject(msg);
            String result = jsonObject.getString("resultMsg");
            if ("Success".equals(result))
            {
                isResult = true;
            }
            LogUtils.d(TAG, "dealOperationLog isResult:" + isResult);
        }
        catch (JSONException e)
        {
            LogUtils.e(TAG, "dealOperationLog JSONException:" + e.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created in onCreate, so it runs on the main thread's looper. Its cases drive the load
     * sequence: parse, then build the list, then the automatic read.
     */
    private static class DeviceFVO5Handler extends Handler
    {
        private final WeakReference<DeviceFVOperation5Activity> tempWR;
        DeviceFVO5Handler(DeviceFVOperation5Activity activity)
        {
            tempWR = new WeakReference<DeviceFVOperation5Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeviceFVOperation5Activity activity = tempWR.get();
            if (activity == null) return;
            LogUtils.d(TAG, "handleMessage() msg.what = " + msg.what);
            switch (msg.what)
            {
                case MSG_GET_DEVICE_VALUE:  //获取设备定值
                    activity.analysisDeviceValue((String) msg.obj);
                    break;
                // Cancels the pending timeout, stops and disables pull-to-refresh, and builds the
                // adapter from the parsed list. Callbacks are attached before the adapter is set,
                // and then the initial read of all columns starts.
                case MSG_GET_DEVICE_VALUE_COMPLETE:  //获得设备值完成
                    activity.mHandler.removeMessages(MSG_GET_DEVICE_VALUE_TIMEOUT);
                    activity.swipeRefresh.setRefreshing(false);
                    activity.swipeRefresh.setEnabled(false);
                    activity.mRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                            LinearLayoutManager.VERTICAL, false));
                    activity.adapter = new DeviceValueAdapter(activity,
                            activity.deviceValueList, activity.deviceCt);
                    activity.setAdapterListener(activity.adapter);
                    activity.mRecyclerView.setAdapter(activity.adapter);
                    activity.mRecyclerView.scrollToPosition(0);
                    activity.readDeviceValueFromServer();
                    break;
                // Hides the list area and shows the no-data text instead.
                case MSG_GET_DEVICE_VALUE_TIMEOUT:
                    OverallSituationData.getToast(activity, "请求超时");
                    activity.swipeRefresh.setRefreshing(false);
                    activity.swipeRefresh.setVisibility(View.GONE);
                    activity.tvNoData.setVisibility(View.VISIBLE);
                    break;
                case MSG_SEND_OPERATE_LOG:
                    activity.dealOperationLog((String) msg.obj);
                    break;
                // Returns factorynum as the activity result with code 1, the same result a
                // successful write sets.
                case MSG_READ_VALUE_DEVICE_TYPE:
                    Map<String, String> map = (Map<String, String>)msg.obj;
                    Intent it = new Intent();
                    it.putExtra("factorynum", activity.deviceCode);
                    activity.setResult(1, it);
                    break;
                // Shows the message text when one is attached and closes the wait dialog.
                case 0x6002:
                {
                    if (msg.obj != null)
                    {
                        PublicFunction.getToast(activity, (String)msg.obj);
                    }
                    activity.dismissDialog();
                    break;
                }
            }
        }
    }

}
