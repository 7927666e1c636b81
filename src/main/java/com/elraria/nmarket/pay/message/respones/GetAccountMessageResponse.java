/*
 * Account-list response. On RetCode 0 it requires a Body, reads AccountNum, and turns the
 * AccountList array into a list of AccountSchema objects, each filled by its own parseJson.
 * AccountNum is kept as sent and not checked against the list size.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.paramlist.AccountSchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取账户信息列表的响应
 */
public class GetAccountMessageResponse extends BaseResponse
{
	private static final long	serialVersionUID	= 4384469133885905820L;

	public int					AccountNum;

	/**
	 * Holds AccountSchema objects. It is null when AccountList is absent and an empty list when
	 * the array is empty.
	 */
	public ArrayList			AccountList;

	public GetAccountMessageResponse()
	{
		super();
		CommandID = 33282;
	}

	public int getAccountNum()
	{
		return AccountNum;
	}

	public ArrayList getAccountSchemaList()
	{
		return AccountList;
	}

	/**
	 * Throws ParseJsonException for a null array. Every element must be a JSON object, or
	 * getJSONObject throws.
	 */
	public ArrayList parseAccountListJsonArray(JSONArray array) throws JSONException
	{
		if (null == array)
		{
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList resultArray = new ArrayList();
		int arrayLength = array.length();
		for (int i = 0; i < arrayLength; i++)
		{
			AccountSchema account = new AccountSchema();
			account.parseJson(array.getJSONObject(i));
			resultArray.add(account);
		}
		return resultArray;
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
			if (!mBodyJsonObject.isNull("AccountNum"))
			{
				AccountNum = mBodyJsonObject.getInt("AccountNum");
			}
			if (mBodyJsonObject.has("AccountList"))
			{
				AccountList = parseAccountListJsonArray(mBodyJsonObject.getJSONArray("AccountList"));
			}
		}
	}

	public void setAccountNum(int accountNum)
	{
		AccountNum = accountNum;
	}

	public void setAccountSchemaList(ArrayList accountList)
	{
		AccountList = accountList;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elraria.nmarket.pay.message.respones.BaseResponse#toString()
	 */
	public String toString()
	{
		super.toString();
		// Only the list is appended; AccountNum is not shown.
		mBuffer.append(" AccountList:" + ToolUtils.hashListToString(AccountList));
		return mBuffer.toString();
	}
}
