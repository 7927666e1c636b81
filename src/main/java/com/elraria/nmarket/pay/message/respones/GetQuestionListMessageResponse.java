/*
 * Parses a reply with command ID 32790 into a question count and a list of QuestionSchema objects.
 * parseJson checks RetCode after the base parse, then reads QuestionNum. If the key exists, it
 * converts QuestionList through parseQuestionListJsonArray.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.paramlist.QuestionSchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GetQuestionListMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -6307915320414355245L;

	public int QuestionNum;
	
	/**
	 * Raw list: every element the parser adds is a QuestionSchema, but setQuestionList accepts any
	 * ArrayList.
	 */
	public ArrayList QuestionList;
	
	public GetQuestionListMessageResponse(){
		this.CommandID = 32790;
	}


	public ArrayList getQuestionList() {
		return QuestionList;
	}


	public int getQuestionNum() {
		return QuestionNum;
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
		if (!this.mBodyJsonObject.isNull("QuestionNum")) {
			this.QuestionNum = this.mBodyJsonObject.getInt("QuestionNum");
		}
		if (this.mBodyJsonObject.has("QuestionList")) {
			this.QuestionList = parseQuestionListJsonArray(this.mBodyJsonObject
					.getJSONArray("QuestionList"));
		}
	}

	/**
	 * Creates and fills one QuestionSchema per element, keeping array order. A null argument
	 * raises the unchecked ParseJsonException rather than JSONException.
	 */
	public ArrayList parseQuestionListJsonArray(JSONArray jsonArray) throws JSONException {
		if (jsonArray == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList questionList = new ArrayList();
		int length = jsonArray.length();
		for (int j = 0; j < length; j++) {
			QuestionSchema schema = new QuestionSchema();
			schema.parseJson(jsonArray.getJSONObject(j));
			questionList.add(schema);
		}
		return questionList;
	}
	
	public void setQuestionList(ArrayList questionList) {
		QuestionList = questionList;
	}


	public void setQuestionNum(int questionNum) {
		QuestionNum = questionNum;
	}
	
	/**
	 * Only the question list appears in the returned text, which is built in a fresh StringBuffer.
	 */
	public String toString(){
		super.toString();
		
		return 
		new StringBuffer().append(" QuestionList:" + ToolUtils.hashListToString(QuestionList)).toString();
	}

}
