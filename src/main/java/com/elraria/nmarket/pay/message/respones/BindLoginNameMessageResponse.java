/*
 * Response type with no body fields: its constructor only sets a fixed CommandID, and everything
 * else is inherited.
 */
package com.elraria.nmarket.pay.message.respones;

public class BindLoginNameMessageResponse extends BaseResponse
{
	private static final long	serialVersionUID	= -2523331203512466456L;

	public BindLoginNameMessageResponse()
	{
		super();
		CommandID = 32777;
	}

}
