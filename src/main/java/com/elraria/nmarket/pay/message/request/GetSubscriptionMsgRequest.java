/*
 * Holds a start sequence and a record count under command 265 and serializes them to JSON,
 * dropping any negative value from the body.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSubscriptionMsgRequest extends BaseRequest {

	private static final long serialVersionUID = -8927738799959127309L;
	public int StartSequence;
	public int RecordNum;
	
	public GetSubscriptionMsgRequest() {
		super();
		CommandID = 265;
	}
	
	public GetSubscriptionMsgRequest(int StartSequence,int RecordNum) {
		super();
		CommandID = 265;
		
		this.StartSequence = StartSequence;
		this.RecordNum = RecordNum;
	}
	
	public int getRecordNum() {
		return RecordNum;
	}

	public int getStartSequence() {
		return StartSequence;
	}

	public void setRecordNum(int recordNum) {
		RecordNum = recordNum;
	}

	public void setStartSequence(int startSequence) {
		StartSequence = startSequence;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
	
		JSONObject mJSONObject = new JSONObject();
		// Zero counts as present and only negatives are left out. For example, StartSequence -1
		// with RecordNum 10 yields just {"RecordNum":10}, and a fresh instance sends both keys as
		// 0.
		if(StartSequence>=0){
			mJSONObject.put("StartSequence", StartSequence);
		}
		if(RecordNum>=0){
			mJSONObject.put("RecordNum", RecordNum);
		}
		return mJSONObject;
	}
}
