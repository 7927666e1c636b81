/*
 * Requests configuration as command 17 and may carry a CfgVersion string in the body.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 配置请求
 */
public class ConfigMessageRequest extends BaseRequest{


	private static final long serialVersionUID = 2837539754060877849L;
	
	/**
	 * 配置版本
	 */
	private String CfgVersion;
	
	/**
	 * CfgVersion stays null here, so the body is an empty object until setCfgVersion gives it a
	 * non-empty value.
	 */
	public ConfigMessageRequest() {
		CommandID=17;
	}

	/**
	 * @param CfgVersion
	 */
	public ConfigMessageRequest(String CfgVersion) {
		CommandID=17;
		this.CfgVersion=CfgVersion;
	}


	/**
	 * @return CfgVersion
	 */
	public String getCfgVersion() {
		return CfgVersion;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject body = new JSONObject();
		if (!TextUtils.isEmpty(CfgVersion))
			body.put("CfgVersion", CfgVersion);
		return body;
	}

	
	/**
	 * @param CfgVersion
	 */
	public void setCfgVersion(String CfgVersion) {
		this.CfgVersion = CfgVersion;
	}
}
