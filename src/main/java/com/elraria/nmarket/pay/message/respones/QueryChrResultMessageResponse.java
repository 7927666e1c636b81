/*
 * Sets CommandID to 33288 and, when RetCode is 0, reads one int, Amount, from the required body;
 * otherwise Amount keeps its value, 0 on a fresh instance.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class QueryChrResultMessageResponse extends BaseResponse {

	public QueryChrResultMessageResponse() {
		super();
		super.CommandID = 33288;
	}

	private static final long serialVersionUID = -2171536118266179490L;

	public int Amount;

	public int getAmount() {
		return Amount;
	}

	public void setAmount(int amount) {
		Amount = amount;
	}
	
	@Override
	public void parseJson(String buffer) throws JSONException {
		super.parseJson(buffer);
		
		if (RetCode == 0) {
			if (mBodyJsonObject == null) {
				throw new ParseJsonException("body is null");
			}
			// An absent or JSON-null Amount key leaves the field unchanged.
			if(!mBodyJsonObject.isNull("Amount")){
				Amount = mBodyJsonObject.getInt("Amount");
			}
		}
	}
}
