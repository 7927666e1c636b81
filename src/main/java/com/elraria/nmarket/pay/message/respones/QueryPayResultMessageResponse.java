/*
 * Carries the ints Result and errCode from a command-33040 response body, read only when RetCode
 * is 0 and a body exists.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class QueryPayResultMessageResponse extends BaseResponse {

	public QueryPayResultMessageResponse() {
		super();
		super.CommandID = 33040;
	}
	
	/**
	 * Builds a response from given values with no JSON; unlike the no-argument constructor it does
	 * not assign CommandID.
	 */
	public QueryPayResultMessageResponse(int result,int errcode) {
		super();
		this.Result = result;
		this.errCode = errcode;
	}

	private static final long serialVersionUID = -3269361847937412122L;

	public int Result;
	public int errCode;

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	@Override
	public void parseJson(String buffer) throws JSONException {
		super.parseJson(buffer);
		
		if (RetCode == 0) {
			if (mBodyJsonObject == null) {
				throw new ParseJsonException("body is null");
			}
			// Each key is skipped when absent or JSON null, so a missing Result leaves the field
			// at 0 on a fresh instance.
			if(!mBodyJsonObject.isNull("Result")){
				Result= mBodyJsonObject.getInt("Result");
			}
			if(!mBodyJsonObject.isNull("errCode")){
				errCode= mBodyJsonObject.getInt("errCode");
			}
		}
	}
	
}
