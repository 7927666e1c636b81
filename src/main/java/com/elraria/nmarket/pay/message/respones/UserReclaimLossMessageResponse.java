/*
 * Sets only command ID 33286, so parsing and text are inherited unchanged.
 */
package com.elraria.nmarket.pay.message.respones;

public class UserReclaimLossMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -1192568311235450409L;

	public UserReclaimLossMessageResponse() {
		super();
		CommandID = 33286;
	}

}
