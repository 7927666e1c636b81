/*
 * Sends and reads a password check. encode puts the PwdVerifyInput's command, phone number and
 * trade password into the cmd, phoneNo and trxPsd parameters, and decode turns the JSON reply into
 * a PwdVerifyResult.
 */
package com.calmeto.android.protocol.request;

import com.calmeto.android.sdk.core.protocol.BaseRequest2;
import com.calmeto.android.sdk.core.protocol.Request;
import com.calmeto.android.sdk.core.protocol.Response;

import org.json.JSONObject;

public final class PwdVerifyRequest extends BaseRequest2 {
	public PwdVerifyRequest(String instruction, String hostUrl) {
		super(instruction, hostUrl);
	}

	@Override
	public final String encode(Request req) {
		PwdVerifyInput input = (PwdVerifyInput) req;
		putParam("cmd", input.command);
		putParam("phoneNo", input.phoneNo);
		putParam("trxPsd", input.tradePassword);	
		return buildRequestString();
	}

	@Override
	public final Response decode(String content) {
		JSONObject json = null;
		PwdVerifyResult result = null;
		try {
			// Content that is not JSON throws here, before result exists, so decode returns null.
			json = new JSONObject(content);
			result = new PwdVerifyResult();		
			result.resultCode = json.getInt("rCode");
			
			try{
				result.errorMsg = json.optString("errorMsg");
				// The value is true only for "true", in any case.
				result.passwordVerified = Boolean.valueOf(json.getString("TRX_PWD_VARIFY"));
			}catch(Exception e){
				result.errorMsg = "";
			}
			
			// A nonzero code requires errorMsg; if it is absent, getString throws and the outer
			// catch keeps the earlier value.
			if(result.resultCode != 0){
				result.errorMsg = json.getString("errorMsg");
			}
		} catch (Exception e) {
			// whatever was parsed so far is returned
		}
		return result;
	}
}
