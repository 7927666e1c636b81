/*
 * Decodes base-64 text into a buffer supplied by the caller, collecting 6-bit values and writing
 * out three bytes for every four characters.
 */
package com.calmeto.android.common.util;

/**
 * base-64 解码：跳过空白，遇到 '=' 结束，其他非法字符返回 false
 */
final class Base64Decoder {
	byte[] output;
	int outputLength;

	Base64Decoder(byte[] output) {
		this.output = output;
	}

	/**
	 * The output array must hold at least three bytes per four significant characters.
	 * outputLength is updated only when decoding succeeds.
	 */
	boolean process(byte[] in, int len) {
		int bits = 0;
		int count = 0;
		int o = 0;
		for (int i = 0; i < len; i++) {
			int c = in[i];
			int value;
			if (c >= 'A' && c <= 'Z') {
				value = c - 'A';
			} else if (c >= 'a' && c <= 'z') {
				value = c - 'a' + 26;
			} else if (c >= '0' && c <= '9') {
				value = c - '0' + 52;
			} else if (c == '+' || c == '-') {
				value = 62;
			} else if (c == '/' || c == '_') {
				value = 63;
			} else if (c == '=') {
				break;
			} else if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
				continue;
			} else {
				return false;
			}
			bits = bits << 6 | value;
			if (++count == 4) {
				output[o++] = (byte) (bits >> 16);
				output[o++] = (byte) (bits >> 8);
				output[o++] = (byte) bits;
				bits = 0;
				count = 0;
			}
		}
		// A single leftover character holds just 6 bits, too few for a byte, so the input is
		// rejected.
		if (count == 1) {
			return false;
		}
		if (count >= 2) {
			// Two leftover characters give 12 bits and one byte: "TQ" is 19 and 16, bits is 1232,
			// and shifting by 4 gives 77. Three leftovers give 18 bits and two bytes: "TWE" yields
			// 77 and then 97.
			output[o++] = (byte) (bits >> (count == 2 ? 4 : 10));
		}
		if (count == 3) {
			output[o++] = (byte) (bits >> 2);
		}
		outputLength = o;
		return true;
	}
}
