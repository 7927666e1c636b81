/*
 * Holds the reply for command 32774. A successful parse copies five optional values from the JSON
 * body, and toString appends them after the superclass text.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class UserRegisteMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -3779943894190319216L;
	public String UserID;
	public String UserDC;
	public int IfGetMsisdn;
	public String ChannelInfo;
	public String ExAccountID;

	public UserRegisteMessageResponse() {
		super();
		CommandID = 32774;
	}

	public String getChannelInfo() {
		return ChannelInfo;
	}

	public String getExAccountID() {
		return ExAccountID;
	}

	public int getIfGetMsisdn() {
		return IfGetMsisdn;
	}

	public String getUserDC() {
		return UserDC;
	}

	public String getUserID() {
		return UserID;
	}

	@Override
	public void parseJson(String strMessage) throws JSONException {
		super.parseJson(strMessage);
		// A non-zero RetCode skips the body entirely, so UserID and the other strings stay null
		// and IfGetMsisdn stays 0.
		if (RetCode == 0) {
			// A success code with no body is raised as an error.
			if (mBodyJsonObject == null) {
				throw new ParseJsonException("body is null");
			}
			// Each key is read only when it is present and not JSON null; {"UserID":"a"} sets
			// UserID and leaves the other four as they were.
			if (mBodyJsonObject.isNull("UserID") == false) {
				UserID = mBodyJsonObject.getString("UserID");
			}
			if (mBodyJsonObject.isNull("UserDC") == false) {
				UserDC = mBodyJsonObject.getString("UserDC");
			}
			if (mBodyJsonObject.isNull("IfGetMsisdn") == false) {
				IfGetMsisdn = mBodyJsonObject.getInt("IfGetMsisdn");
			}
			if (mBodyJsonObject.isNull("ChannelInfo") == false) {
				ChannelInfo = mBodyJsonObject.getString("ChannelInfo");
			}
			if (mBodyJsonObject.isNull("ExAccountID") == false) {
				ExAccountID = mBodyJsonObject.getString("ExAccountID");
			}
		}
	}

	public void setChannelInfo(String channelInfo) {
		ChannelInfo = channelInfo;
	}

	public void setExAccountID(String exAccountID) {
		ExAccountID = exAccountID;
	}

	public void setIfGetMsisdn(int ifGetMsisdn) {
		IfGetMsisdn = ifGetMsisdn;
	}

	public void setUserDC(String userDC) {
		UserDC = userDC;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	@Override
	public String toString() {
		super.toString();
		// super.toString()'s result is ignored, and these fields are appended to mBuffer after
		// that call.
		return mBuffer.append(" UserID:" + UserID).append(" UserDC:" + UserDC)
				.append(" IfGetMsisdn:" + IfGetMsisdn)
				.append(" ChannelInfo:" + ChannelInfo)
				.append(" ExAccountID:" + ExAccountID)
				.toString();
	}
}
