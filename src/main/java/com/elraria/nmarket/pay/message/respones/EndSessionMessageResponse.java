package com.elraria.nmarket.pay.message.respones;

public class EndSessionMessageResponse extends BaseResponse
{
	private static final long	serialVersionUID	= -239649913945496846L;

	public EndSessionMessageResponse()
	{
		super();
		// Default command code; parseJson replaces it only when the reply has a non-null
		// CommandID.
		CommandID = 32770;
	}
}
