/*
 * Sets only command ID 33305, so parsing and text are inherited unchanged.
 */
package com.elraria.nmarket.pay.message.respones;

public class YeePayCardPayMsgResponse extends BaseResponse {

	private static final long serialVersionUID = -6860543141251241340L;

	public YeePayCardPayMsgResponse() {
		super();
		CommandID = 33305;
	}
}
