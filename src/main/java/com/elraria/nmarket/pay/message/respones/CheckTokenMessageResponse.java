/*
 * Token-check response that, on success, reads EndTime, ParamNum and a ParamList array from Body.
 * Each array element is parsed into a ParamList object, and the pairs are then folded into a
 * HashMap keyed by ParamName. ParamNum is stored as sent and is not compared with the number of
 * entries.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJsonArray;
import com.elraria.nmarket.pay.message.paramlist.ParamList;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class CheckTokenMessageResponse extends BaseResponse implements ParseJsonArray
{
	private static final long	serialVersionUID	= 1844600342019723644L;
	public String				EndTime;

	public int					ParamNum;
	/**
	 * Stays null when ParamList is absent or an empty array; otherwise it holds the name-to-value
	 * pairs.
	 */
	public HashMap				ParamList;

	public CheckTokenMessageResponse()
	{
		super();
		CommandID = 32771;
	}

	public void parseJson(String response) throws JSONException
	{
		super.parseJson(response);
		if (RetCode == RETCODE_SUCCESS)
		{
			if (null == mBodyJsonObject)
			{
				throw new ParseJsonException("body is null");
			}
			if (!mBodyJsonObject.isNull("EndTime"))
			{
				EndTime = mBodyJsonObject.getString("EndTime");
			}
			if (!mBodyJsonObject.isNull("ParamNum"))
			{
				ParamNum = mBodyJsonObject.getInt("ParamNum");
			}
			// Unlike isNull, has is true for an explicit JSON null, and getJSONArray then throws
			// JSONException.
			if (mBodyJsonObject.has("ParamList"))
			{
				JSONArray paramListArray = mBodyJsonObject.getJSONArray("ParamList");

				ArrayList<ParamList> array = parseJsonArray(paramListArray);
				if (null == array || array.size() <= 0)
				{
					return;
				}
				ParamList = new HashMap();
				for (ParamList ori : array)
				{
					// A repeated ParamName overwrites the earlier value, so [{a,1},{a,2}] ends as
					// a→2.
					ParamList.put(ori.ParamName, ori.ParamValue);
				}
			}
		}
	}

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
			// Each element must be a JSON object, or getJSONObject throws.
			ParamList p = new ParamList();
			p.parseJson(array.getJSONObject(i));
			resultArray.add(p);
		}
		return resultArray;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elraria.nmarket.pay.message.respones.BaseResponse#toString()
	 */
	public String toString()
	{
		super.toString();
		mBuffer.append(" EndTime:" + EndTime);
		mBuffer.append(" ParamList:" + ToolUtils.hashMapToString(ParamList));
		return mBuffer.toString();
	}
}
