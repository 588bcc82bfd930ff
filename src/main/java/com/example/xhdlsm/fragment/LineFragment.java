/*
 * Shows a searchable list of lines in a ListView and, through a Handler, turns a device-list JSON
 * reply into DeviceInfo objects for a host callback. The host supplies the full line list with
 * setListLines and the three callbacks with their setters. onCreateView builds the adapter over
 * listLines, and edtSearchChange narrows the shown data into listLinesShow. Message 401 carries a
 * JSON string: analysisDevicesMsg parses it into deviceList and posts 402. Message 402 hands
 * deviceList to interfaceLine and then calls interfaceDevice.onItemClick(lineIndex), so both
 * callbacks must be set before these messages or list taps arrive.
 */
package com.example.xhdlsm.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.example.util.OverallSituationData;
import com.example.xhdlsm.R;
import com.example.xhdlsm.adapter.FgLineListAdapter;
import com.example.xhdlsm.inter.InterfaceDevice;
import com.example.xhdlsm.inter.InterfaceFA;
import com.example.xhdlsm.inter.InterfaceLine;
import com.example.xhdlsm.model.DeviceInfo;
import com.example.xhdlsm.model.Line;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineFragment extends Fragment implements View.OnClickListener {
	private String TAG = "StationFragment";
	ListView device_listView;

	private InterfaceDevice interfaceDevice;
	private InterfaceLine interfaceLine;
	InterfaceFA interfaceFA;
	/**
	 * True while the search text is non-empty; setListLines then stores the new list without
	 * pointing the adapter at it, so the filtered view stays.
	 */
	private boolean isFilter = false;
	/**
	 * Position passed to interfaceDevice.onItemClick when message 402 is handled; it starts at 0.
	 */
	private int lineIndex = 0;

	private FgLineListAdapter fgLineListAdapter;

	ProgressDialog m_pDialog;
	private List<Line> listLines; //原始的线路
	private List<Line> listLinesShow;//经过过滤后的线路

	private List<DeviceInfo> deviceList;

	/**
	 * 1000 is a timeout (dismiss dialog, toast), 401 parses a device reply, 402 publishes the
	 * parsed devices, 411 only redraws the list.
	 */
	private Handler devMsgFgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1000:
					if (m_pDialog != null) {
						m_pDialog.dismiss();
					}
					OverallSituationData.getToast(getActivity(), "请求超时");
					break;
				case 401:
					String devicesMsg = (String) msg.obj;
					// Parsing runs before the dialog is dismissed; the parse posts 402 itself, so
					// the hand-off to the callbacks happens in a later message.
					analysisDevicesMsg(devicesMsg);
					if (m_pDialog != null) {
						m_pDialog.dismiss();
					}
					break;
				case 402:
					LogUtils.d(TAG, "case 402 devicesMsg");
					// The list is given to interfaceLine before onItemClick so the receiver
					// already sees the fresh devices.
					interfaceLine.setDeviceList(deviceList);
					interfaceDevice.onItemClick(lineIndex);
					break;
				case 411:
					fgLineListAdapter.notifyDataSetChanged();
					break;
				default:
					break;


			}
		}
	};

	//刷新列表
	public void clearAndrefreshList() {
		// Does nothing until onCreateView has built the adapter and deviceList.
		if (fgLineListAdapter == null || deviceList == null) {
			return;
		} else {
			deviceList.clear();
			fgLineListAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Expects an object with "resultCode" 0 and a "data" array; any other code or a parse error
	 * shows the failure toast, leaves deviceList untouched and sends no 402.
	 */
	private void analysisDevicesMsg(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			int resultCode = jsonObject.getInt("resultCode");

			if (resultCode == 0) {
				JSONArray devicesMsg = jsonObject.getJSONArray("data");
				deviceDataAnalysis(devicesMsg);
			} else {
				Toast.makeText(getContext(), "获取设备列表信息失败", Toast.LENGTH_SHORT).show();

			}
		} catch (JSONException e) {
			Toast.makeText(getContext(), "获取设备列表信息失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * deviceList is cleared first, then rebuilt; a missing key stops the loop at that entry but
	 * keeps earlier ones, e.g. if the third entry lacks "poleName" the list holds two devices. 402
	 * is sent in every case, even for an empty array.
	 */
	private void deviceDataAnalysis(JSONArray devicesMsg) {
		deviceList.clear();
		try {
			for (int i = 0; i < devicesMsg.length(); i++) {
				JSONObject device = devicesMsg.getJSONObject(i);
				DeviceInfo deviceInfo = new DeviceInfo();
				String deviceCode = device.getString("deviceCode");
				String poleName = device.getString("poleName");
				String mainLineName = device.getString("mainLineName");
				String branchLineName = device.getString("branchLineName");
				String switchStatus = device.getString("switchStatus");
				Double latitude = device.getDouble("latitude");
				Double longitude = device.getDouble("longitude");
				long deviceTimeStamp = device.getLong("deviceTimestamp");
				deviceInfo.setDeviceId(deviceCode);
				deviceInfo.setPoleName(poleName);
				deviceInfo.setMainLineName(mainLineName);
				deviceInfo.setBranchLineName(branchLineName);
				deviceInfo.setSwitchStatus(switchStatus);
				deviceInfo.setLatitude(latitude);
				deviceInfo.setLongitude(longitude);
				deviceInfo.setDeviceTimeStamp(deviceTimeStamp);
				deviceList.add(deviceInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		devMsgFgHandler.sendEmptyMessage(402);
	}

	public LineFragment() {
        // Required empty public constructor
    }

	/**
	 * Before onCreateView this only stores the list, which onCreateView then keeps because it is
	 * non-null. While filtering, the adapter keeps showing listLinesShow built from the previous
	 * list until the next edtSearchChange.
	 */
	public void setListLines(List<Line> listLines) {
		this.listLines = listLines;
		if (fgLineListAdapter != null) {
			if (!isFilter) {
				fgLineListAdapter.setListData(listLines);
			}
			fgLineListAdapter.notifyDataSetChanged();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_station_list2, null);
		device_listView=(ListView) view.findViewById(R.id.device_list_new);

		// Empty lists are created only when no setter supplied them earlier.
		if (listLines == null) {
			listLines = new ArrayList<Line>();
		}
		if (listLinesShow == null) {
			listLinesShow = new ArrayList<Line>();
		}

		if (deviceList == null) {
			deviceList = new ArrayList<DeviceInfo>();
		}

		// The adapter's callback reads interfaceFA at tap time, so setInterfaceFA may be called
		// after the view is built.
		fgLineListAdapter = new FgLineListAdapter(listLines,getActivity());
		fgLineListAdapter.setInterfaceFA(new InterfaceFA() {
			@Override
			public void entryFA(int position) {
				interfaceFA.entryFA(position);
			}
		});
		device_listView.setAdapter(fgLineListAdapter);

		device_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position refers to whatever list the adapter currently shows, which is
				// listLinesShow while isFilter() is true.
				interfaceDevice.onItemClick(position);
			}
		});
        return view;
    }

	public List<Line> getListLines() {
		return listLines;
	}

	public List<Line> getListLinesShow() {
		return listLinesShow;
	}
	public boolean isFilter() {
		return isFilter;
	}

	/**
	 * Empty text clears the filter and restores the full list.
	 */
	public void edtSearchChange(Editable editable) {

		if (TextUtils.isEmpty(editable.toString())) {

			isFilter = false;

		} else {

			isFilter = true;

		}

		lineFilter(editable.toString());
	}

	private void lineFilter(String filterStr) {
		LogUtils.d(TAG, "lineFilter filterStr:" + filterStr);
		if (fgLineListAdapter == null) {
			LogUtils.e(TAG, "lineFilter fgLineListAdapter == null");
			return;
		}
		try {

			listLinesShow.clear();
			if (!TextUtils.isEmpty(filterStr)) {
				for (int i = 0; i < listLines.size(); i++) {
					Line linePrice = listLines.get(i);

					// Slides a window of the filter's length over the name: for "Line12" and "e1",
					// j runs 0 to 4 comparing "Li", "in", "ne", "e1" and matches at j=3. The break
					// adds each line once; names shorter than the filter are skipped.
					if (linePrice.getLineName().length() >= filterStr.length()) {
						for (int j = 0; j < linePrice.getLineName()
								.length() - filterStr.length() + 1; j++) {
							String substring = linePrice.getLineName()
									.substring(j, filterStr.length() + j);

							if (substring.equalsIgnoreCase(filterStr)) {
								listLinesShow.add(linePrice);
								break;
							}
						}
					}
				}
				fgLineListAdapter.setListData(listLinesShow);
			} else {

				fgLineListAdapter.setListData(listLines);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "lineFilter filterStr:" + filterStr + " Exception:" + e.toString());
		}

		fgLineListAdapter.notifyDataSetChanged();

	}


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
    public int dip2px(float dpValue) {
        float scale = this.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onStart() {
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
	protected void hideSoftInput() {
		// Does nothing when nothing has focus or the focused view has no window token.
		View view = getActivity().getCurrentFocus();
		if (null != view && null != view.getWindowToken()) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// 判断输入法是否处于输入状态
			if (imm.isActive()) {
				// 关闭软键盘
				imm.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	public void progressDialog(String msg) {
		// Each call creates a new dialog and overwrites m_pDialog, so the handler can dismiss only
		// the latest one.
		m_pDialog = new ProgressDialog(getActivity());
		// 設定進度條的形式為圓形轉圈
		m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 設定提示進度條的title
		m_pDialog.setTitle("提示");
		// 設定提示進度條的提示訊息
		m_pDialog.setMessage(msg);
		// 設定進度條是否可以按退回鍵取消
		m_pDialog.setCancelable(true);
		m_pDialog.setIndeterminate(false);
		m_pDialog.show();
	}

	public void setInterfaceDevice(InterfaceDevice interfaceDevice) {
		this.interfaceDevice = interfaceDevice;
	}

	public void setInterfaceLine(InterfaceLine interfaceLine) {
		this.interfaceLine = interfaceLine;
	}

	public void setInterfaceFA(InterfaceFA interfaceFA) {
		this.interfaceFA = interfaceFA;
	}
}
