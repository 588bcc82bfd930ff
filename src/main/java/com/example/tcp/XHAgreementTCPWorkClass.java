/*
 * Runs the same kind of Handler-driven TCP client as the standard-protocol class, with a
 * device-registration handshake answered on the reader thread. connects and disconnect manage the
 * socket and the in/out fields that the reader shares. The runnable reads while isConnect is true.
 * When the server sends the registration start frame, the runnable answers at once with three
 * frames from Instruct, the last one built from the device code given to the constructor. Other
 * replies map to the same message codes as the standard class.
 */
package com.example.tcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.util.LogUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public class XHAgreementTCPWorkClass {

	private String TAG = XHAgreementTCPWorkClass.class
			.getSimpleName();
	// 用于拼接每个数组的字节码
	final StringBuilder sb = new StringBuilder();

	// 构造方法的参数 所有消息都要从这拿
	private Handler handelName;
	private DataOutputStream out;

	private DataInputStream in;

	private Socket socket;
	// 尝试连接超时时间设置 10秒
	private int timeOut = 10 * 1000;

	public volatile boolean isConnect = false;

	// 平台发送指令
	Instruct xhDeviceinstruct = new Instruct();
	DeviceOperationLogThread myThread = new DeviceOperationLogThread();
	private String deviceCodeStr;

	/**
	 * Without an open stream, the bytes are dropped with no log and no exception.
	 */
	public void write(byte[] bytes, String Remark) throws IOException {
		if (out != null) {
			out.write(bytes);
		}
	}

	public XHAgreementTCPWorkClass(String deviceCodeStr,Handler handelName) {
		this.deviceCodeStr = deviceCodeStr;
		this.handelName = handelName;
	}

	public void connects(String ip, int port) throws Exception {
		socket = new Socket();
		InetSocketAddress inetSocketAddress = new InetSocketAddress(ip, port);
		socket.connect(inetSocketAddress, timeOut);
		if (isConnected()) {
			LogUtils.d(TAG, "connect succ");
			out = new DataOutputStream(socket.getOutputStream());
			in = new DataInputStream(socket.getInputStream());
			handelName.sendEmptyMessage(16387); // TCP 连接成功
		} else {
			LogUtils.d(TAG, "connect fail");
			handelName.sendEmptyMessage(16386); // TCP 连接失败
		}
	}

	public boolean isConnected() {
		if (socket == null || socket.isClosed()) {
			return false;
		}
		try {
			socket.sendUrgentData(0xFF); // 发送1个字节的紧急数据，默认情况下，服务器端没有开启紧急数据处理，不影响正常通信
		} catch (Exception ex) {
			LogUtils.d(TAG, "isConnected() Exception:" + ex.toString());
			// Unlike the standard class, a failed urgent-data send returns false here, so connects
			// posts 16386 and does not create the streams.
			return false;
		}
		LogUtils.d(TAG, "isConnected() socket.isConnected():" + socket.isConnected());
		return socket.isConnected();
	}

	/**
	 * Closing the socket ends a read blocked on the reader thread with an exception, which the
	 * reader reports as 4100.
	 */
	public void disconnect() throws IOException {
		try {
			if (socket != null) {
				if (!socket.isInputShutdown()) {
					socket.shutdownInput(); // 关闭socket输入
				}
				if (!socket.isOutputShutdown()) {
					socket.shutdownOutput(); // 关闭socket输出
				}
			}
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
			if (socket != null && !socket.isClosed()) {
				socket.close();
			}
		} catch(Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "disconnect Exception:" + e.toString());
		} finally {
			if (socket != null && !socket.isClosed()) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			out = null;
			in = null;
			socket = null;
		}
	}

	public XHTCPSocketConnectRunnable getInnerClass(){
		return new XHTCPSocketConnectRunnable();
	}
	
	public class XHTCPSocketConnectRunnable implements Runnable {

		private byte[] buffer = new byte[1024];
		private byte[] tmpBuffer;
		// 注册开始帧
		byte[] registerStart = { 0x68, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x68, (byte) 0xFD, 0x02, 0x00, 0x00, (byte) 0xCF, 0x16 };

		// 服务器返回client接入注册成功
		byte[] TAS_SERVER_REG_FINSH = { 0x68, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x68, (byte) 0xFC, 0x02, 0x00, 0x00, (byte) 0xCE, 0x16 };
		// 服务器返回client接入注册失败
		byte[] TAS_SERVER_REG_FAIL = { 0x68, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x68, (byte) 0xFC, 0x01, 0x00, 0x00, (byte) 0xCD, 0x16 };

		@Override
		public void run() {
			int readLength = 0;
			while (isConnect) { // isConnect 为 false 时停止接收
				// This loop spins without blocking until connects sets in.
				if (in == null) {
					continue;
				}
				Message msg;
				try {
					readLength = in.read(buffer);//等待阻塞 下一步
					if (readLength != -1) {
						if (readLength > 0) {
							// 拼接字节码
							sb.append(new String(buffer, 0, readLength));
							// 赋值时一定要copy相应的长度,否则会多出本次未使用过的字节码,组包时就会多出乱码.
							tmpBuffer = new byte[readLength];
							System.arraycopy(buffer, 0, tmpBuffer, 0,
									readLength);
							// The start frame calls register() directly on this reader thread. If
							// any of its three writes throws IOException, the catch below posts
							// 4100 and the loop ends. As with the other replies, the frame matches
							// only when it arrives alone in one read.
							if (Arrays.equals(registerStart, tmpBuffer)) {
								register();
							} else if (Arrays.equals(TAS_SERVER_REG_FINSH,
									tmpBuffer)) { // 注册成功
								handelName
										.sendEmptyMessage(4098);
							} else if (Arrays.equals(TAS_SERVER_REG_FAIL,
									tmpBuffer)) { // 注册失败
								handelName
										.sendEmptyMessage(4099);
							} else {
								msg = new Message();
								// 消息类型
								msg.what = 4128;
								Bundle bt = new Bundle();
								bt.putByteArray("IOBYTE", tmpBuffer);
								msg.setData(bt);
								handelName.sendMessage(msg);
							}
							tmpBuffer = null;
						}
					} else {
						handelName.sendEmptyMessage(4100); // 连接断开
						break;
					}
				} catch (IOException e) {
					// An IOException reports 4100 once and ends the loop.
					handelName.sendEmptyMessage(4100);
					break;
				}
			}
		}

		/**
		 * 注册
		 */
		public void register() throws IOException {
			// The frames are written in the order 1, 2, 3 with no delay between them.
			// register3Byte takes the device code, and the third remark names it, though write
			// ignores remarks.
			byte[] register1 = xhDeviceinstruct.register1Byte();
			byte[] register2 = xhDeviceinstruct.register2Byte();
			byte[] register3 = xhDeviceinstruct
					.register3Byte(deviceCodeStr);
			write(register1, "");
			write(register2, "");
			write(register3, "根据设备编号" + deviceCodeStr + "和主站建立连接");
		}

		/**
		 * Blocks the calling thread for one second. An interrupt is printed and swallowed, which
		 * leaves the thread's interrupted flag cleared.
		 */
		public void sleepR() {
			try {
				Thread.sleep(1000); // 注册延时1秒
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
