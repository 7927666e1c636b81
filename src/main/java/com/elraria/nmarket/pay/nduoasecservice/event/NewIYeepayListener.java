/*
 * The same three request callbacks; ProgressYeepayListener implements this one and backs them with
 * a dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.event;

import com.elraria.nmarket.pay.message.respones.BaseResponse;

public interface NewIYeepayListener {


    public void onPreExecute();

    public void onPostExeute(BaseResponse basePkg);

    public void dismissPD();
}
