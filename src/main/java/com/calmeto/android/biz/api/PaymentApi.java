/*
 * Wraps each server operation as one method call. Every public method pairs an instruction name
 * with its request object and hands them to call. call builds a fresh Call, which turns the
 * request's public fields into form parameters. It then POSTs them with the session string and
 * decodes the JSON reply into a Response. A transport failure, or a reply without a usable rCode,
 * gives null to the caller. verifyPwd takes its own path through PwdVerifyRequest instead of Call.
 */
package com.calmeto.android.biz.api;

import com.calmeto.android.common.http.HttpRequester;
import com.calmeto.android.common.http.HttpResult;
import com.calmeto.android.protocol.api.message.Response;
import com.calmeto.android.protocol.api.message.account.AuthRequest;
import com.calmeto.android.protocol.api.message.account.SessionRequest;
import com.calmeto.android.protocol.api.message.order.OrderCancelRequest;
import com.calmeto.android.protocol.api.message.order.OrderConfirmRequest;
import com.calmeto.android.protocol.api.message.order.OrderCreateRequest;
import com.calmeto.android.protocol.api.message.order.OrderPayRequest;
import com.calmeto.android.protocol.api.message.order.OrderQueryRequest;
import com.calmeto.android.protocol.api.message.order.OrderRefundRequest;
import com.calmeto.android.protocol.api.message.request.BalanceQueryRequest;
import com.calmeto.android.protocol.api.message.request.CardQueryRequest;
import com.calmeto.android.protocol.api.message.request.PollRequest;
import com.calmeto.android.protocol.api.message.request.ResultQueryRequest;
import com.calmeto.android.protocol.request.PwdVerifyInput;
import com.calmeto.android.protocol.request.PwdVerifyRequest;
import com.calmeto.android.sdk.core.protocol.BaseRequest2;
import com.calmeto.android.sdk.core.protocol.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * 快捷支付服务器的接口。每个调用把请求发往 url，param 为会话号（openSession 返回的 sessionId）；
 * 网络不通或应答无法解析时返回 null。
 */
public final class PaymentApi {
	/**
	 * Created eagerly as the one instance; the class keeps no other state, so getInstance always
	 * returns this object.
	 */
	private static final PaymentApi instance = new PaymentApi();

	public static PaymentApi getInstance() {
		return instance;
	}

	/** 以请求对象的公开字段为参数的指令 */
	private static final class Call extends BaseRequest2 {
		Call(String instruction, String hostUrl) {
			super(instruction, hostUrl);
		}

		/**
		 * Turns every public field of the request, inherited ones included, into a form parameter
		 * named after the field. Each field must be a String or the cast fails, and null fields
		 * are dropped by putParam. For an OrderPayRequest whose orderId is "42", the result is
		 * instruction=payOrder&orderId=42.
		 */
		@Override
		public String encode(Request request) {
			try {
				for (Field field : request.getClass().getFields()) {
					putParam(field.getName(), (String) field.get(request));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			return buildRequestString();
		}

		/**
		 * Needs an integer rCode at the top level. If it is missing, or the text is not JSON, the
		 * JSONException becomes a null result, the same as a network failure. errorMsg becomes an
		 * empty message when absent, and body keeps the whole object so callers can read other
		 * keys.
		 */
		@Override
		public Response decode(String content) {
			try {
				JSONObject json = new JSONObject(content);
				Response response = new Response();
				response.code = json.getInt("rCode");
				response.message = json.optString("errorMsg");
				response.body = json;
				return response;
			} catch (JSONException e) {
				return null;
			}
		}
	}

	/**
	 * A new Call is needed for each request because BaseRequest2 only appends parameters, so a
	 * reused one would still carry the previous call's fields. The session string is passed to
	 * HttpRequester unchanged, and a failed HttpResult gives null without its content being read.
	 */
	private static Response call(String url, String instruction, Request request, String session) {
		Call call = new Call(instruction, url);
		HttpResult result = HttpRequester.sendRequest(url, call.encode(request), "POST", session);
		return result.isSuccess() ? call.decode(result.getContent()) : null;
	}

	public Response openSession(String url, SessionRequest request, String param) {
		return call(url, "openSession", request, param);
	}

	public Response auth(String url, AuthRequest request, String param) {
		return call(url, "auth", request, param);
	}

	public Response createOrder(String url, OrderCreateRequest request, String param) {
		return call(url, "createOrder", request, param);
	}

	public Response payOrder(String url, OrderPayRequest request, String param) {
		return call(url, "payOrder", request, param);
	}

	public Response cancelOrder(String url, OrderCancelRequest request, String param) {
		return call(url, "cancelOrder", request, param);
	}

	public Response confirmOrder(String url, OrderConfirmRequest request, String param) {
		return call(url, "confirmOrder", request, param);
	}

	public Response queryOrder(String url, OrderQueryRequest request, String param) {
		return call(url, "queryOrder", request, param);
	}

	public Response refundOrder(String url, OrderRefundRequest request, String param) {
		return call(url, "refundOrder", request, param);
	}

	public Response queryCard(String url, CardQueryRequest request, String param) {
		return call(url, "queryCard", request, param);
	}

	public Response queryBalance(String url, BalanceQueryRequest request, String param) {
		return call(url, "queryBalance", request, param);
	}

	public Response poll(String url, PollRequest request, String param) {
		return call(url, "poll", request, param);
	}

	public Response queryResult(String url, ResultQueryRequest request, String param) {
		return call(url, "queryResult", request, param);
	}

	/** 校验交易密码，返回 PwdVerifyResult */
	public Object verifyPwd(String url, PwdVerifyInput input, String param) {
		// Uses PwdVerifyRequest rather than Call, so that class encodes the input and decodes the
		// reply. The result is whatever its decode returns, not a Response.
		PwdVerifyRequest request = new PwdVerifyRequest("verifyPwd", url);
		HttpResult result = HttpRequester.sendRequest(url, request.encode(input), "POST", param);
		return result.isSuccess() ? request.decode(result.getContent()) : null;
	}
}
