/*
 * Parses an Alipay result string, splits the signed order text from its signature, and verifies it
 * with the Alipay public key kept in preferences. The outcome is one of three codes.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.content.Context;

import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesKeys;

/**
 * 校验支付宝返回结果的签名：resultStatus={..};memo={..};result={订单内容&sign_type="RSA"&sign="签名"}
 */
class ResultChecker {
	static final int RESULT_INVALID_PARAM = 0;
	static final int RESULT_CHECK_SIGN_FAILED = 1;
	static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private String result;
	private Context context;

	ResultChecker(String result, Context context) {
		this.result = result;
		this.context = context;
	}

	/** 没有签名内容时为 RESULT_INVALID_PARAM（如用户取消） */
	int checkSign() {
		// If "result={" is missing, indexOf returns -1 and start becomes 7, so the substring
		// starts at a fixed offset instead of failing.
		int start = result.indexOf("result={") + "result={".length();
		// lastIndexOf finds the closing brace of result, so braces inside the order text do not
		// cut it short.
		String content = result.substring(start, result.lastIndexOf('}'));
		int signType = content.indexOf("&sign_type=");
		int sign = content.indexOf("&sign=\"");
		// Both markers must be present. A cancelled payment's result carries no signature, so it
		// gets RESULT_INVALID_PARAM.
		if (signType < 0 || sign < 0) {
			return RESULT_INVALID_PARAM;
		}
		// For content a="1"&sign_type="RSA"&sign="XYZ", signValue is XYZ, the text between &sign="
		// and the last quote.
		String signValue = content.substring(sign + "&sign=\"".length(), content.lastIndexOf('"'));
		String publicKey = new PreferencesHelper(context).getString(PreferencesKeys.KEY_ALI_ALIPAY_PUBLIC, "");
		// Only the text before &sign_type is verified, so a="1" in the example. This assumes
		// sign_type comes before sign.
		return BaseHelper.verify(content.substring(0, signType), signValue, publicKey) ? RESULT_CHECK_SIGN_SUCCEED
				: RESULT_CHECK_SIGN_FAILED;
	}
}
