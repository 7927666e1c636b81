/*
 * Closes whichever dialog sent the click and does nothing else; the button index is ignored.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

final class DismissOnlyClickListener implements DialogInterface.OnClickListener {
    private ChargeClickListener owner;

    DismissOnlyClickListener(ChargeClickListener chargeClickListener) {
        this.owner = chargeClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
