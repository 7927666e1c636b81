/*
 * Holds a config version and IMEI, IMSI and SMSC strings under command 1028 and turns them into
 * JSON, each only when non-empty. Fields are private and set through the constructor or setters.
 * toString also prints the inherited header fields.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSPayConfigMessageRequest extends BaseRequest{

	private static final long serialVersionUID = -8723754304982385467L;
    private String cfgVersion ;
    private String imei;
    private String imsi;
    private String smsc;
    
	public SMSPayConfigMessageRequest() {
		super();
		CommandID = 1028;
	}

	public SMSPayConfigMessageRequest(String cfgVersion, String imei,
			String imsi, String smsc) {
		super();
		CommandID = 1028;
		this.cfgVersion = cfgVersion;
		this.imei = imei;
		this.imsi = imsi;
		this.smsc = smsc;
	}
	
	public String getCfgVersion() {
		return cfgVersion;
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
	
		JSONObject mJSONObject = new JSONObject();
		// Field names and JSON keys differ: cfgVersion goes out as SMSCfgVersion and the others in
		// upper case. Renaming a field therefore does not change the wire key, and the reverse
		// holds too.
		if(!TextUtils.isEmpty(cfgVersion)){
			mJSONObject.put("SMSCfgVersion", cfgVersion);
		}
		
		if(!TextUtils.isEmpty(imei)){
			mJSONObject.put("IMEI", imei);
		}
		if(!TextUtils.isEmpty(imsi)){
			mJSONObject.put("IMSI", imsi);
		}
		if(!TextUtils.isEmpty(smsc)){
			mJSONObject.put("SMSC", smsc);
		}
		return mJSONObject;
	}
	
	public String getSmsc() {
		return smsc;
	}

	public void setCfgVersion(String cfgVersion) {
		this.cfgVersion = cfgVersion;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setSmsc(String smsc) {
		this.smsc = smsc;
	}

	@Override
	public String toString() {
		// Reads CommandID, MsgID, NodeType, NodeID, Version, TokenID, RetCode, ErrorMsg and
		// mJsonObject from the base class. It prints the stored mJsonObject, not a fresh
		// getJSONObject result.
		return "SMSPayConfigMessageRequest [cfgVersion=" + cfgVersion
				+ ", imei=" + imei + ", imsi=" + imsi + ", smsc=" + smsc
				+ ", CommandID=" + CommandID + ", MsgID=" + MsgID
				+ ", NodeType=" + NodeType + ", NodeID=" + NodeID
				+ ", Version=" + Version + ", TokenID=" + TokenID
				+ ", RetCode=" + RetCode + ", ErrorMsg=" + ErrorMsg
				+ ", mJsonObject=" + mJsonObject + "]";
	}
    
    
	

}
