package com.calmeto.android.sdk.core.protocol;

/**
 * 应答的内容
 */
public abstract class Response {
}
