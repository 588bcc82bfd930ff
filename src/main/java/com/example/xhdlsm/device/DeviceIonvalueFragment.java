/*
 * Shows a device's threshold attributes as numbered name/value rows in a list. onStart asks
 * NetworkUtil for the attributes of deviceNode, passing devLonvalueFgHandler and DLF_SIGNIN, and
 * the handler reads the response text from that message. It picks the older or newer JSON layout
 * depending on OverallSituationData.isTas5(). Either parser clears and refills
 * DeviceAttributeList, the same list handed to the adapter in onCreate, and then posts
 * DLF_SIGNIN_T so the adapter redraws.
 */
package com.example.xhdlsm.device;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.example.adapter.LonvalueListAdapter;
import com.example.model.DeviceAttribute;
import com.example.model.DeviceLoad;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.xhdlsm.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class DeviceIonvalueFragment extends Fragment {

    /**
     * Both parsers and the adapter share this one instance; the parsers refill it in place rather
     * than replacing it, so the adapter keeps seeing current data.
     */
    private List<DeviceAttribute> DeviceAttributeList = new ArrayList<>();
    private DeviceLoad deviceNode = null;
    
    private LonvalueListAdapter adapter;
    public ProgressDialog m_pDialog;
    
    /**
     * The device given here or through setDeviceNode is what onStart queries; the no-argument
     * constructor leaves it null until setDeviceNode is called.
     */
    public DeviceIonvalueFragment(DeviceLoad device) {
        super();
        deviceNode = device;
    }
    
    public DeviceIonvalueFragment() {
        super();
    }
    
    public void setDeviceNode(DeviceLoad device) {
        deviceNode = device;
    }

    private String TAG  = "DeviceIonvalueFragment";

    /**
     * DLF_SIGNIN carries the raw response, and the parsers post DLF_SIGNIN_T on success and
     * DLF_SIGNIN_F on a JSON error; the handler has no case for DLF_SIGNIN_F, so that message
     * falls to default and does nothing.
     */
    public final int DLF_SIGNIN   = 440;
    public final int DLF_SIGNIN_T = 441;
    public final int DLF_SIGNIN_F = 442;
    
    /**
     * Built with the no-argument Handler constructor, it runs on the looper of the thread that
     * creates the fragment, and the parsers run inside it, so the list is changed and redrawn on
     * that thread.
     */
    private Handler devLonvalueFgHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DLF_SIGNIN:
                    String respMsg = msg.obj.toString();
                    if (!OverallSituationData.isTas5()) {
                        DeviceAttributeDataAnalysis(respMsg);
                    } else {
                        DeviceAttributeDataAnalysisNew(respMsg);
                    }
                    break;
                case DLF_SIGNIN_T:
                    // adapter is created in onCreate, which runs before onStart sends the request
                    // that leads here.
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DeviceAttributeList != null) {
            adapter = new LonvalueListAdapter(
                    this.getActivity(), DeviceAttributeList);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with a null root means layout parameters declared on the XML root are not
        // applied to v.
        View v = inflater.inflate(
                R.layout.fragment_device_lonvalue_list, null);
        ViewGroup viewGroup = (ViewGroup) v.findViewById(R.id.fg_dev_lonvalue_table_title);
        ListView lonvalueListView = (ListView) v.findViewById(R.id.lonvalueList);

        viewGroup.setBackgroundColor(Color.rgb(100,149,237));       // 蓝色
        lonvalueListView.setAdapter(adapter);
        return v;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onStart() {
        // This runs a fresh request on every start, so the list is rebuilt each time the fragment
        // comes back into view. deviceNode is set through the constructor or setDeviceNode; if it
        // is not set yet, no request is made.
        if (deviceNode != null) {
            NetworkUtil.getDeviceAttributeMsgData(devLonvalueFgHandler, DLF_SIGNIN, deviceNode.getID(), getActivity());
        }
        super.onStart();
    }

    private void DeviceAttributeDataAnalysis(String msg) {
        String respMsg = msg;
        LogUtils.d(TAG, "DeviceAttributeDataAnalysis respMsg:" + respMsg);
        // A new Message has what 0 until a branch sets it; when resultCode is nonzero nothing is
        // set, and the handler ignores what 0.
        Message man_msg = new Message();

        try {
            JSONObject jsonObject = JSON.parseObject(respMsg, Feature.OrderedField);
            if (jsonObject.getInteger("resultCode").intValue() == 0) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                DeviceAttributeList.clear();

                // In this layout the response holds an array of objects with name and value
                // fields; each id is the 0-based array position, so the third element gets id "2".
                JSONArray deviceThreshold = dataObject.getJSONArray("deviceThreshold");
                // 索引值i从1开始
                for (int i = 1; i <= deviceThreshold.size(); i++) {
                    JSONObject deviceThresholdObject = (JSONObject) deviceThreshold.get(i - 1);
                    String id = String.valueOf(i - 1);
                    String name = deviceThresholdObject.getString("name");
                    String value = deviceThresholdObject.getString("value");

                    DeviceAttribute deviceAttribute = new DeviceAttribute(id, name, value);
                    DeviceAttributeList.add(deviceAttribute);
                }

                // 获取到返回给客户端的信息
                man_msg.what = DLF_SIGNIN_T;
                man_msg.obj = "";
            }
        } catch (JSONException e1) {
            // 程序异常,发送json异常
            man_msg.what = DLF_SIGNIN_F;
            man_msg.obj = "";
        }

        devLonvalueFgHandler.sendMessage(man_msg);
    }

    /**
     * DeviceAttributeDataAnalysisNew 新的属性解析
     */
    private void DeviceAttributeDataAnalysisNew(String msg) {
        String respMsg = msg;
        LogUtils.d(TAG, "DeviceAttributeDataAnalysisNew respMsg:" + respMsg);
        Message man_msg = new Message();

        String resultCodeS = null;
        try {
            JSONObject jsonObject = JSON.parseObject(respMsg, Feature.OrderedField);
            resultCodeS = jsonObject.getString("resultMsg");
            // This layout is judged by the resultMsg text "Success" rather than by resultCode as
            // in the older parser.
            if ("Success".equals(resultCodeS)) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                DeviceAttributeList.clear();

                // Here the response holds one object that maps each name to its value; it is
                // serialized again and parsed into a LinkedHashMap with OrderedField so the
                // entries keep the order they had in the response.
                String jsonStr = dataObject.getJSONObject("deviceThreshold").toJSONString();
                LinkedHashMap<String, String> deviceThreshold = JSONObject.parseObject(jsonStr, LinkedHashMap.class, Feature.OrderedField);
                List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>();
                
                // Ids start at 0, as in the older parser; the adapter shows them from 1.
                int cnt=0;
                // For {"a":"1","b":"2"} this adds ("0","a","1") and then ("1","b","2").
                for (Map.Entry<String, String> entry : deviceThreshold.entrySet()) {
                    DeviceAttribute deviceAttribute = new DeviceAttribute(String.valueOf(cnt), entry.getKey(), entry.getValue());
                    DeviceAttributeList.add(deviceAttribute);
                    cnt++;
                }

                // 获取到返回给客户端的信息
                man_msg.what = DLF_SIGNIN_T;
                man_msg.obj = "";
            }
        } catch (JSONException e1) {
            // 程序异常,发送json异常
            man_msg.what = DLF_SIGNIN_F;
            man_msg.obj = "";
        }

        // The message is sent whether parsing succeeded, failed with a JSONException or returned a
        // non-success result, but only DLF_SIGNIN_T has an effect in the handler.
        devLonvalueFgHandler.sendMessage(man_msg);
    }

    /**
     * Each call builds and shows a new spinner dialog and keeps only the latest one in m_pDialog;
     * because it is cancelable, the user can close it with the back key.
     */
    public void progressDialog(String msg) {
        m_pDialog = new ProgressDialog(DeviceIonvalueFragment.this.getActivity());
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_pDialog.setTitle("提示");
        m_pDialog.setMessage(msg);
        m_pDialog.setCancelable(true);
        m_pDialog.setIndeterminate(false);
        m_pDialog.show();
    }

}
