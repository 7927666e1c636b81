/*
 * Bundles everything one server request needs: the context, the service URL, the request and the
 * response object it will fill, and the listener that gets the result.
 */
package com.elraria.nmarket.pay.nduoasecservice.service;

import android.content.Context;

import com.elraria.nmarket.pay.message.request.BaseRequest;
import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;

/**
 * 一次请求：服务模块名、请求报文、待填的应答，以及接收结果的监听
 */
final class MessageRequestSender {
	Context context;
	String url;
	BaseRequest message;
	BaseResponse response;
	NewIYeepayListener callback;
	NewIYeepayListener listener;

	MessageRequestSender(Context context, String url, BaseRequest message, BaseResponse response,
			NewIYeepayListener listener) {
		this.context = context;
		this.url = url;
		this.message = message;
		this.response = response;
		// callback and listener are set from the same argument, so they hold the same object.
		this.callback = listener;
		this.listener = listener;
	}
}
