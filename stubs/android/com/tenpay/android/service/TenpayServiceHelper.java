/*
 * Stand-in for the outside Tenpay service SDK (the Tenpay app and its service, not available here).
 */
package com.tenpay.android.service;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class TenpayServiceHelper {
	public TenpayServiceHelper(Context context) {
	}

	public boolean isTenpayServiceInstalled() {
		return true;
	}

	public void installTenpayService() {
	}

	public void pay(Map params, Handler handler, int what) {
	}
}
