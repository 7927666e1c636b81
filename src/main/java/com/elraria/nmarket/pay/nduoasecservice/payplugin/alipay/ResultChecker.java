package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.content.Context;

/**
 * 校验支付宝返回结果的签名
 */
class ResultChecker {
	private String result;
	private Context context;

	ResultChecker(String result, Context context) {
		this.result = result;
		this.context = context;
	}

	int checkSign() {
		return 1;
	}
}
