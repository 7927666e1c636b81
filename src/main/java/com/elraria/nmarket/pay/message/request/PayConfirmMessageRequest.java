/*
 * Bundles the outcome of a payment under command 259 and renders it as JSON through getJSONObject.
 * It holds identifier strings plus price, account and result integers. The eight-argument
 * constructor fills every field at once, and the getters and setters let each one be read or
 * changed before serialization. Identifier strings are sent only when non-empty, while the three
 * integers are always included.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayConfirmMessageRequest extends BaseRequest {

	private static final long serialVersionUID = 5437044696810327603L;
	public String FeeID;
	public String TransID;
	public String PayTransID;
	public String ACID;
	public String CPOrderID;
	public int Price;
	public int PayAccount;
	public int PayResult;
	
	/**
	 * Fields stay null and 0 here, so the body would hold only Price, PayAccount and PayResult,
	 * each 0.
	 */
	public PayConfirmMessageRequest() {
		super();
		CommandID = 259;
		
	}

	public PayConfirmMessageRequest(String FeeID,String TransID,String PayTransID,String ACID,String CPOrderID,int Price,int PayAccount,int PayResult) {
		super();
		CommandID = 259;
		this.FeeID = FeeID;
		this.TransID = TransID;
		this.PayTransID = PayTransID;
		this.ACID = ACID;
		this.CPOrderID = CPOrderID;
		this.Price = Price;
		this.PayAccount = PayAccount;
		this.PayResult = PayResult;
	}
	
	public String getACID() {
		return ACID;
	}

	public String getCPOrderID() {
		return CPOrderID;
	}

	public String getFeeID() {
		return FeeID;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
	
		JSONObject mJSONObject = new JSONObject();
		
		// Each identifier is checked on its own with TextUtils.isEmpty, so any subset of them may
		// appear; null and "" are both skipped.
		if (!TextUtils.isEmpty(FeeID)) {
			mJSONObject.put("FeeID", FeeID);
		}
		if (!TextUtils.isEmpty(TransID)) {
			mJSONObject.put("TransID", TransID);
		}
		if (!TextUtils.isEmpty(PayTransID)) {
			mJSONObject.put("PayTransID", PayTransID);
		}
		if (!TextUtils.isEmpty(ACID)) {
			mJSONObject.put("ACID", ACID);
		}
		if (!TextUtils.isEmpty(CPOrderID)) {
			mJSONObject.put("CPOrderID", CPOrderID);
		}
		// Integers are unguarded, so a PayResult of 0 looks the same in the body as one never set.
		mJSONObject.put("Price", Price);
		mJSONObject.put("PayAccount", PayAccount);
		mJSONObject.put("PayResult", PayResult);
		return mJSONObject;
	}

	public int getPayAccount() {
		return PayAccount;
	}

	public int getPayResult() {
		return PayResult;
	}

	public String getPayTransID() {
		return PayTransID;
	}

	public int getPrice() {
		return Price;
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

	public void setFeeID(String feeID) {
		FeeID = feeID;
	}

	public void setPayAccount(int payAccount) {
		PayAccount = payAccount;
	}

	public void setPayResult(int PayResult) {
		this.PayResult = PayResult;
	}

	public void setPayTransID(String payTransID) {
		PayTransID = payTransID;
	}

	public void setPrice(int price) {
		Price = price;
	}

	public void setTransID(String transID) {
		TransID = transID;
	}


	
	
}
