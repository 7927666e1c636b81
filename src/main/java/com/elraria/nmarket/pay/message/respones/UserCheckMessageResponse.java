/*
 * Holds the reply for command 32789. A successful parse fills Status, Msisdn, UserDC and the two
 * password flags from the JSON body, and any key the body omits keeps its default.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class UserCheckMessageResponse extends BaseResponse {

	private static final long serialVersionUID = 5735699616091586783L;
	/**
	 * These non-zero defaults survive a non-zero RetCode or a missing or null key, so Status stays
	 * -1 and both flags stay 1.
	 */
	public int Status = -1;
	public String Msisdn;
	public String UserDC;
	public int PaypwdSet = 1;
	public int PwdprtSet = 1;

	public UserCheckMessageResponse() {
		super();
		CommandID = 32789;
	}

	/**
	 * Presets Status: new UserCheckMessageResponse(0) reports 0 until a successful parse with a
	 * non-null Status replaces it.
	 */
	public UserCheckMessageResponse(int nStatus) {
		super();
		CommandID = 32789;
		Status = nStatus;
	}

	public String getMsisdn() {
		return Msisdn;
	}

	public int getPaypwdSet() {
		return PaypwdSet;
	}

	public int getPwdprtSet() {
		return PwdprtSet;
	}

	public int getStatus() {
		return Status;
	}

	public String getUserDC() {
		return UserDC;
	}

	@Override
	public void parseJson(String strMessage) throws JSONException {
		super.parseJson(strMessage);
		if (RetCode == 0) {
			if (mBodyJsonObject == null) {
				throw new ParseJsonException("body is null");
			}
			if (mBodyJsonObject.isNull("Status") == false) {
				Status = mBodyJsonObject.getInt("Status");
			}
			if (mBodyJsonObject.isNull("Msisdn") == false) {
				Msisdn = mBodyJsonObject.getString("Msisdn");
			}
			if (mBodyJsonObject.isNull("UserDC") == false) {
				UserDC = mBodyJsonObject.getString("UserDC");
			}
			if (mBodyJsonObject.isNull("PaypwdSet") == false) {
				PaypwdSet = mBodyJsonObject.getInt("PaypwdSet");
			}
			if (mBodyJsonObject.isNull("PwdprtSet") == false) {
				PwdprtSet = mBodyJsonObject.getInt("PwdprtSet");
			}
		}
	}

	public void setMsisdn(String msisdn) {
		Msisdn = msisdn;
	}

	public void setPaypwdSet(int paypwdSet) {
		PaypwdSet = paypwdSet;
	}

	public void setPwdprtSet(int pwdprtSet) {
		PwdprtSet = pwdprtSet;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setUserDC(String userDC) {
		UserDC = userDC;
	}

}
