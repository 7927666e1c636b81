/*
 * Crypto helpers for the protocol, all exchanging hex text and returning null on any failure.
 * signBegMsg and decSignBegMsg perform a raw modPow; INIT signing, MD5-then-sign and decryption
 * build on these two. doDes and doDec run 3DES with a 24-character key; the local-parameter pair
 * picks that key by index from LOCAL_KEYS. getInitIndex and initKey choose the indexes at random,
 * and getClientRsa creates a fresh client key pair.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 协议用到的加解密：MD5 摘要、RSA 签名/验签（十六进制的指数和模）、会话密钥的 3DES 加解密、本地参数加密，
 * 以及与服务器共用的内置密钥表（INIT 签名密钥、本地密钥）。所有密文、签名都是十六进制文本。
 */
public class DesProxy {

	/**
	 * Hex text, parsed with radix 16 in decInitMsg.
	 */
	private static final String PUBLIC_EXPONENT = "10001";

	/** 内置的 INIT 签名密钥：{模, 私钥指数}，公钥指数为 10001 */
	private static final String[][] INIT_KEYS = {
			{ "885a207c4d4a7adae81f2cc3aca3db3f873286ede7368c3e4298cd438c7e81401b057888af93a59882f9f0d894068ca17f5fd23053106074f8f43dadf3d9dbfb",
					"385dedc5051caf9a145062ec874f7ba1110e61ba329599b759479abf7c72859274bff4cc00b349574e2c432e6f034355666465d43273a8cdf562e939f4d0c0e1" },
			{ "8469a8d8350e74b1eb5ae96415571d8d983e9f88dbfe9f69a8b8157216c22fa1267f0af853ffa7ee8b29d49b455a2c3f7bbcabb204fb4fdd7f66f029532b2655",
					"5837ed09c7ec9a62db1d6a631eb4ac66cd9459f45cbaefa1b7b921e7e79a82e19b63a043ebf57f005501644d6c1619494f5ab2443ed30bc79d93c782299e9fb" } };

	/** 内置的本地密钥，序号即下标 */
	private static final String[] LOCAL_KEYS = { "0CGzN2Cjwb4ipN3oThlSMPSV", "fpjvSB5Zyd5QOmY095CsvidP",
			"r0qOKOWn0DNLU0UX27SZ9iD7", "zaq3FJRcaM5l9GV3vGkMrInX" };

	/**
	 * One SecureRandom shared by key-index selection and key generation.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Inclusive bounds of valid local key indexes, from getLocKeyRange.
	 */
	public static class LocalKeyRange {
		private final int min;
		private final int max;

		LocalKeyRange(int min, int max) {
			this.min = min;
			this.max = max;
		}

		public int getMin() {
			return min;
		}

		public int getMax() {
			return max;
		}
	}

	/**
	 * Client RSA parts as lowercase hex without a 0x prefix: public exponent, private exponent and
	 * modulus.
	 */
	public static class ClientRsaKey {
		private final String publickey;
		private final String privatekey;
		private final String modkey;

		ClientRsaKey(String publickey, String privatekey, String modkey) {
			this.publickey = publickey;
			this.privatekey = privatekey;
			this.modkey = modkey;
		}

		public String getPublickey() {
			return publickey;
		}

		public String getPrivatekey() {
			return privatekey;
		}

		public String getModkey() {
			return modkey;
		}
	}

	/**
	 * The result is the MD5 of the UTF-8 bytes, converted to text by MD5Utils.toHex. Any exception
	 * returns null.
	 */
	public static String md5Digest(String text) {
		try {
			return MD5Utils.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			return null;
		}
	}

	/** RSA：data 的字节作为整数，用 exponent、modulus（十六进制）做模幂 */
	public static String signBegMsg(String data, String exponent, String modulus) {
		try {
			// Signum 1 reads the bytes as a non-negative number. Text whose number exceeds the
			// modulus is reduced by it and cannot be restored.
			BigInteger m = new BigInteger(1, data.getBytes("UTF-8"));
			// toString(16) drops leading zeros, so the hex length varies from call to call.
			return m.modPow(new BigInteger(exponent, 16), new BigInteger(modulus, 16)).toString(16);
		} catch (Exception e) {
			return null;
		}
	}

	/** signBegMsg 的逆运算：还原出被签名（或加密）的文本 */
	public static String decSignBegMsg(String sign, String exponent, String modulus) {
		try {
			BigInteger m = new BigInteger(sign.trim(), 16).modPow(new BigInteger(exponent, 16),
					new BigInteger(modulus, 16));
			// toByteArray may add a leading zero byte for the sign. That byte decodes to U+0000,
			// which trim removes along with any surrounding whitespace.
			return new String(m.toByteArray(), "UTF-8").trim();
		} catch (Exception e) {
			return null;
		}
	}

	public static String signInitMsg(String md5, int signKeySeq) {
		// Signs with the private exponent at the given index. No range check is made here, so a
		// bad index throws ArrayIndexOutOfBoundsException instead of returning null.
		return signBegMsg(md5, INIT_KEYS[signKeySeq][1], INIT_KEYS[signKeySeq][0]);
	}

	public static String decInitMsg(String sign, int signKeySeq) {
		// Unlike signInitMsg, an out-of-range index returns null.
		if (signKeySeq < 0 || signKeySeq >= INIT_KEYS.length) {
			return null;
		}
		return decSignBegMsg(sign, PUBLIC_EXPONENT, INIT_KEYS[signKeySeq][0]);
	}

	/** 用 doRsaSign 的密钥对 data 的 MD5 摘要签名 */
	public static String doRsaSign(String data, String privKey, String modulus) {
		// If md5Digest returns null, signBegMsg throws inside its own try and the result is null.
		return signBegMsg(md5Digest(data), privKey, modulus);
	}

	/** 3DES 加密，key 为 24 字符的会话密钥 */
	public static String doDes(String plain, String key) {
		try {
			return MD5Utils.toHex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8")));
		} catch (Exception e) {
			return null;
		}
	}

	/** doDes 的逆运算，失败返回 null */
	public static String doDec(String cipher, String key) {
		try {
			// Two hex characters make one byte. An odd trailing character is ignored, and a
			// non-hex pair makes parseInt throw, so null is returned.
			byte[] data = new byte[cipher.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(cipher.substring(2 * i, 2 * i + 2), 16);
			}
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		// ECB with a fixed key is what makes equal plaintexts give equal ciphertexts, as
		// encLocParam documents.
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		// The key's UTF-8 bytes must form a valid DESede key, such as 24 ASCII characters.
		// Otherwise init throws and the caller returns null.
		cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "DESede"));
		return cipher;
	}

	/** 本地参数加密，同一明文总得到同一密文 */
	public static String encLocParam(String plain, int keySeq) {
		if (keySeq < 0 || keySeq >= LOCAL_KEYS.length) {
			return null;
		}
		return doDes(plain, LOCAL_KEYS[keySeq]);
	}

	public static String decLocParam(String cipher, int keySeq) {
		if (keySeq < 0 || keySeq >= LOCAL_KEYS.length) {
			return null;
		}
		return doDec(cipher, LOCAL_KEYS[keySeq]);
	}

	public static LocalKeyRange getLocKeyRange() {
		// With four local keys this is 0 to 3, inclusive on both ends.
		return new LocalKeyRange(0, LOCAL_KEYS.length - 1);
	}

	public static int getInitIndex() {
		// Uniform over the INIT_KEYS indexes, 0 or 1.
		return RANDOM.nextInt(INIT_KEYS.length);
	}

	/** 选一个本地密钥序号 */
	public static int initKey() {
		return RANDOM.nextInt(LOCAL_KEYS.length);
	}

	/** 生成客户端 RSA 密钥对 */
	public static ClientRsaKey getClientRsa() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			// The modulus size is fixed at 512 bits and the shared SecureRandom supplies the
			// randomness.
			generator.initialize(512, RANDOM);
			java.security.KeyPair pair = generator.generateKeyPair();
			RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
			return new ClientRsaKey(pub.getPublicExponent().toString(16),
					((RSAPrivateKey) pair.getPrivate()).getPrivateExponent().toString(16), pub.getModulus().toString(16));
		} catch (Exception e) {
			// Any failure gives null, so callers must check before reading the key parts.
			return null;
		}
	}
}
