/*
 * Validates a prepaid card number and password. When both pass, it requests a transaction id for
 * the selected denomination, and ShenZhouFuChargeListener takes the reply and moves on to the card
 * payment. The checks run in a fixed order and stop at the first failure, each showing a short
 * toast. The order is: empty fields, length ranges, exact-length and pairing rules for card type
 * 0, then the pattern checks. The limits and patterns are read from the helper, where
 * ShenZhouFuCardTypeSelectedListener sets them for each card type.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elraria.nmarket.pay.message.request.GetChrTransIdMsgRequest;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class ChargeSubmitClickListener implements View.OnClickListener {
	ChargeSubmitClickListener(UserChargeHelper vchargeHelper,
			EditText vcardPwdEdit, EditText vcardNoEdit) {
		this.chargeHelper = vchargeHelper;
		this.cardPwdEdit = vcardPwdEdit;
		this.cardNoEdit = vcardNoEdit;
	}

	public final void onClick(View v) {
		chargeHelper.hideKeyBoard();
		// The range checks use the trimmed text. Every later check, and the values sent on, use
		// the text exactly as typed.
		String cardPwd = cardPwdEdit.getText().toString().trim();
		String cardNo = cardNoEdit.getText().toString().trim();
		String oriCardNo = cardNoEdit.getText().toString();
		String oriCardPwd = cardPwdEdit.getText().toString();
		// Card type 0 skips the min/max range checks and applies the exact-length rules below
		// instead.
		boolean hasSzx = chargeHelper.shenZhouCardType == 0 ? true : false;
		if (TextUtils.isEmpty(oriCardNo)) {
			Toast.makeText(
					chargeHelper.mActivity,
					UiUtils.findIdByResName(chargeHelper.mActivity, "string",
							"appchina_pay_pleast_input_id"), 0).show();
			return;
		}

		if (TextUtils.isEmpty(oriCardPwd)) {
			Toast.makeText(
					chargeHelper.mActivity,
					UiUtils.findIdByResName(chargeHelper.mActivity, "string",
							"appchina_pay_pleast_input_pwd"), 0).show();
			return;
		}

		// Example for type 1: both card-number bounds are set to 15, so only a number of exactly
		// 15 characters passes.
		if ((cardNo.length() < chargeHelper.cardNoMinLen || cardNo.length() > chargeHelper.cardNoMaxLen)
				&& !hasSzx) {
			Toast.makeText(
					chargeHelper.mActivity,
					UiUtils.findIdByResName(chargeHelper.mActivity, "string",
							"appchina_pay_error_cardno"), 0).show();
			return;
		}

		if ((cardPwd.length() < chargeHelper.cardPwdMinLen || cardPwd.length() > chargeHelper.cardPwdMaxLen)
				&& !hasSzx) {
			Toast.makeText(
					chargeHelper.mActivity,
					UiUtils.findIdByResName(chargeHelper.mActivity, "string",
							"appchina_pay_error_cardpassword"), 0).show();
			return;
		}

		// Type 0 accepts card numbers of length 10, 16 or 17 and passwords of length 8, 17, 18 or
		// 21.
		if (hasSzx
				&& !(oriCardNo.length() == 10 || oriCardNo.length() == 16 || oriCardNo
						.length() == 17)) {
			Toast.makeText(
					chargeHelper.mActivity,
					UiUtils.findIdByResName(chargeHelper.mActivity, "string",
							"appchina_pay_error_cardno"), 0).show();
			return;
		}

		if (hasSzx
				&& !(oriCardPwd.length() == 8 || oriCardPwd.length() == 17
						|| oriCardPwd.length() == 18 || oriCardPwd.length() == 21)) {
			Toast.makeText(
					chargeHelper.mActivity,
					UiUtils.findIdByResName(chargeHelper.mActivity, "string",
							"appchina_pay_error_cardpassword"), 0).show();
			return;
		}

		// The two lengths must also pair up: 17 with 18, 10 with 8, and 16 with 17 or 21. For
		// example, a 10-character number with an 18-character password passes both checks above
		// but fails here.
		if (hasSzx
				&& !((oriCardNo.length() == 17 && oriCardPwd.length() == 18)
						|| (oriCardNo.length() == 10 && oriCardPwd.length() == 8)
						|| (oriCardNo.length() == 16 && oriCardPwd.length() == 17) || (oriCardNo
						.length() == 16 && oriCardPwd.length() == 21))) {
			Toast.makeText(
					chargeHelper.mActivity,
					UiUtils.findIdByResName(chargeHelper.mActivity, "string",
							"appchina_pay_error_pwd_to_cardno"), 0).show();
			return;
		}

		// The text arguments are labels used by validateEditInput. The patterns come from the
		// selected card type.
		boolean cardNoMatch = chargeHelper.validateEditInput(chargeHelper.cardNoInputType, oriCardNo,
				"卡号");
		// the password is only checked once the card number has passed
		boolean cardPwdMatch = cardNoMatch && chargeHelper.validateEditInput(chargeHelper.cardPwdInputType, oriCardPwd,
				"密码");
		if (!cardNoMatch || !cardPwdMatch) {
			return;
		}
		// Takes the denomination string at the helper's shenZhouAmountIndex. Integer.valueOf
		// throws if that entry is not a whole number.
		int amount = Integer
				.valueOf((String) chargeHelper.shenzhoufuAmountList
						.get(chargeHelper.shenZhouAmountIndex));
		GetChrTransIdMsgRequest msg = new GetChrTransIdMsgRequest();
		msg.Amount = amount;
		msg.ReqSource = 3;
		msg.AccountType = 7;
		// ChargeType is always 2 here, the same code that ChargeTypeItemClickListener maps to
		// loadShenZhouFuChargeView.
		msg.ChargeType = 2;
		// The card number and the raw password go to the reply listener, which uses them only
		// after a transaction id comes back.
		YeepayManager.getInstance().getChrTransId(
				chargeHelper.mActivity,
				msg,
				new ShenZhouFuChargeListener(this, chargeHelper.mActivity, UiUtils
						.findIdByResName(chargeHelper.mActivity, "string",
								"appchina_pay_getting_chr_trans_id"),
						oriCardNo, oriCardPwd, amount));
	}
	/**
	 * Package-private so ShenZhouFuChargeListener and ShenZhouFuPayListener can reach the helper
	 * through their owner chain.
	 */
	final UserChargeHelper chargeHelper;
	private final EditText cardPwdEdit;
	private final EditText cardNoEdit;
}
