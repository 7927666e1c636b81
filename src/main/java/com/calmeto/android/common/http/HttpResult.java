/*
 * Immutable outcome of one HTTP call. Only the single-String constructor sets success, and the
 * status passed to the failure constructors is not kept, so callers can tell only success from
 * failure.
 */
package com.calmeto.android.common.http;

/**
 * 一次 http 请求的结果：成功时为应答内容；失败时为出错信息，或只有失败类型（1 超时，2 其他失败）
 */
public final class HttpResult {
	private final String content;
	private final boolean success;

	public HttpResult(String content) {
		this.content = content;
		this.success = true;
	}

	public HttpResult(int status) {
		this(null, (byte) status);
	}

	public HttpResult(String message, byte status) {
		this.content = message;
		this.success = false;
	}

	public boolean isSuccess() {
		return success;
	}

	/** 成功时为应答内容，出错时为出错信息 */
	public String getContent() {
		return content;
	}
}
