/*
 * Button listener for the consumption query's offline alert; its click does nothing, so pressing
 * the button only closes the alert.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.content.DialogInterface;

final class ConsumeNetworkCancelListener implements DialogInterface.OnClickListener {
	private QuerConsumeHandler handler;

	ConsumeNetworkCancelListener(QuerConsumeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
