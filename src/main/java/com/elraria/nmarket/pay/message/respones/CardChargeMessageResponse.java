/*
 * Response that, when RetCode is 0, requires a Body and copies ChargeTransID from it; otherwise
 * the ID stays null. toString appends the ID to the header text.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class CardChargeMessageResponse extends BaseResponse
{
	private static final long	serialVersionUID	= 2520004803866683572L;
	public String				ChargeTransID;

	public CardChargeMessageResponse()
	{
		super();
		CommandID = 33283;
	}

	public String getChargeTransID()
	{
		return ChargeTransID;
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

			if (!mBodyJsonObject.isNull("ChargeTransID"))
			{
				ChargeTransID = mBodyJsonObject.getString("ChargeTransID");
			}
		}
	}

	public void setChargeTransID(String chargeTransID)
	{
		ChargeTransID = chargeTransID;
	}

	@Override
	public String toString()
	{
		// Called first so that mBuffer holds the header before the ID is appended.
		super.toString();
		mBuffer.append(" ChargeTransID:" + ChargeTransID);
		return mBuffer.toString();
	}
}
