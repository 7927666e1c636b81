/*
 * Sets only command ID 32776, so parsing and text are inherited unchanged.
 */
package com.elraria.nmarket.pay.message.respones;

public class UserUpdateMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -3135672337821090295L;

	public UserUpdateMessageResponse() {
		super();
		CommandID = 32776;
	}

}
