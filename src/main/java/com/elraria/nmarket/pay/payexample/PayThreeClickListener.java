/*
 * Click handler like the first button's, but with its own fixed order number and 3 as the second
 * startPay argument.
 */
package com.elraria.nmarket.pay.payexample;

import android.view.View;

final class PayThreeClickListener implements View.OnClickListener {

    private PayExample example;

    PayThreeClickListener(PayExample example) {
        this.example = example;
    }

    @Override
    public final void onClick(View view) {

        example.exOrderNo = "test00003";
        example.startPay(example.waresID, 3, 1,
                example.exOrderNo, 10, 1);
    }

}
