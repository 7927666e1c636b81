/*
 * Holds one URL string from a reply with command ID 33296, either passed to the second constructor
 * or read by parseJson.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class GetWapChrUrlMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -6498195235755923651L;
	
	public String WapChrUrl;
	
	public GetWapChrUrlMessageResponse(){
		this.CommandID = 33296;
	}
	
	public GetWapChrUrlMessageResponse(String WapChrUrl){
		this.CommandID = 33296;
		this.WapChrUrl = WapChrUrl;
	}

	public String getWapChrUrl() {
		return WapChrUrl;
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
		// A missing or null WapChrUrl keeps the current value, so a URL given to the constructor
		// survives parsing.
		if (!this.mBodyJsonObject.isNull("WapChrUrl")) {
			this.WapChrUrl = this.mBodyJsonObject.getString("WapChrUrl");
		}
	}
	
	public void setWapChrUrl(String wapChrUrl) {
		WapChrUrl = wapChrUrl;
	}
}
