/*
 * Extracts the PayXml string from a reply with command ID 33314. parseJson reads it only when
 * RetCode is 0, and throws ParseJsonException when mBodyJsonObject is null.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class OrderMsgResponse extends BaseResponse {

	private static final long serialVersionUID = 8528438907243484547L;

	public String PayXml;

	public OrderMsgResponse() {
		this.CommandID = 33314;
	}

	public String getPayXml() {
		return PayXml;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException {
		super.parseJson(jsonStr);

		if (this.RetCode != 0) {
			return;
		}
		if(null == this.mBodyJsonObject){
			throw new ParseJsonException("body is null");
		}
		// The value is kept as an unparsed string.
		if (!this.mBodyJsonObject.isNull("PayXml")) {
			this.PayXml = this.mBodyJsonObject.getString("PayXml");
		}

	}

	public void setPayXml(String payXml) {
		PayXml = payXml;
	}

}
