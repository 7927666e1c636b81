/*
 * Gathers a terminal id, three key sequence numbers, client key strings and a client version under
 * command 769 and turns them into a JSON body. String fields are written only when non-empty,
 * while the three integer sequences are always present.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitMessageRequest extends BaseRequest {

	private static final long serialVersionUID = 9024362795293536638L;

	public String TerminalID;

	public int SignKeySeq;

	public int KeyBegSeq;

	public int KeyEndSeq;

	public String ClientPublicKey;

	public String ClientModKey;

	public String ClientVersion;

	/**
	 * Every field keeps its default here, so serializing straight away yields only the three
	 * sequence keys, each with value 0.
	 */
	public InitMessageRequest() {
		super();
		CommandID = 769;
	}

	public InitMessageRequest(String TerminalID, int SignKeySeq, int KeyBegSeq,
			int KeyEndSeq, String ClientPublicKey, String ClientModKey,
			String ClientVersion) {
		super();
		CommandID = 769;
		this.TerminalID = TerminalID;
		this.SignKeySeq = SignKeySeq;
		this.KeyBegSeq = KeyBegSeq;
		this.KeyEndSeq = KeyEndSeq;
		this.ClientPublicKey = ClientPublicKey;
		this.ClientModKey = ClientModKey;
		this.ClientVersion = ClientVersion;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject mJSONObject = new JSONObject();
		if (!TextUtils.isEmpty(TerminalID)) {
			mJSONObject.put("TerminalID", TerminalID);
		}
		// No check ties KeyBegSeq to KeyEndSeq, so whatever the caller set is sent.
		mJSONObject.put("SignKeySeq", SignKeySeq);
		mJSONObject.put("KeyBegSeq", KeyBegSeq);
		mJSONObject.put("KeyEndSeq", KeyEndSeq);
		if (!TextUtils.isEmpty(ClientPublicKey)) {
			mJSONObject.put("ClientPublicKey", ClientPublicKey);
		}
		if (!TextUtils.isEmpty(ClientModKey)) {
			mJSONObject.put("ClientModKey", ClientModKey);
		}
		if (!TextUtils.isEmpty(ClientVersion)) {
			mJSONObject.put("ClientVersion", ClientVersion);
		}
		return mJSONObject;
	}

}
