/*
 * Generates random alphanumeric strings with SecureRandom.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import java.security.SecureRandom;

public class RandomString {
	private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final SecureRandom RANDOM = new SecureRandom();

	/** 长度在 [minLen, maxLen] 之间的随机字母数字串 */
	public static String getNextWord(int minLen, int maxLen) {
		// nextInt(maxLen - minLen + 1) makes both ends reachable: 4 and 6 give a length of 4, 5 or
		// 6. minLen greater than maxLen makes nextInt throw IllegalArgumentException.
		int length = minLen + RANDOM.nextInt(maxLen - minLen + 1);
		StringBuilder word = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			word.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return word.toString();
	}
}
