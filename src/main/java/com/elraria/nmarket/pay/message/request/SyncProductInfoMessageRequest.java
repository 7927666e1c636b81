/*
 * Builds a product-sync request whose JSON body holds an array of product objects and their count.
 * getJSONObject fills the ProductList key through getJsonArray, then derives RecordNum from the
 * list size, so RecordNum matches the list at the moment of serialisation.
 */
package com.elraria.nmarket.pay.message.request;

import com.elraria.nmarket.pay.message.jsoninterface.GetJsonArray;
import com.elraria.nmarket.pay.message.paramlist.ProductSchema;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncProductInfoMessageRequest 
	extends BaseRequest
	implements GetJsonArray
{
    private static final long serialVersionUID = 8195593220756908077L;
    
    public int RecordNum ;
    public ArrayList ProductList ;
    
  
    public SyncProductInfoMessageRequest()
    {
    	super();
    	CommandID = 263;
    }
    
    public SyncProductInfoMessageRequest(ArrayList productList)
    {
    	super();
    	CommandID = 263;
    	ProductList = productList;
    }
    
    
    
    
    /**
     * Reassigns RecordNum on every call, so a value set beforehand is discarded. A null list gives
     * no ProductList key and RecordNum 0, and a list of three products gives an array of three and
     * RecordNum 3.
     */
    @Override
	public JSONObject getJSONObject()
		throws JSONException 
	{
        JSONObject object = new JSONObject();
        
        if(ProductList != null)
        {
        	object.put("ProductList", getJsonArray());
        }
        
        RecordNum = ProductList != null ? ProductList.size() : 0;
        
        object.put("RecordNum", RecordNum);
        
        return object;
    }

	public JSONArray getJsonArray()
		throws JSONException
	{
		JSONArray jArray = new JSONArray();
		if(ProductList == null)
			return jArray;
		
		// Each element must be a ProductSchema, or the cast throws ClassCastException. The loop
		// body is empty because the put runs in the update clause.
		for(Iterator it = ProductList.iterator(); it.hasNext(); jArray.put(((ProductSchema)it.next()).getJSONObject()));
		
		return jArray;
	}
}
