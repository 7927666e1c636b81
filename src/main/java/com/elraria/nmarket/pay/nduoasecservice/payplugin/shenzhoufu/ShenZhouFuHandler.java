/*
 * Builds and drives the card payment form. The constructor loads the card types offered for the
 * request's denomination, and handler() inflates the layout into the root view and wires the
 * spinner and buttons. The listener classes then read and update this object's package-visible
 * fields: the spinner listener sets the length and pattern limits, and the submit listener
 * validates against them and sends the request. The subclass supplies the enter, leave and
 * after-success steps.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.shenzhoufu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elraria.nmarket.pay.message.request.ShenZhouFuPayMsgRequest;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.IHandler;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 神州付卡支付
 */
public abstract class ShenZhouFuHandler implements IHandler {

	private final static String REGEX_NUM = "^[0-9]+$";
	private final static String REGEX_TEXT = "^[A-Za-z0-9]+$";
	PayActivity activity;
	/**
	 * Shared request that the listeners fill in with card type, number and processed password
	 * before it is sent.
	 */
	ShenZhouFuPayMsgRequest shenZhouFuPayMsgRequest;
	String cardNoInputType, cardPwdInputType;
	/**
	 * Set by CardTypeSelectListener on each selection; until a selection arrives they keep their
	 * default values.
	 */
	int cardNoMinLen, cardNoMaxLen, cardPwdMinLen, cardPwdMaxLen;
	private ViewGroup rootView;
	private TextView warnTip;
	private Spinner cardTypeSpr;
	EditText cardNoView, cardPwdView;
	private Button submitBtn, cancelBtn;
	private ArrayList titles = new ArrayList();
	/**
	 * Parallel to titles: index i of both lists comes from the same cardMap entry, which is how a
	 * spinner position maps back to a card type.
	 */
	ArrayList types = new ArrayList();
	private Map cardMap;

	public ShenZhouFuHandler(PayActivity act, ViewGroup root,
			ShenZhouFuPayMsgRequest payRequest) {
		activity = act;
		this.rootView = root;
		this.shenZhouFuPayMsgRequest = payRequest;
		// Offered card types depend on the denomination; keys are Integer card types and values
		// are the String titles shown in the spinner.
		cardMap = PayConfigHelper.getInstance(act).getShenZhouFuPay(
				shenZhouFuPayMsgRequest.Denomination);
	}

	@Override
	public void handler() {
		goAnim();
		// Previous content is removed so the form replaces whatever the root showed.
		rootView.removeAllViews();
		View contentView = activity.getLayoutInflater().inflate(
				UiUtils.findIdByResName(activity, "layout",
						"appchina_pay_szf_chargerinput"), null);
		warnTip = (TextView) contentView.findViewById(UiUtils.findIdByResName(
				activity, "id", "warn_text"));
		cardTypeSpr = (Spinner) contentView.findViewById(UiUtils.findIdByResName(
				activity, "id", "szf_card_type"));
		cardNoView = (EditText) contentView.findViewById(UiUtils.findIdByResName(
				activity, "id", "szf_card_no"));
		cardPwdView = (EditText) contentView.findViewById(UiUtils.findIdByResName(
				activity, "id", "szf_card_psd"));
		submitBtn = (Button) contentView.findViewById(UiUtils.findIdByResName(
				activity, "id", "submit"));
		cancelBtn = (Button) contentView.findViewById(UiUtils.findIdByResName(
				activity, "id", "cancel"));
		// Must run after the view lookups above, because it attaches the adapter and listeners to
		// these views.
		initData();
		rootView.addView(contentView);
	}

	private void initData() {
		for (Iterator it = this.cardMap.keySet().iterator(); it.hasNext();) {
			Integer value = (Integer) it.next();
			types.add(value);
			titles.add((String) cardMap.get(value));
		}
		ArrayAdapter adapter = new ArrayAdapter(activity, UiUtils.findIdByResName(
				activity, "layout",
				"appchina_pay_pay_spinner_selected_view"), titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpr.setAdapter(adapter);
		cardTypeSpr.setOnItemSelectedListener(new CardTypeSelectListener(this));
		// The formatted denomination is passed twice as format arguments to the tip string.
		String text = activity.getString(UiUtils.findIdByResName(activity,
				"string", "appchina_pay_paytip"), StringUtil.getPriceIgnoreZero(
				shenZhouFuPayMsgRequest.Denomination, "元"),
				StringUtil.getPriceIgnoreZero(
						shenZhouFuPayMsgRequest.Denomination, "元"));
		warnTip.setText(text);
		submitBtn.setOnClickListener(new SubmitClickListener(this));
		cancelBtn.setOnClickListener(new CancelClickListener(this));
	}

	final void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		// Nothing is hidden when no view has focus.
		if (view != null)
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	final boolean validateEditInput(String regex, String input, String title) {
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(input);
		// With the ^ and $ anchors in the limit patterns, find() succeeds only when the whole
		// input matches, not just a part.
		boolean test = matcher.find();
		if (!test) {
			String text = activity.getString(UiUtils.findIdByResName(activity,
					"string", "appchina_pay_card_input_error"), title);
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
		}
		return test;
	}

	/**
	 * Called at the start of handler(), before the form is built.
	 */
	abstract public void goAnim();

	/**
	 * Called on cancel and after every payment result, successful or not.
	 */
	abstract public void backAnim();

	/**
	 * Called only after a payment response with code 0.
	 */
	abstract public void onAfterHandler();
}
