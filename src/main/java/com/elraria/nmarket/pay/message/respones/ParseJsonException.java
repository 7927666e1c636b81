/*
 * Unchecked exception for bad reply data, so throws JSONException clauses do not cover it.
 */
package com.elraria.nmarket.pay.message.respones;

public class ParseJsonException extends IllegalArgumentException {

	private static final long serialVersionUID = 4354647978961792602L;

	public ParseJsonException(String detailMessage) {
		super(detailMessage);
	}

}
