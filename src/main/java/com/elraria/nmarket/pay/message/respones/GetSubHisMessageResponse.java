/*
 * Parses a reply with command ID 33030 holding a total count, a record count and a list of
 * SubHisSchema entries. parseJson runs the base parse and returns early on a nonzero RetCode. It
 * then reads both counts and hands the SubHisList array to parseJsonArray, the ParseJsonArray
 * method. toString adds the counts and the list to mBuffer.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJsonArray;
import com.elraria.nmarket.pay.message.paramlist.SubHisSchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GetSubHisMessageResponse extends BaseResponse implements
		ParseJsonArray {

	private static final long serialVersionUID = -1153249913154136104L;

	/**
	 * TotalNum and RecordNum are stored exactly as sent, and neither is checked against the other
	 * or against the list size.
	 */
	public int TotalNum;

	public int RecordNum;

	public ArrayList SubHisList;

	public GetSubHisMessageResponse() {
		this.CommandID = 33030;
	}

	public int getRecordNum() {
		return RecordNum;
	}

	public ArrayList getSubHisList() {
		return SubHisList;
	}

	public int getTotalNum() {
		return TotalNum;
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
		// An absent key leaves SubHisList null rather than empty.
		if (this.mBodyJsonObject.has("SubHisList")) {
			this.SubHisList = parseJsonArray(this.mBodyJsonObject
					.getJSONArray("SubHisList"));
		}
	}

	/**
	 * Each element must be a JSON object for getJSONObject to succeed. A two-element array yields
	 * a two-item list of SubHisSchema in the same order.
	 */
	public ArrayList parseJsonArray(JSONArray jsonArray) throws JSONException {
		if (jsonArray == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList subHisList = new ArrayList();
		int length = jsonArray.length();
		for (int j = 0; j < length; j++) {
			SubHisSchema subHisSchema = new SubHisSchema();
			subHisSchema.parseJson(jsonArray.getJSONObject(j));
			subHisList.add(subHisSchema);
		}
		return subHisList;
	}

	public void setRecordNum(int recordNum) {
		RecordNum = recordNum;
	}

	public void setSubHisList(ArrayList subHisList) {
		SubHisList = subHisList;
	}

	public void setTotalNum(int totalNum) {
		TotalNum = totalNum;
	}

	public String toString() {
		super.toString();

		return mBuffer
				.append(" TotalNum:" + TotalNum)
				.append(" RecordNum:" + RecordNum)
				.append(" SubHisList:" + ToolUtils.hashListToString(SubHisList))
				.toString();
	}
}
