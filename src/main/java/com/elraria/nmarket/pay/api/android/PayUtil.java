/*
 * Checks the signvalue returned after payment against a signature computed from the order number
 * and two stored keys.
 */
package com.elraria.nmarket.pay.api.android;

import android.app.Activity;
import android.content.Context;

import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;

public class PayUtil {
	/**
	 * 支付成功时支付界面返回的 signvalue 是否为这笔订单的签名
	 */
	public static boolean isLegalSign(String signValue, String exOrderNo, Context context) {
		if (signValue == null) {
			return false;
		}
		PreferencesHelper keys = new PreferencesHelper(context, "elraria_pay_tmpkeyfile");
		String appRespKey = keys.getString("AppRespKey", "");
		String appModKey = keys.getString("AppModKey", "");
		// Without both stored keys no signature can be computed, so the check fails.
		if (appRespKey.length() == 0 || appModKey.length() == 0) {
			return false;
		}
		// The signed text is the order number, '&' and RESULT_OK, which is -1; order A1 therefore
		// signs the text A1&-1.
		return signValue.equals(DesProxy.doRsaSign(exOrderNo + "&" + Activity.RESULT_OK, appRespKey, appModKey));
	}
}
