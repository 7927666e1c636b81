/*
 * Sets CommandID to 33301; all other state and parsing come from BaseResponse.
 */
package com.elraria.nmarket.pay.message.respones;

public class ShenZhouFuPayMsgResponse extends BaseResponse {
	
	private static final long serialVersionUID = 9126775072164561197L;

	public ShenZhouFuPayMsgResponse() {
		super();
		super.CommandID = 33301;
	}
}
