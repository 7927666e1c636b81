/*
 * Session-start response. After the inherited header parse, it reads server time, configuration,
 * help and key versions, user ID, a version URL and the IfMust flag from Body, but only when
 * RetCode is 0. With any other code these fields stay null or 0. toString extends the header text
 * from the base class with each of these fields.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class BegSessionMessageResponse extends BaseResponse
{
	private static final long	serialVersionUID	= -231983019638294587L;
	public String				ServerTime;
	public String				CfgVersion;
	public String				UserID;
	public String				HelpVersion;
	public String				VersionURL;
	public int					IfMust;

	public String				KeyVersion;

	public BegSessionMessageResponse()
	{
		super();
		CommandID = 32769;
	}

	public String getCfgVersion()
	{
		return CfgVersion;
	}

	public String getHelpVersion()
	{
		return HelpVersion;
	}

	public int getIfMust()
	{
		return IfMust;
	}

	public String getKeyVersion()
	{
		return KeyVersion;
	}

	public String getServerTime()
	{
		return ServerTime;
	}

	public String getUserID()
	{
		return UserID;
	}

	public String getVersionURL()
	{
		return VersionURL;
	}

	public void parseJson(String response) throws JSONException
	{
		super.parseJson(response);
		// Body fields are read only on success, so an error response leaves them unset instead of
		// failing.
		if (RetCode == RETCODE_SUCCESS)
		{
			// A success code with no Body object counts as malformed and raises
			// ParseJsonException.
			if (null == mBodyJsonObject)
			{
				throw new ParseJsonException("body is null");
			}
			// Each key is optional; a missing or null key leaves its field unchanged.
			if (!mBodyJsonObject.isNull("ServerTime"))
			{
				ServerTime = mBodyJsonObject.getString("ServerTime");
			}
			if (!mBodyJsonObject.isNull("CfgVersion"))
			{
				CfgVersion = mBodyJsonObject.getString("CfgVersion");
			}
			if (!mBodyJsonObject.isNull("UserID"))
			{
				UserID = mBodyJsonObject.getString("UserID");
			}
			if (!mBodyJsonObject.isNull("HelpVersion"))
			{
				HelpVersion = mBodyJsonObject.getString("HelpVersion");
			}
			if (!mBodyJsonObject.isNull("VersionURL"))
			{
				VersionURL = mBodyJsonObject.getString("VersionURL");
			}
			if (!mBodyJsonObject.isNull("IfMust"))
			{
				// IfMust is read as an int and stays 0 when absent.
				IfMust = mBodyJsonObject.getInt("IfMust");
			}
			if (!mBodyJsonObject.isNull("KeyVersion"))
			{
				KeyVersion = mBodyJsonObject.getString("KeyVersion");
			}
		}
	}

	public void setCfgVersion(String cfgVersion)
	{
		CfgVersion = cfgVersion;
	}

	public void setHelpVersion(String helpVersion)
	{
		HelpVersion = helpVersion;
	}

	public void setIfMust(int ifMust)
	{
		IfMust = ifMust;
	}

	public void setKeyVersion(String keyVersion)
	{
		KeyVersion = keyVersion;
	}

	public void setServerTime(String serverTime)
	{
		ServerTime = serverTime;
	}

	public void setUserID(String userID)
	{
		UserID = userID;
	}

	public void setVersionURL(String versionURL)
	{
		VersionURL = versionURL;
	}

	/*
	 * (non-Javadoc)
	 * @see com.elraria.nmarket.pay.message.respones.BaseResponse#toString()
	 */
	public String toString()
	{
		// This must run first: it recreates mBuffer with the header text that the lines below
		// append to.
		super.toString();
		mBuffer.append(" ServerTime:" + ServerTime).append(" CfgVersion:" + CfgVersion).append(" UserID:" + UserID)
				.append(" HelpVersion:" + HelpVersion).append(" VersionURL:" + VersionURL).append(" IfMust:" + IfMust)
				.append(" KeyVersion:" + KeyVersion);
		return mBuffer.toString();
	}
}
