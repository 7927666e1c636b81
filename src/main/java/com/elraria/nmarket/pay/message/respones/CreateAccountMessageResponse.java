/*
 * Response that, when RetCode is 0, requires a Body and reads the integer AccountType from it. The
 * field is package-private and has no getter or toString entry.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class CreateAccountMessageResponse extends BaseResponse
{
	private static final long	serialVersionUID	= 8648532594167645111L;
	int AccountType;
	
	public CreateAccountMessageResponse()
	{
		super();
		CommandID = 33287;
	}

	@Override
	public void parseJson(String response) throws JSONException
	{
		super.parseJson(response);
		if (RetCode == RETCODE_SUCCESS)
		{
			if (null == mBodyJsonObject)
			{
				throw new ParseJsonException("body is null");
			}
			if (!mBodyJsonObject.isNull("AccountType"))
			{
				AccountType = mBodyJsonObject.getInt("AccountType");
			}
		}
	}
}
