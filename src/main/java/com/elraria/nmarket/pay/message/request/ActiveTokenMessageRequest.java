/*
 * Carries the end-time string as command 4 and turns it into the request body that
 * BaseRequest.toJson nests under Body.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveTokenMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -8103887944366032623L;

	/**
	 * token的有效时间
	 */
	private String EndTime;

	public ActiveTokenMessageRequest(String endTime) {
		CommandID = 4;
		this.EndTime = endTime;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {

		JSONObject body = new JSONObject();
		// A null or empty end time gives an empty body object, and toJson still writes it as Body:
		// {}.
		if (!TextUtils.isEmpty(EndTime))
			body.put("EndTime", EndTime);

		return body;
	}

}
