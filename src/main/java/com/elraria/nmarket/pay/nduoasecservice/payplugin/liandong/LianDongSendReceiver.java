/*
 * Turns the result code of an outgoing SMS into a status in preferences: RESULT_OK stores success
 * and every other code stores fail. The pay handler gets no callback from here; it polls this
 * stored value.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;

public class LianDongSendReceiver extends BroadcastReceiver {

	private PreferencesHelper preferencesHelper;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Builds its helper from the broadcast context on each call; it shares only the status key
		// with the pay handler.
		preferencesHelper = new PreferencesHelper(context);
		try {
			LogUtil.e("resultCode= " + this.getResultCode());
			switch (this.getResultCode()) {
			case Activity.RESULT_OK:
				preferencesHelper.put(LianDongPayHandler.LIANDONG_SMS_SEND_STATUS,
						LianDongPayHandler.LIANDONG_SMS_STATUS_SUCCESS);
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			default: // no service, radio off or a null PDU fail the same way
				preferencesHelper.put(LianDongPayHandler.LIANDONG_SMS_SEND_STATUS, LianDongPayHandler.LIANDONG_SMS_STATUS_FAIL);
				break;
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}
}
