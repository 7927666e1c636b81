/*
 * Reads device and screen facts from Android services. The telephony getters fall back to
 * placeholder values when data is absent. The screen helpers need an Activity, because they cast
 * the context to reach its window.
 */
package com.calmeto.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * device data class
 * 
 */
public final class DeviceInfo {
	private static DeviceInfo instance = null;

	private DeviceInfo() {
	}

	public static DeviceInfo getInstance() {
		if (instance == null) {
			instance = new DeviceInfo();
		}
		return instance;
	}

	/**
	 * Returns an empty string when there is no telephony service, and the ANDROID_ID setting when
	 * the device id is null or empty.
	 */
	public static String getDeviceId(Context context) {
		String deviceId = "";
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			deviceId = telephonyManager.getDeviceId();
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
		}
		return deviceId;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * 手机运营商不同，IMSI不同
	 * 
	 * @param context
	 * @return 手机的IMSI
	 */
	public static String getSubscriberId(Context context) {
		String imsi = "";
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			imsi = telephonyManager.getSubscriberId();
		}
		// A null or empty IMSI, including when there is no telephony service, becomes UNKNOWN.
		if (TextUtils.isEmpty(imsi)) {
			imsi = "UNKNOWN";
		}
		return imsi;
	}

	public static int getLocationAreaCode(Context context) {
		// Stays -1 unless a GSM cell location is available; every CDMA phone gets the fixed 10000.
		int lac = -1;
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// 当前的通信设备（网络）类型
		int type = telephonyManager.getPhoneType();
		switch (type) {
		case TelephonyManager.PHONE_TYPE_GSM:
			GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
			if (cellLocation != null)
				lac = cellLocation.getLac();
			break;
		case TelephonyManager.PHONE_TYPE_CDMA:
			lac = 10000;
			break;
		case TelephonyManager.PHONE_TYPE_NONE:
			break;
		case TelephonyManager.PHONE_TYPE_SIP:
			break;
		default:
			break;
		}

		return lac;
	}

	public static int scaleByDensity(Context context, int pix) {
		double density = getDensity(context);
		// The product is truncated toward zero, so pix 15 at density 1.5 gives 22.
		return (int) (density * pix);
	}

	public static String getScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Both sides must fit a bucket: 240x320 is QVGA, 320x480 is HVGA, and 480x800 or anything
		// wider or taller is WVGA.
		if (dm.widthPixels <= 240 && dm.heightPixels <= 320) {
			return "QVGA";
		} else if (dm.widthPixels <= 320 && dm.heightPixels <= 480) {
			return "HVGA";
		} else {
			return "WVGA";
		}
	}

	public static double getDensity(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// This is the display's logical density, such as 1.0, 1.5 or 2.0.
		return dm.density;
	}
}
