/*
 * Contract for response messages that fill their own state from a JSON string.
 */
package com.elraria.nmarket.pay.message.jsoninterface;

import org.json.JSONException;

public interface IResponse {
    void parseJson(String json) throws JSONException;
}
