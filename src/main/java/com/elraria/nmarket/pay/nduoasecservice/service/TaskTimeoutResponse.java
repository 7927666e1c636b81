/*
 * A BaseResponse subclass that adds no behaviour and keeps only the HttpRequestTask it was
 * constructed with.
 */
package com.elraria.nmarket.pay.nduoasecservice.service;

import com.elraria.nmarket.pay.message.respones.BaseResponse;

final class TaskTimeoutResponse extends BaseResponse {

    private HttpRequestTask task;

    TaskTimeoutResponse(HttpRequestTask task) {
        this.task = task;
    }

}
