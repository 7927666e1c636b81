/*
 * Collects URL-encoded parameters and joins them after the instruction name into one form string.
 */
package com.calmeto.android.sdk.core.protocol;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 一条指令：指令名加 URL 编码的参数组成请求内容，发往 hostUrl
 */
public abstract class BaseRequest2 {
	protected final String instruction;
	protected final String hostUrl;
	private final StringBuilder params = new StringBuilder();

	public BaseRequest2(String instruction, String hostUrl) {
		this.instruction = instruction;
		this.hostUrl = hostUrl;
	}

	/**
	 * Null values are skipped rather than sent empty. Values are GBK-encoded, and the builder only
	 * grows, so an instance serves one request.
	 */
	protected void putParam(String name, String value) {
		if (value == null) {
			return;
		}
		try {
			params.append('&').append(name).append('=').append(URLEncoder.encode(value, "GBK"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	protected String buildRequestString() {
		// The instruction name itself is not encoded: instruction auth with cardNo 6222 gives
		// instruction=auth&cardNo=6222.
		return "instruction=" + instruction + params;
	}

	public abstract String encode(Request request);

	public abstract Response decode(String content);
}
