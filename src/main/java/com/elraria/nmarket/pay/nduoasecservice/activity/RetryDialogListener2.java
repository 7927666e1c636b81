package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class RetryDialogListener2 implements DialogInterface.OnClickListener {
    
    private QueryPayResultListener host;
    
    RetryDialogListener2(QueryPayResultListener host) {
        this.host = host;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        host.activity.requestCount = 5;
        host.activity.mHandler.sendEmptyMessageDelayed(3, 3000);
    }
    
}
