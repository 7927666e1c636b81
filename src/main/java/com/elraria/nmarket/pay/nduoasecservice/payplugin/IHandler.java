/*
 * Contract shared by the payment channel handlers, such as the Alipay one.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin;

/**
 * 一个支付/充值通道：handler() 开始流程，通道这一步做完后调用 onAfterHandler()
 */
public interface IHandler {
	void handler();

	void onAfterHandler();
}
