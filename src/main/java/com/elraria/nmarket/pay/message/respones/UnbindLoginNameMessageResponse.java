/*
 * Sets CommandID to 32784; every field and parse step comes from BaseResponse.
 */
package com.elraria.nmarket.pay.message.respones;

public class UnbindLoginNameMessageResponse extends BaseResponse {

	public UnbindLoginNameMessageResponse() {
		super();
		super.CommandID = 32784;
	}

	private static final long serialVersionUID = -4539135476087617922L;

}
