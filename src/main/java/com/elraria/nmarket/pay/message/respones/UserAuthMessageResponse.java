/*
 * Holds the reply for command 32775: a successful parse copies seven optional values from the JSON
 * body into public fields, and toString appends them after the superclass text. The getters only
 * show server values after parseJson has run.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class UserAuthMessageResponse extends BaseResponse {

	private static final long serialVersionUID = 2483680067135420447L;
	public int UserType;
	public int NeedUpdateDc;
	public int IfGetMsisdn;
	public String UserDC;
	public String ChannelInfo;
	public int IfActive;
	public String LoginName;
	
	public UserAuthMessageResponse() {
		super();
		CommandID = 32775;
	}

	public String getChannelInfo() {
		return ChannelInfo;
	}

	public int getIfActive() {
		return IfActive;
	}

	public int getIfGetMsisdn() {
		return IfGetMsisdn;
	}

	public String getLoginName() {
		return LoginName;
	}

	public int getNeedUpdateDc() {
		return NeedUpdateDc;
	}

	public String getUserDC() {
		return UserDC;
	}

	public int getUserType() {
		return UserType;
	}

	@Override
	public void parseJson(String strMessage) throws JSONException {
		// RetCode and mBodyJsonObject are read right after this call, so it has to come first.
		super.parseJson(strMessage);
		// A non-zero RetCode leaves every field untouched, so the ints stay 0 and the strings stay
		// null unless a setter ran.
		if (RetCode == 0) {
			// A success code with no body is raised as an error rather than leaving every field
			// empty.
			if (mBodyJsonObject == null) {
				throw new ParseJsonException("body is null");
			}
			// isNull is true for a missing key and for a JSON null, so either case keeps the old
			// value; a body of {"UserType":2} sets only UserType.
			if (mBodyJsonObject.isNull("UserType") == false) {
				UserType = mBodyJsonObject.getInt("UserType");
			}
			if (mBodyJsonObject.isNull("NeedUpdateDc") == false) {
				NeedUpdateDc = mBodyJsonObject.getInt("NeedUpdateDc");
			}
			if (mBodyJsonObject.isNull("IfGetMsisdn") == false) {
				IfGetMsisdn = mBodyJsonObject.getInt("IfGetMsisdn");
			}
			if (mBodyJsonObject.isNull("UserDC") == false) {
				UserDC = mBodyJsonObject.getString("UserDC");
			}
			if (mBodyJsonObject.isNull("ChannelInfo") == false) {
				ChannelInfo = mBodyJsonObject.getString("ChannelInfo");
			}
			if (mBodyJsonObject.isNull("IfActive") == false) {
				IfActive = mBodyJsonObject.getInt("IfActive");
			}
			if (mBodyJsonObject.isNull("LoginName") == false) {
				LoginName = mBodyJsonObject.getString("LoginName");
			}
		}
	}

	public void setChannelInfo(String channelInfo) {
		ChannelInfo = channelInfo;
	}

	public void setIfActive(int ifActive) {
		IfActive = ifActive;
	}

	public void setIfGetMsisdn(int ifGetMsisdn) {
		IfGetMsisdn = ifGetMsisdn;
	}

	public void setLoginName(String loginName) {
		LoginName = loginName;
	}

	public void setNeedUpdateDc(int needUpdateDc) {
		NeedUpdateDc = needUpdateDc;
	}

	public void setUserDC(String userDC) {
		UserDC = userDC;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	@Override
	public String toString() {
		// The return value is discarded, and the field text is appended to mBuffer after this
		// call.
		super.toString();
		return mBuffer.append(" UserType:" + UserType)
				.append(" UserDC:" + UserDC)
				.append(" NeedUpdateDc:" + NeedUpdateDc)
				.append(" IfGetMsisdn:" + IfGetMsisdn)
				.append(" ChannelInfo:" + ChannelInfo)
				.append(" IfActive:" + IfActive)
				.append(" LoginName:" + LoginName)
				.toString();
	}
}
