/*
 * Describes a card payment under command 533 and writes it as JSON. It holds transaction and fee
 * ids, a fee, a card type and denomination, and a card id and password. Only the default
 * constructor exists, so callers populate the public fields before calling getJSONObject.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神州付
 * 
 */
public class ShenZhouFuPayMsgRequest extends BaseRequest {

	private static final long serialVersionUID = 5435064699285754429L;

	public String TransID;
	public String FeeID;
	public int Fee;
	public int CardType;
	public int Denomination;
	public String CardID;
	public String CardPwd;

	public ShenZhouFuPayMsgRequest() {
		super();
		CommandID = 533;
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
		// Fee, CardType and Denomination are always sent, defaulting to 0. The strings around them
		// appear only when non-empty.
		mJSONObject.put("Fee", Fee);
		mJSONObject.put("CardType", CardType);
		mJSONObject.put("Denomination", Denomination);

		if (!TextUtils.isEmpty(CardID)) {
			mJSONObject.put("CardID", CardID);
		}

		if (!TextUtils.isEmpty(CardPwd)) {
			mJSONObject.put("CardPwd", CardPwd);
		}
		return mJSONObject;
	}

}
