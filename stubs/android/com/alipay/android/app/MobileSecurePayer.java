/*
 * Stand-in for the client of the outside Alipay secure-pay service app (not available here).
 */
package com.alipay.android.app;

public class MobileSecurePayer {
	public void cleanConntectCache() {
	}
}
