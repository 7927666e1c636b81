/*
 * Back-button listener for the charge history page; unlike the consume and activity info pages, it
 * only runs the exit animation.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.view.View;

final class ChargeBackClickListener implements View.OnClickListener {
	private QuerChargeHandler handler;

	ChargeBackClickListener(QuerChargeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.backAnim();
	}
}
