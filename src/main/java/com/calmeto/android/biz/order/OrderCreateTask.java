/*
 * Creates an order with a single PaymentApi call and reports the result to the inherited listener.
 * runRequest takes the request, URL and param as arguments 0 to 2; onFinished forwards the result,
 * or an error when the call returned null.
 */
package com.calmeto.android.biz.order;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.api.PaymentApi;
import com.calmeto.android.common.util.PayProgressHost;
import com.calmeto.android.protocol.api.message.Response;
import com.calmeto.android.protocol.api.message.order.OrderCreateRequest;

public final class OrderCreateTask extends PayProgressHost
{
    public OrderCreateTask(Activity activity, AlertDialog alertDialog)
    {
        super(activity, alertDialog);
    }
    
    @Override
    protected final Object runRequest(Object... objects)
    {
        OrderCreateRequest request = (OrderCreateRequest)objects[0];
        String url = (String)objects[1];
        String param = (String)objects[2];
        return PaymentApi.getInstance().createOrder(url, request, param);
    }
    
    @Override
    protected final String onFinished(Object object)
    {
        Object result;
        if(object == null) {
            // Stands in for a missing response: code -1 and a fixed message, so the listener can
            // check code without first testing for null.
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
        
        // Always null; callers learn the outcome from the listener alone.
        return null;
    }
}
