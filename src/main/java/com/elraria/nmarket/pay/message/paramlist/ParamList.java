/*
 * Holds one name/value configuration pair, filled by parseJson from a server JSON object.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJson;
import com.elraria.nmarket.pay.message.respones.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个配置参数：参数名和参数值
 */
public class ParamList implements ParseJson, Serializable {

    private static final long serialVersionUID = 4719213570961128706L;
    public String ParamName;
    public String ParamValue;

    /**
     * A null object throws ParseJsonException. A missing or JSON-null key leaves that field as it
     * was, so a reused instance can keep an old value.
     */
    @Override
    public ParamList parseJson(JSONObject jObject) throws JSONException {
        if (jObject == null) {
            throw new ParseJsonException("JSONObject is null");
        }
        if (!jObject.isNull("ParamName")) {
            ParamName = jObject.getString("ParamName");
        }
        if (!jObject.isNull("ParamValue")) {
            ParamValue = jObject.getString("ParamValue");
        }
        return this;
    }
}
