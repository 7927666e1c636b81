/*
 * Receives the sent-status broadcast of the payment SMS and records the outcome in shared
 * preferences, where HuaJianPayHandler polls for it. Only broadcasts carrying the token given at
 * construction are handled.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;

public class HuaJianSendReceiver extends BroadcastReceiver {
	private PreferencesHelper preferencesHelper;
	private final String expectedToken;

	/**
	 * This constructor leaves the token null, so an instance made this way ignores every
	 * broadcast.
	 */
	public HuaJianSendReceiver() {
		this(null);
	}

	HuaJianSendReceiver(String expectedToken) {
		this.expectedToken = expectedToken;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (expectedToken == null
				|| !expectedToken.equals(intent
						.getStringExtra(HuaJianPayHandler.HUAJIAN_SMS_TOKEN))) {
			return;
		}
		preferencesHelper = new PreferencesHelper(context);
		try {
			LogUtil.e("resultCode= " + getResultCode());
			// The result code is the one the SMS send reported: RESULT_OK becomes SUCCESS and
			// every other code becomes FAIL.
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				preferencesHelper.put(
						HuaJianPayHandler.HUAJIAN_SMS_SEND_STATUS,
						HuaJianPayHandler.HUAJIAN_SMS_STATUS_SUCCESS);
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			default: // no service, radio off or a null PDU fail the same way
				preferencesHelper.put(
						HuaJianPayHandler.HUAJIAN_SMS_SEND_STATUS,
						HuaJianPayHandler.HUAJIAN_SMS_STATUS_FAIL);
				break;
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}
}
