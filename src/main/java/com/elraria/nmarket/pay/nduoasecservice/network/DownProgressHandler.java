/*
 * Turns progress messages from the download loop into dialog text, on the thread that created the
 * handler.
 */
package com.elraria.nmarket.pay.nduoasecservice.network;

import android.os.Handler;
import android.os.Message;

final class DownProgressHandler extends Handler 
{

	private DownTask downTask;

    DownProgressHandler(DownTask downTask)
    {
    	super();
    	
    	this.downTask = downTask;
    }

    @Override
    public final void handleMessage(Message msg)
    {
    	switch (msg.what)
        {
        	case 1:
        	{
        		// Percent of the estimated size, capped at 100. For example, 268036 of 536072
        		// bytes gives 50%.
        		int i = (int)((downTask.downed/(float)downTask.size)*100);
        		
        		if(i > 100){
        			i = 100;
        		}

        		downTask.mDialog.setMessage("已下载 "+i+"%");
	        	break;
        	}
        }
    }
}
