/*
 * Collects prepaid card details, a denomination and a price, and serialises them for command 537.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YeePayCardPayMsgRequest extends BaseRequest {

	private static final long serialVersionUID = -959433096836545131L;
	
	public String CardType;
	public String CardID;
	public String CardPwd;
	public String FeeID;
	public String TransID;
	public int Denomination;
	public int Price;
	
	public YeePayCardPayMsgRequest()
	{
		super();
		CommandID = 537;
	}
	
	/**
	 * The five string fields are each left out when null or empty. Denomination and Price are
	 * primitives and always written, defaulting to 0 when never assigned.
	 */
	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject jObject = new JSONObject();
		if (!TextUtils.isEmpty(CardType))
			jObject.put("CardType", CardType);
		if (!TextUtils.isEmpty(CardID))
			jObject.put("CardID", CardID);
		if (!TextUtils.isEmpty(CardPwd))
			jObject.put("CardPwd", CardPwd);
		if (!TextUtils.isEmpty(FeeID))
			jObject.put("FeeID", FeeID);
		if (!TextUtils.isEmpty(TransID))
			jObject.put("TransID", TransID);
		jObject.put("Denomination", Denomination);
		jObject.put("Price", Price);
		return jObject;
	}

}
