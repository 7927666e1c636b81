/*
 * Sends an authentication call and, only when it answers with code 0, a card query, then passes a
 * single Response to the inherited listener. runRequest reads six arguments in a fixed order: the
 * auth request, URL and param, then the query request, URL and param.
 */
package com.calmeto.android.biz.bind;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.api.PaymentApi;
import com.calmeto.android.common.util.PayProgressHost;
import com.calmeto.android.protocol.api.message.Response;
import com.calmeto.android.protocol.api.message.account.AuthRequest;
import com.calmeto.android.protocol.api.message.request.CardQueryRequest;

public final class CardQueryTask extends PayProgressHost
{
    public CardQueryTask(Activity activity, AlertDialog alertDialog)
    {
        super(activity, alertDialog);
    }
    
    /**
     * A null or non-zero auth result is returned unchanged, so the query arguments at indexes 3 to
     * 5 are read only after auth succeeds.
     */
    @Override
    protected final Object runRequest(Object... objects)
    {
        AuthRequest authRequest = (AuthRequest)objects[0];
        String authUrl = (String)objects[1];
        String authParam = (String)objects[2];
        Response response = PaymentApi.getInstance().auth(authUrl, authRequest, authParam);
        if(response != null) {
            // the second call is made only after the first one succeeded
            if(response.code == 0) {
                CardQueryRequest queryRequest = (CardQueryRequest)objects[3];
                String queryUrl = (String)objects[4];
                String queryParam = (String)objects[5];
                response = PaymentApi.getInstance().queryCard(queryUrl, queryRequest, queryParam);
                if(response == null) {
                    // Marks the query as the step that produced no response, for onFinished to put
                    // on the error.
                    failedStep = 1;
                }
            }
        }
        
        return response;
    }
    
    @Override
    protected final String onFinished(Object object)
    {
        Object result;
        if(object == null) {
            // Turns a null result into a Response with code -1, a fixed message and the inherited
            // failedStep, so the listener always gets an object.
            Response error = new Response();
            result = error;
            error.code = -1;
            error.message = "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5";
            error.failedStep = failedStep;
        } else {
            result = object;
        }
        
        if(listener != null) {
            listener.onResponse(result);
        }
        
        return null;
    }
}
