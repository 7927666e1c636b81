/*
 * Builds an order request with transaction ID, fee ID, price and title for command 535.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhangZhongFuOrderMsgRequest extends BaseRequest {

	private static final long serialVersionUID = 6419660901027734597L;

	public String TransID;
	public String FeeID;
	public int Price;
	public String OrderTitle;
	
	public ZhangZhongFuOrderMsgRequest()
	{
		super();
		CommandID = 535;
	}
	
	/**
	 * TransID and FeeID are checked for emptiness, but OrderTitle is put directly. An empty title
	 * is sent, while a null one drops the key under org.json's put.
	 */
	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject jObject = new JSONObject();
		if (!TextUtils.isEmpty(TransID))
			jObject.put("TransID", TransID);
		if (!TextUtils.isEmpty(FeeID))
			jObject.put("FeeID", FeeID);
		jObject.put("Price", Price);
		jObject.put("OrderTitle", OrderTitle);
		return jObject;
	}

}
