/*
 * Parses a reply with command ID 33793 into a price, a server time string, a channel count and a
 * list of SmsChannelSchema entries. Its fields are private. The list parser is the ParseJsonArray
 * interface method, which parseJson calls for the SmsChannelList key.
 */
package com.elraria.nmarket.pay.message.respones;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJsonArray;
import com.elraria.nmarket.pay.message.paramlist.SmsChannelSchema;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GetSMSChannelMessageResponse extends BaseResponse implements ParseJsonArray{
	
	private static final long serialVersionUID = 2766521147587566389L;
	private int price;
	private String serverTime;
	private int smsChannelNum;
	private List smsChannelList;
	
	public GetSMSChannelMessageResponse(){
		this.CommandID = 33793;
	}
	
	public int getPrice() {
		return price;
	}

	public String getServerTime() {
		return serverTime;
	}

	public List getSmsChannelList() {
		return smsChannelList;
	}

	public int getSmsChannelNum() {
		return smsChannelNum;
	}

	public void parseJson(String json) throws JSONException {
		super.parseJson(json);
			// Body fields are read only when RetCode is 0. Any other code leaves the price and
			// count at 0 and the time and list null on a new object.
			if(RetCode == 0){
				if(null == mBodyJsonObject){
					throw new ParseJsonException("body is null");
				}
				if (!mBodyJsonObject.isNull("Price"))
					price = mBodyJsonObject.getInt("Price");
				if (!mBodyJsonObject.isNull("SmsChannelNum"))
					smsChannelNum = mBodyJsonObject.getInt("SmsChannelNum");
				if (!this.mBodyJsonObject.isNull("ServerTime")) {
				    this.serverTime = this.mBodyJsonObject.getString("ServerTime");
				}
				// has is true for an explicit JSON null too, in which case getJSONArray throws
				// JSONException.
				if (mBodyJsonObject.has("SmsChannelList"))
					smsChannelList = parseJsonArray(mBodyJsonObject.getJSONArray("SmsChannelList"));
			}
	}

	/**
	 * Returns an ArrayList of SmsChannelSchema, one per element in array order; zero elements give
	 * an empty list.
	 */
	public List parseJsonArray(JSONArray jsonArray)
			throws JSONException {
		if (jsonArray== null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList<SmsChannelSchema> smsChannelList = new ArrayList<SmsChannelSchema>();
		int i = jsonArray.length();
		for (int j = 0; j < i; j++) {
			SmsChannelSchema schema = new SmsChannelSchema();
			schema.parseJson(jsonArray.getJSONObject(j));
			smsChannelList.add(schema);
		}
		return smsChannelList;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public void setSmsChannelList(List smsChannelList) {
		this.smsChannelList = smsChannelList;
	}

	public void setSmsChannelNum(int smsChannelNum) {
		this.smsChannelNum = smsChannelNum;
	}
}
