/*
 * Sends plain text messages and maps an IMSI to a carrier code.
 */
package com.calmeto.android.common.util;

import android.telephony.SmsManager;

public final class SimUtil {
	private static SimUtil instance = null;

	private SimUtil() {
	}

	public static SimUtil getInstance() {
		if (instance == null) {
			instance = new SimUtil();
		}
		return instance;
	}

	public static void sendSms(String address, String content) {
		SmsManager smsMgr = SmsManager.getDefault();
		// No sent or delivery intents are passed, so the caller gets no result.
		smsMgr.sendTextMessage(address, null, content, null, null);
	}

	public static int getCarrierType(String imsi) {
		// The first three chars are the country code and the next two the network code, so imsi
		// needs at least 5 chars; UNKNOWN from getSubscriberId gives -1. Only country 460 maps to
		// 0, 1 or 2.
		String mcc = imsi.substring(0, 3);
		String mnc = imsi.substring(3, 5);
		int carrierType = -1;
		if (mcc.equals("460")) {
			// 中国移动
			if (mnc.equals("00") || mnc.equals("02") || mnc.equals("07")) {
				carrierType = 0;
			}
			// 中国联通
			else if (mnc.equals("01") || mnc.equals("06")) {
				carrierType = 1;
			}
			// 中国电信
			else if (mnc.equals("03") || mnc.equals("05")) {
				carrierType = 2;
			}
		}
		return carrierType;
	}
}
