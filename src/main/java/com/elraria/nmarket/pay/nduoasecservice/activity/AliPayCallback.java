/*
 * Runs the AliPayHandler flow for a ProductDetail built by PayTypeItemClickListener, then asks the
 * activity to query the pay result.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.AliPayHandler;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.ProductDetail;

final class AliPayCallback extends AliPayHandler {
    
    private PayTypeItemClickListener payTypeListener;

    AliPayCallback(PayTypeItemClickListener payTypeListener, PayActivity activity, ProductDetail detail) {
        super(activity, detail, false);
        this.payTypeListener = payTypeListener;
    }
    
    public final void onAfterHandler() {
        // The activity is reached through the listener that built this handler, and the query is
        // started with true, as in the other pay callbacks.
        payTypeListener.activity.queryPayResult(true);
    }
    
}
