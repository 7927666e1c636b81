/*
 * Sets CommandID to 33312 and, when RetCode is 0, reads the TPtokentid string from the required
 * body.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class TenPayInitMessageResponse extends BaseResponse {

	public TenPayInitMessageResponse() {
		super();
		super.CommandID = 33312;
	}

	private static final long serialVersionUID = 4258865654164655067L;

	public String TPtokentid;// string 财付通SDK返回的tokenid

	public String getTPtokentid() {
		return TPtokentid;
	}
	public void setTPtokentid(String tPtokentid) {
		TPtokentid = tPtokentid;
	}

	
	@Override
	public void parseJson(String buffer) throws JSONException {
		super.parseJson(buffer);
		if (RetCode == 0) {
			if (mBodyJsonObject == null) {
				throw new ParseJsonException("body is null");
			}
			// An absent or JSON-null key leaves TPtokentid unchanged, which is null on a fresh
			// instance.
			if (!mBodyJsonObject.isNull("TPtokentid")) {
				TPtokentid = mBodyJsonObject.getString("TPtokentid");
			}
		}
	}
}
