/*
 * Sends an IMSI as the body of command 21. It can be given to the constructor or set later.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 用户检测（UserCheck）请求，携带IMSI
 * 
 */
public class UserCheckMessageRequest 
	extends BaseRequest 
{
	private static final long serialVersionUID = 1540751334775128617L;
	public String IMSI ;

	
	 public UserCheckMessageRequest()
	    {
	    	super();
	    	CommandID = 21;
	    }
	 
	 public UserCheckMessageRequest(String imsi)
	 {
		 super();
		 CommandID = 21;
		 IMSI = imsi;
	 }

	public String getIMSI() {
		return IMSI;
	}
	
	/**
	 * No emptiness check here, so an empty IMSI is sent as is. A null one leaves the key out,
	 * because org.json's put removes the mapping for a null value.
	 */
	public JSONObject getJSONObject()
		throws JSONException 
	{	
        JSONObject object = new JSONObject();
    	object.put("IMSI", IMSI);   		
        return object;
    }

	public void setIMSI(String iMSI) {
		IMSI = iMSI;
		
	}


}
