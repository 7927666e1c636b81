/*
 * Ends the activity held by the owner's charge helper when the dialog's button is pressed.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    private AliAmountClickListener owner;

    FinishActivityClickListener(AliAmountClickListener aliAmountClickListener) {
        this.owner = aliAmountClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.chargeHelper.mActivity.finish();
    }
}
