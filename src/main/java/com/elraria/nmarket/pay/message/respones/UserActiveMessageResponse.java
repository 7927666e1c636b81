/*
 * Sets CommandID to 32791, reads NeedUpdateDc and UserDC from the body when RetCode is 0, and adds
 * both to the inherited mBuffer in toString.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class UserActiveMessageResponse extends BaseResponse {

	public UserActiveMessageResponse() {
		super();
		super.CommandID = 32791;
	}

	private static final long serialVersionUID = 361440516258800423L;

	public int NeedUpdateDc;
	public String UserDC;

	public int getNeedUpdateDc() {
		return NeedUpdateDc;
	}
	public String getUserDC() {
		return UserDC;
	}
	
	public void setNeedUpdateDc(int needUpdateDc) {
		NeedUpdateDc = needUpdateDc;
	}
	public void setUserDC(String userDC) {
		UserDC = userDC;
	}

	@Override
	public void parseJson(String buffer) throws JSONException {
		super.parseJson(buffer);
		
		// With a nonzero RetCode neither field is read, so NeedUpdateDc stays 0 and UserDC null on
		// a fresh instance.
		if (RetCode == 0) {
			if (mBodyJsonObject == null) {
				throw new ParseJsonException("body is null");
			}
			if(!mBodyJsonObject.isNull("NeedUpdateDc")){
				NeedUpdateDc= mBodyJsonObject.getInt("NeedUpdateDc");
			}
			if(!mBodyJsonObject.isNull("UserDC")){
				UserDC= mBodyJsonObject.getString("UserDC");
			}
		}
	}
	
	@Override
	public String toString() {
		// Its return value is discarded; the two appends extend mBuffer, whose content is what
		// this method returns.
		super.toString();
		mBuffer.append(" NeedUpdateDc:" + NeedUpdateDc);
		mBuffer.append(" UserDC:" + UserDC);
		return mBuffer.toString();
	}
}
