/*
 * Wraps an order description, a transaction id and a price under command 546 as a JSON body.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderMsgRequest extends BaseRequest {

	private static final long serialVersionUID = 7235778754448328160L;
	public String OrderDesc;
	public String TransID;
	public int Price;
	public OrderMsgRequest() {
		super();
		CommandID = 546;
		
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
	
		JSONObject mJSONObject = new JSONObject();
		// These puts are unguarded. A null string drops its key, because JSONObject.put with null
		// removes the mapping, while "" is sent as is.
		mJSONObject.put("OrderDesc", OrderDesc);
		mJSONObject.put("TransID", TransID);
		mJSONObject.put("Price", Price);
		return mJSONObject;
	}

}
