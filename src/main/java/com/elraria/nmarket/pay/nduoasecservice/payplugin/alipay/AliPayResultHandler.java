/*
 * Receives the payment result string as message code 2 and closes the owning AliPayHandler's
 * progress UI. It then checks the result's signature through ResultChecker and either shows a
 * sign-failure dialog or hands control back through onAfterHandler. The handler reads activity,
 * msp and closeProgress from AliPayHandler, so that object must stay reachable while messages are
 * pending.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.os.Handler;
import android.os.Message;

import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class AliPayResultHandler extends Handler {
	private AliPayHandler handler;

	AliPayResultHandler(AliPayHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String ret = (String) msg.obj;
			switch (msg.what) {
			case 2: {

				handler.closeProgress();

				LogUtil.e(ret);
				// 处理交易结果
				try {
					// 校验结果格式，缺少 memo 段时抛出异常
					int imemoStart = ret.indexOf("memo=");
					imemoStart += "memo=".length();
					int imemoEnd = ret.indexOf(";result=");
					// When ";result=" is absent its index is -1, so substring throws and control
					// goes to the catch below, which clears the connection cache instead of
					// checking the sign.
					ret.substring(imemoStart, imemoEnd);

					// 先验签通知
					ResultChecker resultChecker = new ResultChecker(ret,
							handler.activity);
					int retVal = resultChecker.checkSign();
					LogUtil.e("retVal: " + retVal);
					// 验签失败
					if (retVal == 1) {
						BaseHelper
								.showDialog(
										handler.activity,
										"提示",
										handler.activity
												.getResources()
												.getString(
														UiUtils.findIdByResName(
																handler.activity,
																"string",
																"appchina_pay_check_sign_failed")),
										android.R.drawable.ic_dialog_alert);
					} else {
						// A return of 0 shows nothing and does not call onAfterHandler; only
						// values other than 0 and 1 continue the flow.
						if (retVal != 0) {
							LogUtil.e("cha xun");
							handler.onAfterHandler();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					handler.msp.cleanConntectCache();
				}

				break;
			}
			default:
				break;
			}

			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
