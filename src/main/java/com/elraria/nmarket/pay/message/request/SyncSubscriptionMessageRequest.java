/*
 * Builds a subscription-sync request whose JSON body holds an array of subscription objects and
 * their count. getJSONObject writes the SubSyncList key through getJsonArray, then derives
 * RecordNum from the list size, so RecordNum matches the list when serialised.
 */
package com.elraria.nmarket.pay.message.request;

import com.elraria.nmarket.pay.message.jsoninterface.GetJsonArray;
import com.elraria.nmarket.pay.message.paramlist.SubSyncSchema;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncSubscriptionMessageRequest 
	extends BaseRequest
	implements GetJsonArray
{
    private static final long serialVersionUID = 5617184711180831654L;
    
    public int RecordNum ;
    public ArrayList SubSyncList ;
    
  
    public SyncSubscriptionMessageRequest()
    {
    	super();
    	CommandID = 264;
    }
    
    public SyncSubscriptionMessageRequest(ArrayList subSyncList)
    {
    	super();
    	CommandID = 264;
    	SubSyncList = subSyncList;
    }
    
    
    
    
    /**
     * RecordNum is overwritten on every call, so assigning it directly has no lasting effect. A
     * null list leaves out SubSyncList and sends 0, and an empty list sends an empty array and 0.
     */
    @Override
	public JSONObject getJSONObject()
		throws JSONException 
	{
        JSONObject object = new JSONObject();
        
        if(SubSyncList != null)
        {
        	object.put("SubSyncList", getJsonArray());
        }
        
        RecordNum = SubSyncList != null ? SubSyncList.size() : 0;
        
        object.put("RecordNum", RecordNum);
        
        return object;
    }

	public JSONArray getJsonArray()
		throws JSONException
	{
		JSONArray jArray = new JSONArray();
		if(SubSyncList == null)
			return jArray;
		
		// Every element is cast to SubSyncSchema, so any other type throws ClassCastException. The
		// put sits in the loop's update clause, leaving the body empty.
		for(Iterator it = SubSyncList.iterator(); it.hasNext(); jArray.put(((SubSyncSchema)it.next()).getJSONObject()));
		
		return jArray;
    }
}
