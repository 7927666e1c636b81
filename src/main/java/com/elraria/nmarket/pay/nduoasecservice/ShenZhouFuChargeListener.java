/*
 * Second step of the card charge. It receives the transaction-id reply and stores the id in the
 * shared helper. It then sends the card payment through YeepayManager with the card number, the
 * password passed through DesProxy.doDes with PayActivity.RANDOM_KEY, and the denomination.
 * ShenZhouFuPayListener reads that same helper chargeTransId on success, so the id is stored
 * before the payment call.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.message.request.ShenZhouFuPayMsgRequest;
import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.GetChrTransIdMsgResponse;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class ShenZhouFuChargeListener extends ProgressYeepayListener {
	ShenZhouFuChargeListener(ChargeSubmitClickListener vowner,
			Activity context, int progressResId, String vcardId,
			String vcardPwd, int vamount) {
		super(context, progressResId);
		this.owner = vowner;
		this.cardId = vcardId;
		this.cardPwd = vcardPwd;
		this.amount = vamount;
	}

	public final void onPostExeute(BaseResponse response) {
		super.onPostExeute(response);
		// A nonzero return code ends the flow here, and no payment request is sent.
		if (response.getRetCode() == 0) {
			// The cast assumes that a zero-code reply to getChrTransId is a
			// GetChrTransIdMsgResponse.
			GetChrTransIdMsgResponse chargeResponse = (GetChrTransIdMsgResponse) response;
			this.owner.chargeHelper.chargeTransId = chargeResponse
					.getChargeTransID();
			ShenZhouFuPayMsgRequest request = new ShenZhouFuPayMsgRequest();
			request.CardID = this.cardId;
			request.CardPwd = DesProxy.doDes(this.cardPwd,
					PayActivity.RANDOM_KEY);
			request.CardType = this.owner.chargeHelper.shenZhouCardType;
			// Denomination and Fee both get the amount chosen in the spinner.
			request.Denomination = this.amount;
			request.Fee = this.amount;
			request.TransID = this.owner.chargeHelper.chargeTransId;
			YeepayManager.getInstance().shenzhoufuPay(
					this.owner.chargeHelper.mActivity,
					request,
					new ShenZhouFuPayListener(this, this.owner.chargeHelper.mActivity,
							UiUtils.findIdByResName(this.owner.chargeHelper.mActivity,
									"string",
									"appchina_pay_shenzhoufu_charging")));
		}
	}

	/**
	 * Package-private so ShenZhouFuPayListener can reach the helper through owner.owner.
	 */
	final ChargeSubmitClickListener owner;
	private final String cardId;
	private final String cardPwd;
	private final int amount;
}
