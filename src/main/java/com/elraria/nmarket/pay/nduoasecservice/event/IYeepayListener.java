/*
 * Callbacks around a request: before it runs, on its parsed response, and to close progress.
 */
package com.elraria.nmarket.pay.nduoasecservice.event;

import com.elraria.nmarket.pay.message.respones.BaseResponse;

public interface IYeepayListener 
{
	public void onPreExecute();
	public void onPostExeute(BaseResponse result);
    public void dismissPD();
}
