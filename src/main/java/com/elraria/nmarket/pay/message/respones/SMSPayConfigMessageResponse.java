/*
 * Reads SMS payment settings from a response body: a version string, two ints, and a ParamList
 * array that is folded into a name-to-value HashMap. parseJson runs the base parse, then, only
 * when RetCode is 0, requires a body and uses parseJsonArray to build ParamList items before
 * copying them into the map.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJsonArray;
import com.elraria.nmarket.pay.message.paramlist.ParamList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMSPayConfigMessageResponse extends BaseResponse implements
		ParseJsonArray {

	private static final long serialVersionUID = 7013702469764142330L;

	private String cfgVersion;
	private int ifRegiste;
	private int paramNum;
	/**
	 * Null until parseJson sees a non-empty ParamList array; keyed by ParamName.
	 */
	private HashMap<String, String> paramList;

	public String getCfgVersion() {
		return cfgVersion;
	}

	public int getIfRegiste() {
		return ifRegiste;
	}

	public HashMap<String, String> getParamList() {
		return paramList;
	}

	public int getParamNum() {
		return paramNum;
	}

	@Override
	public void parseJson(String buffer) throws JSONException {
		super.parseJson(buffer);

		if (RetCode == 0) {
			if (mBodyJsonObject == null) {
				throw new ParseJsonException("body is null");
			}
			
			// The body key is SMSCfgVersion, not the field's own name.
			if (!mBodyJsonObject.isNull("SMSCfgVersion")) {
				cfgVersion = mBodyJsonObject.getString("SMSCfgVersion");
			}
			
			if (!mBodyJsonObject.isNull("IfRegiste")) {
				ifRegiste = mBodyJsonObject.getInt("IfRegiste");
			}
			
			// Copied as sent and not checked against the array, so it can differ from the map's
			// size.
			if (!mBodyJsonObject.isNull("ParamNum")) {
				paramNum = mBodyJsonObject.getInt("ParamNum");
			}

			if (mBodyJsonObject.has("ParamList")) {
				JSONArray jsonArray = mBodyJsonObject
						.getJSONArray("ParamList");
				List<ParamList> list = parseJsonArray(jsonArray);

				// the map is only created when the list has entries
				if (list != null && list.size() > 0) {
					paramList = new HashMap<String, String>();
					for (ParamList item : list) {
						// A repeated ParamName overwrites the earlier one: entries {A,1} then
						// {A,2} leave A mapped to 2, so the map can be smaller than the list.
						paramList.put(item.ParamName, item.ParamValue);
					}
				}
			}
		}
	}

	/**
	 * Builds one ParamList per array element in order, each filled by its own parseJson; an empty
	 * array gives an empty list, and a non-object element makes getJSONObject throw JSONException.
	 */
	@Override
	public List parseJsonArray(JSONArray jsonArray) throws JSONException {

		if (jsonArray == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		List list = new ArrayList<ParamList>();
		int length = jsonArray.length();

		JSONObject jsonObj = null;
		for (int i = 0; i < length; i++) {
			ParamList item = new ParamList();
			jsonObj = jsonArray.getJSONObject(i);
			item.parseJson(jsonObj);
			list.add(item);
		}

		return list;
	}

	public void setCfgVersion(String cfgVersion) {
		this.cfgVersion = cfgVersion;
	}

	public void setIfRegiste(int ifRegiste) {
		this.ifRegiste = ifRegiste;
	}

	public void setParamList(HashMap<String, String> paramList) {
		this.paramList = paramList;
	}

	public void setParamNum(int paramNum) {
		this.paramNum = paramNum;
	}

	@Override
	public String toString() {
		return "SMSPayConfigMessageResponse [cfgVersion=" + cfgVersion
				+ ", ifRegiste=" + ifRegiste + ", paramNum=" + paramNum
				+ ", paramList=" + paramList + ", mJsonObject=" + mJsonObject
				+ ", mBodyJsonObject=" + mBodyJsonObject + ", mBuffer="
				+ mBuffer + ", CommandID=" + CommandID + ", MsgID=" + MsgID
				+ ", NodeType=" + NodeType + ", NodeID=" + NodeID
				+ ", Version=" + Version + ", TokenID=" + TokenID
				+ ", ErrorMsg=" + ErrorMsg + ", RetCode=" + RetCode + "]";
	}

}
