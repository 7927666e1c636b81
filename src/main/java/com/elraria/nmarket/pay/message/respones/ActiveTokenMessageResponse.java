/*
 * Response type with no body fields: its constructor only sets a fixed CommandID, and everything
 * else is inherited.
 */
package com.elraria.nmarket.pay.message.respones;

public class ActiveTokenMessageResponse extends BaseResponse
{
	private static final long	serialVersionUID	= 1339749147381222571L;

	public ActiveTokenMessageResponse()
	{
		super();
		CommandID = 32772;
	}
}
