/*
 * Keeps the card-entry limits in step with the spinner: each selection writes the chosen card type
 * into the shared request and sets the length bounds and patterns that SubmitClickListener later
 * checks.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.shenzhoufu;

import android.view.View;
import android.widget.AdapterView;

final class CardTypeSelectListener implements AdapterView.OnItemSelectedListener {

	private ShenZhouFuHandler handler;

	CardTypeSelectListener(ShenZhouFuHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		// types holds the card-type keys in the same order as the spinner titles, so the position
		// indexes the matching type.
		handler.shenZhouFuPayMsgRequest.CardType = (Integer) handler.types.get(pos);
		if (handler.shenZhouFuPayMsgRequest.CardType == 0) {
			handler.cardNoMinLen = 10;
			handler.cardNoMaxLen = 17;
			handler.cardPwdMinLen = 8;
			handler.cardPwdMaxLen = 21;
			handler.cardNoInputType = "^[0-9]+$";
			handler.cardPwdInputType = "^[0-9]+$";
		} else if (handler.shenZhouFuPayMsgRequest.CardType == 1) {
			handler.cardNoMinLen = 15;
			handler.cardNoMaxLen = 15;
			handler.cardPwdMinLen = 19;
			handler.cardPwdMaxLen = 19;
			handler.cardNoInputType = "^[0-9]+$";
			handler.cardPwdInputType = "^[0-9]+$";
		} else if (handler.shenZhouFuPayMsgRequest.CardType == 2) {
			// Type 2 is the only one whose card number may contain letters; a type other than 0, 1
			// or 2 leaves the previous limits unchanged.
			handler.cardNoMinLen = 19;
			handler.cardNoMaxLen = 19;
			handler.cardPwdMinLen = 18;
			handler.cardPwdMaxLen = 18;
			handler.cardNoInputType = "^[A-Za-z0-9]+$";
			handler.cardPwdInputType = "^[0-9]+$";
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
