/*
 * Reply for command ID 33027 that relies entirely on the base class for parsing.
 */
package com.elraria.nmarket.pay.message.respones;

public class PayConfirmMessageResponse extends BaseResponse {

	private static final long serialVersionUID = 679674440983061073L;

	public PayConfirmMessageResponse() {
		this.CommandID = 33027;
	}
	
}
