/*
 * Builds the parameters for updating a user's profile as a JSON array of ParamName/ParamValue
 * objects, covering fifteen optional string fields. Callers fill only the fields to change, then
 * call getJsonArray. It emits an entry for each field that holds a non-empty value and recounts
 * number. getParamNumber and getNumber return that count, so reading it before a build gives 0 or
 * whatever setNumber stored.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.GetJsonArray;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateParamList implements GetJsonArray,Serializable{

	private static final long serialVersionUID = -4075053697315264328L;
	/**
	 * Entries in the most recently built array, from 0 up to 15.
	 */
	private int number;
	public String  Password;	//（可选）用户密码
	public String  Msisdn;		//（可选）用户手机号
	public String  Email;		//（可选）用户邮箱
	public String  Sex;			//（可选）用户性别
	public String  UserCardType;//（可选）用户证件类型
	public String  UserCardNo;	//（可选）用户证件号码
	public String  City;		//（可选）用户城市
	public String  CompanyName; //（可选）公司名称
	public String  CompanyShortName;//（可选）公司简称
	public String  Corporation;	//（可选）法人代表
	public String  Address;		//（可选）地址
	public String  PayPwd;		//（可选）支付密码
	/**
	 * Sent under its own key, separately from Password; nothing here requires the two to be set
	 * together.
	 */
	public String  OldPwd;		//（可选）原密码
	public String  PwdAns;      //（可选）安全问题答案
	/**
	 * Held as a string here, so unlike the registration list it is left out when null or empty and
	 * is sent as a JSON string, not a number.
	 */
	public String  QuestionID;	//（可选）安全问题ID
	/**
	 * Same value as getNumber. Both reflect the last getJsonArray call, not the fields' current
	 * state, so a field set after a build is not counted until the next build.
	 */
	public int getParamNumber() {
		return number;
	}
	public int getNumber() {
		return number;
	}
	/**
	 * A stored value lasts only until getJsonArray resets and recounts it.
	 */
	public void setNumber(int number) {
		this.number = number;
	}
	public String getPassword() {
		return Password;
	}
	public String getMsisdn() {
		return Msisdn;
	}
	public String getEmail() {
		return Email;
	}
	public String getSex() {
		return Sex;
	}
	public String getUserCardType() {
		return UserCardType;
	}
	public String getUserCardNo() {
		return UserCardNo;
	}
	public String getCity() {
		return City;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public String getCompanyShortName() {
		return CompanyShortName;
	}
	public String getCorporation() {
		return Corporation;
	}
	public String getAddress() {
		return Address;
	}
	public String getPayPwd() {
		return PayPwd;
	}
	public String getOldPwd() {
		return OldPwd;
	}
	public String getPwdAns() {
		return PwdAns;
	}
	public String getQuestionID() {
		return QuestionID;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public void setMsisdn(String msisdn) {
		Msisdn = msisdn;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public void setUserCardType(String userCardType) {
		UserCardType = userCardType;
	}
	public void setUserCardNo(String userCardNo) {
		UserCardNo = userCardNo;
	}
	public void setCity(String city) {
		City = city;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public void setCompanyShortName(String companyShortName) {
		CompanyShortName = companyShortName;
	}
	public void setCorporation(String corporation) {
		Corporation = corporation;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setPayPwd(String payPwd) {
		PayPwd = payPwd;
	}
	public void setOldPwd(String oldPwd) {
		OldPwd = oldPwd;
	}
	public void setPwdAns(String pwdAns) {
		PwdAns = pwdAns;
	}
	public void setQuestionID(String questionID) {
		QuestionID = questionID;
	}


	
	
	@Override
	public JSONArray getJsonArray() throws JSONException {
		// Counted afresh on each call, so a list sent again reports its own size.
		this.number = 0;
		// A new array is made on each call, so later field edits or builds do not change an array
		// returned earlier.
		JSONArray jsonArray = new JSONArray();

		// The test compares only against "", so a value made of spaces counts as set and is sent
		// as it is.
		if(this.Password!=null&&!"".equals(this.Password)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "Password");
			j.put("ParamValue", this.Password);
			jsonArray.put(j);
			this.number++;
		}
		if(this.Msisdn!=null&&!"".equals(this.Msisdn)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "Msisdn");
			j.put("ParamValue", this.Msisdn);
			jsonArray.put(j);
			this.number++;
		}
		if(this.Email!=null&&!"".equals(this.Email)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "Email");
			j.put("ParamValue", Email);
			jsonArray.put(j);
			this.number++;
		}
		if(this.Sex!=null&&!"".equals(this.Sex)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "Sex");
			j.put("ParamValue", this.Sex);
			jsonArray.put(j);
			this.number++;
		}
		if(this.UserCardType!=null&&!"".equals(this.UserCardType)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "UserCardType");
			j.put("ParamValue", this.UserCardType);
			jsonArray.put(j);
			this.number++;
		}
		if(this.UserCardNo!=null&&!"".equals(this.UserCardNo)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "UserCardNo");
			j.put("ParamValue", this.UserCardNo);
			jsonArray.put(j);
			this.number++;
		}
		if(this.City!=null&&!"".equals(this.City)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "City");
			j.put("ParamValue", this.City);
			jsonArray.put(j);
			this.number++;
		}
		if(this.CompanyName!=null&&!"".equals(this.CompanyName)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "CompanyName");
			j.put("ParamValue", this.CompanyName);
			jsonArray.put(j);
			this.number++;
		}
		if(this.CompanyShortName!=null&&!"".equals(this.CompanyShortName)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "CompanyShortName");
			j.put("ParamValue", this.CompanyShortName);
			jsonArray.put(j);
			this.number++;
		}
		if(this.Corporation!=null&&!"".equals(this.Corporation)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "Corporation");
			j.put("ParamValue", this.Corporation);
			jsonArray.put(j);
			this.number++;
		}
		if(this.Address!=null&&!"".equals(this.Address)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "Address");
			j.put("ParamValue", this.Address);
			jsonArray.put(j);
			this.number++;
		}
		if(this.PayPwd!=null&&!"".equals(this.PayPwd)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "PayPwd");
			j.put("ParamValue", this.PayPwd);
			jsonArray.put(j);
			this.number++;
		}
		if(this.OldPwd!=null&&!"".equals(this.OldPwd)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "OldPwd");
			j.put("ParamValue", this.OldPwd);
			jsonArray.put(j);
			this.number++;
		}
		if(this.PwdAns!=null&&!"".equals(this.PwdAns)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "PwdAns");
			j.put("ParamValue", this.PwdAns);
			jsonArray.put(j);
			this.number++;
		}
		if(this.QuestionID!=null&&!"".equals(this.QuestionID)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "QuestionID");
			j.put("ParamValue", this.QuestionID);
			jsonArray.put(j);
			this.number++;
		}

		return jsonArray;
	}
	
}
