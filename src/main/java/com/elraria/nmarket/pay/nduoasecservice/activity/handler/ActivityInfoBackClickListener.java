/*
 * Back-button listener for the activity info page: it runs the handler's exit animation first,
 * then removes every child view from the handler's root container.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.view.View;

final class ActivityInfoBackClickListener implements View.OnClickListener {
	private ActivityInfoHandler handler;

	ActivityInfoBackClickListener(ActivityInfoHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.backAnim();
		handler.rootView.removeAllViews();
	}
}
