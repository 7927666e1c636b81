/*
 * A BaseResponse subclass with no extra behaviour that keeps only the cancel listener that built
 * it.
 */
package com.elraria.nmarket.pay.nduoasecservice.service;

import com.elraria.nmarket.pay.message.respones.BaseResponse;

final class CancelResponse extends BaseResponse {

    private CancelClickListener owner;

    CancelResponse(CancelClickListener owner) {
        this.owner = owner;
    }

}
