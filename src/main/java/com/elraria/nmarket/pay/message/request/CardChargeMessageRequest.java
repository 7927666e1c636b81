package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值卡充值
 */
public class CardChargeMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -8498013912891538248L;

	/**
	 * 卡类别
	 */
	public String CardType;

	/**
	 * 卡唯一标示
	 */
	public String CardID;

	/**
	 * 卡密码
	 */
	public String CardPwd;

	/**
	 * 商家订单号
	 */
	public String CPOrderID;

	/**
	 * 商品ID
	 */
	public String WaresID;

	/**
	 * 充值卡面值
	 */
	public int Denomination;

	/**
	 * 充值手续费
	 */
	public int Fee;

	/**
	 * 充值点
	 */
	public int ChargePoint;

	/**
	 * Every card field starts unset. The string fields then stay out of the body, and the three
	 * int amounts go out as 0.
	 */
	public CardChargeMessageRequest() {
		super();
		CommandID = 515;
	}

	/**
	 * @param CardType
	 *            卡类别
	 * @param CardID
	 *            卡唯一标示
	 * @param CardPwd
	 *            卡密码
	 * @param CPOrderID
	 *            商户订单ID
	 * @param WaresID
	 *            商品ID
	 * @param Denomination
	 *            充值卡面值
	 * @param Fee
	 *            充值手续费
	 * @param ChargePoint
	 *            充值点
	 */
	public CardChargeMessageRequest(String CardType, String CardID,
			String CardPwd, String CPOrderID, String WaresID,
			int Denomination, int Fee, int ChargePoint) {
		// CommandID is assigned after super() because the base default is 1.
		super();
		CommandID = 515;
		this.CardType = CardType;
		this.CardID = CardID;
		this.CardPwd = CardPwd;
		this.CPOrderID = CPOrderID;
		this.WaresID = WaresID;
		this.Denomination = Denomination;
		this.Fee = Fee;
		this.ChargePoint = ChargePoint;
	}

	/**
	 * @return CPOrderID
	 */
	public String getCPOrderID() {
		return CPOrderID;
	}

	/**
	 * @return CardID
	 */
	public String getCardID() {
		return CardID;
	}

	/**
	 * @return CardPwd
	 */
	public String getCardPwd() {
		return CardPwd;
	}

	/**
	 * @return CardType
	 */
	public String getCardType() {
		return CardType;
	}

	/**
	 * @return ChargePoint
	 */
	public int getChargePoint() {
		return ChargePoint;
	}

	/**
	 * @return Denomination
	 */
	public int getDenomination() {
		return Denomination;
	}

	/**
	 * @return Fee
	 */
	public int getFee() {
		return Fee;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {

		JSONObject body = new JSONObject();

		// Each string field is sent only when non-empty, so the body may hold just a subset of
		// them.
		if (!TextUtils.isEmpty(CardType))
			body.put("CardType", CardType);

		if (!TextUtils.isEmpty(CardID))
			body.put("CardID", CardID);

		if (!TextUtils.isEmpty(CardPwd))
			body.put("CardPwd", CardPwd);

		if (!TextUtils.isEmpty(CPOrderID))
			body.put("CPOrderID", CPOrderID);

		if (!TextUtils.isEmpty(WaresID))
			body.put("WaresID", WaresID);

		// Denomination, Fee and ChargePoint are plain ints and are always sent, so an unset value
		// cannot be told apart from a real 0.
		body.put("Denomination", Denomination);

		body.put("Fee", Fee);

		body.put("ChargePoint", ChargePoint);

		return body;
	}

	/**
	 * @return WaresID
	 */
	public String getWaresID() {
		return WaresID;
	}

	/**
	 * @param CPOrderID
	 */
	public void setCPOrderID(String CPOrderID) {
		this.CPOrderID = CPOrderID;
	}

	/**
	 * @param CardID
	 */
	public void setCardID(String CardID) {
		this.CardID = CardID;
	}

	/**
	 * @param CardPwd
	 */
	public void setCardPwd(String CardPwd) {
		this.CardPwd = CardPwd;
	}

	/**
	 * @param CardType
	 */
	public void setCardType(String CardType) {
		this.CardType = CardType;
	}

	/**
	 * @param ChargePoint
	 */
	public void setChargePoint(int ChargePoint) {
		this.ChargePoint = ChargePoint;
	}

	/**
	 * @param Denomination
	 */
	public void setDenomination(int Denomination) {
		this.Denomination = Denomination;
	}

	/**
	 * @param Fee
	 */
	public void setFee(int Fee) {
		this.Fee = Fee;
	}

	/**
	 * @param WaresID
	 */
	public void setWaresID(String WaresID) {
		this.WaresID = WaresID;
	}

}
