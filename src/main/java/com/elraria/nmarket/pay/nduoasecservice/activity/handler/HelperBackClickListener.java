/*
 * Back-button listener for the help page; a click only triggers the handler's exit animation.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.view.View;

final class HelperBackClickListener implements View.OnClickListener {
	private HelperHandler handler;

	HelperBackClickListener(HelperHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.backAnim();
	}
}
