/*
 * Sets CommandID to 33032 and declares nothing else besides its serialVersionUID.
 */
package com.elraria.nmarket.pay.message.respones;

public class SyncSubscriptionMessageResponse extends BaseResponse {

	public SyncSubscriptionMessageResponse() {
		super();
		super.CommandID = 33032;
	}

	private static final long serialVersionUID = -5748129787980059528L;

}
