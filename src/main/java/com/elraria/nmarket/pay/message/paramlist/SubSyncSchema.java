/*
 * Builds one subscription record (ware, charge point, fee type, end time) as a JSON object for
 * upload to the server.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.GetJson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步给服务器的一条订购记录
 */
public class SubSyncSchema implements GetJson, Serializable {

    private static final long serialVersionUID = 2474015873016958611L;
    public String WaresID;
    public int ChargePoint;
    public int FeeType;
    public String EndTime;

    @Override
    public JSONObject getJSONObject() throws JSONException {
        // A null WaresID or EndTime is omitted from the object, because org.json removes keys put
        // with null values.
        return new JSONObject().put("WaresID", WaresID).put("ChargePoint", ChargePoint)
                .put("FeeType", FeeType).put("EndTime", EndTime);
    }
}
