/*
 * Empty Activity holding a log tag and a closeProgress that does nothing.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.app.Activity;

/**
 * 支付宝示例界面（只有 AlixDemoHandler 用到）
 */
public class AlixDemo extends Activity {
	static final String TAG = "AlixDemo";

	void closeProgress() {
	}
}
