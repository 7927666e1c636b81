/*
 * Forwards a stored session response to a waiting callback when the user confirms a dialog. The
 * response and callback are fixed at construction, and a click passes the response to the
 * callback's onAfterBegSession.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.message.respones.BegSessionMessageResponse;

final class BegSessionConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The response captured when the dialog was built; it is passed on unchanged, never inspected.
     */
    private final BegSessionMessageResponse begSessionMessageResponse;
    private BegSessionResponseListener owner;
    private final StartTask.OnBegSessionListener parent;

    BegSessionConfirmListener(BegSessionResponseListener begSessionResponseListener, StartTask.OnBegSessionListener parent, BegSessionMessageResponse begSessionMessageResponse) {
        this.owner = begSessionResponseListener;
        this.parent = parent;
        this.begSessionMessageResponse = begSessionMessageResponse;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The response is forwarded only when both the callback and the response are non-null; if
        // either is missing the click does nothing more than close the dialog.
        if (!(this.parent == null || this.begSessionMessageResponse == null)) {
            this.parent.onAfterBegSession(this.begSessionMessageResponse);
        }
        // The dialog is dismissed whether or not the callback ran.
        dialog.dismiss();
    }
}
