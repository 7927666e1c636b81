/*
 * Parses a reply with command ID 33537 carrying a key sequence number, two key strings and a
 * version URL. The second constructor fills those four fields directly, and parseJson fills them
 * from the body after a successful base parse.
 */
package com.elraria.nmarket.pay.message.respones;

import org.json.JSONException;

public class InitMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -8590308250327726405L;

	public int SignKeySeq;

	public String ServPublicKey;

	public String ServModKey;

	public String VersionURL;

	public InitMessageResponse() {
		this.CommandID = 33537;
	}

	public InitMessageResponse(int SignKeySeq, String ServPublicKey,
			String ServModKey, String VersionURL, int Reserved) {
		this.CommandID = 33537;
		this.SignKeySeq = SignKeySeq;
		this.ServPublicKey = ServPublicKey;
		this.ServModKey = ServModKey;
		this.VersionURL = VersionURL;
	}

	public void parseJson(String jsonStr) throws JSONException {
		super.parseJson(jsonStr);

		if (this.RetCode != 0) {
			return;
		}
		if (null == this.mBodyJsonObject) {
			throw new ParseJsonException("body is null");
		}
		// Every field is optional: a missing or null key leaves it at its prior value. getInt
		// throws JSONException on a non-numeric SignKeySeq.
		if (!this.mBodyJsonObject.isNull("SignKeySeq")) {
			this.SignKeySeq = this.mBodyJsonObject.getInt("SignKeySeq");
		}
		if (!this.mBodyJsonObject.isNull("ServPublicKey")) {
			this.ServPublicKey = this.mBodyJsonObject
					.getString("ServPublicKey");
		}
		if (!this.mBodyJsonObject.isNull("ServModKey")) {
			this.ServModKey = this.mBodyJsonObject.getString("ServModKey");
		}
		if (!this.mBodyJsonObject.isNull("VersionURL")) {
			this.VersionURL = this.mBodyJsonObject.getString("VersionURL");
		}
	}

}
