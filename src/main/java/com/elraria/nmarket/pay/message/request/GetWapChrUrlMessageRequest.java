/*
 * Packages a bank code and an amount under command 528 into a JSON body, leaving out whichever of
 * the two is unset.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWapChrUrlMessageRequest extends BaseRequest {

	private static final long serialVersionUID = -9018181000936706904L;
	public String BankCode;
	public int amount;	
	
	public GetWapChrUrlMessageRequest() {
		super();
		CommandID = 528;
	}
	
	
	
	public GetWapChrUrlMessageRequest(String BankCode, int amount) {
		super();
		CommandID = 528;
		this.BankCode = BankCode;
		this.amount = amount;
	}



	public int getAmount() {
		return amount;
	}

	public String getBankCode() {
		return BankCode;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
	
		JSONObject mJSONObject = new JSONObject();
		// TextUtils.isEmpty is true for both null and "", so neither of those reaches the body.
		if (!TextUtils.isEmpty(BankCode)) {
			mJSONObject.put("BankCode", BankCode);
		}
		// Unlike the >= 0 checks in sibling requests, zero is dropped here too: amount 0 sends no
		// amount key, while amount 100 sends 100.
		if(amount>0){
			mJSONObject.put("amount", amount);
		}
		return mJSONObject;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setBankCode(String bankCode) {
		BankCode = bankCode;
	}

}
