/*
 * Builds the body for command 518 from a user ID and a password. Both are public fields that can
 * also be set after construction.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserReclaimLossMessageRequest 
	extends BaseRequest
{
    
	private static final long serialVersionUID = 8750844000021949085L;

	public String UserID ;
    public String Password ;
    
    public UserReclaimLossMessageRequest()
    {
    	super();
    	CommandID = 518;
    }
    
    public UserReclaimLossMessageRequest(String userID ,String password)
    {
    	super();
    	CommandID = 518;
    	UserID	 = userID ;
    	Password = password ;
    }
    
    
    
    /**
     * Each field is included only when non-empty, and the two checks are independent, so a default
     * instance produces an empty JSON object.
     */
    @Override
	public JSONObject getJSONObject()
		throws JSONException 
	{
        JSONObject object = new JSONObject();
        
        if(!TextUtils.isEmpty(UserID))
        {
        	object.put("UserID", UserID);
        }
        if(!TextUtils.isEmpty(Password))
        {
        	object.put("Password", Password);
        }
               
        return object;
    }
}
