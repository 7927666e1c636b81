/*
 * Captures the payment transaction ID from a reply with command ID 33302. parseJson reads
 * PayTransID as a string only when RetCode is 0 and the body holds a non-null value; otherwise the
 * field keeps its prior value.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class HuaJianGetPayTransIdMsgResponse extends BaseResponse {

	private static final long serialVersionUID = -6915426217678063184L;

	public String PayTransID;

	public HuaJianGetPayTransIdMsgResponse() {
		this.CommandID = 33302;
	}

	public String getPayTransID() {
		return PayTransID;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException {
		super.parseJson(jsonStr);

		if (this.RetCode != 0) {
			return;
		}
		if (null == this.mBodyJsonObject) {
			throw new ParseJsonException("body is null");
		}
		if (!this.mBodyJsonObject.isNull("PayTransID")) {
			this.PayTransID = this.mBodyJsonObject.getString("PayTransID");
		}
	}

	public void setPayTransID(String payTransID) {
		PayTransID = payTransID;
	}

}
