/*
 * Cancel button handler that hides the soft keyboard and then plays the handler's back animation
 * to leave the card form.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.shenzhoufu;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	private ShenZhouFuHandler handler;

	CancelClickListener(ShenZhouFuHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.hideKeyBoard();
		handler.backAnim();
	}

}
