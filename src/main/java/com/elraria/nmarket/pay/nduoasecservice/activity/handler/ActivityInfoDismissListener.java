/*
 * Click listener tied to one YDialog; a click on whatever view it is attached to dismisses that
 * dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class ActivityInfoDismissListener implements View.OnClickListener {
	private ActivityInfoHandler handler;
	private final YDialog dialog;

	ActivityInfoDismissListener(ActivityInfoHandler handler, YDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
