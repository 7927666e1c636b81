package com.unionpay.upomp.bypay.model;

/**
 * 支付完成时的回调
 */
public interface PayCallback {
}
