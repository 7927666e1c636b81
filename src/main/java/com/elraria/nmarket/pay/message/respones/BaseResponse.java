/*
 * Common header part of every response message. parseJson fills the header fields from a JSON
 * object and keeps both the parsed object and its Body member, so subclasses can read their own
 * fields afterward. RetCode starts as the network-exception code, so an object that was never
 * parsed, or whose text lacked RetCode, reports -1 rather than success. toString writes the header
 * into the shared mBuffer, and subclass toString methods extend it after calling this one. Of the
 * fields declared here, only RetCode survives Java serialization.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.jsoninterface.CommandID;
import com.elraria.nmarket.pay.message.jsoninterface.IResponse;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 响应消息基类。响应消息由头（Header）、体(Body)两部分组成。
 * 每条响应消息都有一个返回结果码（RetCode）字段，其它字段只有在处理成功的情况下才有效。返回结果:0-处理成功，其它-错误码。
 */
public class BaseResponse implements CommandID, IResponse, Serializable
{
	private static final long	serialVersionUID		= -9202709350423042613L;

	public static final int		RETCODE_NETWORK_EXCEPTION	= -1;

	public static final int		RETCODE_UNNCONNECT			= -2;

	public static final int		RETCODE_SUCCESS			= 0;
	public static final int		RETCODE_LESS_PARAM			= 2;
	public static final int		RETCODE_OPEN_SESSION_OLD	= 9;

	/**
	 * These are transient, so they are dropped on serialization and come back as 0 or null after
	 * deserialization, not as the empty-string initializers.
	 */
	public transient int		CommandID;
	public transient int		MsgID;
	public transient String	NodeID						= "";
	public transient int		NodeType;
	public transient String	Version					= "";
	public transient String	TokenID					= "";

	/**
	 * The default of -1 means a response that was never filled in counts as a network failure; 0
	 * from the server means success.
	 */
	public int					RetCode					= RETCODE_NETWORK_EXCEPTION;
	public transient String	ErrorMsg					= "";

	/**
	 * Both are set by parseJson. mBodyJsonObject stays null when the text has no Body, and it
	 * keeps its earlier value if parseJson runs again on text without Body.
	 */
	protected transient JSONObject mJsonObject;
	protected transient JSONObject mBodyJsonObject;
	/**
	 * Each toString call creates this buffer anew and leaves it in place, so a subclass can append
	 * to it after super.toString().
	 */
	protected transient StringBuffer mBuffer;

	public int getCommandID()
	{
		return CommandID;
	}

	public String getErrorMsg()
	{
		return ErrorMsg;
	}

	public int getMsgID()
	{
		return MsgID;
	}

	public String getNodeID()
	{
		return NodeID;
	}

	public int getNodeType()
	{
		return NodeType;
	}

	public int getRetCode()
	{
		return RetCode;
	}

	public String getTokenID()
	{
		return TokenID;
	}

	public String getVersion()
	{
		return Version;
	}

	/**
	 * Copies each element with getString. A null or zero-length array yields null, not an empty
	 * array, so callers must test for null. For example, ["a","b"] gives {"a","b"}.
	 */
	public String[] parseArray(JSONArray jsonArray) throws JSONException
	{
		if (null == jsonArray)
		{
			return null;
		}
		int len = jsonArray.length();
		String[] outArray = null;
		if (0 == len)
		{
			return null;
		}
		else
		{
			outArray = new String[len];
			for (int i = 0; i < len; i++)
			{
				outArray[i] = jsonArray.getString(i);
			}
		}
		return outArray;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elraria.nmarket.pay.message.jsoninterface.IResponse#parseJson(java.lang.String)
	 */
	public void parseJson(String response) throws JSONException
	{
		// Null and empty text are rejected before tokenizing, because there is nothing to parse.
		if (response == null || "".equals(response))
		{
			throw new ParseJsonException("response is null.");
		}
		// The top-level value must be a JSON object; any other value makes this cast fail with
		// ClassCastException.
		mJsonObject = (JSONObject) new JSONTokener(response).nextValue();
		if (!mJsonObject.isNull("Body"))
		{
			mBodyJsonObject = mJsonObject.getJSONObject("Body");
		}
		// 公共部分
		if (!mJsonObject.isNull("CommandID"))
		{
			CommandID = mJsonObject.getInt("CommandID");
		}
		if (!mJsonObject.isNull("MsgID"))
		{
			MsgID = mJsonObject.getInt("MsgID");
		}
		if (!mJsonObject.isNull("NodeType"))
		{
			NodeType = mJsonObject.getInt("NodeType");
		}
		if (!mJsonObject.isNull("NodeID"))
		{
			NodeID = mJsonObject.getString("NodeID");
		}
		if (!mJsonObject.isNull("Version"))
		{
			Version = mJsonObject.getString("Version");
		}
		if (!mJsonObject.isNull("TokenID"))
		{
			TokenID = mJsonObject.getString("TokenID");
		}
		if (!mJsonObject.isNull("RetCode"))
		{
			RetCode = mJsonObject.getInt("RetCode");
		}
		if (!mJsonObject.isNull("ErrorMsg"))
		{
			ErrorMsg = mJsonObject.getString("ErrorMsg");
		}
	}

	public void setCommandID(int commandID)
	{
		CommandID = commandID;
	}

	public void setErrorMsg(String errorMsg)
	{
		ErrorMsg = errorMsg;
	}

	public void setMsgID(int msgID)
	{
		MsgID = msgID;
	}

	public void setNodeID(String nodeID)
	{
		NodeID = nodeID;
	}

	public void setNodeType(int nodeType)
	{
		NodeType = nodeType;
	}

	public void setRetCode(int retCode)
	{
		RetCode = retCode;
	}

	public void setTokenID(String tokenID)
	{
		TokenID = tokenID;
	}

	public void setVersion(String version)
	{
		Version = version;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Every call replaces mBuffer, so a subclass must call this before appending. ErrorMsg is
		// not included in the output.
		mBuffer = new StringBuffer();
		mBuffer.append("CommandID:" + CommandID).append(" MsgID:" + MsgID).append(" NodeType:" + NodeType)
				.append(" NodeID:" + NodeID).append(" Version:" + Version).append(" TokenID:" + TokenID)
				.append(" RetCode:" + RetCode);

		return mBuffer.toString();
	}
}
