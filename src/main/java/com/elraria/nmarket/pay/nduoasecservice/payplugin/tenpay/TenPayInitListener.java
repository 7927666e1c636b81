/*
 * Receives the TenPay init response from YeepayManager.tenPayInit and, when the return code is 0,
 * passes the response's token to TenPayHandler.callTenPayPlugin.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.TenPayInitMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;

final class TenPayInitListener extends ProgressYeepayListener {

    private TenPayHandler handler;

    TenPayInitListener(TenPayHandler handler, Activity activity, int resId) {
        super(activity, resId);
        this.handler = handler;
    }

    @Override
    public final void onPostExeute(BaseResponse result) {
        // The superclass handling runs before the check. A non-zero return code ends here, and the
        // cast relies on a successful result being a TenPayInitMessageResponse.
        super.onPostExeute(result);
        if (result.getRetCode() == 0) {
            String tokenId = ((TenPayInitMessageResponse) result).getTPtokentid();
            this.handler.callTenPayPlugin(tokenId);
        }
    }

}
