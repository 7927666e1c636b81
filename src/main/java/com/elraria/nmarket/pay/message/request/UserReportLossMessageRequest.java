/*
 * Builds the body for command 517 from a user ID, password and reason, each optional and publicly
 * settable.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserReportLossMessageRequest 
	extends BaseRequest
{
    
	private static final long serialVersionUID = -3018035902366859879L;

	public String UserID ;
    public String Password ;
    public String Reason ;
    
    public UserReportLossMessageRequest()
    {
    	super();
    	CommandID = 517;
    }
    
    public UserReportLossMessageRequest(String userID ,String password , String reason)
    {
    	super();
    	CommandID = 517;
    	UserID	 = userID ;
    	Password = password ;
    	Reason   = reason ;
    }
    
    
    
    /**
     * All three fields go through the same independent emptiness check, so any mix of them may be
     * missing from the output. With all three null or empty, the result is an empty object.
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
        if(!TextUtils.isEmpty(Reason))
        {
        	object.put("Reason", Reason);
        }
               
        return object;
    }
}
