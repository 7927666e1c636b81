/*
 * Holds the parsed body of a command-33026 response: charge details as strings and ints, four
 * lists of schema objects, service contact strings, and two flags that start at 1. parseJson runs
 * the base parse first and, only when RetCode is 0, demands a body and copies each present,
 * non-null key into the field of the same name. The four list keys are handed to helper methods
 * that build one FeeinfoSchema, PaytypeSchema, ActivitySchema or AccountSchema per array element.
 * toString appends these fields to the inherited mBuffer after the base toString has run.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.paramlist.AccountSchema;
import com.elraria.nmarket.pay.message.paramlist.ActivitySchema;
import com.elraria.nmarket.pay.message.paramlist.FeeinfoSchema;
import com.elraria.nmarket.pay.message.paramlist.PaytypeSchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费消息应答
 *
 */
public class PricingMessageResponse extends BaseResponse {

	public PricingMessageResponse() {
		super();
		// CommandID is inherited from BaseResponse; assigning it after super() replaces whatever
		// value the base constructor left there.
		super.CommandID = 33026;
	}


	private static final long serialVersionUID = 8536816043758788146L;

	public int FeeType;
	public int FreeuseCount;
	
	public String EndTime;// 计费点的失效时间
	public String Tips;
	public String TransID;
	public String CpName;
	public String WaresName;
	public String ChargePointName;
	
	/**
	 * Raw ArrayList; after parseJson its elements are FeeinfoSchema objects, so callers must cast
	 * on read.
	 */
	public ArrayList FeeinfoList;// 计费信息列表
	/**
	 * parseJson reads no FeeinfoNum key, so this changes only through setFeeinfoNum.
	 */
	public int FeeinfoNum;// FeeinfoList数量
	
	/**
	 * Taken from the body's PaytypeNum key, not from PaytypeList's size, so the two can differ;
	 * the same holds for ActivityNum and AccountNum.
	 */
	public int PaytypeNum;// PaytypeList数量
	/**
	 * Elements are PaytypeSchema objects after parseJson.
	 */
	public ArrayList PaytypeList;// 支付方式列表

	public int ActivityNum;// ActivityList数量
	/**
	 * Elements are ActivitySchema objects after parseJson.
	 */
	public ArrayList ActivityList;// 活动列表
	
	public int AccountNum;// AccountList数量
	/**
	 * Elements are AccountSchema objects after parseJson.
	 */
	public ArrayList AccountList;// 用户可用账单信息列表
	
	public String AppRespKey;
	
	public String AppModKey;
	
	public String ExCpId;
	
	/**
	 * The 1 survives parseJson whenever the body lacks the key, holds JSON null, or RetCode is not
	 * 0; SyncRespFlag below follows the same rule.
	 */
	public int CacheFlag = 1;// 是否缓存标示，缺省为1
	
	public int SyncRespFlag = 1;// 是否同步返回标示，缺省为1

	public String CpServiceNo;
	public String CpServiceEmail;
	public String CpServiceTime;
	public String CpHelpInfo;
	
	
	public String getCpServiceNo() {
		return CpServiceNo;
	}
	public String getCpServiceEmail() {
		return CpServiceEmail;
	}
	public String getCpServiceTime() {
		return CpServiceTime;
	}
	public String getCpHelpInfo() {
		return CpHelpInfo;
	}
	public int getCacheFlag() {
		return CacheFlag;
	}
	public int getSyncRespFlag() {
		return SyncRespFlag;
	}
	public int getFeeType() {
		return FeeType;
	}
	public int getFreeuseCount() {
		return FreeuseCount;
	}
	public String getEndTime() {
		return EndTime;
	}

	public String getTips() {
		return Tips;
	}
	public String getTransID() {
		return TransID;
	}
	public String getCpName() {
		return CpName;
	}
	public String getWaresName() {
		return WaresName;
	}
	public String getChargePointName() {
		return ChargePointName;
	}
	public int getFeeinfoNum() {
		return FeeinfoNum;
	}
	/**
	 * Returns the field itself, not a copy, so a caller's changes to the list show in this
	 * response; it is null until a FeeinfoList key is parsed or the setter is called.
	 */
	public ArrayList getFeeinfoList() {
		return FeeinfoList;
	}
	public int getPaytypeNum() {
		return PaytypeNum;
	}
	public ArrayList getPaytypeList() {
		return PaytypeList;
	}
	public int getActivityNum() {
		return ActivityNum;
	}
	public ArrayList getActivityList() {
		return ActivityList;
	}
	public int getAccountNum() {
		return AccountNum;
	}
	public ArrayList getAccountList() {
		return AccountList;
	}
	public String getAppRespKey() {
		return AppRespKey;
	}
	public String getAppModKey() {
		return AppModKey;
	}
	public String getExCpId() {
		return ExCpId;
	}
	
	

	public void setCacheFlag(int cacheFlag) {
		CacheFlag = cacheFlag;
	}
	public void setSyncRespFlag(int syncRespFlag) {
		SyncRespFlag = syncRespFlag;
	}
	
	public void setFreeuseCount(int freeuseCount) {
		FreeuseCount = freeuseCount;
	}
	public void setFeeType(int feeType) {
		FeeType = feeType;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public void setTips(String tips) {
		Tips = tips;
	}
	public void setTransID(String transID) {
		TransID = transID;
	}
	public void setCpName(String cpName) {
		CpName = cpName;
	}
	public void setWaresName(String waresName) {
		WaresName = waresName;
	}
	public void setChargePointName(String chargePointName) {
		ChargePointName = chargePointName;
	}
	public void setFeeinfoNum(int feeinfoNum) {
		FeeinfoNum = feeinfoNum;
	}
	public void setFeeinfoList(ArrayList feeinfoList) {
		FeeinfoList = feeinfoList;
	}
	public void setPaytypeNum(int paytypeNum) {
		PaytypeNum = paytypeNum;
	}
	public void setPaytypeList(ArrayList paytypeList) {
		PaytypeList = paytypeList;
	}
	public void setActivityNum(int activityNum) {
		ActivityNum = activityNum;
	}
	public void setActivityList(ArrayList activityList) {
		ActivityList = activityList;
	}
	public void setAccountNum(int accountNum) {
		AccountNum = accountNum;
	}
	public void setAccountList(ArrayList accountList) {
		AccountList = accountList;
	}
	public void setAppRespKey(String appRespKey) {
		AppRespKey = appRespKey;
	}
	public void setAppModKey(String appModKey) {
		AppModKey = appModKey;
	}
	public void setExCpId(String exCpId) {
		ExCpId = exCpId;
	}


	public void setCpHelpInfo(String cpHelpInfo) {
		CpHelpInfo = cpHelpInfo;
	}
	public void setCpServiceEmail(String cpServiceEmail) {
		CpServiceEmail = cpServiceEmail;
	}
	public void setCpServiceNo(String cpServiceNo) {
		CpServiceNo = cpServiceNo;
	}
	public void setCpServiceTime(String cpServiceTime) {
		CpServiceTime = cpServiceTime;
	}



	/**
	 * Fills fields from a JSON string; keys that are missing or null leave their fields untouched,
	 * so parsing a second buffer into the same instance keeps earlier values for those keys.
	 */
	@Override
	public void parseJson(String buffer) throws JSONException {
		// The base parse runs first because RetCode and mBodyJsonObject, both inherited, are read
		// only after it.
		super.parseJson(buffer);
		
		// On any nonzero RetCode the body is not read at all, so every field keeps its current
		// value, e.g. CacheFlag stays 1 and TransID stays null on a fresh instance.
		if (RetCode == 0) {
			// A zero RetCode with no body raises ParseJsonException instead of yielding an empty
			// response.
			if (mBodyJsonObject == null) {
				throw new ParseJsonException("body is null");
			}
			// isNull is true both for an absent key and for an explicit JSON null, so either case
			// skips the field; getInt throws JSONException when the value cannot be read as a
			// number.
			if(!mBodyJsonObject.isNull("FeeType")){
				FeeType= mBodyJsonObject.getInt("FeeType");
			}
			if(!mBodyJsonObject.isNull("FreeuseCount")){
				FreeuseCount= mBodyJsonObject.getInt("FreeuseCount");
			}
			if(!mBodyJsonObject.isNull("EndTime")){
				EndTime= mBodyJsonObject.getString("EndTime");
			}
			if(!mBodyJsonObject.isNull("Tips")){
				Tips= mBodyJsonObject.getString("Tips");
			}
			if(!mBodyJsonObject.isNull("TransID")){
				TransID= mBodyJsonObject.getString("TransID");
			}
			if(!mBodyJsonObject.isNull("CpName")){
				CpName= mBodyJsonObject.getString("CpName");
			}
			if(!mBodyJsonObject.isNull("WaresName")){
				WaresName= mBodyJsonObject.getString("WaresName");
			}
			if(!mBodyJsonObject.isNull("ChargePointName")){
				ChargePointName= mBodyJsonObject.getString("ChargePointName");
			}
			// List keys use has, not isNull, so a present key must hold an array: getJSONArray
			// throws JSONException for a JSON null or any other value.
			if(mBodyJsonObject.has("FeeinfoList")){
				FeeinfoList = parseFeeinfoListJsonArray(mBodyJsonObject.getJSONArray("FeeinfoList"));
			}
			if(!mBodyJsonObject.isNull("PaytypeNum")){
				PaytypeNum= mBodyJsonObject.getInt("PaytypeNum");
			}
			if(mBodyJsonObject.has("PaytypeList")){
				PaytypeList = parsePaytypeListJsonArray(mBodyJsonObject.getJSONArray("PaytypeList"));
			}
			if(!mBodyJsonObject.isNull("ActivityNum")){
				ActivityNum= mBodyJsonObject.getInt("ActivityNum");
			}
			if(mBodyJsonObject.has("ActivityList")){
				ActivityList = parseActivityListJsonArray(mBodyJsonObject.getJSONArray("ActivityList"));
			}
			if(!mBodyJsonObject.isNull("AccountNum")){
				AccountNum= mBodyJsonObject.getInt("AccountNum");
			}
			if(mBodyJsonObject.has("AccountList")){
				AccountList = parseAccountListJsonArray(mBodyJsonObject.getJSONArray("AccountList"));
			}
			if(!mBodyJsonObject.isNull("AppRespKey")){
				AppRespKey= mBodyJsonObject.getString("AppRespKey");
			}
			if(!mBodyJsonObject.isNull("AppModKey")){
				AppModKey= mBodyJsonObject.getString("AppModKey");
			}
			if(!mBodyJsonObject.isNull("ExCpId")){
				ExCpId= mBodyJsonObject.getString("ExCpId");
			}
			// A body value of 0 replaces the default 1; only an absent or null key keeps it.
			if(!mBodyJsonObject.isNull("CacheFlag")){
				CacheFlag= mBodyJsonObject.getInt("CacheFlag");
			}
			if(!mBodyJsonObject.isNull("SyncRespFlag")){
				SyncRespFlag= mBodyJsonObject.getInt("SyncRespFlag");
			}
			if(!mBodyJsonObject.isNull("CpServiceNo")){
				CpServiceNo=mBodyJsonObject.getString("CpServiceNo");
			}
			if(!mBodyJsonObject.isNull("CpServiceEmail")){
				CpServiceEmail=mBodyJsonObject.getString("CpServiceEmail");
			}
			if(!mBodyJsonObject.isNull("CpServiceTime")){
				CpServiceTime=mBodyJsonObject.getString("CpServiceTime");
			}
			if(!mBodyJsonObject.isNull("CpHelpInfo")){
				CpHelpInfo=mBodyJsonObject.getString("CpHelpInfo");
			}
		}
	}
	
	
	
	/**
	 * Turns each array element, in order, into a FeeinfoSchema filled by its own parseJson; an
	 * empty array gives an empty list, never null, and e.g. two objects give a two-item list.
	 */
	public ArrayList parseFeeinfoListJsonArray(JSONArray jsonArray) throws JSONException{
		if (jsonArray == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList list = new ArrayList();
		int length = jsonArray.length();
		
		JSONObject jsonObj = null;
		
		for (int i = 0; i < length; i++) {
			FeeinfoSchema item = new FeeinfoSchema();
			// getJSONObject throws JSONException if an element is not a JSON object, which aborts
			// the whole list.
			jsonObj = jsonArray.getJSONObject(i);
			item.parseJson(jsonObj);
			list.add(item);
		}

		return list;
	}
	
	
	/**
	 * Same steps as parseFeeinfoListJsonArray, producing PaytypeSchema items.
	 */
	public ArrayList parsePaytypeListJsonArray(JSONArray jsonArray) throws JSONException{
		if (jsonArray == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList list = new ArrayList();
		int length = jsonArray.length();
		
		JSONObject jsonObj = null;
		
		for (int i = 0; i < length; i++) {
			PaytypeSchema item = new PaytypeSchema();
			jsonObj = jsonArray.getJSONObject(i);
			item.parseJson(jsonObj);
			list.add(item);
		}

		return list;
	}
	
	
	/**
	 * Same steps, producing ActivitySchema items.
	 */
	public ArrayList parseActivityListJsonArray(JSONArray jsonArray) throws JSONException{
		if (jsonArray == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList list = new ArrayList();
		int length = jsonArray.length();
		
		JSONObject jsonObj = null;
		
		for (int i = 0; i < length; i++) {
			ActivitySchema item = new ActivitySchema();
			jsonObj = jsonArray.getJSONObject(i);
			item.parseJson(jsonObj);
			list.add(item);
		}

		return list;
	}
	
	
	/**
	 * Same steps, producing AccountSchema items.
	 */
	public ArrayList parseAccountListJsonArray(JSONArray jsonArray) throws JSONException{
		if (jsonArray == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList list = new ArrayList();
		int length = jsonArray.length();
		
		JSONObject jsonObj = null;
		
		for (int i = 0; i < length; i++) {
			AccountSchema item = new AccountSchema();
			jsonObj = jsonArray.getJSONObject(i);
			item.parseJson(jsonObj);
			list.add(item);
		}

		return list;
	}

	/**
	 * Builds the log string by extending the inherited mBuffer rather than starting a new buffer.
	 */
	@Override
	public String toString() {
		// The returned string is discarded; the appends below go to mBuffer, so the result depends
		// on what that buffer already holds.
		super.toString();
		StringBuffer buffer = mBuffer;
		buffer.append(" FeeType:" + FeeType);
		buffer.append(" FreeuseCount:" + FreeuseCount);
		buffer.append(" EndTime:" + EndTime);
		buffer.append(" Tips:" + Tips);
		buffer.append(" TransID:" + TransID);
		buffer.append(" CpName:" + CpName);
		buffer.append(" WaresName:" + WaresName);
		buffer.append(" ChargePointName:" + ChargePointName);
		buffer.append(" FeeinfoList:" + ToolUtils.hashListToString(FeeinfoList));
		buffer.append(" PaytypeList:" + ToolUtils.hashListToString(PaytypeList));
		buffer.append(" AccountList:" + ToolUtils.hashListToString(AccountList));
		buffer.append(" ActivityList:" + ToolUtils.hashListToString(ActivityList));
		buffer.append(" AppRespKey:" + AppRespKey);
		buffer.append(" AppModKey:" + AppModKey);
		buffer.append(" CacheFlag:" + CacheFlag);
		buffer.append(" SyncRespFlag:" + SyncRespFlag);
		buffer.append(" CpServiceNo:" + CpServiceNo);
		buffer.append(" CpServiceEmail:" + CpServiceEmail);
		buffer.append(" CpServiceTime:" + CpServiceTime);
		buffer.append(" CpHelpInfo:" + CpHelpInfo);
		return buffer.toString();
	}
}
