/*
 * Holds the help text and its version from a reply with command ID 32787, filled by parseJson once
 * the base parse gives RetCode 0; plain getters and setters expose both strings.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class GetHelpInfoMessageResponse extends BaseResponse {

	private static final long serialVersionUID = 3105067102357432250L;

	public String HelpVersion;
	
	public String HelpInfo;
	
	public GetHelpInfoMessageResponse(){
		this.CommandID = 32787;
	}

	public String getHelpInfo() {
		return HelpInfo;
	}

	public String getHelpVersion() {
		return HelpVersion;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException {
		super.parseJson(jsonStr);

		if (this.RetCode != 0) {
			return;
		}
		if (null == this.mBodyJsonObject) {
			throw new ParseJsonException("body is null");
		}
		// isNull is also true for a missing key, so an absent or null HelpVersion or HelpInfo
		// leaves the field unchanged, which is null on a fresh object.
		if (!this.mBodyJsonObject.isNull("HelpVersion")) {
			this.HelpVersion = this.mBodyJsonObject.getString("HelpVersion");
		}
		if (!this.mBodyJsonObject.isNull("HelpInfo")) {
			this.HelpInfo = this.mBodyJsonObject.getString("HelpInfo");
		}
	}

	public void setHelpInfo(String helpInfo) {
		HelpInfo = helpInfo;
	}

	public void setHelpVersion(String helpVersion) {
		HelpVersion = helpVersion;
	}

	public String toString(){
		super.toString();
		return 
		mBuffer.append(" HelpVersion:" + HelpVersion)
		.append(" HelpInfo:" + HelpInfo)
		.toString();
	}
}
