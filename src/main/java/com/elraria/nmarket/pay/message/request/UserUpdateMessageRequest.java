/*
 * Carries a user-update parameter list for command 8 and serialises it together with a count
 * derived from the list.
 */
package com.elraria.nmarket.pay.message.request;

import com.elraria.nmarket.pay.message.paramlist.UserUpdateParamList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 用户更新（UserUpdate）:该消息用于向服务器更新用户资料 
 * 
 */
public class UserUpdateMessageRequest 
	extends BaseRequest
{
	private static final long serialVersionUID = -7967692963133765984L;
	
	private UserUpdateParamList ParamList ;
    /**
     * Independent of ParamList, since getJSONObject never reads or writes it.
     */
    public int ParamNum ;
  
    public UserUpdateMessageRequest()
    {
    	super();
    	CommandID = 8;
    }
    
    public UserUpdateMessageRequest(UserUpdateParamList paramList)
    {
    	super();
    	CommandID = 8;
    	ParamList = paramList;
    }
    
    
    
    
    @Override
	public JSONObject getJSONObject()
		throws JSONException 
	{
        JSONObject object = new JSONObject();
        
        if(ParamList != null)
        {
        	object.put("ParamList", ParamList.getJsonArray());
        }
        
        // The count is computed from the list only for the output and is not stored. getParamNum
        // returns whatever was assigned to ParamNum, which can differ from the sent count, for
        // example 0 when a list of five parameters was sent.
        object.put("ParamNum", ParamList != null ? ParamList.getParamNumber() : 0);
        
        return object;
    }

	public UserUpdateParamList getParamList() {
		return ParamList;
	}

	public int getParamNum() {
		return ParamNum;
	}

	public void setParamList(UserUpdateParamList paramList) {
		ParamList = paramList;
	}

	public void setParamNum(int paramNum) {
		ParamNum = paramNum;
	}

}
