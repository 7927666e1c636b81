/*
 * Base Handler for PayActivity messages; request and listener are set before a message is posted,
 * and subclasses read them when it arrives.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.os.Handler;

import com.elraria.nmarket.pay.message.request.BaseRequest;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;

/**
 * handler for handle normal messages.
 * 
 */
class ActivityMessageHandler extends Handler {

	BaseRequest request;

	ProgressYeepayListener listener;

	private PayActivity activity;

	ActivityMessageHandler(final PayActivity activity) {
		super();
		this.activity = activity;
	}
}
