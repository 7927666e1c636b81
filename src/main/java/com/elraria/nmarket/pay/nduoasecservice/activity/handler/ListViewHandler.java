/*
 * Base for screens that show a list in the query list layout. It inflates the layout, lets
 * subclasses hook in, attaches a hidden progress footer and an adapter, then sends the view to
 * ListViewMessageHandler. Subclasses override goonInitListView, setAdapter and setData; the
 * defaults add nothing, use ChargeCaedAdapter and return the data field.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.adapter.ChargeCaedAdapter;
import com.elraria.nmarket.pay.nduoasecservice.adapter.ClientAdpater;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.List;

public class ListViewHandler {
	protected PreferencesHelper mHelper;
	
	protected Activity mContext;
	protected ViewGroup rootView;
	protected ListView listview;
	protected View backBtn;
	protected ProgressBar progressBar;
	protected TextView nullText;
	protected ClientAdpater adapter;
	protected List data;
	private Handler handler=new ListViewMessageHandler(this);
	
	public ListViewHandler(Activity context,ViewGroup rootView) {
		this.mContext = context;
		this.rootView = rootView;
	}
	
	/**
	 * The view is fully built on the calling thread before it is sent; the message carries it as
	 * obj with what 0.
	 */
	protected void addClientView(){
		Message message=new Message();
		message.what=0;
		message.obj=getClientCneterView();
		handler.sendMessage(message);
	}
	
	public View getClientCneterView(){
		LayoutInflater inflater = mContext.getLayoutInflater();
		View view = inflater.inflate(UiUtils.findIdByResName(mContext, "layout", "appchina_pay_query_list"), null);
		backBtn=view.findViewById(UiUtils.findIdByResName(mContext, "id", "pay_back_btn"));
		listview=(ListView) view.findViewById(UiUtils.findIdByResName(mContext, "id", "pay_list"));
		nullText=(TextView) view.findViewById(UiUtils.findIdByResName(mContext, "id", "pay_list_null"));
		/**
		 * goonInitListView()方法
		 * 是子类中的特定方法
		 */
		goonInitListView();
		listview.setCacheColorHint(0);
		// The footer must be added before setAdapter, as older ListView versions require. It
		// becomes one extra row after the adapter items, not selectable, so a tap on it opens no
		// record.
		listview.addFooterView(initProgressBar(), null, false);
		listview.setDivider(null);
		// setAdapter and setData are called on every build, so each view gets a new adapter
		// holding the list the subclass returns.
		adapter = setAdapter();
		adapter.setData(setData());
		listview.setAdapter(adapter);
		return view;
	}
	
	protected void goonInitListView(){};
	
	/**
	 * The bar starts hidden and sits in a centered LinearLayout, so the footer row centers it; the
	 * progressBar field keeps it so it can be shown later.
	 */
	protected View initProgressBar(){
		progressBar=new ProgressBar(mContext);
		progressBar.setProgress(1);
		progressBar.setVisibility(View.GONE);
		progressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(UiUtils.findIdByResName(mContext, "drawable", "appchina_pay_progressbar")));
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout ll=new LinearLayout(mContext);
		ll.addView(progressBar);
		ll.setGravity(Gravity.CENTER);
		return ll;
	}
	
	protected  ClientAdpater setAdapter() {
		return new ChargeCaedAdapter(mContext);
	}

	protected List setData() {
		return data;
	}
	
	protected List setData(BaseResponse response){
		return data;
	}
	
}
