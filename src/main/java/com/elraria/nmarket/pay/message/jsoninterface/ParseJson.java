/*
 * Contract for filling an object from a JSONObject; the schema classes narrow the Object return to
 * their own type.
 */
package com.elraria.nmarket.pay.message.jsoninterface;

import org.json.JSONException;
import org.json.JSONObject;

public interface ParseJson {
    Object parseJson(JSONObject jObject) throws JSONException;
}
