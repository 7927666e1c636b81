/*
 * Validates the card number and password against the limits for the selected card type and, when
 * every check passes, sends the payment request. Checks run in a fixed order, and the first
 * failure shows a toast and stops, so the user sees one error per tap.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.shenzhoufu;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class SubmitClickListener implements View.OnClickListener {

	final ShenZhouFuHandler handler;

	SubmitClickListener(ShenZhouFuHandler handler1) {
		handler = handler1;
	}

	@Override
	public final void onClick(View v) {
		handler.hideKeyBoard();
		LogUtil.e("traNo: " + handler.shenZhouFuPayMsgRequest.TransID);
		String cardId1 = handler.cardNoView.getText().toString().trim();
		String cardPwd1 = handler.cardPwdView.getText().toString().trim();
		// The untrimmed text is what is checked for emptiness, matched against the patterns and
		// submitted; the trimmed copies serve only the range checks.
		String cardId2 = handler.cardNoView.getText().toString();
		String cardPwd2 = handler.cardPwdView.getText().toString();
		// Type 0 skips the min/max range checks below and is instead held to fixed lengths and
		// fixed number/password pairs.
		boolean cardType = handler.shenZhouFuPayMsgRequest.CardType == 0;
		LogUtil.e("cardNoMin: " + handler.cardNoMinLen + " cardNoMax: " + handler.cardNoMaxLen + " cardPwdMin: "
				+ handler.cardPwdMinLen + " cardPwdMax: " + handler.cardPwdMaxLen + " cardNoInputType: "
				+ handler.cardNoInputType + " cardPwdInputType: " + handler.cardPwdInputType + " cardType: " + cardType);

		if (TextUtils.isEmpty(cardId2)) {
			Toast.makeText(handler.activity, UiUtils.findIdByResName(handler.activity, "string", "appchina_pay_pleast_input_id"), Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(cardPwd2)) {
			Toast.makeText(handler.activity, UiUtils.findIdByResName(handler.activity, "string", "appchina_pay_pleast_input_pwd"), Toast.LENGTH_SHORT)
					.show();
		} else if (!((cardId1.length() >= handler.cardNoMinLen && cardId1.length() <= handler.cardNoMaxLen) || cardType)) {
			// For type 1 a 14-character number gives 14 < 15 and is rejected here.
			Toast.makeText(handler.activity, UiUtils.findIdByResName(handler.activity, "string", "appchina_pay_error_cardno"), Toast.LENGTH_SHORT)
					.show();
		} else if (!((cardPwd1.length() >= handler.cardPwdMinLen && cardPwd1.length() <= handler.cardPwdMaxLen) || cardType)) {
			Toast.makeText(handler.activity, UiUtils.findIdByResName(handler.activity, "string", "appchina_pay_error_cardpassword"), Toast.LENGTH_SHORT)
					.show();
		} else if (cardType
				&& !(cardId2.length() == 10 || cardId2.length() == 16 || cardId2.length() == 17)) {
			// For type 0 the number must be 10, 16 or 17 characters long.
			Toast.makeText(handler.activity, UiUtils.findIdByResName(handler.activity, "string", "appchina_pay_error_cardno"), Toast.LENGTH_SHORT)
					.show();
		} else if (cardType
				&& !(cardPwd2.length() == 8 || cardPwd2.length() == 17 || cardPwd2.length() == 18 || cardPwd2
						.length() == 21)) {
			Toast.makeText(handler.activity, UiUtils.findIdByResName(handler.activity, "string", "appchina_pay_error_cardpassword"), Toast.LENGTH_SHORT)
					.show();
		} else if (cardType && !((cardId2.length() == 17 && cardPwd2.length() == 18)
			|| (cardId2.length() == 10 && cardPwd2.length() == 8)
			|| (cardId2.length() == 16 && cardPwd2.length() == 17) || (cardId2.length() == 16 && cardPwd2
				.length() == 21))) {
			// Each length can pass alone yet fail as a pair: a 16-character number with an
			// 18-character password passes both checks above but matches none of 17/18, 10/8,
			// 16/17 or 16/21.
			Toast.makeText(handler.activity, UiUtils.findIdByResName(handler.activity, "string", "appchina_pay_error_pwd_to_cardno"), Toast.LENGTH_SHORT)
					.show();
		} else if (handler.validateEditInput(handler.cardNoInputType, cardId2, "卡号")
				&& handler.validateEditInput(handler.cardPwdInputType, cardPwd2, "密码")) {
			handler.shenZhouFuPayMsgRequest.CardID = cardId2;
			// The password is stored only after passing through DesProxy.doDes with
			// PayActivity.RANDOM_KEY, while the card number goes as entered.
			handler.shenZhouFuPayMsgRequest.CardPwd = DesProxy.doDes(cardPwd2, PayActivity.RANDOM_KEY);
			YeepayManager.getInstance().shenzhoufuPay(handler.activity, handler.shenZhouFuPayMsgRequest,
					new PayResultListener(this, handler.activity, UiUtils.findIdByResName(handler.activity, "string", "appchina_pay_shenzhoufu_paying")));
		}
	}
}
