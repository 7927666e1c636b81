/*
 * Parses a reply with command ID 33033 into total and record counts plus a list of
 * SubscriptionSchema entries. The second constructor sets the same three fields directly, so an
 * object can be built without parsing. parseJson fills them from the body after the base parse
 * gives RetCode 0.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.paramlist.SubscriptionSchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GetSubscriptionMsgResponse extends BaseResponse {

	private static final long serialVersionUID = 1729912182652089449L;

	public ArrayList SubsList;

	public int TotalNum;

	public int RecordNum;

	public GetSubscriptionMsgResponse() {
		this.CommandID = 33033;
	}

	public GetSubscriptionMsgResponse(int TotalNum, int RecordNum,
			ArrayList SubsList) {
		this.CommandID = 33033;
		this.TotalNum = TotalNum;
		this.RecordNum = RecordNum;
		this.SubsList = SubsList;
	}

	public ArrayList getSubsList() {
		return SubsList;
	}

	public void parseJson(String jsonStr) throws JSONException {
		super.parseJson(jsonStr);

		if (this.RetCode != 0) {
			return;
		}
		if (null == this.mBodyJsonObject) {
			throw new ParseJsonException("body is null");
		}
		if (!this.mBodyJsonObject.isNull("TotalNum")) {
			this.TotalNum = this.mBodyJsonObject.getInt("TotalNum");
		}
		if (!this.mBodyJsonObject.isNull("RecordNum")) {
			this.RecordNum = this.mBodyJsonObject.getInt("RecordNum");
		}
		// The list is replaced only when the key exists; if it is absent, a list passed to the
		// constructor stays in place.
		if (this.mBodyJsonObject.has("SubsList")) {
			this.SubsList = parseSubscriptionListJsonArray(this.mBodyJsonObject
					.getJSONArray("SubsList"));
		}
	}

	/**
	 * Parses elements in array order into SubscriptionSchema objects. A null array throws the
	 * unchecked ParseJsonException.
	 */
	public ArrayList parseSubscriptionListJsonArray(JSONArray jsonArray)
			throws JSONException {
		if (jsonArray == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList subscriptionList = new ArrayList();
		int length = jsonArray.length();
		for (int j = 0; j < length; j++) {
			SubscriptionSchema subscriptionSchema = new SubscriptionSchema();
			subscriptionSchema.parseJson(jsonArray.getJSONObject(j));
			subscriptionList.add(subscriptionSchema);
		}
		return subscriptionList;
	}

	public void setSubsList(ArrayList subsList) {
		SubsList = subsList;
	}

	/**
	 * The returned text holds only the subscription list, built in a new StringBuffer rather than
	 * mBuffer.
	 */
	public String toString() {
		super.toString();
		return new StringBuffer().append(
				" SubsList:" + ToolUtils.hashListToString(SubsList)).toString();
	}

}
