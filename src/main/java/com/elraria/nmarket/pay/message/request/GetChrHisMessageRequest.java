/*
 * Asks for a page of charge history as command 516, sending a start sequence and a record count in
 * the body.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取充值历史
 */
public class GetChrHisMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -7301559302388430367L;

	/**
	 * 开始序列
	 */
	public int StartSequence;

	/**
	 * 记录数目
	 */
	public int RecordNum;

	/**
	 * Both paging fields default to 0 here, and 0 is still sent because getJSONObject writes them
	 * with no condition.
	 */
	public GetChrHisMessageRequest() {
		super();
		CommandID = 516;
	}

	/**
	 * @param StartSequence
	 *            开始序列
	 * @param RecordNum
	 *            记录数目
	 */
	public GetChrHisMessageRequest(int StartSequence, int RecordNum) {
		super();
		CommandID = 516;
		this.StartSequence = StartSequence;
		this.RecordNum = RecordNum;
	}

	/**
	 * 获取记录数目
	 * 
	 * @return
	 */
	public int getRecordNum() {
		return RecordNum;
	}

	/**
	 * 获取开始序列
	 * 
	 * @return
	 */
	public int getStartSequence() {
		return StartSequence;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject body = new JSONObject();

		// For example, StartSequence 10 and RecordNum 20 give a body of StartSequence: 10,
		// RecordNum: 20; the values are passed on without any range check.
		body.put("StartSequence", StartSequence);
		body.put("RecordNum", RecordNum);
		return body;
	}

	/**
	 * 设定记录数
	 * 
	 * @param RecordNum
	 */
	public void setRecordNum(int RecordNum) {
		this.RecordNum = RecordNum;
	}

	/**
	 * 设定开始序列
	 * 
	 * @param StartSequence
	 */
	public void setStartSequence(int StartSequence) {
		this.StartSequence = StartSequence;
	}
}
