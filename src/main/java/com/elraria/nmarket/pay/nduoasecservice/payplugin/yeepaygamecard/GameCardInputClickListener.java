/*
 * Submit button of the game card input form: it checks that card id and password are non-empty,
 * shows a toast for the first empty one, and otherwise stores both on the handler and opens the
 * confirmation dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepaygamecard;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class GameCardInputClickListener implements View.OnClickListener {

    private GameCardPayHandler handler;

    GameCardInputClickListener(GameCardPayHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        this.handler.hideKeyBoard();
        String id = this.handler.idET.getText().toString();
        String pwd = this.handler.pwdET.getText().toString();
        // Toast duration 0 is LENGTH_SHORT; the id check runs first, so with both empty only the
        // id prompt shows.
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(
                    this.handler.activity,
                    UiUtils.findIdByResName(this.handler.activity, "string",
                            "appchina_pay_pleast_input_id"), 0).show();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(
                    this.handler.activity,
                    UiUtils.findIdByResName(this.handler.activity, "string",
                            "appchina_pay_pleast_input_pwd"), 0).show();
        } else {
            this.handler.diankaID = id;
            this.handler.diankaPWD = pwd;
            // Denomination is the price in fen divided by 100 with integer division, which drops
            // any fraction: 1050 fen gives "10".
            this.handler.diankaDeno = String.format("%d", this.handler.payMsgRequest.Price / 100);
            this.handler.showConfirmDialog();
        }
    }

}
