/*
 * Clickable text span that runs one of two flows by its action string: "useractive" starts an
 * ActiveHelperImpl, "usercharge" starts a charge helper on main2; any other string does nothing.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.text.style.ClickableSpan;
import android.view.View;

final class ActionClickableSpan extends ClickableSpan{
	final PayActivity activity;
	private String action;
	ActionClickableSpan(PayActivity activity,String action) {
		this.activity = activity;
		this.action=action;
	}

	@Override
	public void onClick(View widget) {
		if("useractive".equals(action)){
			ActiveHelperImpl activeHelper=new ActiveHelperImpl(this, activity);
			activeHelper.handler();
		}else if("usercharge".equals(action)){
			// The default flag is cleared and the new helper is stored on the activity before it
			// starts.
			activity.isChargeSetDefault=false;
			activity.chargeHelper = new ChargeHelperWithDefault(this,
					activity, activity.main2);
			activity.chargeHelper.handler();
		}
	}
}
