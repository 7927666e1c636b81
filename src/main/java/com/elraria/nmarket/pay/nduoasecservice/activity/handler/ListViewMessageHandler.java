/*
 * Handler bound to the Looper of the thread that creates it, used to attach views to the list
 * handler's root container. A message with what 0 must carry a View in obj, which is added filling
 * both width and height; other codes are ignored.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

final class ListViewMessageHandler extends Handler {
	private ListViewHandler handler;

	ListViewMessageHandler(ListViewHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			handler.rootView.addView((View) msg.obj, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			break;
		default:
			break;
		}
	}
}
