/*
 * Holds the reply for command 33303, whose successful parse reads a single PayUrl string from the
 * JSON body.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class ZhangZhongFuOrderMsgResponse extends BaseResponse {

	private static final long serialVersionUID = 461396053640293272L;
	public String PayUrl;

	public ZhangZhongFuOrderMsgResponse() {
		super();
		CommandID = 33303;
	}

	public String getPayUrl() {
		return PayUrl;
	}

	@Override
	public void parseJson(String strMessage) throws JSONException {
		super.parseJson(strMessage);
		if (RetCode == 0) {
			if (mBodyJsonObject == null) {
				throw new ParseJsonException("body is null");
			}
			// A missing or null PayUrl, or a non-zero RetCode, leaves PayUrl null unless a setter
			// ran.
			if (mBodyJsonObject.isNull("PayUrl") == false) {
				PayUrl = mBodyJsonObject.getString("PayUrl");
			}
		}
	}

	public void setPayUrl(String payUrl) {
		PayUrl = payUrl;
	}

}
