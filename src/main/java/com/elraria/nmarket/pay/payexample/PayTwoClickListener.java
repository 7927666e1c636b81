/*
 * Click handler like the first button's, but with its own fixed order number and 2 as the second
 * startPay argument.
 */
package com.elraria.nmarket.pay.payexample;

import android.view.View;

final class PayTwoClickListener implements View.OnClickListener {

    private PayExample example;

    PayTwoClickListener(PayExample example) {
        this.example = example;
    }

    @Override
    public final void onClick(View view) {

        example.exOrderNo = "test00002";
        example.startPay(example.waresID, 2, 1,
                example.exOrderNo, 10, 1);
    }

}
