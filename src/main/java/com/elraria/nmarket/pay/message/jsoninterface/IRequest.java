/*
 * Contract for request messages that serialize themselves to a JSON text string.
 */
package com.elraria.nmarket.pay.message.jsoninterface;

import org.json.JSONException;

public interface IRequest {
    String toJson() throws JSONException;
}
