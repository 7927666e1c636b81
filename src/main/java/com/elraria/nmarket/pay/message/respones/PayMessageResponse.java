/*
 * Reads a payment transaction ID and an integer account value from a reply with command ID 33281.
 * toString then lists both after the base output in mBuffer.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class PayMessageResponse extends BaseResponse {

	private static final long serialVersionUID = 4032828578429058666L;

	public String PayTransID;

	public int PayAccount;

	public PayMessageResponse() {
		this.CommandID = 33281;
	}

	public void parseJson(String jsonStr) throws JSONException {
		super.parseJson(jsonStr);

		if (this.RetCode != 0) {
			return;
		}
		if(null == this.mBodyJsonObject){
			throw new ParseJsonException("body is null");
		}
		if (!this.mBodyJsonObject.isNull("PayTransID")) {
			this.PayTransID = this.mBodyJsonObject.getString("PayTransID");
		}
		// PayAccount is an int, so getInt throws JSONException for a non-numeric value, and an
		// absent key leaves 0.
		if (!this.mBodyJsonObject.isNull("PayAccount")) {
			this.PayAccount = this.mBodyJsonObject.getInt("PayAccount");
		}
	}

	public String toString(){
		super.toString();
		return 
		mBuffer.append(" PayTransID:" + PayTransID)
		.append(" PayAccount:" + PayAccount)
		.toString();
	}
}
