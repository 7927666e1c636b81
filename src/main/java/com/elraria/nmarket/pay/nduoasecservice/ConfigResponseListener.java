/*
 * Stores the result of the config request. On success it saves the task's CfgVersion and every
 * key/value of the returned parameter list into task.mHelper. On a null or failed response it
 * finishes the activity.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.ConfigMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;

import java.util.Iterator;
import java.util.Map;

final class ConfigResponseListener implements NewIYeepayListener {
	private StartTask task;
    ConfigResponseListener(StartTask task) {
    	this.task = task;
    }

    @Override
    public void dismissPD() {
    }

    @Override
    public void onPostExeute(BaseResponse response) {
        if((response != null) && (response.getRetCode() == 0)) {
            ConfigMessageResponse configMessageResponse = (ConfigMessageResponse)response;
            // The version is saved even when the parameter list is null or empty.
            task.mHelper.put("CfgVersion", task.CfgVersion);
            Map paramList = configMessageResponse.getParamList();
            if(paramList != null && paramList.size() > 0) {
                Iterator iterator = paramList.entrySet().iterator();
                while(iterator.hasNext()) {
                    Object entry = iterator.next();
                    // Keys and values are cast to String, so a non-String entry throws
                    // ClassCastException.
                    task.mHelper.put((String)((Map.Entry)entry).getKey(), (String)((Map.Entry)entry).getValue());
                }
                return;
            }
        }
        else {
            task.mActivity.finish();
        }
    }

    @Override
    public void onPreExecute() {
    }
}
