/*
 * Encodes bytes three at a time into an output buffer sized by the caller, padding and breaking
 * lines as the package-visible flags are set before process runs.
 */
package com.calmeto.android.common.util;

/**
 * base-64 编码：每行 76 个字符，每行及末尾加换行（urlSafe 时为 \r\n），不足 3 字节的尾部按 usePadding 补 '='
 */
final class Base64Encoder {
	private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
	private static final int LINE_GROUPS = 19;

	boolean usePadding = true;
	boolean breakLines = true;
	boolean urlSafe = false;
	byte[] output;
	int outputLength;

	boolean process(byte[] in, int len) {
		int o = 0;
		int groups = 0;
		for (int i = 0; i < len; i += 3) {
			int n = Math.min(3, len - i);
			int bits = (in[i] & 0xff) << 16 | (n > 1 ? (in[i + 1] & 0xff) << 8 : 0) | (n > 2 ? in[i + 2] & 0xff : 0);
			// n input bytes produce n+1 characters. For "Ma" (77, 97), bits is 0x4D6100, and k
			// from 0 to 2 picks 19, 22 and 4, giving TWE followed by one '='.
			for (int k = 0; k <= n; k++) {
				output[o++] = ALPHABET[bits >> (18 - 6 * k) & 0x3f];
			}
			for (int k = n; k < 3 && usePadding; k++) {
				output[o++] = '=';
			}
			// 19 groups of four characters make 76 characters per line. A break also follows the
			// last group, and empty input emits nothing at all.
			if (breakLines && (++groups == LINE_GROUPS || i + 3 >= len)) {
				groups = 0;
				if (urlSafe) {
					output[o++] = '\r';
				}
				output[o++] = '\n';
			}
		}
		outputLength = o;
		return true;
	}
}
