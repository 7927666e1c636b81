/*
 * Response that, on RetCode 0, reads an integer Amount from Body and shows it in toString. A
 * success code with no Body raises ParseJsonException.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class BindAccountMessageResponse extends BaseResponse
{
	private static final long	serialVersionUID	= -3723005294040488666L;
	public int					Amount;

	public BindAccountMessageResponse()
	{
		super();
		CommandID = 33300;
	}

	public int getAmount()
	{
		return Amount;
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

			// Amount stays 0 when the key is missing or null.
			if (!mBodyJsonObject.isNull("Amount"))
			{
				Amount = mBodyJsonObject.getInt("Amount");
			}
		}
	}

	public void setAmount(int amount)
	{
		Amount = amount;
	}

	@Override
	public String toString()
	{
		super.toString();
		mBuffer.append(" Amount:" + Amount);
		return mBuffer.toString();
	}
}
