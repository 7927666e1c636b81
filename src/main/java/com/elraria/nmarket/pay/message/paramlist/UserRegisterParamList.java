/*
 * Builds the parameters for a user registration as a JSON array of ParamName/ParamValue objects.
 * Callers set the public fields directly or through the setters, then call getJsonArray. It adds
 * one entry for each field that has a value, in a fixed order, and recounts number. getParamNumber
 * and getNumber read that count back, so they only mean something after a build.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.GetJsonArray;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterParamList implements GetJsonArray,Serializable{

	private static final long serialVersionUID = -2714677982087709881L;
	
	public String RegSource;	//渠道号 - open - 开放平台
	public String Msisdn;		//企业或用户手机号 - open - 企业或用户手机号
	public String Email;		//企业或用户邮箱 - open - 企业或用户邮箱
	public String UserName;		//用户名 - open - 希望注册
	public String Password;		//用户密码 - open - 用户设定的登陆密码
	public String PayPwd;		//支付密码 - open - 用户设定的支付时凭证
	public String ifSmsNotify;//是否接收短信通知 - open - 是否接收短信通知
	/**
	 * Entries in the last built array; a value stored by setNumber lasts only until getJsonArray
	 * runs again.
	 */
	private int number;
	/**
	 * Unlike the string fields, this int starts at 0 rather than null, which matters for the
	 * inclusion test in getJsonArray.
	 */
	public int QuestionID;		//安全问题ID - open - 设定的用户找回密码的问题ID
	public String PwdAns;		//对应安全问题的密码答案 - open - 对应安全问题的密码答案
	
	
	public String getIfSmsNotify() {
		return ifSmsNotify;
	}
	public void setIfSmsNotify(String ifSmsNotify) {
		this.ifSmsNotify = ifSmsNotify;
	}
	
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public String getRegSource() {
		return RegSource;
	}
	public void setRegSource(String regSource) {
		RegSource = regSource;
	}
	public String getMsisdn() {
		return Msisdn;
	}
	public void setMsisdn(String msisdn) {
		Msisdn = msisdn;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}

	public String getPayPwd() {
		return PayPwd;
	}



	public void setPayPwd(String payPwd) {
		PayPwd = payPwd;
	}



	@Override
	public JSONArray getJsonArray() throws JSONException {

		// Counted afresh on each call, so a list sent again reports its own size.
		this.number = 0;
		JSONArray jsonArray = new JSONArray();
		if(this.RegSource!=null&&!"".equals(this.RegSource)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "RegSource");
			j.put("ParamValue", RegSource);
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
			j.put("ParamValue", this.Email);
			jsonArray.put(j);
			this.number++;
		}
		if(this.UserName!=null&&!"".equals(this.UserName)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "UserName");
			j.put("ParamValue", this.UserName);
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
		
		if(this.PayPwd!=null&&!"".equals(this.PayPwd)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "PayPwd");
			j.put("ParamValue", this.PayPwd);
			jsonArray.put(j);
			this.number++;
		}
		
		if(this.ifSmsNotify!=null&&!"".equals(this.ifSmsNotify)){
			JSONObject j = new JSONObject();
			j.put("ParamName", "ifSmsNotify");
			j.put("ParamValue", this.ifSmsNotify);
			jsonArray.put(j);
			this.number++;
		}
		
		// Any value of 0 or more is sent, including the default 0, so this entry is present unless
		// QuestionID is set negative. Its ParamValue is a JSON number, while every other entry
		// here carries a string.
		if(this.QuestionID>=0){
			JSONObject j = new JSONObject();
			j.put("ParamName", "QuestionID");
			j.put("ParamValue", this.QuestionID);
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

		return jsonArray;
	}




	public int getQuestionID() {
		return QuestionID;
	}



	public void setQuestionID(int questionID) {
		QuestionID = questionID;
	}



	public String getPwdAns() {
		return PwdAns;
	}



	public void setPwdAns(String pwdAns) {
		PwdAns = pwdAns;
	}



	public int getParamNumber() {
		return number;
	}
	
}
