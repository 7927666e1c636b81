/*
 * Helpers for the Alipay channel: an OK-only alert dialog, error logging, and SHA1withRSA signing
 * and verification over UTF-8 text with Base64 keys and signatures.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Base64;

import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class BaseHelper {
	static void showDialog(Activity context, String title, String message, int icon) {
		// The positive button has no listener, so pressing it only dismisses the dialog.
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	static void log(String tag, String info) {
		// Every message goes to the error level, whatever its content.
		LogUtil.e(tag + ": " + info);
	}

	/** RSA（SHA1）签名，私钥为 Base64 的 PKCS8；失败返回 null */
	public static String sign(String content, String privateKey) {
		// Any failure, such as a bad Base64 key or a wrong key format, is swallowed and returns
		// null, so callers must check for null.
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the signature on one line so it fits inside the quoted sign field.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	/** 用 Base64 的 X509 公钥验证 sign 签名 */
	public static boolean verify(String content, String sign, String publicKey) {
		// Any failure, including a malformed key or signature, returns false, the same as a
		// signature mismatch.
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
			signature.update(content.getBytes("UTF-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}
}
