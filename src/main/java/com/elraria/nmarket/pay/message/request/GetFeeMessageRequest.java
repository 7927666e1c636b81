/*
 * Requests fee information as command 257, with the wares ID and the charge point both passed as
 * strings.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取费率请求
 */
public class GetFeeMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -5370800133211526675L;

	private String WaresID;

	private String ChargePoint;

	/**
	 * @param WaresID
	 * @param ChargePoint
	 */
	public GetFeeMessageRequest(String WaresID, String ChargePoint) {
		// Both values are stored unchanged. ChargePoint is a String here, so it is sent as a JSON
		// string, not a number.
		CommandID = 257;
		this.WaresID = WaresID;
		this.ChargePoint = ChargePoint;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		// Each is left out when null or empty.
		if (!TextUtils.isEmpty(WaresID))
			json.put("WaresID", WaresID);

		if (!TextUtils.isEmpty(ChargePoint))
			json.put("ChargePoint", ChargePoint);

		return json;
	}
}
