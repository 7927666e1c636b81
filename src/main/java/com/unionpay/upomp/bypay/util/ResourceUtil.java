/*
 * Holds a shared static Context, which SplashActivity sets to the application context, and looks
 * up resource ids by type and name through UiUtils.findIdByResName.
 */
package com.unionpay.upomp.bypay.util;

import android.content.Context;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

/**
 * 按名字找宿主应用的资源
 */
public final class ResourceUtil {
	public static Context context;

	public static int getResId(Context context, String type, String name) {
		return UiUtils.findIdByResName(context, type, name);
	}
}
