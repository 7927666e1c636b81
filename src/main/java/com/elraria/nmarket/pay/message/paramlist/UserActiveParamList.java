/*
 * Builds the request parameters for a user activation as a JSON array of ParamName/ParamValue
 * pairs, holding at most the user name and the password. getJsonArray fills the array and recounts
 * number, which getParamNumber and getNumber then report.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.GetJsonArray;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActiveParamList implements GetJsonArray,Serializable{

	private static final long serialVersionUID = 6449924410587932999L;
	/**
	 * Count of entries in the last array built. It stays 0 until getJsonArray runs, and a value
	 * stored by setNumber lasts only until the next build.
	 */
	private int number;
	public String UserName;			//用户名 可用xml传过来的Msisdn替代
	public String Password;	


	@Override
	public JSONArray getJsonArray() throws JSONException {
		// Counted afresh on each call, so a list sent again reports its own size.
		this.number = 0;
		JSONArray jsonArray = new JSONArray();
		// Null and empty values are left out: UserName "a" with Password "" gives one entry and
		// number 1.
		if(this.UserName!=null&&!"".equals(this.UserName)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "UserName");
			j.put("ParamValue", UserName);
			jsonArray.put(j);
			this.number++;
		}
		if(this.Password!=null&&!"".equals(this.Password)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "Password");
			j.put("ParamValue", this.Password);
			jsonArray.put(j);
			this.number++;
		}
		return jsonArray;
	}
	public String getUserName() {
		return UserName;
	}
	public String getPassword() {
		return Password;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public void setPassword(String password) {
		Password = password;
	}


	public int getParamNumber() {
		return number;
	}

	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
}
