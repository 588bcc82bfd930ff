/*
 * Shows the devices of a line in a pull-to-refresh list and lets the host screen filter them and
 * attach setting values. onCreateView builds the adapter over deviceCtList and sends a device-list
 * request whose reply reaches devMsgFgHandler as message 401. analysisDevicesMsg checks the
 * result, and deviceDataAnalysisNew rebuilds deviceCtList, then posts 411 to redraw, or 501 on
 * empty data to leave the page. Search text copies matching devices into deviceCtListShow and
 * points the adapter at that list. The type field, shared with the adapter, controls which entries
 * parsing drops, and setInterfaceDevice must be called before rows are clicked or an empty result
 * arrives.
 */
package com.example.xhdlsm.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.util.LogUtils;
import com.example.util.NetWorkFunctionUtils;
import com.example.util.NetWorkFunctionUtilsNew;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.views.MyDialog;
import com.example.xhdlsm.R;
import com.example.xhdlsm.adapter.FgDeviceListAdapter;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.inter.InterfaceDevice;
import com.example.xhdlsm.model.DeviceCt;
import com.example.xhdlsm.model.DeviceInfo;
import com.example.xhdlsm.setvalue.model.DeviceFV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备列表fragment
 */
public class DeviceListFragment extends Fragment implements View.OnClickListener {
    ListView device_listView;
    private SwipeRefreshLayout mSwipeLayout; //下拉刷新布局
    Dialog m_pDialog; //进度条
    private InterfaceDevice interfaceDevice;
    private String TAG = "DeviceListFragment";
    private FgDeviceListAdapter fgDeviceListAdapter;
    /**
     * Single line id, used by the TAS5 request in onCreateView and by every pull refresh.
     */
    private long lineId;
    /**
     * Line id group, used only by the non-TAS5 request in onCreateView.
     */
    private long[] lineIds;
    /**
     * True while the search text is non-empty; only edtSearchChange sets it, and parsing a new
     * reply does not reset it.
     */
    private boolean isFilter=false;
    /**
     * Factory codes returned through onActivityResult; created in onCreateView and emptied on each
     * pull refresh.
     */
    private List<String> factoryNumList=null;
    /**
     * Re-read from DeviceUtil.subLineArray on every onStart.
     */
    public JSONArray devTreeArray; // 单线树结构数组信息
    /**
     * Full parsed device list; the adapter is built on it and returns to it whenever no filter
     * applies.
     */
    public ArrayList<DeviceCt> deviceCtList=null; //设备信息集合
    /**
     * Subset of deviceCtList whose pole name contains the search text; the adapter shows it while
     * a filter is active.
     */
    public ArrayList<DeviceCt> deviceCtListShow=null;
    /**
     * Shared with the adapter through setType; parsing keeps special frequency source entries only
     * when it is 0.
     */
    private int type=0; // 0 支敷配   1 设备批量设置  2 单个设备设置

    /**
     * 设置线路信息
     * @param lineIds
     */
    public void setLineIds(long[] lineIds) {
        this.lineIds = lineIds;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public DeviceListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fg_device_list2, null);
        device_listView=(ListView)view.findViewById(R.id.device_list_new);
        mSwipeLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipe_container_new); //下拉刷新
        /*下拉刷新颜色设置*/
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        factoryNumList=new ArrayList<>();

        // Both lists are created only if still null, so lists assigned before the view is built
        // are kept.
        if(deviceCtList==null)
            deviceCtList=new ArrayList<>();

        if(deviceCtListShow==null)
            deviceCtListShow=new ArrayList<>();

        fgDeviceListAdapter=new FgDeviceListAdapter(deviceCtList,getContext(),this);
        fgDeviceListAdapter.setType(type);
        device_listView.setAdapter(fgDeviceListAdapter);

        // Only the row position is passed on; it indexes whichever list the adapter currently
        // holds, full or filtered, and interfaceDevice must already be set.
        device_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                interfaceDevice.onItemClick(position);
            }
        });

        // The spinner stays until handler case 401 or 1000 stops it, and stays if the fragment is
        // not visible when the reply arrives.
        mSwipeLayout.setRefreshing(true); //加载时显示转圈
        // Both branches reply with what 401; non-TAS5 queries the whole lineIds group, TAS5
        // queries the single lineId.
        if(!OverallSituationData.isTas5())
        {
            /*根据线路id组，查询该线路下设备信息*/
            NetWorkFunctionUtils.getDeviceListMsgRequest(devMsgFgHandler, lineIds, 401);
        }else {
            /*根据单线路id，查询该线路下设备信息*/
            NetWorkFunctionUtilsNew.getDeviceListMsgRequest(devMsgFgHandler, lineId, 401,1);
        }
        return view;
    }

    /**
     * 接收设备选择结果（工厂码）
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG,"onActivityResult requestCode:"+requestCode+" resultCode:"+resultCode);
        // Only requestCode 1 with resultCode 1 is accepted; each returned code is appended, so the
        // same code picked twice appears twice.
        if(requestCode==1 && resultCode==1 && data!=null)
        {
            String factoryNum = data.getStringExtra("factorynum");
            factoryNumList.add(factoryNum);
            LogUtils.d(TAG,"onActivityResult factoryNumList.add(factoryNum):"+factoryNum);
            fgDeviceListAdapter.setListFactoryNum(factoryNumList);
            fgDeviceListAdapter.notifyDataSetChanged();
            fgDeviceListAdapter.notifyDataSetInvalidated();
        }

    }

    /**
     * 初始化
      * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here rather than in onCreateView; mSwipeLayout already exists because
        // onCreateView runs first.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops per-device mode 2 back to batch mode 1 and forgets collected
                // factory codes, since the reloaded list no longer carries the earlier setting
                // values.
                if(type==2)
                {
                    type=1;
                    fgDeviceListAdapter.setType(type);
                }
                factoryNumList.clear();
                // Unlike onCreateView, the refresh always uses the single-line lineId request,
                // whatever isTas5 returns.
                NetWorkFunctionUtilsNew.getDeviceListMsgRequest(devMsgFgHandler, lineId, 401,1);
                // The spinner is stopped at once, without waiting for the reply.
                mSwipeLayout.setRefreshing(false);
            }
        });

    }
    /**
     * 清空列表数据并刷新
     */
    public void clearAndrefreshList()
    {
        // Returns when the view has not been built yet, since the adapter only exists after
        // onCreateView.
        if(fgDeviceListAdapter==null || deviceCtList==null)
            return;
        deviceCtList.clear();
        // The adapter keeps whichever list it was pointed at; both are emptied, so it shows no
        // rows either way.
        deviceCtListShow.clear();
        fgDeviceListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {

    }


    /**
     * 解析设备列表请求结果
     *
     * @param subLineMsg
     */
    private void analysisDevicesMsg(String subLineMsg) {
        LogUtils.d(TAG, "analysisDevicesMsg subLineMsg:" + subLineMsg);
        String resultMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(subLineMsg);
            resultMsg = jsonObject.getString("resultMsg");
            // Any resultMsg other than exactly "Success", including null, shows the failure toast;
            // a parse error shows the same toast.
            if ("Success".equals(resultMsg)) {
                // A missing or non-array "data" key throws and shows the failure toast.
                JSONArray data = jsonObject.getJSONArray("data");
                deviceDataAnalysisNew(data);
            } else {
                Toast.makeText(getActivity(), "获取设备列表信息失败", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            Toast.makeText(getActivity(), "获取设备列表信息失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 设备解析方法
     */
    private void deviceDataAnalysisNew(JSONArray deviceData) {
        LogUtils.d(TAG,"deviceDataAnalysisNew data:"+deviceData);
        // Cleared first, so an empty reply leaves no rows and a partial parse shows only the
        // devices read before the error.
        deviceCtList.clear();
        fgDeviceListAdapter.notifyDataSetChanged();
        try {
            if(deviceData== null || deviceData.length()==0) {
                // Empty data posts 501 half a second later instead of 411, which toasts and
                // returns to the front page.
                devMsgFgHandler.sendEmptyMessageDelayed(501,500);
                return;
            }
            // Each get call throws JSONException on a missing or mistyped key; the loop then
            // stops, devices already added remain, and 411 is still posted below.
            for (int i = 0; i < deviceData.length(); i++) {
                JSONObject jsonObjectThree = deviceData.getJSONObject(i);
                DeviceCt deviceCtNode=new DeviceCt();
                // The forwardIP value is stored as product model, deviceCode as factory number and
                // deviceId as device code; getdevicefvData matches on the factory number.
                String productModel = jsonObjectThree.getString("forwardIP");
                String ratioValue = jsonObjectThree.getString("ratioValue");
                String factoryNum = jsonObjectThree.getString("deviceCode"); //设备工厂码
                String deviceId = jsonObjectThree.getString("deviceId");
                String poleName = jsonObjectThree.getString("poleName"); //杆号
                // The check runs before the remaining keys are read, so a skipped entry cannot
                // fail on them; for example, with type 1 a pole named "5(120)" is dropped, with
                // type 0 it is kept.
                if(type!=0 && poleName!=null &&(poleName.contains("(120)") || poleName.contains("特频源")))  //类型非0时去除特频源
                    continue;
                String mainLineName = jsonObjectThree.getString("mainLineName"); //主线名称
                String branchLineName = jsonObjectThree.getString("branchLineName"); //分线名称
                String switchStatus = jsonObjectThree.getString("switchStatus"); //开关状态
                boolean dgDevice = jsonObjectThree.getBoolean("dgDevice");
                double latitude = jsonObjectThree.getDouble("latitude");
                double longitude = jsonObjectThree.getDouble("longitude");
                double zeroRatioValue = jsonObjectThree.getDouble("zeroRatioValue");
                long deviceTimeStamp = jsonObjectThree.getLong("deviceTimestamp");
                double ctPrimary = jsonObjectThree.getDouble("ctPrimary");
                double ctSecondary = jsonObjectThree.getDouble("ctSecondary");
                double ctZeroPrimary = jsonObjectThree.getDouble("ctZeroPrimary");
                double ctZeroSecondary = jsonObjectThree.getDouble("ctZeroSecondary");
                double ptRatioValue = jsonObjectThree.getDouble("ptRatioValue");
                deviceCtNode.setProductModel(productModel);
                deviceCtNode.setRatioValue(ratioValue);
                deviceCtNode.setFactoryNum(factoryNum);
                deviceCtNode.setDeviceCode(deviceId);
                deviceCtNode.setPoleName(poleName);
                deviceCtNode.setMainLineName(mainLineName);
                deviceCtNode.setBranchLineName(branchLineName);
                deviceCtNode.setSwitchStatus(switchStatus);
                deviceCtNode.setDgDevice(dgDevice);
                deviceCtNode.setLatitude(latitude);
                deviceCtNode.setLongitude(longitude);
                deviceCtNode.setDeviceTimeStamp(deviceTimeStamp);

                deviceCtNode.setZeroRatioValue(zeroRatioValue);
                deviceCtNode.setCtPrimary(ctPrimary);
                deviceCtNode.setCtSecondary(ctSecondary);
                deviceCtNode.setCtZeroPrimary(ctZeroPrimary);
                deviceCtNode.setCtZeroSecondary(ctZeroSecondary);
                deviceCtNode.setPtRatioValue(ptRatioValue);
                deviceCtList.add(deviceCtNode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "deviceDataAnalysisNew JSONException:" + e.toString());
        }
        // The adapter is pointed back at the full list, so a filtered view is replaced even though
        // isFilter keeps its value.
        fgDeviceListAdapter.setDeviceCtList(deviceCtList);
        // The redraw goes through the handler, so it is dropped if the fragment is no longer
        // visible.
        devMsgFgHandler.sendEmptyMessage(411);

    }



    /**
     * dp转px
     * @param dip
     * @return int
     */
    public int dip2px(float dip) {
        float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to nearest; for example, 10 dip at density 1.5 gives
        // 15.5, truncated to 15.
        return (int) (dip * scale + 0.5f);
    }

    @Override
    public void onStart() {
        devTreeArray= DeviceUtil.subLineArray;
        super.onStart();
    }

    public boolean isFilter() {
        return isFilter;
    }

    public List<DeviceCt> getListDeviceName() {
        return deviceCtList;
    }

    public void setListDeviceName(List<DeviceInfo> listDeviceName) {
    }
    public List<DeviceCt> getListDeviceNameShow() {
        return deviceCtListShow;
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
     * 隐藏系统键盘
     */
    protected void hideSoftInput() {
        InputMethodManager imm;
        // Does nothing when no view in the activity has focus.
        View view = getActivity().getCurrentFocus();

        if (view != null && view.getWindowToken() != null) {
            imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive())
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设备过滤
     * @param editable
     */
    public void edtSearchChange(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            isFilter=false;
        }else {
            isFilter=true;
        }
        deviceFilter(editable.toString());
    }

    private void deviceFilter(String filterStr) {
        LogUtils.d(TAG,"deviceFilter filterStr:"+filterStr);
        if(fgDeviceListAdapter==null)
            return;
        try {
            deviceCtListShow.clear();
            if (!TextUtils.isEmpty(filterStr)) {
                for (int i = 0; i < deviceCtList.size(); i++) {
                    DeviceCt deviceCt = deviceCtList.get(i);
                    // Poles shorter than the search text cannot contain it and are skipped.
                    if(deviceCt.getPoleName().length()<filterStr.length())
                        continue;
                    // Tries each start offset and compares case-insensitively; for example, "a1"
                    // against pole "KA12" tries "KA", then "A1", matches at offset 1, adds the
                    // device once and stops.
                    for (int j = 0; j < deviceCt.getPoleName().length() - filterStr.length() + 1; j++) {

                        if (deviceCt.getPoleName().substring(j, filterStr.length() + j)
                                .equalsIgnoreCase(filterStr)) {
                            deviceCtListShow.add(deviceCt);
                            break;
                        }
                    }

                }
                // From here on, item positions refer to deviceCtListShow.
                fgDeviceListAdapter.setDeviceCtList(deviceCtListShow);
            } else {
                fgDeviceListAdapter.setDeviceCtList(deviceCtList);
            }
        }catch (Exception e)
        {
            // A null pole name ends the scan here; the adapter then keeps its previous list and
            // deviceCtListShow holds only the partial matches.
            LogUtils.e(TAG,"lineFilter filterStr:"+filterStr+" Exception:"+e.toString());
        }

        // Runs whether or not the scan finished.
        fgDeviceListAdapter.notifyDataSetChanged();
    }

    public void progressDialog(String content)
    {
        MyDialog.Builder customBuilder=new MyDialog.Builder(getActivity());
        customBuilder.setTitle("提示");
        customBuilder.setMessage(content);
        // Each call makes a new wait dialog; handler cases 401 and 1000 dismiss the one last
        // stored in m_pDialog.
        m_pDialog=customBuilder.createWait();
        m_pDialog.setCancelable(true);
        m_pDialog.setCanceledOnTouchOutside(true);
        m_pDialog.show();
    }

    public void setInterfaceDevice(InterfaceDevice interfaceDevice ) {
        this.interfaceDevice = interfaceDevice ;
    }


    /**
     * Network replies arrive here by what code; each case returns early when the fragment is not
     * visible, so replies that come after the user leaves are ignored.
     */
    private Handler devMsgFgHandler =new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                // Timeout reply: closes the wait dialog, stops the spinner and reports the
                // timeout.
                case 1000:
                {
                    if(!isVisible())
                        return;
                    if (m_pDialog != null)
                        m_pDialog.dismiss();
                    mSwipeLayout.setRefreshing(false);
                    OverallSituationData.getToast(getActivity(),"请求超时" );
                    break;
                }
                case 401:
                {
                    if(!isVisible())
                        return;
                    // The reply body arrives in obj as a JSON string; the spinner is stopped
                    // before parsing and the dialog is dismissed after.
                    String msgStr=(String) msg.obj;
                    mSwipeLayout.setRefreshing(false);
                    analysisDevicesMsg(msgStr);
                    if (m_pDialog != null)
                        m_pDialog.dismiss();
                    break;
                }
                case 411:
                {
                    if(!isVisible())
                        return;
                    fgDeviceListAdapter.notifyDataSetChanged();
                    break;
                }
                case 501:
                {
                    if(!isVisible())
                        return;
                    // Posted by deviceDataAnalysisNew when the line has no devices;
                    // interfaceDevice must be set or this throws.
                    PublicFunction.getToast(getActivity().getApplicationContext(),"此线路下无设备");
                    interfaceDevice.returnFrontPage(); //返回上一页
                }
            }
        }
    };

    /**
     * 获取设置的定值信息
     * @param dataAarray
     */
    public void getdevicefvData(JSONArray dataAarray) {
        LogUtils.d(TAG, "getdevicefvData dataAarray:" + dataAarray);
        // A null array only logs, while an empty array also tells the user no setting values were
        // found.
        if (dataAarray == null) {
            LogUtils.e(TAG, "getdevicefvData dataAarray == null return");
            return;
        }

        try {
            int datasize = dataAarray.length();
            LogUtils.d(TAG, "getdevicefvData datasize:" + datasize);
            if (datasize==0) {
                PublicFunction.getToast(getActivity(),
                        "未能获取整定线路下的设备定值信息");
                return;
            }
            JSONObject jsonObjectNode=null;
            DeviceFV deviceFV=null;
            for (int i = 0; i < datasize; i++)
            {
                jsonObjectNode = dataAarray.getJSONObject(i);
                // The factory code is required; a missing key throws and ends the loop with the
                // toast below.
                String factoryNum=jsonObjectNode.getString("factoryNum"); //工厂码查表唯一标识
                int iConValue=jsonObjectNode.getInt("iConstValue");
                int iDelay=jsonObjectNode.getInt("iDelay");
                int iiConValue=jsonObjectNode.getInt("iiConstValue");
                int iiDelay=jsonObjectNode.getInt("iiDelay");
                int iiiConValue=jsonObjectNode.getInt("iiiConstValue");
                int iiiDelay=jsonObjectNode.getInt("iiiDelay");
                int zeroConValue=jsonObjectNode.getInt("zeroConstValue"); //接地
                int ctPrimary=jsonObjectNode.getInt("PCTPrimary"); //一次CT变比
                int ctSecondary=jsonObjectNode.getInt("PCTSecondary"); //二次CT变比
                long lineId=jsonObjectNode.getLong("lineId"); //线路id
                String lineName=jsonObjectNode.getString("lineName"); //线名
                long deviceId=jsonObjectNode.getLong("deviceId"); //设备id
                String poleId=jsonObjectNode.getString("poleId"); //杆号
                // A DeviceFV is built for every entry, even one that matches no listed device.
                deviceFV= new DeviceFV(factoryNum,iConValue,iDelay,iiConValue,iiDelay,iiiConValue,iiiDelay,
                        zeroConValue,ctPrimary,ctSecondary,lineId,lineName,deviceId,poleId);

                /* 根据工厂码查表，设置设备定值 */
                for(int j=0;j<deviceCtList.size();j++)
                {
                    String deviceFactoryTab=deviceCtList.get(j).getFactoryNum();
                    // Only 12-character codes are matched, case-insensitively; for example,
                    // "ABC123456789" matches device "abc123456789", while an 11-character code
                    // matches nothing. Every device with that code gets the same DeviceFV object,
                    // and a later entry with the same code overwrites an earlier one.
                    if(deviceFactoryTab!=null && factoryNum.length()==12 && deviceFactoryTab.equalsIgnoreCase(factoryNum))
                    {
                        deviceCtList.get(j).setDeviceFV(deviceFV);
                    }
                }

            }
            LogUtils.d(TAG,"-----------");
            // The adapter and the type field are switched to per-device mode 2, so the next pull
            // refresh drops back to batch mode.
            setType(2);
            // The adapter is pointed at the full list, so any active filter display is replaced.
            fgDeviceListAdapter.setDeviceCtList(deviceCtList);
            fgDeviceListAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // Devices updated before the error keep their values, but type is not changed and the
            // adapter is not notified.
            PublicFunction.getToast(getContext(),"请求数据异常");
        }

    }

    /**
     * May be called before onCreateView; the stored value is passed to the adapter when
     * onCreateView builds it.
     */
    public void setType(int type) {
        this.type = type;
        if(fgDeviceListAdapter!=null)
            fgDeviceListAdapter.setType(type);
    }


}
