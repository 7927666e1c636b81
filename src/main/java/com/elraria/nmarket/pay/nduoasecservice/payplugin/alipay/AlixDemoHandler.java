/*
 * Handles the result for the AlixDemo activity in the same way as the plugin handler: on message 2
 * it closes the progress, logs the raw result, extracts the memo text and verifies the signature.
 * It then shows a dialog with either the sign-failure string or the memo text; other message codes
 * go straight to the base Handler.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.os.Handler;
import android.os.Message;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class AlixDemoHandler extends Handler {
	private AlixDemo demo;

	AlixDemoHandler(AlixDemo d) {
		demo = d;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String ret = (String) msg.obj;
			switch (msg.what) {
			case 2: {

				demo.closeProgress();

				BaseHelper.log(AlixDemo.TAG, ret);
				// 处理交易结果
				try {
					// 获取交易状态码
					int imemoStart = ret.indexOf("memo=");
					imemoStart += "memo=".length();
					int imemoEnd = ret.indexOf(";result=");
					// For "memo=abc;result=..." the start index points past the five-character
					// key, so tradeStatus is "abc".
					String tradeStatus = ret.substring(imemoStart, imemoEnd);

					// 先验签通知
					ResultChecker resultChecker = new ResultChecker(ret, demo);
					int retVal = resultChecker.checkSign();
					// 验签失败
					if (retVal == 1) {
						BaseHelper
								.showDialog(
										demo,
										"提示",
										demo.getResources()
												.getString(
														UiUtils.findIdByResName(
																demo,
																"string",
																"appchina_pay_check_sign_failed")),
										android.R.drawable.ic_dialog_alert);
					} else { // 验签成功
						BaseHelper
								.showDialog(
										demo,
										"提示",
										tradeStatus,
										0);
					}

				} catch (Exception e) {
					e.printStackTrace();
					// On any parse or check failure the raw result string is shown instead of the
					// trade status.
					BaseHelper.showDialog(demo, "提示", ret, 0);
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
