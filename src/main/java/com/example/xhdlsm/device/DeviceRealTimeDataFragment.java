/*
 * Shows a device's latest real-time readings as three two-row tables: phase currents, phase
 * voltages, and temperature, battery voltage and signal quality. onCreate builds one adapter per
 * list, onCreateView binds each adapter to its list view, and onResume, which runs after both,
 * refills the lists from the shared DeviceUtil.devicereadtimeLoad and notifies the adapters. Each
 * table gets a header row and a value row; with no reading the value rows are empty and the
 * communication-error text is shown. The device type string survives recreation through the
 * saved-instance bundle.
 */
package com.example.xhdlsm.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.adapter.DevRealTimeListAdapter;
import com.example.model.DeviceLoad;
import com.example.util.Utils;
import com.example.views.CommListView;
import com.example.xhdlsm.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceRealTimeDataFragment extends Fragment {
	private DevRealTimeListAdapter adapterI;
	private DevRealTimeListAdapter adapterU;
	private DevRealTimeListAdapter adapterD;
	CommListView devicerealtimetIList;
	CommListView devicerealtimetUList;
	CommListView devicerealtimetDList;
	/**
	 * The lists are only cleared and refilled, never reassigned, so each stays the same object
	 * that was passed to its adapter in onCreate.
	 */
	List<DeviceLoad> deviceLoadListI = new ArrayList<DeviceLoad>();
	List<DeviceLoad> deviceLoadListU = new ArrayList<DeviceLoad>();
	List<DeviceLoad> deviceLoadListD = new ArrayList<DeviceLoad>();
	private DeviceLoad deviceNode;
	private TextView realtime_stateTextView;
	private String devicelogo;
	LinearLayout LinearLayoutrealtimetD;

	public DeviceRealTimeDataFragment() {
	}

	/**
	 * The device type string decides in onResume whether the third table is hidden when no reading
	 * exists.
	 */
	public DeviceRealTimeDataFragment(Context context, String devicelogo) {
		this.devicelogo= devicelogo;

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("devicelogo", devicelogo);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment recreated by the system goes through the no-argument constructor, so
		// devicelogo stays null until it is restored here from onSaveInstanceState.
		if (savedInstanceState != null && savedInstanceState.containsKey("devicelogo")) {
			devicelogo = savedInstanceState.getString("devicelogo");
		}
		adapterI = new DevRealTimeListAdapter(getActivity(), deviceLoadListI);
		adapterU = new DevRealTimeListAdapter(getActivity(), deviceLoadListU);
		adapterD = new DevRealTimeListAdapter(getActivity(), deviceLoadListD);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_device_realtime_data,
				null);
		realtime_stateTextView = (TextView) view.findViewById(R.id.device_realtime_state);
		devicerealtimetIList = (CommListView) view
				.findViewById(R.id.devicerealtimetI);
		devicerealtimetUList = (CommListView) view
				.findViewById(R.id.devicerealtimetU);
		LinearLayoutrealtimetD = (LinearLayout) view
				.findViewById(R.id.ly_realtimeD);
		devicerealtimetDList = (CommListView) view
				.findViewById(R.id.devicerealtimetD);
		devicerealtimetIList.setAdapter(adapterI);
		devicerealtimetUList.setAdapter(adapterU);
		devicerealtimetDList.setAdapter(adapterD);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Read on every resume, so coming back to the fragment picks up whatever reading was
		// stored in DeviceUtil since the last visit.
		deviceNode = DeviceUtil.devicereadtimeLoad;
		deviceLoadListI.clear();
		deviceLoadListU.clear();
		deviceLoadListD.clear();
		if (deviceNode == null) {
			DeviceLoad deviceLoad2 = new DeviceLoad("Ia", "Ib", "Ic");
			DeviceLoad deviceLoad3 = new DeviceLoad("", "", "");
			deviceLoadListI.add(deviceLoad2);
			deviceLoadListI.add(deviceLoad3);

			DeviceLoad deviceLoad6 = new DeviceLoad("Ua", "Ub", "Uc");
			DeviceLoad deviceLoad7 = new DeviceLoad("", "", "");
			deviceLoadListU.add(deviceLoad6);
			deviceLoadListU.add(deviceLoad7);

			DeviceLoad deviceLoad4 = new DeviceLoad("温度('C)","电池电压(V)","信号质量");
			DeviceLoad deviceLoad5 = new DeviceLoad("", "", "");
			deviceLoadListD.add(deviceLoad4);
			deviceLoadListD.add(deviceLoad5);
			// For these device types the third table is hidden when there is no reading; for other
			// types it keeps its current visibility.
			if (devicelogo.equals("120")||devicelogo.equals("220")||devicelogo.equals("特频源")||devicelogo.equals("620")) {
				LinearLayoutrealtimetD.setVisibility(View.GONE);
			}
            realtime_stateTextView.setText("通信异常");
		} else {
			long getcurrenttime = Utils.getcurrenttime();
			// A reading older than 30*60*1000 = 1,800,000 before now counts as stale (30 minutes
			// if both values are milliseconds); for example, one stamped 31 minutes ago shows the
			// error text, and one from 5 minutes ago clears it.
			if( deviceNode.getDatatime() < (getcurrenttime - 30*60*1000)){
				realtime_stateTextView.setText("通信异常");
			}else{
				realtime_stateTextView.setText("");
			}
			DeviceLoad deviceLoad1 = new DeviceLoad("Ia", "Ib", "Ic");
			DeviceLoad deviceLoad2 = new DeviceLoad(1,
					deviceNode.getTextIaVaule(),deviceNode.getTextIbVaule(),deviceNode.getTextIcVaule());
			deviceLoadListI.add(deviceLoad1);
			deviceLoadListI.add(deviceLoad2);

			DeviceLoad deviceLoad10 = new DeviceLoad("Ua", "Ub", "Uc");
			DeviceLoad deviceLoad11 = new DeviceLoad(1,
					deviceNode.getTextUaVaule(),deviceNode.getTextUbVaule(),deviceNode.getTextUcVaule());
			deviceLoadListU.add(deviceLoad10);
			deviceLoadListU.add(deviceLoad11);
			
			// The third table is hidden only when all three readings are "*"; if any one has a
			// value, the row is shown with any "*" entries left as they are.
			if(deviceNode.getTemperatureVaule().equals("*")&&
					deviceNode.getBatteryVoltageVaule().equals("*")&&
					deviceNode.getSignalQualityVaule().equals("*")){
				
				LinearLayoutrealtimetD.setVisibility(View.GONE);
				
			} else {
				LinearLayoutrealtimetD.setVisibility(View.VISIBLE);
			}
			
			DeviceLoad deviceLoad8 = new DeviceLoad("温度(°C)","电池电压(V)","信号质量");
			DeviceLoad deviceLoad9 = new DeviceLoad(deviceNode.getTemperatureVaule(),deviceNode.getBatteryVoltageVaule(),deviceNode.getSignalQualityVaule());
			deviceLoadListD.add(deviceLoad8);
			deviceLoadListD.add(deviceLoad9);

		}
		// Both branches refill the lists, so the adapters are notified of the new rows.
		adapterI.notifyDataSetChanged();
		adapterU.notifyDataSetChanged();
		adapterD.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
