/*
 * Base request listener that shows a non-cancellable progress dialog as soon as it is constructed
 * and closes it when the response arrives or dismissPD is called. Subclasses add the response
 * handling. onPostExeute here only closes the dialog, so an override that does not call super
 * leaves the dialog on screen.
 */
package com.elraria.nmarket.pay.nduoasecservice.event;

import android.app.Activity;
import android.app.ProgressDialog;

import com.elraria.nmarket.pay.message.respones.BaseResponse;

public abstract class ProgressYeepayListener implements NewIYeepayListener {
	private Activity mActivity;
	private ProgressDialog mDialog;
	/**
	 * Set only by the three-argument constructor and left null by the other two.
	 */
	public String wrongText;
	
	public ProgressYeepayListener(Activity mActivity,int resProgressIamgeID)
	{
	    if(mActivity != null){
		this.mActivity = mActivity;
		mDialog = new ProgressDialog(this.mActivity);
		mDialog.setMessage(this.mActivity.getText(resProgressIamgeID));
		mDialog.setCancelable(false);
		// The dialog is created in every case but only shown while the activity is not finishing,
		// so the later dismiss calls still have an object to act on.
		if (!mActivity.isFinishing()) {
		    mDialog.show();
		} 
	    }
	}
	
	public ProgressYeepayListener(Activity mActivity,String loadingTip) {
	    if(mActivity != null){
		this.mActivity = mActivity;
		mDialog = new ProgressDialog(this.mActivity);
		mDialog.setCancelable(false);
		mDialog.setMessage(loadingTip);
		mDialog.show();
	    }
	}
	
	public ProgressYeepayListener(Activity mActivity,String loadingTip, String wrongText) {
	    if(mActivity != null){
		this.mActivity = mActivity;
		mDialog = new ProgressDialog(this.mActivity);
		mDialog.setCancelable(false);
		mDialog.setMessage(loadingTip);
		this.wrongText=wrongText;
		mDialog.show();
	    }
	}


	
	public void onPreExecute()
	{
		
	}
	public void onPostExeute(BaseResponse basePkg)
	{
	    mDialog.dismiss();
	}
	public void dismissPD(){
		mDialog.dismiss();
	}
}
