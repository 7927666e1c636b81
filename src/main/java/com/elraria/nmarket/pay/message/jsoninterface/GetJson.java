/*
 * Contract for objects that render themselves as a single org.json JSONObject.
 */
package com.elraria.nmarket.pay.message.jsoninterface;

import org.json.JSONException;
import org.json.JSONObject;

public interface GetJson {
    JSONObject getJSONObject() throws JSONException;
}
