/*
 * Formats bytes as lowercase hex text for logging.
 */
package com.example.util;

/**
 * 字节工具类
 */
public class ByteUtils {

	/** 字节数组转为十六进制字符串, 用于日志输出 */
	public static String buefferToStr(byte[] buffer) {
		String str = "";
		for (int i = 0; i < buffer.length; i++) {
			// The 0xFF mask makes negative bytes print as two digits, so -1 gives "ff" rather than
			// "ffffffff".
			int info =  buffer[i] & 0xFF;
			String strip = Integer.toHexString(info).toString();
			if(strip.length() == 1){
				str += "0"+Integer.toHexString(info)+"  ";
			}else{
				str += Integer.toHexString(info)+"   ";
			}
		}
		
		return str;
	}
}
