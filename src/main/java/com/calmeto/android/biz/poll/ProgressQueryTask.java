/*
 * Verifies a password input through a single PaymentApi call and passes the outcome to the
 * inherited listener. runRequest reads the input, URL and param from its first three arguments;
 * onFinished forwards that result, or an error when the call returned null.
 */
package com.calmeto.android.biz.poll;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.api.PaymentApi;
import com.calmeto.android.common.util.PayProgressHost;
import com.calmeto.android.protocol.api.message.Response;
import com.calmeto.android.protocol.request.PwdVerifyInput;

public final class ProgressQueryTask extends PayProgressHost
{
    public ProgressQueryTask(Activity activity, AlertDialog alertDialog)
    {
        super(activity, alertDialog);
    }

    @Override
    protected final Object runRequest(Object... objects)
    {
        PwdVerifyInput input = (PwdVerifyInput)objects[0];
        String url = (String)objects[1];
        String param = (String)objects[2];
        return PaymentApi.getInstance().verifyPwd(url, input, param);
    }

    @Override
    protected final String onFinished(Object obj)
    {
        Object result;
        if(obj == null)
        {
            // A null result becomes a Response with code -1 and a fixed message, so the listener
            // never receives null.
            Response error = new Response();
            result = error;
            error.code = -1;
            error.message = "网络异常，请重试";
        }
        else
        {
            result = obj;
        }
        if(listener != null)
            listener.onResponse(result);
        // Always returns null; the listener carries the result.
        return null;
    }
}
