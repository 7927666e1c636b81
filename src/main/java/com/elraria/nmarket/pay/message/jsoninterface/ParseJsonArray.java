/*
 * Contract for turning a JSONArray into a raw, untyped List of parsed items.
 */
package com.elraria.nmarket.pay.message.jsoninterface;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public interface ParseJsonArray {
    List parseJsonArray(JSONArray jArray) throws JSONException;
}
