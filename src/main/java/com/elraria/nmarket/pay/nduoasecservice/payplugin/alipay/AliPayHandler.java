/*
 * Builds an Alipay order string from a ProductDetail, signs it with the RSA private key kept in
 * preferences, and passes it to MobileSecurePayer. AliPayResultHandler receives the outcome and
 * can call closeProgress. A progress dialog is shown only if the payer accepted the request.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.app.ProgressDialog;

import com.alipay.android.app.MobileSecurePayer;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.IHandler;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesKeys;

/**
 * 支付宝通道：用商品信息生成订单，用商户私钥签名后交给支付宝安全支付客户端，结果由 AliPayResultHandler 处理
 */
public abstract class AliPayHandler implements IHandler {
	PayActivity activity;
	MobileSecurePayer msp = new MobileSecurePayer();
	private ProductDetail detail;
	private ProgressDialog progress;

	public AliPayHandler(PayActivity activity, ProductDetail detail, boolean isCharge) {
		this.activity = activity;
		this.detail = detail;
	}

	@Override
	public void handler() {
		// Every value is wrapped in double quotes and total_fee is trimmed. The signature below
		// covers exactly this text, so any change to it must happen before signing.
		String order = "out_trade_no=\"" + detail.extrtNo + "\"&subject=\"" + detail.subject + "\"&body=\""
				+ detail.body + "\"&total_fee=\"" + detail.price.trim() + "\"";
		String sign = BaseHelper.sign(order,
				new PreferencesHelper(activity).getString(PreferencesKeys.KEY_ALI_RSA_PRIVATE, ""));
		// sign and sign_type are appended after signing, so they are not part of the signed
		// content.
		String orderInfo = order + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		// Message code 2 is what AliPayResultHandler receives. On false nothing is shown and no
		// result is expected.
		if (msp.pay(orderInfo, new AliPayResultHandler(this), 2, activity)) {
			progress = ProgressDialog.show(activity, null, "正在支付…", false, false);
		}
	}

	/**
	 * Does nothing when pay never started, because progress is then still null.
	 */
	void closeProgress() {
		if (progress != null) {
			progress.dismiss();
		}
	}
}
