/*
 * Configuration response. On RetCode 0 it reads CfgVersion, ParamNum and a ParamList array from
 * Body, parses each array element into a ParamList object, then folds those into the paramList map
 * from ParamName to ParamValue. With a non-zero RetCode every body field stays at its default.
 * toString adds CfgVersion and the map, but not ParamNum.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJsonArray;
import com.elraria.nmarket.pay.message.paramlist.ParamList;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ConfigMessageResponse extends BaseResponse implements ParseJsonArray
{
	private static final long	serialVersionUID	= 7115018528702987498L;

	public String				CfgVersion;

	/**
	 * Taken from the server as is; nothing checks it against the size of paramList.
	 */
	public int					ParamNum;

	/**
	 * Null until a non-empty ParamList array is parsed; setParamList replaces the whole map.
	 */
	public HashMap				paramList;

	public ConfigMessageResponse()
	{
		super();
		CommandID = 32785;
	}

	public String getCfgVersion()
	{
		return CfgVersion;
	}

	public HashMap getParamList()
	{
		return paramList;
	}

	public int getParamNum()
	{
		return ParamNum;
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
			if (!mBodyJsonObject.isNull("CfgVersion"))
			{
				CfgVersion = mBodyJsonObject.getString("CfgVersion");
			}
			if (!mBodyJsonObject.isNull("ParamNum"))
			{
				ParamNum = mBodyJsonObject.getInt("ParamNum");
			}
			if (mBodyJsonObject.has("ParamList"))
			{
				JSONArray paramListArray = mBodyJsonObject.getJSONArray("ParamList");

				ArrayList<ParamList> array = parseJsonArray(paramListArray);
				if (null == array || array.size() <= 0)
				{
					return;
				}
				paramList = new HashMap();
				for (ParamList ori : array)
				{
					// Later entries with the same ParamName replace earlier ones.
					paramList.put(ori.ParamName, ori.ParamValue);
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
			ParamList p = new ParamList();
			p.parseJson(array.getJSONObject(i));
			resultArray.add(p);
		}
		return resultArray;
	}

	public void setCfgVersion(String cfgVersion)
	{
		CfgVersion = cfgVersion;
	}

	public void setParamList(HashMap paramList)
	{
		this.paramList = paramList;
	}

	public void setParamNum(int paramNum)
	{
		ParamNum = paramNum;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elraria.nmarket.pay.message.respones.BaseResponse#toString()
	 */
	public String toString()
	{
		super.toString();
		mBuffer.append(" CfgVersion:" + CfgVersion);
		mBuffer.append(" ParamList:" + ToolUtils.hashMapToString(paramList));
		return mBuffer.toString();
	}
}
