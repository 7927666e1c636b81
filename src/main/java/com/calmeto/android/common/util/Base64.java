/*
 * Encodes and decodes base-64 over byte arrays; each method sizes its output buffer first and
 * hands the byte work to Base64Encoder or Base64Decoder.
 */
package com.calmeto.android.common.util;

/**
 * base-64 encode/decode helpers
 * 
 */
public class Base64 {
	private Base64() {
	}

	/**
	 * helper method for base-64 encoding
	 */
	public static byte[] encode(byte[] in) {
		int iLen = in.length;

		Base64Encoder encoder = new Base64Encoder();

		// Each full 3-byte group yields 4 chars, and a partial group adds 4 with padding or else 2
		// or 3, so 10 bytes give 12 + 4 = 16 when padded.
		int oDataLen = (iLen / 3) * 4;
		int oLen = oDataLen;
		if (encoder.usePadding) {
			if (iLen % 3 > 0) {
				oLen += 4;
			}
		} else {
			switch (iLen % 3) {
			case 1:
				oLen += 2;
				break;
			case 2:
				oLen += 3;
				break;
			}
		}
		if (encoder.breakLines) {
			if (iLen > 0) {
				oLen += ((iLen - 1) / 57 + 1) * (encoder.urlSafe ? 2 : 1);
			}
		}

		encoder.output = new byte[oLen];
		encoder.process(in, iLen);

		assert encoder.outputLength == oLen;

		return encoder.output;
	}

	/**
	 * helper method for base-64 decoding
	 */
	public static byte[] decode(byte[] in) {
		int iLen = in.length;

		Base64Decoder decoder = new Base64Decoder(new byte[iLen * 3 / 4]);
		if (!decoder.process(in, iLen)) {
			throw new IllegalArgumentException("bad base-64");
		}

		if (decoder.outputLength == decoder.output.length) {
			return decoder.output;
		}
		// The iLen*3/4 buffer can hold more than was decoded, so it is trimmed to outputLength.
		byte[] tmp = new byte[decoder.outputLength];
		System.arraycopy(decoder.output, 0, tmp, 0, decoder.outputLength);
		return tmp;
	}
}
