package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取SMS通道消息请求
 * 
 * WaresID/ IMEI /IMSI /SMSC /ChargePoint /ChargePointAttr /Price
 * */
public class GetSMSChannelMessageRequest extends BaseRequest {

	private static final long serialVersionUID = 7657024216865518943L;
	
	private String imei;
	private String imsi;
	private String waresId;
	private String smsc;
	
	
	
	/**
	 * 充值点
	 */
	private Integer chargePoint;

	/**
	 * 资费点属性
	 */
	private Integer chargePointAttr;
	/**
	 * Price is boxed like chargePoint and chargePointAttr, so null means not set, and null values
	 * stay out of the body.
	 */
	private Integer price;

	/**
	 * All fields stay null, so only values given later through the setters reach the body.
	 */
	public GetSMSChannelMessageRequest() {
		super();
		CommandID = 1025;
	}

	/**
	 * @param imei
	 * @param imsi
	 * @param waresId
	 * @param smsc
	 * @param chargePoint
	 * @param chargePointAttr
	 * @param price
	 */
	public GetSMSChannelMessageRequest(String imei, String imsi,
			String waresId, String smsc, int chargePoint, int chargePointAttr,int price) {
		super();
		CommandID = 1025;
		this.imei = imei;
		this.imsi = imsi;
		this.waresId = waresId;
		this.smsc = smsc;
		// The int arguments are autoboxed, so this constructor always gives non-null values and
		// all three numeric keys are sent.
		this.chargePoint = chargePoint;
		this.chargePointAttr = chargePointAttr;
		this.price = price;
	}

	/**
	 * @return the chargePoint
	 */
	public Integer getChargePoint() {
		return chargePoint;
	}

	/**
	 * @return the chargePointAttr
	 */
	public Integer getChargePointAttr() {
		return chargePointAttr;
	}

	/**
	 * @return the imei
	 */
	public String getImei() {
		return imei;
	}

	/**
	 * @return the imsi
	 */
	public String getImsi() {
		return imsi;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject body = new JSONObject();
		if (!TextUtils.isEmpty(imei))
			body.put("IMEI", imei);
		if (!TextUtils.isEmpty(imsi))
			body.put("IMSI", imsi);
		if (!TextUtils.isEmpty(waresId))
			body.put("WaresID", waresId);
		if (!TextUtils.isEmpty(smsc))
			body.put("SMSC", smsc);
		// The numeric fields are checked only for null, so a value of 0 is still sent.
		if (this.chargePoint != null)
			body.put("ChargePoint", this.chargePoint.intValue());

		if (this.chargePointAttr != null)
			body.put("ChargePointAttr", this.chargePointAttr);
		
		if (this.price != null)
			body.put("Price", this.price);

		
		return body;
	}

	/**
	 * @return the price
	 */
	public Integer getPrice() {
		return price;
	}

	/**
	 * @return the smsc
	 */
	public String getSmsc() {
		return smsc;
	}

	/**
	 * @return the waresId
	 */
	public String getWaresId() {
		return waresId;
	}

	/**
	 * @param chargePoint
	 *            the chargePoint to set
	 */
	public void setChargePoint(Integer chargePoint) {
		this.chargePoint = chargePoint;
	}

	/**
	 * @param chargePointAttr
	 *            the chargePointAttr to set
	 */
	public void setChargePointAttr(Integer chargePointAttr) {
		this.chargePointAttr = chargePointAttr;
	}

	/**
	 * @param imei
	 *            the imei to set
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * @param imsi
	 *            the imsi to set
	 */
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(Integer price) {
		this.price = price;
	}

	/**
	 * @param smsc
	 *            the smsc to set
	 */
	public void setSmsc(String smsc) {
		this.smsc = smsc;
	}

	/**
	 * @param waresId
	 *            the waresId to set
	 */
	public void setWaresId(String waresId) {
		this.waresId = waresId;
	}

	/**
	 * This lists every request field, including mJsonObject as left by the last toJson call.
	 */
	@Override
	public String toString() {
		return "GetSMSChannelMessageRequest [imei=" + imei + ", imsi=" + imsi
				+ ", waresId=" + waresId + ", smsc=" + smsc + ", chargePoint="
				+ chargePoint + ", chargePointAttr=" + chargePointAttr
				+ ", price=" + price + ", CommandID=" + CommandID + ", MsgID="
				+ MsgID + ", NodeType=" + NodeType + ", NodeID=" + NodeID
				+ ", Version=" + Version + ", TokenID=" + TokenID + ", RetCode="
				+ RetCode + ", ErrorMsg=" + ErrorMsg + ", mJsonObject="
				+ mJsonObject + "]";
	}

	
}
