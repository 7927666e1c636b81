/*
 * Contract for objects that render themselves as an org.json JSONArray, as BegSessionParamList
 * does.
 */
package com.elraria.nmarket.pay.message.jsoninterface;

import org.json.JSONArray;
import org.json.JSONException;

public interface GetJsonArray {
    JSONArray getJsonArray() throws JSONException;
}
