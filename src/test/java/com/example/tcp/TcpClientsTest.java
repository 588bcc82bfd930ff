package com.example.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.example.stub.DeviceStandIn;
import com.example.xhdlsm.R;
import com.example.xhdlsm.Screens;
import com.example.xhdlsm.StandInRule;
import com.example.xhdlsm.adapter.LoadListAdapter;
import com.example.xhdlsm.permission.DeviceMainActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The TCP clients run as a caller runs them (connects, isConnect, the reader on a thread) against the device
 * stand-in; the handler gets the connection, registration and data codes, and the data frames become the rows of
 * the call-up list (LoadListAdapter of DeviceMainActivity) with the device's values from data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpClientsTest {

	@Rule
	public StandInRule servers = new StandInRule();

	private final List<Message> got = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			got.add(Message.obtain(msg));
		}
	};

	@Test
	public void xhClientRegistersItsDeviceAndShowsItsData() throws Exception {
		XHAgreementTCPWorkClass client = new XHAgreementTCPWorkClass("183400000101", handler);
		client.connects("127.0.0.1", DeviceStandIn.XH_PORT);
		client.isConnect = true;
		new Thread(client.getInnerClass()).start();
		assertEquals(Arrays.asList(16387, 4098, 4128, 4128, 4128, 4100), whatsUntilClosed());
		client.disconnect();
		// device 5001: 82.5 A, 10500 V, closed
		assertEquals("A相电流\n82.50A\nB相电流\n82.50A\nC相电流\n82.50A\nC相电压\n10.50kV\n开关状态\n合闸\n", rows(2));
	}

	@Test
	public void xhClientOfAnUnknownDeviceIsRefused() throws Exception {
		XHAgreementTCPWorkClass client = new XHAgreementTCPWorkClass("999999999999", handler);
		client.connects("127.0.0.1", DeviceStandIn.XH_PORT);
		client.isConnect = true;
		new Thread(client.getInnerClass()).start();
		assertEquals(Arrays.asList(16387, 4099, 4100), whatsUntilClosed());
		client.disconnect();
	}

	@Test
	public void standardClientIsConfirmedAndShowsTheDevicesData() throws Exception {
		StandardAgreementTCPWorkClass client = new StandardAgreementTCPWorkClass(handler);
		client.connects("127.0.0.1", DeviceStandIn.STANDARD_PORT);
		client.isConnect = true;
		new Thread(client.getInnerClass()).start();
		client.write("183400000104".getBytes(StandardCharsets.US_ASCII), "");
		assertEquals(Arrays.asList(16387, 4098, 4128, 4128, 4128, 4100), whatsUntilClosed());
		client.disconnect();
		// device 5004: 0 A, 10450 V, open
		assertEquals("A相电流\n0.00A\nB相电流\n0.00A\nC相电流\n0.00A\nC相电压\n10.45kV\n开关状态\n分闸\n", rows(2));
	}

	/** The what-codes the handler got until the far end closed (4100). */
	private List<Integer> whatsUntilClosed() {
		List<Integer> whats = new ArrayList<>();
		assertTrue(Screens.idleUntil(() -> got.size() > 0 && got.get(got.size() - 1).what == 4100, 15000));
		for (Message m : got) {
			whats.add(m.what);
		}
		return whats;
	}

	/** An outgoing setting is padded to four digits; one that needs five is refused, not sent as 0000. */
	@Test
	public void settingsOfMoreThanFourDigitsAreRefused() {
		MessageParsing parsing = new MessageParsing();
		assertEquals("0025", parsing.setCurrentStrAssembly("12.5", 0.5));
		assertThrows(IllegalArgumentException.class, () -> parsing.setCurrentStrAssembly("6000", 0.5));
		assertEquals("0300", parsing.setTimeStrAssembly("300"));
		assertThrows(IllegalArgumentException.class, () -> parsing.setTimeStrAssembly("12000"));
	}

	/** The texts of the call-up list's rows after MessageParsing has read the received frame at that index. */
	private String rows(int index) {
		DeviceMainActivity screen = Robolectric.buildActivity(DeviceMainActivity.class).get();
		LoadListAdapter list = new LoadListAdapter(new ArrayList<String>(), screen);
		new MessageParsing().buefferToTeishuStr(got.get(index).getData().getByteArray("IOBYTE"), 0.1, list);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getView(i, null, null);
			b.append(((TextView) row.findViewById(R.id.tv_load_key)).getText()).append('\n')
					.append(((TextView) row.findViewById(R.id.tv_load_value)).getText()).append('\n');
		}
		return b.toString();
	}
}
