/*
 * Requests help information as command 19, with an optional HelpVersion string in the body.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取帮助信息
 */
public class GetHelpInfoMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -9152421232357704271L;

	/**
	 * 帮助版本
	 */
	private String HelpVersion;

	/**
	 * The no-argument form leaves HelpVersion null, so the body stays empty unless setHelpVersion
	 * is given a non-empty value before toJson.
	 */
	public GetHelpInfoMessageRequest() {
		super();
		CommandID = 19;
	}

	/**
	 * @param HelpVersion
	 *            帮助版本
	 */
	public GetHelpInfoMessageRequest(String HelpVersion) {
		super();
		CommandID = 19;
		this.HelpVersion = HelpVersion;
	}

	/**
	 * @return HelpVersion
	 */
	public String getHelpVersion() {
		return HelpVersion;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject body = new JSONObject();
		if (!TextUtils.isEmpty(HelpVersion))
			body.put("HelpVersion", HelpVersion);
		return body;
	}

	/**
	 * @param HelpVersion
	 */
	public void setHelpVersion(String HelpVersion) {
		this.HelpVersion = HelpVersion;
	}

}
