/*
 * Holds a user type and a registration parameter list, all private with accessors, and serialises
 * them for command 6 with a parameter count taken from the list.
 */
package com.elraria.nmarket.pay.message.request;

import com.elraria.nmarket.pay.message.paramlist.UserRegisterParamList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 用户注册（UserRegister）请求
 * 
 */
public class UserRegisteMessageRequest 
	extends BaseRequest
{
    private static final long serialVersionUID = -3279212174603917144L;
    
    private int UserType;
    private UserRegisterParamList ParamList;
    private int ParamNum;
    
    public UserRegisteMessageRequest()
    {
        super();
        CommandID = 6;
    }
    
    
    
    /**
     * UserType is always written, and ParamList only when non-null. ParamNum is then recomputed
     * from ParamList.getParamNumber(), or 0 without a list, and stored back in the field. After
     * serialising, getParamNum returns the sent count, and any earlier setParamNum value is
     * replaced.
     */
    public JSONObject getJSONObject()
    	throws JSONException 
    {
        JSONObject object = new JSONObject();
        object.put("UserType", UserType);
        
        if(ParamList != null)
        	object.put("ParamList", ParamList.getJsonArray());
        
        ParamNum = ParamList != null ? ParamList.getParamNumber() : 0;
        
        object.put("ParamNum", ParamNum);
        
        return object;
    }



	public UserRegisterParamList getParamList() {
		return ParamList;
	}



	public int getParamNum() {
		return ParamNum;
	}



	public int getUserType() {
		return UserType;
	}



	public void setParamList(UserRegisterParamList paramList) {
		ParamList = paramList;
	}



	public void setParamNum(int paramNum) {
		ParamNum = paramNum;
	}



	public void setUserType(int userType) {
		UserType = userType;
	}
    
    
}
