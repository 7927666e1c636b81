/*
 * Builds one product record as a JSON object for upload, the reverse of the parsed schemas nearby.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.GetJson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步给服务器的一条商品信息
 */
public class ProductSchema implements GetJson, Serializable {

    private static final long serialVersionUID = -8006128373626830175L;
    public String WaresID;
    public String WaresName;
    public int ChargePoint;
    public int Price;

    @Override
    public JSONObject getJSONObject() throws JSONException {
        // org.json drops a key whose value is null, so an unset WaresID or WaresName is left out
        // rather than sent as null. The int fields are always sent, 0 when unset.
        return new JSONObject().put("WaresID", WaresID).put("WaresName", WaresName)
                .put("ChargePoint", ChargePoint).put("Price", Price);
    }
}
