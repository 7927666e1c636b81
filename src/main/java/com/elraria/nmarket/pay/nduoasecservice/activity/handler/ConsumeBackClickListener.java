/*
 * Back-button listener for the consumption history page: it starts the handler's exit animation,
 * then removes all child views from the root container.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.view.View;

final class ConsumeBackClickListener implements View.OnClickListener {
	private QuerConsumeHandler handler;

	ConsumeBackClickListener(QuerConsumeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.backAnim();
		handler.rootView.removeAllViews();
	}
}
