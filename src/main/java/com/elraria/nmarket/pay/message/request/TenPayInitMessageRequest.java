/*
 * Holds the fields of a payment initialisation request and writes them to JSON for command 544.
 * All fields are public, so callers may set them directly or through the setters before
 * serialising.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TenPayInitMessageRequest extends BaseRequest {

	private static final long serialVersionUID = -6541752633890622128L;
	public String FeeID;
	public String WaresDesc;
	public int Price;
	public String TransID;

	public TenPayInitMessageRequest() {
		CommandID = 544;
	}

	public String getFeeID() {
		return FeeID;
	}


	/**
	 * FeeID is the only field checked for emptiness. Putting a null WaresDesc or TransID removes
	 * that key under org.json's put, so unset strings are absent. Price is a primitive and is
	 * always written, as 0 when never set.
	 */
	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject jObject = new JSONObject();
		jObject.put("WaresDesc", WaresDesc);
		jObject.put("Price", Price);
		if (!TextUtils.isEmpty(FeeID))
			jObject.put("FeeID", FeeID);
		jObject.put("TransID", TransID);
		return jObject;
	}

	public int getPrice() {
		return Price;
	}

	public String getTransID() {
		return TransID;
	}

	public String getWaresDesc() {
		return WaresDesc;
	}


	public void setFeeID(String feeID) {
		FeeID = feeID;
	}


	public void setPrice(int price) {
		Price = price;
	}

	public void setTransID(String transID) {
		TransID = transID;
	}

	public void setWaresDesc(String waresDesc) {
		WaresDesc = waresDesc;
	}

}
