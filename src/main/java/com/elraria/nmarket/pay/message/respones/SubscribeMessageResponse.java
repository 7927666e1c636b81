/*
 * Sets CommandID to 33028 and otherwise relies wholly on BaseResponse for fields and parsing.
 */
package com.elraria.nmarket.pay.message.respones;

public class SubscribeMessageResponse extends BaseResponse {

	public SubscribeMessageResponse() {
		super();
		super.CommandID = 33028;
	}
	
	private static final long serialVersionUID = -1891733635485680446L;
}
