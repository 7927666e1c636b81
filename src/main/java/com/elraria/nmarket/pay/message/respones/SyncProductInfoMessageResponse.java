/*
 * Sets CommandID to 33031; fields and parsing are those of BaseResponse alone.
 */
package com.elraria.nmarket.pay.message.respones;

public class SyncProductInfoMessageResponse extends BaseResponse {

	public SyncProductInfoMessageResponse() {
		super();
		super.CommandID = 33031;
	}

	private static final long serialVersionUID = -8708171425030022976L;

}
