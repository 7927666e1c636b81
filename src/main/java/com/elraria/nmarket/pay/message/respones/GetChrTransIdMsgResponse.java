/*
 * Response that supplies a charge transaction ID: when RetCode is 0 it requires a Body and copies
 * ChargeTransID from it, and otherwise the field stays null. It has no toString override, so only
 * the header fields are printed.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class GetChrTransIdMsgResponse extends BaseResponse
{
	private static final long	serialVersionUID	= -7093229152994690635L;

	public String				ChargeTransID;

	public GetChrTransIdMsgResponse()
	{
		super();
		CommandID = 33304;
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
}
