// Stand-in for the RT (Thrift) server that commands the devices: SysInterfaceRpcServer over framed transport and binary
// protocol on the "rt" port of stubs/server/data.json. It keeps an RT table per device in the live data of StandInServer
// (devices[].rt: FACT_DEV_STATUS keyed by factory code, DIM_MOD_DEVICE or DIM_MOD_DEVICE620 keyed by device id),
// computed from the device's data and changed by the commands, and logs every operation in "operationLogs".
// It does not simulate the grid. Started by StandInServer, so it runs once per JVM with it.
package com.example.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.genjava.CMDData;
import com.example.genjava.CMDResp;
import com.example.genjava.SysInterfaceRpcServer;
import com.example.genjava.SysLogData;
import com.example.genjava.SysRTRespond;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TServerSocket;

class RtStandInServer implements SysInterfaceRpcServer.Iface {
	static final String STATUS = "FACT_DEV_STATUS";
	private static final int OK = 1, FAIL = 2;

	private final Object lock;
	private final JSONObject db;

	private RtStandInServer(Object lock, JSONObject db) {
		this.lock = lock;
		this.db = db;
	}

	/** Serves on the port of the first "rt" address in the users' systems, on daemon threads. */
	static void start(Object lock, JSONObject db) throws Exception {
		int port = 0;
		for (Object u : db.getJSONArray("users"))
			for (Object s : ((JSONObject) u).getJSONArray("systems"))
				if (port == 0 && ((JSONObject) s).getString("rt") != null)
					port = Integer.parseInt(((JSONObject) s).getString("rt").replaceAll(".*:", ""));
		TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
		TThreadPoolServer.Args args = new TThreadPoolServer.Args(socket)
				.processor(new SysInterfaceRpcServer.Processor<>(new RtStandInServer(lock, db)))
				.transportFactory(new TFramedTransport.Factory()).protocolFactory(new TBinaryProtocol.Factory())
				.executorService(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "rt-stand-in");
					t.setDaemon(true);
					return t;
				}));
		Thread t = new Thread(new TThreadPoolServer(args)::serve, "rt-stand-in-accept");
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void logToDbForRPC(SysLogData log) {
		synchronized (lock) {
			if (db.getJSONArray("operationLogs") == null) db.put("operationLogs", new JSONArray());
			db.getJSONArray("operationLogs").add(StandInServer.obj("deviceId", log.m_deviceId, "operatorName", log.m_operatorName,
					"operatorDes", log.m_operatorDes, "optResult", log.m_optResult, "optType", log.m_optType,
					"lineId", log.m_mLineId, "taskId", log.m_taskId, "time", System.currentTimeMillis()));
		}
	}

	/** 140 full call, 100 close, 120 open, 160 read settings, 180 write settings; the status is set before the reply. */
	@Override
	public CMDResp clientOrScadaCMDToFesData(CMDData cmd) {
		synchronized (lock) {
			JSONObject d = device(cmd.m_devId);
			if (d == null || !d.getString("deviceCode").equals(cmd.m_devCode)) return new CMDResp(FAIL);
			JSONObject status = rt(d).getJSONObject(STATUS), values = rt(d).getJSONObject(table(d));
			switch (cmd.m_cmdId) {
				case 140:
					fullCall(d, values);
					status.put("CALL_STATUS", "142");
					break;
				case 100:
				case 120:
					d.put("switchStatus", cmd.m_cmdId == 100 ? "合" : "分");
					values.put("BREAKER_ON", cmd.m_cmdId == 100 ? "1" : "0");
					break;
				case 160:
					status.put("RW_STATUS", "163");
					break;
				case 180:
					values.putAll(cmd.m_cmdInfoMap);
					status.put("RW_STATUS", is620(d) ? "183" : "163");
					break;
				default:
					return new CMDResp(FAIL);
			}
			return new CMDResp(OK);
		}
	}

	/** FACT_DEV_STATUS by factory code, the device tables by device id or factory code; "" for a column without a value. */
	@Override
	public SysRTRespond Get(String table, String key, String column) {
		synchronized (lock) {
			JSONObject t = table(table, key);
			return t == null ? new SysRTRespond(FAIL, "", null) : new SysRTRespond(OK, value(t, column), null);
		}
	}

	@Override
	public SysRTRespond GetMult(String table, Map<String, List<String>> keyToColumns) {
		synchronized (lock) {
			Map<String, Map<String, String>> result = new HashMap<>();
			for (Map.Entry<String, List<String>> e : keyToColumns.entrySet()) {
				JSONObject t = table(table, e.getKey());
				if (t == null) return new SysRTRespond(FAIL, "", null);
				Map<String, String> row = new HashMap<>();
				for (String c : e.getValue()) row.put(c, value(t, c));
				result.put(e.getKey(), row);
			}
			return new SysRTRespond(OK, "", result);
		}
	}

	/** Fresh values from the device's base current and voltage and its switch state. */
	private static void fullCall(JSONObject d, JSONObject values) {
		boolean closed = "合".equals(d.getString("switchStatus"));
		double i = closed ? d.getDoubleValue("current") : 0, u = d.getDoubleValue("voltage"), s = Math.sqrt(3) * u * i / 1000;
		for (String c : new String[] {"IA", "IB", "IC"}) values.put(c, fmt(i));
		for (String c : new String[] {"UA", "UB", "UC"}) values.put(c, fmt(u));
		values.put("I0", fmt(0));
		values.put("ACTIVE_POWER", fmt(s * 0.95));
		values.put("REACTIVE_POWER", fmt(s * Math.sqrt(1 - 0.95 * 0.95)));
		values.put("POWER_FACTOR", closed ? "0.95" : "");
		values.put("BREAKER_ON", closed ? "1" : "0");
		values.put("FREQUENCY", "50.00");
		values.put("TEMPERATURE", "25.00");
		values.put("BATTERY_VOLTAGE", fmt(d.getDoubleValue("batteryVoltage")));
	}

	private JSONObject table(String table, String key) {
		JSONObject d = STATUS.equals(table) ? device("deviceCode", key) : device(key);
		return d == null ? null : rt(d).getJSONObject(table);
	}

	/**
	 * The device's RT tables, made on first use: the settings from the device's thresholds named as the setting fields,
	 * divided by the field's CT or PT ratio as DeviceFVOperation5Activity divides a value before it writes it.
	 */
	private JSONObject rt(JSONObject d) {
		if (d.getJSONObject("rt") == null) {
			JSONObject values = new JSONObject(true), threshold = d.getJSONObject("threshold");
			double ct = d.getDoubleValue("ratioValue") / d.getDoubleValue("ctSecondary") / (is620(d) ? 40 : 1);
			double[] ratios = {0, ct, is620(d) ? ct : d.getDoubleValue("ctZeroPrimary") / d.getDoubleValue("ctZeroSecondary"),
					d.getDoubleValue("ptRatioValue")};
			for (String fields : new String[] {"thresholdFields", "protectionFields"})
				for (Object o : db.getJSONArray(fields)) {
					JSONObject f = (JSONObject) o;
					String name = f.getString("name");
					if (threshold == null || !threshold.containsKey(name)) continue;
					int handleCT = f.getIntValue("handleCT");
					values.put(f.getString("column"), handleCT == 0 ? threshold.getString(name)
							: String.valueOf((float) (threshold.getDoubleValue(name) / ratios[handleCT])));
				}
			d.put("rt", StandInServer.obj(STATUS, new JSONObject(true), table(d), values));
		}
		return d.getJSONObject("rt");
	}

	/** By device id or, as the Tas3 map hands it on, by factory code. */
	private JSONObject device(String id) {
		JSONObject d = device("deviceId", id);
		return d != null ? d : device("deviceCode", id);
	}

	private JSONObject device(String key, String id) {
		for (Object o : db.getJSONArray("devices"))
			if (((JSONObject) o).getString(key).equals(id)) return (JSONObject) o;
		return null;
	}

	private static boolean is620(JSONObject d) {
		return d.getString("deviceCode").startsWith("01");
	}

	private static String table(JSONObject d) {
		return is620(d) ? "DIM_MOD_DEVICE620" : "DIM_MOD_DEVICE";
	}

	private static String value(JSONObject t, String column) {
		String v = t.getString(column);
		return v == null ? "" : v;
	}

	private static String fmt(double v) {
		return String.format("%.2f", v);
	}
}
