/*
 * Builds the three client registration frames of the XH protocol. Each public method passes
 * control code 0x7D, its step number and its data to frame, which lays out the header, the length,
 * the data, the checksum and the end byte.
 */
package com.example.tcp;

import java.nio.charset.StandardCharsets;

/**
 * XH 协议的平台指令帧: 68 地址(6字节) 68 控制码 步骤 长度(2字节,低位在前) 数据 校验 16,
 * 校验 = 第一个68到校验前所有字节之和的低字节。服务器发出的帧控制码最高位为1(FD/FC), 客户端发出的为0。
 */
public class Instruct {

	// 客户端注册帧的控制码
	private static final int REGISTER = 0x7D;

	/** 注册第一步: 请求接入 */
	public byte[] register1Byte() {
		return frame(REGISTER, 0x01, new byte[0]);
	}

	/** 注册第二步: 确认接入 */
	public byte[] register2Byte() {
		return frame(REGISTER, 0x02, new byte[0]);
	}

	/** 注册第三步: 上送设备编号(ASCII) */
	public byte[] register3Byte(String deviceCode) {
		return frame(REGISTER, 0x03, deviceCode.getBytes(StandardCharsets.US_ASCII));
	}

	private byte[] frame(int control, int step, byte[] data) {
		byte[] f = new byte[14 + data.length];
		f[0] = 0x68;
		// The address bytes at indexes 1 to 6 stay zero because the array is freshly allocated.
		f[7] = 0x68;
		f[8] = (byte) control;
		f[9] = (byte) step;
		f[10] = (byte) data.length;
		// The length is stored low byte first, and bits above 16 are dropped.
		f[11] = (byte) (data.length >> 8);
		System.arraycopy(data, 0, f, 12, data.length);
		int sum = 0;
		// For register1Byte the frame is 14 bytes: 0x68 + 0x68 + 0x7D + 0x01 = 334 = 0x14E, so
		// 0x4E goes to index 12 and 0x16 to index 13.
		for (int i = 0; i < f.length - 2; i++) {
			sum += f[i] & 0xFF;
		}
		f[f.length - 2] = (byte) sum;
		f[f.length - 1] = 0x16;
		return f;
	}
}
