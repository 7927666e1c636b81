package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import com.alipay.android.app.MobileSecurePayer;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.IHandler;

/**
 * 支付宝通道
 */
public abstract class AliPayHandler implements IHandler {
	PayActivity activity;
	MobileSecurePayer msp = new MobileSecurePayer();
	private ProductDetail detail;
	private boolean isCharge;

	public AliPayHandler(PayActivity activity, ProductDetail detail, boolean isCharge) {
		this.activity = activity;
		this.detail = detail;
		this.isCharge = isCharge;
	}

	@Override
	public void handler() {
	}

	void closeProgress() {
	}
}
