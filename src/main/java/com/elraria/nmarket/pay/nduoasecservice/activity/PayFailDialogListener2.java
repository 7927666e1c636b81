package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class PayFailDialogListener2 implements DialogInterface.OnClickListener {
    
    private QueryPayResultListener host;
    
    PayFailDialogListener2(QueryPayResultListener host) {
        this.host = host;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        host.activity.payFail(-1);
    }
    
}
