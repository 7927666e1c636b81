/*
 * A BaseResponse subclass with no extra behaviour whose only state is the HttpRequestTask given to
 * its constructor.
 */
package com.elraria.nmarket.pay.nduoasecservice.service;

import com.elraria.nmarket.pay.message.respones.BaseResponse;

final class TaskFailureResponse extends BaseResponse {

    private HttpRequestTask task;

    TaskFailureResponse(HttpRequestTask task) {
        this.task = task;
    }

}
