/*
 * Response listener for the first consumption history query: after the base class's progress
 * handling, a zero return code replaces the handler's data with the response's list. Any other
 * code keeps the previous data, and the page is still added and animated in either way.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;

final class ConsumeListViewResponseListener extends ProgressYeepayListener {
	private QuerConsumeHandler handler;

	ConsumeListViewResponseListener(QuerConsumeHandler handler, Activity mContext, int message) {
		super(mContext, message);
		this.handler = handler;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		super.onPostExeute(response);
		if (response.getRetCode() == 0) {
			handler.data = handler.setData(response);
		}
		handler.addClientView();
		handler.goAnim();
	}
}
