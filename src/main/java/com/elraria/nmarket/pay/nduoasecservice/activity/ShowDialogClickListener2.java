package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class ShowDialogClickListener2 implements DialogInterface.OnClickListener {
    
    private PayActivity activity;
    
    ShowDialogClickListener2(PayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.showDialog(1004);
        activity.mHandler.sendEmptyMessageDelayed(1, 5000);
    }
}
