/*
 * Runs the HuaJianPayHandler with the config, parter and key given by HuaJianPayListener, then
 * starts a pay-result query on the activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian.HuaJianPayHandler;

final class HuaJianPayCallback extends HuaJianPayHandler {
    
    private HuaJianPayListener parent;
    
    HuaJianPayCallback(HuaJianPayListener parent, PayActivity activity, PayConfigHelper.HuaJianConfig params,
            String parter, String key){
        super(activity, params, parter, key);
        this.parent = parent;
    }
    
    public final void onAfterHandler() {
        // The activity is reached through the parent listener's holder, not through a field of
        // this class.
        parent.holder.activity.queryPayResult(true);
    }

}
