/*
 * Assembles a payment instruction under command 513 and serializes it to JSON. It holds a PayPwd
 * string, transaction and fee ids, an ACID and a CP order id, plus fee, ifSmsNotify and account
 * integers. Fields are public and also reachable through getters and setters, so a caller may use
 * the eight-argument constructor or fill the fields piecemeal before calling getJSONObject.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMessageRequest extends BaseRequest {

	private static final long serialVersionUID = 8157763752581847456L;
	
	public String PayPwd;
	public String TransID;
	public String FeeID;
	public String ACID;
	public String CPOrderID;
	public int Fee;
	public int ifSmsNotify;
	public int PayAccount;
	
	public PayMessageRequest() {
		super();
		CommandID = 513;
		
	}

	/**
	 * Arguments map one-to-one onto same-named fields. Five Strings come in a row, so the compiler
	 * will not catch two swapped ids.
	 */
	public PayMessageRequest(String PayPwd,String TransID,String FeeID,String ACID,String CPOrderID,int Fee,int ifSmsNotify,int PayAccount) {
		super();
		CommandID = 513;
		this.PayPwd = PayPwd;
		this.TransID = TransID;
		this.FeeID = FeeID;
		this.ACID = ACID;
		this.CPOrderID = CPOrderID;
		this.Fee = Fee;
		this.ifSmsNotify  = ifSmsNotify;
		this.PayAccount = PayAccount;
	}
	
	public String getACID() {
		return ACID;
	}

	public String getCPOrderID() {
		return CPOrderID;
	}

	public int getFee() {
		return Fee;
	}

	public String getFeeID() {
		return FeeID;
	}

	
	public int getIfSmsNotify() {
		return ifSmsNotify;
	}

	
	@Override
	public JSONObject getJSONObject() throws JSONException {
	
		JSONObject mJSONObject = new JSONObject();
		
		// Every String key is optional: null or "" leaves it out. The same instance can therefore
		// send a different key set after a setter changes one value.
		if (!TextUtils.isEmpty(PayPwd)) {
			mJSONObject.put("PayPwd", PayPwd);
		}
		if (!TextUtils.isEmpty(TransID)) {
			mJSONObject.put("TransID", TransID);
		}
		if (!TextUtils.isEmpty(FeeID)) {
			mJSONObject.put("FeeID", FeeID);
		}
		if (!TextUtils.isEmpty(ACID)) {
			mJSONObject.put("ACID", ACID);
		}
		if (!TextUtils.isEmpty(CPOrderID)) {
			mJSONObject.put("CPOrderID", CPOrderID);
		}
		// The integers are written unconditionally, so an ifSmsNotify of 0 is sent explicitly
		// rather than omitted.
		mJSONObject.put("Fee", Fee);
		mJSONObject.put("ifSmsNotify", ifSmsNotify);
		mJSONObject.put("PayAccount", PayAccount);
		return mJSONObject;
	}

	public int getPayAccount() {
		return PayAccount;
	}

	public String getPayPwd() {
		return PayPwd;
	}

	public String getTransID() {
		return TransID;
	}

	public void setACID(String aCID) {
		ACID = aCID;
	}

	public void setCPOrderID(String cPOrderID) {
		CPOrderID = cPOrderID;
	}

	public void setFee(int fee) {
		Fee = fee;
	}

	public void setFeeID(String feeID) {
		FeeID = feeID;
	}
	public void setIfSmsNotify(int ifSmsNotify) {
		this.ifSmsNotify = ifSmsNotify;
	}
	public void setPayAccount(int payAccount) {
		PayAccount = payAccount;
	}

	public void setPayPwd(String payPwd) {
		PayPwd = payPwd;
	}

	public void setTransID(String transID) {
		TransID = transID;
	}


	
	
}
