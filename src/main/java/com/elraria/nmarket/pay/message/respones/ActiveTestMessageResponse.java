/*
 * Response type with no body fields: the constructor only presets CommandID, and parsing and
 * printing come from the base class.
 */
package com.elraria.nmarket.pay.message.respones;

public class ActiveTestMessageResponse extends BaseResponse
{
	private static final long	serialVersionUID	= 3506511468075042028L;

	public ActiveTestMessageResponse()
	{
		super();
		CommandID = 32773;
	}
}
