/*
 * A BaseResponse that adds only a reference to the BegSessionResponseListener that created it.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.message.respones.BaseResponse;

final class ResultResponse extends BaseResponse {
    private BegSessionResponseListener owner;

    ResultResponse(BegSessionResponseListener begSessionResponseListener) {
        this.owner = begSessionResponseListener;
    }
}
