/*
 * Shows the list of promotional activities, held as ActivitySchema items, in the shared query list
 * layout, and a detail dialog for one of them. initHandler builds the view, posts it through
 * addClientView and starts goAnim, which subclasses supply along with backAnim. The list passed to
 * the constructor feeds both the adapter and showDetail, so their positions match.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elraria.nmarket.pay.message.paramlist.ActivitySchema;
import com.elraria.nmarket.pay.nduoasecservice.adapter.ActivityInfoAdapter;
import com.elraria.nmarket.pay.nduoasecservice.adapter.ClientAdpater;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.List;

public abstract class ActivityInfoHandler extends ListViewHandler{
	private List activitySchemaList;
	
	public ActivityInfoHandler(Activity activity, ViewGroup rootView,List activitySchemaList) {
		super(activity, rootView);
		this.activitySchemaList = activitySchemaList;
	}

	public void initHandler() {
		addClientView();
		goAnim();
	}
	
	@Override
	protected void goonInitListView() {
		// A null or empty list hides the list and shows a no-activity message. Otherwise taps open
		// details, and the selector is white at alpha 0, fully transparent, so pressed rows show
		// no highlight.
		if(activitySchemaList!=null&&activitySchemaList.size()!=0){
			listview.setOnItemClickListener(new ActivityInfoItemClickListener(this));
			ColorDrawable cd = new ColorDrawable(Color.rgb(255, 255, 255));
			cd.setAlpha(0);
			listview.setSelector(cd);
		}else{
			/**
			 * 最新活动信息为空
			 */
			listview.setVisibility(View.GONE);
			String nullActivity=mContext.getString(UiUtils.findIdByResName(mContext, "string", "appchina_pay_no_activity_info"));
			nullText.setText(nullActivity);
			nullText.setVisibility(View.VISIBLE);
		}
		// The back button is wired in both cases.
		backBtn.setOnClickListener(new ActivityInfoBackClickListener(this));
	}
	
	@Override
	protected ClientAdpater setAdapter() {
		return new ActivityInfoAdapter(mContext);
	}
	
	@Override
	protected List setData() {
		return activitySchemaList;
	}
	public abstract void goAnim();
	public abstract void backAnim();

	/**
	 * position must be a valid index into the constructor's list, or get throws. The dialog has
	 * cancel disabled, so its button, which is handed the dialog, is the way to close it.
	 */
	final void showDetail(int position) {
		final ActivitySchema activitySchema = (ActivitySchema) activitySchemaList
				.get(position);
		final YDialog yDialog = new YDialog(mContext);
		LayoutInflater inflater=mContext.getLayoutInflater();
		
		View activityView=inflater.inflate(UiUtils.findIdByResName(mContext, "layout", "appchina_pay_activity_dialog"), null);
		TextView title=(TextView) activityView.findViewById(UiUtils.findIdByResName(mContext, "id", "title"));
		TextView info=(TextView) activityView.findViewById(UiUtils.findIdByResName(mContext, "id", "info"));
		Button btn=(Button) activityView.findViewById(UiUtils.findIdByResName(mContext, "id", "btn"));
		btn.setOnClickListener(new ActivityInfoDismissListener(this,yDialog));
		title.setText(activitySchema.Title);
		info.setText(activitySchema.Detail);
		yDialog.setView(activityView);
		yDialog.setCancelable(false);
		yDialog.show();
	}
}
