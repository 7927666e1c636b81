/*
 * Holds an activation type and a parameter list and turns them into JSON for command 23. The
 * parameter count is derived from the list at serialisation time.
 */
package com.elraria.nmarket.pay.message.request;

import com.elraria.nmarket.pay.message.paramlist.UserActiveParamList;

import org.json.JSONException;
import org.json.JSONObject;

/* 用户激活消息
 * 
 */
public class UserActiveMessageRequest extends BaseRequest {

	private static final long serialVersionUID = -3971218441320354169L;
	public int ActiveType;
	public UserActiveParamList ParamList;
	public int ParamNum;

	public UserActiveMessageRequest() {
		super();
		CommandID = 23;
	}

	public int getActiveType() {
		return ActiveType;
	}

	/**
	 * ActiveType is always written. ParamNum is reassigned from ParamList.getParamNumber() on each
	 * call, or 0 with no list, in which case no ParamList key is written. A value given through
	 * setParamNum therefore lasts only until the next serialisation.
	 */
	public JSONObject getJSONObject() throws JSONException {
		JSONObject jobject = new JSONObject();
		jobject.put("ActiveType", ActiveType);
		if (ParamList != null) {
			jobject.put("ParamList", ParamList.getJsonArray());
		}
		ParamNum = ParamList != null ? ParamList.getParamNumber()
				: 0;
		jobject.put("ParamNum", ParamNum);
		return jobject;
	}

	public UserActiveParamList getParamList() {
		return ParamList;
	}

	public int getParamNum() {
		return ParamNum;
	}

	public void setActiveType(int activeType) {
		ActiveType = activeType;
	}

	public void setParamList(UserActiveParamList paramList) {
		ParamList = paramList;
	}

	public void setParamNum(int paramNum) {
		ParamNum = paramNum;
	}

}
