/*
 * Handles the result of a card charge once the old charge dialog is removed. On success it shows a
 * toast and refreshes the account balance. Return code 309 shows the no-status dialog. Any other
 * outcome, null included, falls back to the charge flow on main2 through a new UserChargeCallback.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.widget.Toast;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.QueryChrResultMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class CardChargeListener implements NewIYeepayListener {

	final PayActivity activity;

	CardChargeListener(final PayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void dismissPD() {
	}

	@Override
	public void onPostExeute(final BaseResponse response) {
		// 去掉旧的
		this.activity.removeDialog(PayActivity.DIALOG_CARD_CHARGE);
		if (response != null && response.getRetCode() == 0) {
			// 成功后直接给用户提示
			final QueryChrResultMessageResponse resonse = (QueryChrResultMessageResponse) response;
			Toast.makeText(
					this.activity,
					UiUtils.findIdByResName(this.activity, "string",
							"appchina_pay_card_charge_succ"), Toast.LENGTH_SHORT)
					.show();
			// The amount from the response is passed to freshAccountInfo with true.
			this.activity.freshAccountInfo(resonse.getAmount(), true);
		} else if (response != null && response.getRetCode() == 309) {
			// 失败后给用户提示，不退出sdk
			this.activity.showDialog(PayActivity.DAILG_CARD_CHARGE_NO_STATUS);
		} else {
			// 其他异常处理,跳到第二个界面
			this.activity.chargeHelper = new UserChargeCallback(this,
					this.activity, this.activity.main2);
			// When isChargeSetDefault is set, mFinalPrice is loaded as the amount before the
			// helper runs, so the charge form starts at that price.
			if (this.activity.isChargeSetDefault) {
				this.activity.chargeHelper
						.setAliAmount(this.activity.mFinalPrice);
			}
			this.activity.chargeHelper.handler();

		}
	}

	@Override
	public void onPreExecute() {

	}
}
