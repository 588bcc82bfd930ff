/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.example.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密, 结果为32位小写十六进制字符串
 */
public class MyMD5 {

	public String GetMD5Code(String strObj) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(strObj.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking turns the signed byte into 0..255 so %02x prints exactly two digits;
				// byte -1 prints "ff".
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is required on every Java platform, so this is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
