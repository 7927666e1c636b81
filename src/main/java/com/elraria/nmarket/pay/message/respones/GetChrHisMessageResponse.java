/*
 * Charge-history response. On RetCode 0 it requires a Body, reads TotalNum and RecordNum, and
 * parses the ChargeHisList array into ChargeHisSchema objects through parseJsonArray. The two
 * counts are stored as sent and never compared with each other or with the list length. toString
 * lists both counts and the records after the header.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJsonArray;
import com.elraria.nmarket.pay.message.paramlist.ChargeHisSchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GetChrHisMessageResponse extends BaseResponse implements ParseJsonArray
{
	private static final long	serialVersionUID	= 8540045832065905710L;
	public int					TotalNum;

	public int					RecordNum;

	/**
	 * Null when ChargeHisList is absent; an empty array gives an empty list rather than null.
	 */
	public ArrayList			ChargeHisList;

	public GetChrHisMessageResponse()
	{
		super();
		CommandID = 33284;
	}

	public ArrayList getChargeHisList()
	{
		return ChargeHisList;
	}

	public int getRecordNum()
	{
		return RecordNum;
	}

	public int getTotalNum()
	{
		return TotalNum;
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
			if (!mBodyJsonObject.isNull("TotalNum"))
			{
				TotalNum = mBodyJsonObject.getInt("TotalNum");
			}
			if (!mBodyJsonObject.isNull("RecordNum"))
			{
				RecordNum = mBodyJsonObject.getInt("RecordNum");
			}
			// has is true even for an explicit JSON null, in which case getJSONArray throws
			// JSONException.
			if (mBodyJsonObject.has("ChargeHisList"))
			{
				ChargeHisList = parseJsonArray(mBodyJsonObject.getJSONArray("ChargeHisList"));
			}
		}
	}

	/**
	 * Keeps the array order, with one ChargeHisSchema per element; a null array raises
	 * ParseJsonException.
	 */
	public ArrayList parseJsonArray(JSONArray array) throws JSONException
	{
		if (null == array)
		{
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList resultArray = new ArrayList();
		int arrayLength = array.length();
		for (int i = 0; i < arrayLength; i++)
		{
			ChargeHisSchema c = new ChargeHisSchema();
			c.parseJson(array.getJSONObject(i));
			resultArray.add(c);
		}
		return resultArray;
	}

	public void setChargeHisList(ArrayList chargeHisList)
	{
		ChargeHisList = chargeHisList;
	}

	public void setRecordNum(int recordNum)
	{
		RecordNum = recordNum;
	}

	public void setTotalNum(int totalNum)
	{
		TotalNum = totalNum;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elraria.nmarket.pay.message.respones.BaseResponse#toString()
	 */
	public String toString()
	{
		// Rebuilds mBuffer with the header before the counts are appended.
		super.toString();
		mBuffer.append(" TotalNum:" + TotalNum);
		mBuffer.append(" RecordNum:" + RecordNum);
		mBuffer.append(" ChargeHisList:" + ToolUtils.hashListToString(ChargeHisList));
		return mBuffer.toString();
	}
}
