/*
 * Carries one transaction id under command 272 and writes it as the only key of a JSON body.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryPayResultMessageRequest extends BaseRequest {

	private static final long serialVersionUID = -3918854885321307626L;
	public String TransID;
	public QueryPayResultMessageRequest() {
		super();
		CommandID = 272;
		
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
	
		JSONObject mJSONObject = new JSONObject();
		// This put is unguarded. A null TransID leaves the object empty because JSONObject.put
		// removes null values, but "" is still sent.
		mJSONObject.put("TransID", TransID);
		return mJSONObject;
	}

	public String getTransID() {
		return TransID;
	}

	public void setTransID(String transID) {
		TransID = transID;
	}
	
	
}
