/*
 * Long-press handler that shows the hard-coded build label in a long custom toast; returning false
 * leaves the long click unconsumed, so other long-click handling on the view can still run.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.ui.MyToastView;

// shows the build version on long click
final class VersionToastLongClickListener implements View.OnLongClickListener {

	private PayActivity activity;

	VersionToastLongClickListener(final PayActivity activity2) {
		super();
		this.activity = activity2;
	}

	@Override
	public boolean onLongClick(final View view) {

		MyToastView.show(this.activity, "Elraria_v3.0.15_2012-07-31 10:53", Toast.LENGTH_LONG);
		return false;
	}
}
