/*
 * Holds the most recent payment result xml in one static field. SplashActivity sets it through
 * a(String) when the plug-in ends, a() reads it, and b() clears it to null before a new payment.
 */
package com.unionpay.upomp.bypay.b;

/**
 * 支付结果：插件结束时留下的结果 xml
 */
public class a_2 {
	private static String result;

	/** 最近一次支付的结果 xml */
	public static String a() {
		return result;
	}

	/** 插件结束时留下结果 */
	public static void a(String resultXml) {
		result = resultXml;
	}

	/** 开始新的支付前清掉上次的结果 */
	public static void b() {
		result = null;
	}
}
