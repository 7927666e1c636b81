/*
 * Stand-in for the client of the outside Alipay secure-pay service app (not available here). It checks
 * the order's signature with the merchant's public key and answers the caller's Handler as the Alipay
 * app does: "not paid" (the user cancels) unless a test's own call sets nextStatus to "9000", in which
 * case the result is signed with Alipay's key (or a wrong one when a test sets tamper).
 */
package com.alipay.android.app;

import android.app.Activity;
import android.os.Handler;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.BaseHelper;

public class MobileSecurePayer {
	private static final String MERCHANT_PUBLIC = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALe/jrRV3xkD+7p35nzhmaT0F9fwDeI5GcZDmPvVYZDPqZ/3bZGwZn3Sq5UxGsykjBmIp/fOmw+FNIETukS7cRkCAwEAAQ==";
	private static final String ALIPAY_PRIVATE = "MIIBVAIBADANBgkqhkiG9w0BAQEFAASCAT4wggE6AgEAAkEAoVjrWMr+TXHLtaKs3pIrTTokEq4flbkMJnOSHs/jDzfjQ6QJsD5efwjYuMiBnr3M8nEU25WUHGbIqnZvfhMxEwIDAQABAkBDig6+NP79mSB+UHHPm10v7yIRhbzn9jWdVOx6JGh2QjLVGul6ehKgT5rB+gRvCHKEudf+IT//b7WHTEFguqfFAiEAv131ZAQ+Ns5I4beenDDzB/aMrVbBMKZj5AiODgYavHcCIQDX12N04K/JAgMvT53zP6OItr3Ci3UgB1hiqTwvy98DRQIgU+Zg2NnXYPXuFDAJ9Ras5rfck36usqKwtuBdT56ziB8CIH7PZPd+KskGDaj2Ne58LTBdbQ+nr6CpsBwHIf1S4iuhAiEAmlJ0Axd0OomcImk/z/cbn33pz3tm4ZQVvl2UyN5ZnTU=";

	/** How the next payment ends: "6001" the user cancels, "9000" paid. */
	public static String nextStatus = "6001";
	/** The next paid result carries a signature that does not match. */
	public static boolean tamper;
	/** The last order handed over. */
	public static String lastOrder;

	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		lastOrder = orderInfo;
		int signAt = orderInfo.indexOf("&sign=\"");
		String order = signAt < 0 ? orderInfo : orderInfo.substring(0, signAt);
		String sign = signAt < 0 ? "" : orderInfo.substring(signAt + 7, orderInfo.indexOf('"', signAt + 7));
		String result;
		if (!BaseHelper.verify(order, sign, MERCHANT_PUBLIC)) {
			result = "resultStatus={4001};memo={订单信息错误};result={}";
		} else if ("9000".equals(nextStatus)) {
			String content = order + "&success=\"true\"";
			String resultSign = BaseHelper.sign(tamper ? content + " " : content, ALIPAY_PRIVATE);
			result = "resultStatus={9000};memo={};result={" + content + "&sign_type=\"RSA\"&sign=\"" + resultSign + "\"}";
		} else {
			result = "resultStatus={6001};memo={用户中途取消};result={}";
		}
		callback.sendMessageDelayed(callback.obtainMessage(what, result), 1000);
		return true;
	}

	public void cleanConntectCache() {
	}
}
