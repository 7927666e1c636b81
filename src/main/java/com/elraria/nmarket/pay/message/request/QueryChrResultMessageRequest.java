/*
 * Sends a single charge transaction id under command 520 as a JSON body.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryChrResultMessageRequest extends BaseRequest {

	private static final long serialVersionUID = -5380431855777823908L;
	public String ChargeTransID;
		
	public QueryChrResultMessageRequest() {
		super();
		CommandID = 520;
		
	}

	public QueryChrResultMessageRequest(String ChargeTransID) {
		super();
		CommandID = 520;
		
		this.ChargeTransID = ChargeTransID;
	}
	public String getChargeTransID() {
		return ChargeTransID;
	}
	@Override
	public JSONObject getJSONObject() throws JSONException {
	
		JSONObject mJSONObject = new JSONObject();
		// A null or empty id yields an empty object {}. So a request built with the default
		// constructor and never given an id carries no id at all.
		if(!TextUtils.isEmpty(ChargeTransID)){
			mJSONObject.put("ChargeTransID", ChargeTransID);
		}
		return mJSONObject;
	}
	
	public void  setChargeTransID(String ChargeTransID){
		this.ChargeTransID = ChargeTransID;
	}
}
