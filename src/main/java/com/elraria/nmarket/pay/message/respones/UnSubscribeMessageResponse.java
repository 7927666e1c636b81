/*
 * Sets CommandID to 33029 and adds nothing else to BaseResponse.
 */
package com.elraria.nmarket.pay.message.respones;

public class UnSubscribeMessageResponse extends BaseResponse {

	public UnSubscribeMessageResponse() {
		super();
		super.CommandID = 33029;
	}

	private static final long serialVersionUID = -1086381215229374032L;

}
