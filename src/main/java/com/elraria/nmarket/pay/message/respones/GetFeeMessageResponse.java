/*
 * Parses a reply with command ID 33025 into fee entries and payment-type entries. parseJson runs
 * the base parse first and stops if RetCode is nonzero. It then copies the two counts and turns
 * the FeeinfoList and PaytypeList arrays into FeeinfoSchema and PaytypeSchema lists through the
 * two helper methods. toString appends both lists to mBuffer after the base call.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.paramlist.FeeinfoSchema;
import com.elraria.nmarket.pay.message.paramlist.PaytypeSchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GetFeeMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -6287515372620060655L;

	/**
	 * The count is stored as found in the body and is never compared with the size of FeeinfoList.
	 */
	public int FeeinfoNum;

	public ArrayList<FeeinfoSchema> FeeinfoList;

	public int PaytypeNum;

	public ArrayList<PaytypeSchema> PaytypeList;

	public GetFeeMessageResponse() {
		this.CommandID = 33025;
	}

	/**
	 * Builds one FeeinfoSchema per array element in array order, so a three-element array yields a
	 * three-item list. An empty array yields an empty list, and a non-object element makes
	 * getJSONObject throw JSONException.
	 */
	public ArrayList<FeeinfoSchema> parseFeeinfoListJsonArray(
			JSONArray jsonArray) throws JSONException {
		if (jsonArray == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList<FeeinfoSchema> feeinfoList = new ArrayList<FeeinfoSchema>();
		int length = jsonArray.length();
		for (int j = 0; j < length; j++) {
			FeeinfoSchema feeinfoSchema = new FeeinfoSchema();
			feeinfoSchema.parseJson(jsonArray.getJSONObject(j));
			feeinfoList.add(feeinfoSchema);
		}
		return feeinfoList;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException {
		super.parseJson(jsonStr);
		// A nonzero return code ends parsing early, leaving the counts at 0 and the lists null on
		// a new object.
		if (this.RetCode != 0) {
			return;
		}
		if(null == this.mBodyJsonObject){
			throw new ParseJsonException("body is null");
		}
		if (!this.mBodyJsonObject.isNull("FeeinfoNum")) {
			this.FeeinfoNum = this.mBodyJsonObject.getInt("FeeinfoNum");
		}
		// has is true even for an explicit JSON null, and getJSONArray then throws JSONException;
		// an absent key leaves the list null.
		if (this.mBodyJsonObject.has("FeeinfoList")) {
			this.FeeinfoList = parseFeeinfoListJsonArray(this.mBodyJsonObject
					.getJSONArray("FeeinfoList"));
		}
		if (!this.mBodyJsonObject.isNull("PaytypeNum")) {
			this.PaytypeNum = this.mBodyJsonObject.getInt("PaytypeNum");
		}

		if (this.mBodyJsonObject.has("PaytypeList")) {
			this.PaytypeList = parsePaytypeListJsonArray(this.mBodyJsonObject
					.getJSONArray("PaytypeList"));
		}
	}

	public ArrayList<PaytypeSchema> parsePaytypeListJsonArray(
			JSONArray jsonArray) throws JSONException {
		if (jsonArray == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList<PaytypeSchema> payTypeList = new ArrayList<PaytypeSchema>();
		int length = jsonArray.length();
		for (int j = 0; j < length; j++) {
			PaytypeSchema payTypeSchema = new PaytypeSchema();
			payTypeSchema.parseJson(jsonArray.getJSONObject(j));
			payTypeList.add(payTypeSchema);
		}
		return payTypeList;
	}

	public String toString() {
		super.toString();
		return mBuffer
				.append(" FeeinfoList:" + ToolUtils.hashListToString(FeeinfoList))
				.append(" PaytypeList:" + ToolUtils.hashListToString(PaytypeList))
				.toString();		
	}
}
