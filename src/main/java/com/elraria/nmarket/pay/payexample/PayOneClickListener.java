/*
 * Click handler that stamps the shared PayExample with a fixed order number and starts a payment
 * through startPay, passing 1 as its second argument.
 */
package com.elraria.nmarket.pay.payexample;

import android.view.View;

final class PayOneClickListener implements View.OnClickListener {

    private PayExample example;

    PayOneClickListener(PayExample example) {
        this.example = example;
    }

    @Override
    public final void onClick(View view) {

        example.exOrderNo = "test00001";
        example.startPay(example.waresID, 1, 1,
                example.exOrderNo, 10, 1);

    }

}
