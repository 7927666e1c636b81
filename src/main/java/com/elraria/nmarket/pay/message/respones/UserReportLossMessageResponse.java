/*
 * Sets only command ID 33285, so parsing and text are inherited unchanged.
 */
package com.elraria.nmarket.pay.message.respones;

public class UserReportLossMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -5640235075448785188L;

	public UserReportLossMessageResponse() {
		super();
		CommandID = 33285;
	}

}
