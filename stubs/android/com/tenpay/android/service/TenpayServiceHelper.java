/*
 * Stand-in for the outside Tenpay service SDK (the Tenpay app and its service, not available here). It
 * reports itself installed and answers the caller's Handler with the JSON result {statusCode, info,
 * result}: "66200003" (the user cancels) unless a test's own call sets nextStatus ("0" paid, or an error
 * code with nextInfo).
 */
package com.tenpay.android.service;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class TenpayServiceHelper {
	public static String nextStatus = "66200003";
	public static String nextInfo = "用户取消支付";
	/** The parameters of the last payment. */
	public static Map lastParams;

	public TenpayServiceHelper(Context context) {
	}

	public boolean isTenpayServiceInstalled() {
		return true;
	}

	public void installTenpayService() {
	}

	public void pay(Map params, Handler handler, int what) {
		lastParams = params;
		try {
			String result = new JSONObject().put("statusCode", nextStatus).put("info", nextInfo).put("result", "").toString();
			handler.sendMessageDelayed(handler.obtainMessage(what, result), 1000);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
