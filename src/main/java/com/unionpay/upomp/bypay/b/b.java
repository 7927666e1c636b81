/*
 * Keeps the host application's package name in a static, package-visible field, set by a(String).
 * Each call replaces the previous value.
 */
package com.unionpay.upomp.bypay.b;

/**
 * 记下宿主应用的包名
 */
public class b {
	static String packageName;

	public static void a(String hostPackage) {
		packageName = hostPackage;
	}
}
