/*
 * Row listener for the activity info list: it passes the tapped row's zero-based position, not its
 * row id, to the handler's showDetail.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.view.View;
import android.widget.AdapterView;

final class ActivityInfoItemClickListener implements AdapterView.OnItemClickListener {
	private ActivityInfoHandler handler;

	ActivityInfoItemClickListener(ActivityInfoHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		handler.showDetail(position);
	}
}
