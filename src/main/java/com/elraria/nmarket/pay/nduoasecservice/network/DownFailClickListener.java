/*
 * Handles the OK button of the download-failure alert. It reports 0 to the task's session
 * listener, finishes the hosting activity through a cast of the task context, and deletes any temp
 * file that was partly written.
 */
package com.elraria.nmarket.pay.nduoasecservice.network;

import android.app.Activity;
import android.content.DialogInterface;

final class DownFailClickListener implements DialogInterface.OnClickListener 
{

	private DownTask downTask;

    DownFailClickListener(DownTask downTask)
    {
    	this.downTask = downTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
	{
    	downTask.listener.onAfterBegSession(0);
		
		Activity mActivity = (Activity)downTask.mContext;
		mActivity.finish();
		
		// No file exists when the download failed before creating it.
		if(downTask.myfile != null && downTask.myfile.exists())
		{
			downTask.myfile.delete();
		}
	}

}
