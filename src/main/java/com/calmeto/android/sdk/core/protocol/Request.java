package com.calmeto.android.sdk.core.protocol;

/**
 * 请求的输入
 */
public abstract class Request {
}
