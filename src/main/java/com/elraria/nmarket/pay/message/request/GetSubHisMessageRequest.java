/*
 * Carries a paging window, a start sequence and a record count, under command 262 and renders it
 * as JSON. The two-argument constructor fills the window, and the setters may change it later.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSubHisMessageRequest extends BaseRequest{

	private static final long serialVersionUID = -3716961342526981330L;
    public int StartSequence;
    public int RecordNum;

	public GetSubHisMessageRequest() {
		super();
		CommandID = 262;
	}

	public GetSubHisMessageRequest(int StartSequence, int RecordNum) {
		super();
		CommandID = 262;
		this.StartSequence = StartSequence;
		this.RecordNum = RecordNum;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {

		// Neither key is guarded, so unlike GetSubscriptionMsgRequest, negative and zero values
		// are sent exactly as they are.
		JSONObject mJSONObject = new JSONObject();
		mJSONObject.put("StartSequence", StartSequence);
		mJSONObject.put("RecordNum", RecordNum);
		return mJSONObject;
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
}
