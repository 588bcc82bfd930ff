/*
 * Shows a searchable station list in a ListView; the host supplies stations with setListStations
 * and a tap callback with setInterfaceDevice. edtSearchChange filters by case-insensitive
 * substring of the station name into listStationsShow and points the adapter at it, restoring
 * listStations when the text is empty. A Handler dismisses the progress dialog on 1000 (with a
 * timeout toast) or 401 (logging the payload) and redraws on 411, and onDestroy clears its queue.
 * onStart copies DeviceUtil.subLineArray into devTreeArray.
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

import com.example.util.LogUtils;
import com.example.util.OverallSituationData;
import com.example.xhdlsm.R;
import com.example.xhdlsm.adapter.FgStationListAdapter;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.inter.InterfaceDevice;
import com.example.xhdlsm.model.Station;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StationFragment extends Fragment implements View.OnClickListener {
	private String TAG = "StationFragment";
	/**
	 * True while the search text is non-empty; setListStations then leaves the adapter on the
	 * filtered list.
	 */
	private boolean isFilter = false;

	ListView device_listView;

	private InterfaceDevice interfaceDevice;

	private FgStationListAdapter fgStationListAdapter;

	public JSONArray devTreeArray;
	ProgressDialog m_pDialog;
	private List<Station> listStations; //原始的厂站
	private List<Station> listStationsShow;//经过过滤后的厂站



	/**
	 * 401 only logs its string payload and closes the dialog; 411 assumes the adapter exists.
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
					String subLineMsg = (String) msg.obj;
					LogUtils.d(TAG, "case 401 subLineMsg:"+subLineMsg);
					if (m_pDialog != null) {
						m_pDialog.dismiss();
					}
					break;
				case 411:
					fgStationListAdapter.notifyDataSetChanged();
					break;
				default:
					break;

			}
		}
	};

	public boolean isFilter() {
		return isFilter;
	}

	public List<Station> getListStations() {
		return listStations;
	}

	public List<Station> getListStationsShow() {
		return listStationsShow;
	}

	//刷新列表
	public void clearAndrefreshList(){
		// Does nothing before onCreateView; otherwise it empties the list the host passed in,
		// since the same object is kept.
		if(fgStationListAdapter==null||listStations==null){
			return;
		}else{
			listStations.clear();
			fgStationListAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * While filtering, the adapter keeps listStationsShow, built from the old list until the next
	 * search change.
	 */
	public void setListStations(List<Station> listStations) {
		this.listStations = listStations;
		if(fgStationListAdapter!= null) {
			if (!isFilter) {
				fgStationListAdapter.setListData(this.listStations);
			}
			fgStationListAdapter.notifyDataSetChanged();
		}
	}

	public StationFragment() {
        // Required empty public constructor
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
		if(listStations==null){
			listStations=new ArrayList<Station>();
		}
		if (listStationsShow == null) {
			listStationsShow = new ArrayList<Station>();
		}

		fgStationListAdapter = new FgStationListAdapter(listStations,getActivity());
		device_listView.setAdapter(fgStationListAdapter);

		device_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position refers to the adapter's current data, which is listStationsShow while
				// isFilter() is true.
				interfaceDevice.onItemClick(position);
			}
		});

        return view;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
	public void edtSearchChange(Editable editable) {

		if (TextUtils.isEmpty(editable.toString())) {

			isFilter = false;

		} else {

			isFilter = true;

		}

		staticonFilter(editable.toString());
	}
	private void staticonFilter(String filterStr){
		LogUtils.d(TAG, "programFilter filterStr:" + filterStr);
		try {

			listStationsShow.clear();
			if (!TextUtils.isEmpty(filterStr)) {
				for (int i = 0; i < listStations.size(); i++) {
					Station stationPrice = listStations.get(i);

					// Window comparison: for "Sub5" and "b5", j runs 0 to 2 comparing "Su", "ub",
					// "b5" and matches at j=2; the break adds each station once.
					if (stationPrice.getStationName().length() >= filterStr.length()) {
						for (int j = 0; j < stationPrice.getStationName()
								.length() - filterStr.length() + 1; j++) {
							String substring = stationPrice.getStationName()
									.substring(j, filterStr.length() + j);

							if (substring.equalsIgnoreCase(filterStr)) {
								listStationsShow.add(stationPrice);
								break;
							}
						}
					}
				}
				fgStationListAdapter.setListData(listStationsShow);
			} else {

				fgStationListAdapter.setListData(listStations);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "programFilter filterStr:" + filterStr + " Exception:" + e.toString());
		}

		fgStationListAdapter.notifyDataSetChanged();

	}
    
    public int dip2px(float dpValue) {
        float scale = this.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10dp at density 1.5 gives 15 + 0.5, truncated to 15px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onStart() {
		// Read on every start, so devTreeArray follows the value DeviceUtil holds at that moment.
		devTreeArray= DeviceUtil.subLineArray;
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
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending messages so none reach the handler after the fragment is destroyed.
		if(devMsgFgHandler!=null){
			devMsgFgHandler.removeCallbacksAndMessages(null);
		}
	}
	public void progressDialog(String msg) {
		// A new dialog replaces m_pDialog on each call; only the latest is dismissed by the
		// handler.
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
}
