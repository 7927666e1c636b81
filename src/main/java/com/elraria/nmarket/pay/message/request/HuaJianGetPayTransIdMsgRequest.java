/*
 * Collects transaction, fee, price and account values under command 534 and writes them as JSON.
 * Only the default constructor exists, so callers fill the public fields before serializing.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaJianGetPayTransIdMsgRequest extends BaseRequest {

	private static final long serialVersionUID = -2687648239590832693L;
	public String TransID;
	public String FeeID;
	public int Price;
	public int PayAccount;

	public HuaJianGetPayTransIdMsgRequest() {
		super();
		CommandID = 534;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {

		JSONObject mJSONObject = new JSONObject();
		if (!TextUtils.isEmpty(TransID)) {
			mJSONObject.put("TransID", TransID);
		}
		if (!TextUtils.isEmpty(FeeID)) {
			mJSONObject.put("FeeID", FeeID);
		}
		// Both ints are always written, so an unset Price or PayAccount goes out as 0.
		mJSONObject.put("Price", Price);
		mJSONObject.put("PayAccount", PayAccount);
		return mJSONObject;
	}

}
