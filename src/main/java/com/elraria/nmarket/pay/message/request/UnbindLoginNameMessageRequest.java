/*
 * Carries one login name, fixed at construction, and serialises it under the LoginName key for
 * command 16.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/* 
 * 解绑登录名（UnbindLoginName）:该消息用于解绑用户登录名 
 * 
 */
public class UnbindLoginNameMessageRequest 
	extends BaseRequest 
{
    private static final long serialVersionUID = -778691909983687002L;
    private String LoginName;

    public UnbindLoginNameMessageRequest(String loginName)
    {
        super();
        CommandID = 16;
        LoginName = loginName;
    }
    
    /**
     * There is no setter, so the body depends only on the constructor argument. A null or empty
     * name produces an empty object.
     */
    public JSONObject getJSONObject()
    	throws JSONException 
    {
        JSONObject object = new JSONObject();
        if(!TextUtils.isEmpty(LoginName)) 
        	object.put("LoginName", LoginName);
        		
        return object;
    }
    
    
}
