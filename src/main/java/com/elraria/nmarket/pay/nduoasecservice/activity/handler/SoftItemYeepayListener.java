/*
 * Callback for a paging request started from SoftItemOnScrollListener. Before the request it shows
 * the handler's progress bar and detaches the list's scroll listener, so scrolling cannot start a
 * second request. Afterwards it hides the bar; a successful, non-empty page is appended through
 * the adapter and a new scroll listener is attached, while an empty page or any failure leaves the
 * scroll listener off, ending paging.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.view.View;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;

final class SoftItemYeepayListener implements NewIYeepayListener {
	private SoftItemOnScrollListener listener;

	SoftItemYeepayListener(SoftItemOnScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public final void dismissPD() {
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		listener.handler.progressBar.setVisibility(View.GONE);
		// A null response or nonzero return code is treated as a failure and stops further paging.
		if (response != null && response.getRetCode() == 0) {
			// setData only extracts the list from the response, so calling it again yields the
			// same page each time.
			if (listener.handler.setData(response) != null
					&& listener.handler.setData(response).size() > 0) {
				listener.handler.adapter
						.addData(listener.handler.setData(response));
				listener.handler.adapter.notifyDataSetChanged();
				// A fresh scroll listener re-arms paging so the next scroll can fetch the
				// following page.
				listener.handler.listview
						.setOnScrollListener(new SoftItemOnScrollListener(listener.handler));
			} else {
				// An empty page means there is nothing more to load, so no scroll listener is
				// reattached.
				listener.handler.listview.setOnScrollListener(null);
			}
		} else {
			listener.handler.listview.setOnScrollListener(null);
		}
	}

	@Override
	public final void onPreExecute() {
		listener.handler.progressBar.setVisibility(View.VISIBLE);
		// Detached here and reattached only in onPostExeute after a non-empty page.
		listener.handler.listview.setOnScrollListener(null);
	}
}
