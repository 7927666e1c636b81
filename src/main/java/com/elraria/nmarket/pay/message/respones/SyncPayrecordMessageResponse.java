/*
 * Sets CommandID to 33794, adding no fields or parsing of its own to BaseResponse.
 */
package com.elraria.nmarket.pay.message.respones;

public class SyncPayrecordMessageResponse extends BaseResponse {

	public SyncPayrecordMessageResponse() {
		super();
		super.CommandID = 33794;
	}
 
	private static final long serialVersionUID = -1615984088684866752L;

}
