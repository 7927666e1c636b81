/*
 * Requests a transaction ID for a charge as command 536. All four int fields go into the body.
 * Only a no-argument constructor exists, so each value must be assigned through a setter or the
 * public field before toJson is called.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取交易ID
 */
public class GetChrTransIdMsgRequest extends BaseRequest {
	private static final long serialVersionUID = 2871491974037801004L;

	/**
	 * 账号类型
	 */
	public int AccountType;

	/**
	 * 充值数量
	 */
	public int Amount;

	/**
	 * 充值类型
	 */
	public int ChargeType;

	/**
	 * 充值来源
	 */
	public int ReqSource;

	public GetChrTransIdMsgRequest() {
		super();
		CommandID = 536;
	}

	/**
	 * 获取账号类型
	 * 
	 * @return AccountType
	 */
	public int getAccountType() {
		return AccountType;
	}

	/**
	 * 获取充值数量
	 * 
	 * @return Amount
	 */
	public int getAmount() {
		return Amount;
	}

	/**
	 * 获取充值类型
	 * 
	 * @return ChargeType
	 */
	public int getChargeType() {
		return ChargeType;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject body = new JSONObject();

		// Every field is written even when it was never set, and an unset one goes out as 0. For
		// example, setting only Amount to 100 sends AccountType 0, ReqSource 0, ChargeType 0 and
		// Amount 100.
		body.put("AccountType", AccountType);
		body.put("ReqSource", ReqSource);
		body.put("ChargeType", ChargeType);
		body.put("Amount", Amount);
		return body;
	}

	/**
	 * 获取充值来源
	 * 
	 * @return ReqSource
	 */
	public int getReqSource() {
		return ReqSource;
	}

	/**
	 * 设定账号类型
	 * 
	 * @param AccountType
	 */
	public void setAccountType(int AccountType) {
		this.AccountType = AccountType;
	}

	/**
	 * 设定充值数量
	 * 
	 * @param Amount
	 */
	public void setAmount(int Amount) {
		this.Amount = Amount;
	}

	/**
	 * 设定充值类型
	 * 
	 * @param ChargeType
	 */
	public void setChargeType(int ChargeType) {
		this.ChargeType = ChargeType;
	}

	/**
	 * 设定充值来源
	 * 
	 * @param ReqSource
	 */
	public void setReqSource(int ReqSource) {
		this.ReqSource = ReqSource;
	}

}
