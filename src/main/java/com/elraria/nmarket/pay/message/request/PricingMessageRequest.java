/*
 * Describes a pricing query under command 258. It holds a wares id, charge point, quantity and
 * price, a CP order id, an app signature with a key flag, a cache count, an ACID, an IMSI and an
 * app version. Unlike most sibling requests its fields are private, reached only through the
 * constructor, getters and setters. getJSONObject mixes guarded and unguarded writes, and one key
 * is gated by a different field.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PricingMessageRequest extends BaseRequest {

	private static final long serialVersionUID = -5581516243355675245L;
	private String WaresID;
	private int ChargePoint;
	private int Quantity;
	private int Price;
	private String CPOrderID;
	private String AppSign;
	private int CacheAuthTimes;
	private int KeyFlag;
	private String ACID;
	private String IMSI;
	private String AppVersion;

	public PricingMessageRequest() {
		super();
		CommandID = 258;

	}

	/**
	 * AppVersion is not a parameter here; it stays null unless setAppVersion is called.
	 */
	public PricingMessageRequest(String WaresID, int ChargePoint,
			int Quantity, int Price, String CPOrderID, String AppSign,
			int CacheAuthTimes, int KeyFlag, String ACID,
			String IMSI) {
		super();
		CommandID = 258;
		this.WaresID = WaresID;
		this.ChargePoint = ChargePoint;
		this.Quantity = Quantity;
		this.Price = Price;
		this.CPOrderID = CPOrderID;
		this.AppSign = AppSign;
		this.CacheAuthTimes = CacheAuthTimes;
		this.KeyFlag = KeyFlag;
		this.ACID = ACID;
		this.IMSI = IMSI;
	}

	public String getACID() {
		return ACID;
	}

	public String getAppSign() {
		return AppSign;
	}

	public String getAppVersion() {
		return AppVersion;
	}

	public String getCPOrderID() {
		return CPOrderID;
	}

	public int getCacheAuthTimes() {
		return CacheAuthTimes;
	}

	public int getChargePoint() {
		return ChargePoint;
	}

	public String getIMSI() {
		return IMSI;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {

		JSONObject mJSONObject = new JSONObject();
		// Only WaresID is checked with TextUtils; the later optional fields use StringUtil.isEmpty
		// instead.
		if (!TextUtils.isEmpty(WaresID)) {
			mJSONObject.put("WaresID", WaresID);
		}
		mJSONObject.put("ChargePoint", ChargePoint);
		mJSONObject.put("Quantity", Quantity);
		mJSONObject.put("Price", Price);
		// CPOrderID, AppSign and ACID are put without checks. A null drops the key through
		// JSONObject.put's null rule, while "" is sent as an empty value.
		mJSONObject.put("CPOrderID", CPOrderID);
		mJSONObject.put("AppSign", AppSign);
		mJSONObject.put("CacheAuthTimes", CacheAuthTimes);
		// KeyFlag is included based on StringUtil.isEmpty(AppSign), not on KeyFlag itself. Its
		// presence follows the signature, and a flag of 0 can still be sent.
		if (!StringUtil.isEmpty(AppSign)) {
			mJSONObject.put("KeyFlag", KeyFlag);
		}

		mJSONObject.put("ACID", ACID);

		if (!StringUtil.isEmpty(IMSI)) {
			mJSONObject.put("IMSI", IMSI);
		}
		
		if(!StringUtil.isEmpty(AppVersion)){
			mJSONObject.put("AppVersion", AppVersion);
		}
		
		return mJSONObject;
	}

	public int getKeyFlag() {
		return KeyFlag;
	}

	public int getPrice() {
		return Price;
	}

	public int getQuantity() {
		return Quantity;
	}

	public String getWaresID() {
		return WaresID;
	}

	public void setACID(String aCID) {
		ACID = aCID;
	}

	public void setAppSign(String appSign) {
		AppSign = appSign;
	}

	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}

	public void setCPOrderID(String cPOrderID) {
		CPOrderID = cPOrderID;
	}

	public void setCacheAuthTimes(int cacheAuthTimes) {
		CacheAuthTimes = cacheAuthTimes;
	}

	public void setChargePoint(int chargePoint) {
		ChargePoint = chargePoint;
	}

	public void setIMSI(String iMSI) {
		IMSI = iMSI;
	}

	public void setKeyFlag(int keyFlag) {
		KeyFlag = keyFlag;
	}

	public void setPrice(int price) {
		Price = price;
	}

	public void setQuantity(int quantity) {
		Quantity = quantity;
	}

	public void setWaresID(String waresID) {
		WaresID = waresID;
	}

}
