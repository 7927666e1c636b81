/*
 * Passes a text message straight to the platform's default SmsManager.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.app.PendingIntent;
import android.telephony.SmsManager;

public class SMSManager {
	public static void sendTextMessage(String destinationAddress, String scAddress, String text,
			PendingIntent sentIntent, PendingIntent deliveryIntent) {
		SmsManager.getDefault().sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent);
	}
}
