/*
 * Opens a session through a single PaymentApi call and hands the outcome to the inherited
 * listener. runRequest reads the request, URL and param from arguments 0 to 2; onFinished forwards
 * that result, or a built error when it is null.
 */
package com.calmeto.android.biz.session;

import android.app.Activity;

import com.calmeto.android.biz.api.PaymentApi;
import com.calmeto.android.common.util.PayProgressHost;
import com.calmeto.android.protocol.api.message.Response;
import com.calmeto.android.protocol.api.message.account.SessionRequest;

public final class SessionTask extends PayProgressHost
{
    /**
     * Takes only an Activity and passes null to the base class for the dialog, unlike the
     * constructors of the other tasks here.
     */
    public SessionTask(Activity activity)
    {
        super(activity, null);
    }
    
    @Override
    protected final Object runRequest(Object... objects)
    {
        SessionRequest request = (SessionRequest)objects[0];
        String url = (String)objects[1];
        String param = (String)objects[2];
        return PaymentApi.getInstance().openSession(url, request, param);
    }
    
    @Override
    protected final String onFinished(Object object)
    {
        Object result;
        if(object == null) {
            // A null response is replaced by a Response with code -1 and a fixed message before
            // the listener is called.
            Response error = new Response();
            result = error;
            error.code = -1;
            error.message = "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5";
        } else {
            result = object;
        }
        
        if(listener != null) {
            listener.onResponse(result);
        }
        
        // Always returns null.
        return null;
    }
}
