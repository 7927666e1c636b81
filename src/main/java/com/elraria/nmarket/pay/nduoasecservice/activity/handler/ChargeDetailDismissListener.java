/*
 * Dismisses the charge detail dialog on click; getChargeDetailView attaches it to the whole
 * inflated detail layout, so a tap anywhere in the detail closes it.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class ChargeDetailDismissListener implements View.OnClickListener {
	private QuerChargeHandler handler;
	private final YDialog dialog;

	ChargeDetailDismissListener(QuerChargeHandler handler, YDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
