/*
 * Sets CommandID to 32786, leaving all fields and parsing to BaseResponse.
 */
package com.elraria.nmarket.pay.message.respones;

public class SyncUserUnfoMessageResponse extends BaseResponse {

	public SyncUserUnfoMessageResponse() {
		super();
		super.CommandID = 32786;
	}

	private static final long serialVersionUID = 7506006708625496706L;

}
