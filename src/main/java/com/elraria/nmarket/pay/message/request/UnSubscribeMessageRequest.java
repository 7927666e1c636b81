/*
 * Serialises an unsubscribe request made of a product ID and a product type, under command ID 261.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/* 
 * 退订（UnSubscribe）:该消息用于向服务器报告用户退订某些产品的请求 
 * 
 */
public class UnSubscribeMessageRequest 
	extends BaseRequest 
{
    private static final long 
    	serialVersionUID = -8714816488089260493L;
    
    public String WaresID ;			//产品ID
    public int ProductType ;		//产品类型
    
    
    public UnSubscribeMessageRequest()
    {
        super();
        CommandID = 261;
    }
    
    public UnSubscribeMessageRequest(String waresID ,int productType)
    {
        super();
        CommandID 	= 261;
        WaresID 	= waresID;
        ProductType	= productType;
    }
    
    /**
     * WaresID is left out when null or empty. ProductType is a primitive and always written, so an
     * instance from the no-argument constructor sends ProductType 0.
     */
    public JSONObject getJSONObject()
    	throws JSONException 
    {
        JSONObject object = new JSONObject();
        
        if(!TextUtils.isEmpty(WaresID)) 
        	object.put("WaresID", WaresID);
       
        object.put("ProductType", ProductType);
   
            
        return object;
    }  
}
