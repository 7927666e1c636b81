/*
 * Order fields that AliPayHandler places into the Alipay order string as they are.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

/**
 * 支付宝订单的商品信息
 */
public class ProductDetail {
	public String subject;
	public String body;
	/** 金额（元），如 "0.10" */
	public String price;
	/** 商户订单号 */
	public String extrtNo;
}
