/*
 * Requests a subscription under command 260, carrying a wares id, a fee id and a product type as
 * JSON.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeMessageRequest extends BaseRequest {

	private static final long serialVersionUID = -2600672600393923638L;

	public String WaresID;
	public String FeeID;
	public int ProductType;
	public SubscribeMessageRequest() {
		super();
		CommandID = 260;
	}

	public SubscribeMessageRequest(String WaresID, String FeeID,
			int ProductType) {
		super();
		CommandID = 260;
		this.WaresID = WaresID;
		this.FeeID = FeeID;
		this.ProductType = ProductType;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {

		JSONObject mJSONObject = new JSONObject();

		// Both ids are optional in the body: null or "" omits them. ProductType is always written,
		// as 0 when unset.
		if (!TextUtils.isEmpty(WaresID)) {
			mJSONObject.put("WaresID", WaresID);
		}

		if (!TextUtils.isEmpty(FeeID)) {
			mJSONObject.put("FeeID", FeeID);
		}

		mJSONObject.put("ProductType", ProductType);

		return mJSONObject;
	}

}
