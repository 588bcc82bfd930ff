/*
 * Runs a TCP client that reports every event to the app only as Handler messages. connects opens
 * the socket with a 10-second timeout, creates the in/out streams and posts 16387 or 16386. The
 * runnable from getInnerClass runs on its own thread and reads from those streams while the public
 * isConnect flag is true; nothing in this class sets that flag. write sends raw bytes, and
 * disconnect closes everything and nulls the fields that both threads read.
 */
package com.example.tcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.util.ByteUtils;
import com.example.util.LogUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public class StandardAgreementTCPWorkClass {

	private String TAG = StandardAgreementTCPWorkClass.class
			.getSimpleName();
	final StringBuilder sbuilder = new StringBuilder();

	// 构造方法的参数 所有消息都要从这拿
	private Handler handelName;
	private DataOutputStream out;

	private DataInputStream in;

	private Socket socket;
	// 尝试连接超时时间设置 10秒
	private int timeOut = 10 * 1000;

	public volatile boolean isConnect = false;

	// 平台发送指令
	Instruct104 instruct104 = new Instruct104();
	DeviceOperationLogThread myThread = new DeviceOperationLogThread();

	/**
	 * When there is no output stream, the bytes are only logged, not sent, and no exception is
	 * raised. Remark is not used.
	 */
	public void write(byte[] bytes, String Remark) throws IOException {
		if (out != null) {
			out.write(bytes);
		}else{
			LogUtils.e(TAG, "write out == null"+" buffer:"+ByteUtils.buefferToStr(bytes));
		}
	}

	public StandardAgreementTCPWorkClass(Handler handelName) {
		this.handelName = handelName;

	}

	public void connects(String ip, int port) throws Exception {
		LogUtils.d(TAG, "connect " + "ip:" + ip + " port:" + port);
		socket = new Socket();
		InetSocketAddress inetSocketAddress = new InetSocketAddress(ip, port);
		// A timeout or a refused connection throws from here, so neither 16387 nor 16386 is
		// posted.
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
		// A failed urgent-data send is only logged. The result still comes from
		// socket.isConnected(), which stays true once a connection has been made, even after the
		// peer goes away.
		try {
			socket.sendUrgentData(0xFF); // 发送1个字节的紧急数据，默认情况下，服务器端没有开启紧急数据处理，不影响正常通信
		} catch (Exception ex) {
			ex.printStackTrace();
			LogUtils.e(TAG, "isConnected() Exception:" + ex.toString());
		}
		LogUtils.e(TAG, "isConnected() socket.isConnected():" + socket.isConnected());
		return socket.isConnected();
	}

	/**
	 * Closing the socket makes a read blocked on the reader thread throw, so that thread posts
	 * 4100 and stops. Errors here are only printed, and the fields are nulled in finally in every
	 * case.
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

	public String buefferToStr1(byte[] buffer) {
		return ByteUtils.buefferToStr(buffer);
	}
	
	public SATCPSocketConnectRunnable getInnerClass(){
		return new SATCPSocketConnectRunnable();
	}
	
	/**
	 * Each read is matched as a whole against the registration replies, so a reply matches only
	 * when it arrives alone in one read. Any other chunk is passed on as 4128.
	 */
	public class SATCPSocketConnectRunnable implements Runnable {

		private byte[] buffer = new byte[1024];
		private byte[] tmpBuffer;
		// 服务器返回client接入注册成功
		byte[] registerTrueByte = { (byte) 0x78, (byte) 0x68, (byte) 0x64,
				(byte) 0x6c, (byte) 0x00 };
		// 服务器返回client接入注册失败
		byte[] registerFalseByte = { (byte) 0x78, (byte) 0x68, (byte) 0x64,
				(byte) 0x6c, (byte) 0x01 };
		
		byte[] registerFalseByte1 = { (byte) 0x78, (byte) 0x68, (byte) 0x64,
				(byte) 0x6c, (byte) 0x01, (byte) 0x31 };

		@Override
		public void run() {
			int readLength = 0;
			while (isConnect) { // isConnect 为 false 时停止接收
				// This loop spins without blocking until connects has set in.
				if (in == null) {
					continue;
				}
				Message msg;
				try {
					readLength = in.read(buffer); // 等待阻塞 下一步
					if (readLength != -1) {
						if (readLength > 0) {
							// 赋值时一定要copy相应的长度,否则会多出本次未使用过的字节码,组包时就会多出乱码.
							tmpBuffer = new byte[readLength];
							System.arraycopy(buffer, 0, tmpBuffer, 0,
									readLength);
							if (Arrays.equals(registerTrueByte, tmpBuffer)) { // 注册成功
								handelName
										.sendEmptyMessage(4098);
							}else if (Arrays.equals(registerFalseByte, tmpBuffer)
									|| Arrays.equals(registerFalseByte1, tmpBuffer)) { // 注册失败 
										handelName.sendEmptyMessage(4099);
							} else {
								msg = new Message();
								msg.what = 4128; // 接收到服务器信息
								Bundle bt = new Bundle();
								bt.putByteArray("IOBYTE",tmpBuffer);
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

	}

}
