// Stand-in for a device (or its forwarder) at the far end of the com.example.tcp clients, which can't be had here.
// It does the device's part from the devices of the live data (stubs/server/data.json), one connection at a time each:
// - XH agreement on 127.0.0.1:19010: sends the registration start, reads the client's three registration frames
//   (control 7D, steps 1..3, the third carrying the device code), answers registration ok for a known device code and
//   failed for an unknown one (and closes), then sends data frames of that device;
// - standard agreement (forwarder) on 127.0.0.1:19011: reads the device code the caller writes, answers the
//   confirmation "xhdl" 00 (known) or "xhdl" 01 (unknown, and closes), then sends data frames of that device.
// A data frame is 9 bytes: Ia, Ib, Ic in 0.1 A as BCD pairs (all three from the device's current), Uc in kV as a BCD
// whole byte and a BCD fraction byte, the switch state (1 合闸, 2 分闸). Each frame goes out in one write, apart in
// time, as the clients match every read as one frame. After three data frames the device ends the session.
package com.example.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class DeviceStandIn {
	public static final int XH_PORT = 19010, STANDARD_PORT = 19011;
	private static final long GAP = 400;
	private static final byte[] REG_START = xh(0xFD, 2), REG_OK = xh(0xFC, 2), REG_FAIL = xh(0xFC, 1);
	private static final byte[] CONFIRM_OK = {0x78, 0x68, 0x64, 0x6C, 0x00}, CONFIRM_FAIL = {0x78, 0x68, 0x64, 0x6C, 0x01};

	private final Object lock;
	private final JSONObject db;

	/** Listens on both ports; lock guards db, the live data. */
	static void start(Object lock, JSONObject db) throws IOException {
		DeviceStandIn d = new DeviceStandIn(lock, db);
		d.listen(XH_PORT, true);
		d.listen(STANDARD_PORT, false);
	}

	private DeviceStandIn(Object lock, JSONObject db) {
		this.lock = lock;
		this.db = db;
	}

	private void listen(int port, boolean xh) throws IOException {
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			while (true) {
				try {
					Socket s = server.accept();
					Thread session = new Thread(() -> session(s, xh), "device-session");
					session.setDaemon(true);
					session.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}, "device-stand-in-" + port);
		t.setDaemon(true);
		t.start();
	}

	private void session(Socket s, boolean xh) {
		try (Socket socket = s) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			String code;
			if (xh) {
				out.write(REG_START);
				code = registration(in);
			} else {
				byte[] buf = new byte[64];
				int n = in.read(buf);
				code = n <= 0 ? null : new String(buf, 0, n, StandardCharsets.US_ASCII).trim();
			}
			JSONObject device = device(code);
			out.write(device == null ? (xh ? REG_FAIL : CONFIRM_FAIL) : (xh ? REG_OK : CONFIRM_OK));
			for (int i = 0; device != null && i < 3; i++) {
				Thread.sleep(GAP);
				out.write(data(device));
			}
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
	}

	/** The device code of the three registration frames, or null when they are not 7D steps 1, 2, 3 with a good sum. */
	private static String registration(DataInputStream in) throws IOException {
		String code = null;
		for (int step = 1; step <= 3; step++) {
			byte[] head = new byte[12];
			in.readFully(head);
			byte[] f = Arrays.copyOf(head, 14 + (head[10] & 0xFF) + ((head[11] & 0xFF) << 8));
			in.readFully(f, 12, f.length - 12);
			if (f[0] != 0x68 || f[7] != 0x68 || (f[8] & 0xFF) != 0x7D || f[9] != step || f[f.length - 1] != 0x16
					|| f[f.length - 2] != (byte) sum(f, f.length - 2)) return null;
			if (step == 3) code = new String(f, 12, f.length - 14, StandardCharsets.US_ASCII);
		}
		return code;
	}

	private JSONObject device(String code) {
		synchronized (lock) {
			JSONArray devices = db.getJSONArray("devices");
			for (int i = 0; code != null && i < devices.size(); i++)
				if (code.equals(devices.getJSONObject(i).getString("deviceCode"))) return devices.getJSONObject(i);
			return null;
		}
	}

	/** One data frame from the device's current voltage, current and switch state. */
	private byte[] data(JSONObject d) {
		synchronized (lock) {
			int i = (int) Math.round(d.getDoubleValue("current") * 10), kv = (int) Math.round(d.getDoubleValue("voltage") / 10);
			return new byte[] {bcd(i / 100), bcd(i % 100), bcd(i / 100), bcd(i % 100), bcd(i / 100), bcd(i % 100),
					bcd(kv / 100), bcd(kv % 100), (byte) ("合".equals(d.getString("switchStatus")) ? 1 : 2)};
		}
	}

	private static byte bcd(int v) {
		return (byte) (v / 10 << 4 | v % 10);
	}

	/** A server frame of the XH agreement with no data: 68, address 0, 68, control, step, length 0, sum, 16. */
	private static byte[] xh(int control, int step) {
		byte[] f = {0x68, 0, 0, 0, 0, 0, 0, 0x68, (byte) control, (byte) step, 0, 0, 0, 0x16};
		f[12] = (byte) sum(f, 12);
		return f;
	}

	private static int sum(byte[] f, int end) {
		int s = 0;
		for (int i = 0; i < end; i++) s += f[i] & 0xFF;
		return s;
	}
}
