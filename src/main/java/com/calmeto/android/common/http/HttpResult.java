package com.calmeto.android.common.http;

/**
 * 一次 http 请求的结果：成功时为应答内容，否则为失败类型（0 出错，1 超时，2 其他失败）
 */
public final class HttpResult {
	public static final int ERROR = 0;
	public static final int TIMEOUT = 1;
	public static final int FAILURE = 2;

	private final String content;
	private final int status;
	private final boolean success;

	public HttpResult(String content) {
		this.content = content;
		this.status = -1;
		this.success = true;
	}

	public HttpResult(int status) {
		this(null, status);
	}

	public HttpResult(String message, byte status) {
		this(message, (int) status);
	}

	private HttpResult(String message, int status) {
		this.content = message;
		this.status = status;
		this.success = false;
	}

	public boolean isSuccess() {
		return success;
	}

	/** 成功时为应答内容，出错时为出错信息 */
	public String getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}
}
