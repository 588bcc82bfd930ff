/*
 * Builds a random string of the requested length from 62 digits and letters, using SecureRandom.
 */
package com.example.util;

import java.security.SecureRandom;

/**
 * 生成随机字符串(设备标识)
 */
public class Coder {

	private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static String createRandomCharData(int length) {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is picked uniformly. A length of 0 returns an empty string, and a
			// negative length throws in the StringBuilder constructor.
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
