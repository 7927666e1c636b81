/*
 * Holds one SMS billing channel, the number to send to and the message body, parsed from server
 * JSON.
 */
package com.elraria.nmarket.pay.message.paramlist;

import com.elraria.nmarket.pay.message.jsoninterface.ParseJson;
import com.elraria.nmarket.pay.message.respones.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个短信计费通道：上行号码和短信内容
 */
public class SmsChannelSchema implements ParseJson, Serializable {

    private static final long serialVersionUID = -1826392230476520918L;
    public String SendNum;
    public String Content;

    /**
     * A null object throws ParseJsonException. A missing or JSON-null SendNum or Content stays
     * null on a fresh instance, so callers must check before sending.
     */
    @Override
    public SmsChannelSchema parseJson(JSONObject jObject) throws JSONException {
        if (jObject == null) {
            throw new ParseJsonException("JSONObject is null");
        }
        if (!jObject.isNull("SendNum")) {
            SendNum = jObject.getString("SendNum");
        }
        if (!jObject.isNull("Content")) {
            Content = jObject.getString("Content");
        }
        return this;
    }
}
