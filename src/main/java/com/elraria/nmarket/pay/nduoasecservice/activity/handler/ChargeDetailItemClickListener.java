/*
 * Opens the charge detail dialog for a tapped history row: the row position indexes the handler's
 * data list, and a new dialog is built and shown on each tap.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class ChargeDetailItemClickListener implements AdapterView.OnItemClickListener {
	private QuerChargeHandler handler;

	ChargeDetailItemClickListener(QuerChargeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Dialog dialog = handler.getChargeDetailView(position);
		dialog.show();
	}
}
