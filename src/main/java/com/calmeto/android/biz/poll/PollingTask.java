/*
 * Repeats a poll call on a fixed schedule until one answers with code 0 or the attempts run out,
 * and gives the last Response to the inherited listener. runRequest reads the poll request, URL
 * and param, followed by a Boolean that chooses the schedule.
 */
package com.calmeto.android.biz.poll;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.api.PaymentApi;
import com.calmeto.android.common.util.PayProgressHost;
import com.calmeto.android.protocol.api.message.Response;
import com.calmeto.android.protocol.api.message.request.PollRequest;

public final class PollingTask extends PayProgressHost
{
    public PollingTask(Activity activity, AlertDialog alertDialog)
    {
        super(activity, alertDialog);
    }
    
    @Override
    protected final Object runRequest(Object... objects)
    {
        PollRequest request = (PollRequest)objects[0];
        String url = (String)objects[1];
        String param = (String)objects[2];
        // seconds to wait before each attempt
        int[] delays;
        // True gives one attempt after 1 second. False gives nine attempts, the first after 10
        // seconds and each later one after 5 more, which adds up to 10 + 8 × 5 = 50 seconds of
        // waiting at most.
        if(((Boolean)objects[3]).booleanValue()) {
            delays = new int[] {1};
        } else {
            delays = new int[] {10, 5, 5, 5, 5, 5, 5, 5, 5};
        }
        
        Response response = null;
        // Any exception ends polling and returns the last response held. An interrupted sleep is
        // one such exception, and so is a null from poll being read at response.code, which leaves
        // null as the result.
        try {
            int attempt;
            for(attempt = 0; attempt < delays.length; ++attempt) {
                int second;
                // Waiting in 1-second sleeps lets a cancel be seen within about a second; a
                // cancelled task returns null at once.
                for(second = 0; second < delays[attempt]; ++second) {
                    if(this.isCancelled()) {
                        return null;
                    }
                    
                    Thread.sleep(1000);
                }
                
                response = PaymentApi.getInstance().poll(url, request, param);
                // Code 0 stops polling. If every attempt gives a non-zero code, the response from
                // the last attempt is returned.
                if(response.code == 0) {
                    break;
                }
            }
        }
        catch(Exception exception) {
        }
        
        return response;
    }
    
    @Override
    protected final String onFinished(Object object)
    {
        Object result;
        if(object == null) {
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
        
        return null;
    }
}
