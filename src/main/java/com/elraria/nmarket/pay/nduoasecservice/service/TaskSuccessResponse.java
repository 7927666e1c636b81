/*
 * A BaseResponse subclass with no added behaviour that holds only the HttpRequestTask passed to
 * its constructor.
 */
package com.elraria.nmarket.pay.nduoasecservice.service;

import com.elraria.nmarket.pay.message.respones.BaseResponse;

final class TaskSuccessResponse extends BaseResponse {

    private HttpRequestTask task;

    TaskSuccessResponse(HttpRequestTask task) {
        this.task = task;
    }

}
