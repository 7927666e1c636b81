/*
 * Wraps a list of SMS payment records and turns it into a JSON array by asking each record for its
 * own JSON object.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.GetJson;
import com.elraria.nmarket.pay.message.jsoninterface.GetJsonArray;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 短信支付记录列表，每条记录自己转成 JSON
 */
public class SmsPaySchemaList implements GetJsonArray {

    private final List smsPayList;

    public SmsPaySchemaList(List smsPayList) {
        this.smsPayList = smsPayList;
    }

    @Override
    public JSONArray getJsonArray() throws JSONException {
        JSONArray array = new JSONArray();
        // Each element must implement GetJson, or the cast throws ClassCastException. An empty
        // list gives an empty array.
        for (Object record : smsPayList) {
            array.put(((GetJson) record).getJSONObject());
        }
        return array;
    }
}
