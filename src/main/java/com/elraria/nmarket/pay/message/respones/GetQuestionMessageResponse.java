/*
 * Carries one question string from a reply with command ID 32788, read by parseJson only when
 * RetCode is 0 and Question is non-null.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class GetQuestionMessageResponse extends BaseResponse {
	private static final long serialVersionUID = 8286430299649537419L;

	public String Question;

	public GetQuestionMessageResponse() {
		this.CommandID = 32788;
	}

	public String getQuestion() {
		return Question;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException {
		super.parseJson(jsonStr);

		if (this.RetCode != 0) {
			return;
		}
		if(null == this.mBodyJsonObject){
			throw new ParseJsonException("body is null");
		}
		if (!this.mBodyJsonObject.isNull("Question")) {
			this.Question = this.mBodyJsonObject.getString("Question");
		}
	}


	public void setQuestion(String question) {
		Question = question;
	}

	/**
	 * Appends the question to mBuffer after the base toString call, so the text follows whatever
	 * that call left there.
	 */
	public String toString(){
		super.toString();
		return 
		mBuffer.append(" Question:" + Question)
		.toString();
	}
}
