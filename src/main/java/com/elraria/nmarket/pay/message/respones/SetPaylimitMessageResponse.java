/*
 * Sets CommandID to 33297 and adds no fields or parsing beyond BaseResponse.
 */
package com.elraria.nmarket.pay.message.respones;

public class SetPaylimitMessageResponse extends BaseResponse {

	public SetPaylimitMessageResponse() {
		super();
		super.CommandID = 33297;
	}

	private static final long serialVersionUID = 545525493131309916L;
}
