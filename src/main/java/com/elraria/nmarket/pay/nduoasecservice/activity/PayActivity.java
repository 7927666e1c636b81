/*
 * Runs one purchase for a calling app. It reads the ware, charge point, quantity, price, order
 * number and signature from the launching intent. If a cached pricing result still allows free use
 * it is served locally; otherwise a session is started and the server is asked for pricing through
 * YeepayManager. The pricing response fills mPricingMessageResponse, which showMainDialog turns
 * into a fee list, a filtered pay-type grid or a confirm button. Listener and handler classes in
 * the same package call back into the package-private methods here. Every outcome ends in
 * finished, which sets the activity result (-1 for success, 0 otherwise); onDestroy then reports a
 * transaction record, and an "islogin" preference keeps a second launch from running alongside.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elraria.nmarket.pay.message.paramlist.FeeinfoSchema;
import com.elraria.nmarket.pay.message.paramlist.PaytypeSchema;
import com.elraria.nmarket.pay.message.request.BindAccountMessageRequest;
import com.elraria.nmarket.pay.message.request.PayConfirmMessageRequest;
import com.elraria.nmarket.pay.message.request.PayMessageRequest;
import com.elraria.nmarket.pay.message.request.PricingMessageRequest;
import com.elraria.nmarket.pay.message.request.QueryChrResultMessageRequest;
import com.elraria.nmarket.pay.message.request.QueryPayResultMessageRequest;
import com.elraria.nmarket.pay.message.respones.PricingMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.StartTask;
import com.elraria.nmarket.pay.nduoasecservice.UserChargeHelper;
import com.elraria.nmarket.pay.nduoasecservice.activity.bean.ItemBean;
import com.elraria.nmarket.pay.nduoasecservice.adapter.PayChargeCaedAdapter;
import com.elraria.nmarket.pay.nduoasecservice.adapter.PayGridAdapter;
import com.elraria.nmarket.pay.nduoasecservice.adapter.ScrollForeverTextView;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.hanxin.ParseXml;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.ui.MyBaseAlertDialog;
import com.elraria.nmarket.pay.nduoasecservice.ui.MyGridView;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.MD5Utils;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;
import com.elraria.nmarket.pay.statistics.TransInfo;
import com.elraria.nmarket.pay.statistics.TransInfoHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayActivity extends Activity {

	/**
	 * Dialog id that localPricing shows when a cached result makes this use free; onCreateDialog
	 * builds its message from mFeeType, mFreeUseCount and mEndTime.
	 */
	static final int DIALOG_FREE = 1001;

	/**
	 * Ids for the non-cancelable card-charging progress dialog and the dialog offering to query a
	 * charge whose status is unknown; both are built in onCreateDialog.
	 */
	static final int DIALOG_CARD_CHARGE = 1004;
	static final int DAILG_CARD_CHARGE_NO_STATUS = 1005;

	/**
	 * Static, so it is shared by every instance; onCreate resets it to empty on a fresh start, and
	 * changeActiveUI shows it as the user name.
	 */
	public static String LOGINNAME = "";

	/**
	 * Name of the private SharedPreferences file holding only the "islogin" flag, read by isLogin
	 * and written by setLogin.
	 */
	private final static String preferences = "elraria_pay_temp_file";

	/**
	 * Static; when true, leadReg skips the registration prompt and goes straight to paySucc. It is
	 * reset to false in onCreate.
	 */
	public static boolean IFACTIVE = false;

	/**
	 * Both keys are static and cleared in onCreate; RANDOM_KEY is the DES key remotePricing uses
	 * for the IMSI.
	 */
	public static String TOKEN_ID = "";
	public static String RANDOM_KEY = "";

	private StartTask mStartTask;

	private TextView mTVUserActiveBtn;
	private TextView mTVUsername;
	private TextView mTVBalance;
	private TextView mTVQuickChargeBtn;
	private TextView mTVQuickChargeTip;
	TextView mTVPrice;
	private TextView mTVUserChargeBtn;

	/**
	 * Result code last passed to finished; onDestroy hands it to handlerTransInfo. If finished
	 * never ran it stays 0, which is reported as a failure.
	 */
	private int mRetCode;

	/**
	 * MD5 digest of charge point, appuseseq and start time, computed in handlerTransInfo.
	 */
	private String mTransseq;

	private String mAppuseseq;

	String WaresId;

	int ChargePoint;

	int Quantity;

	String ChargeTransID;

	/**
	 * mFreeUseCount, mUsedTimes, mFeeType and mEndTime are parsed from the cached pricing string
	 * in localPricing. mUsedTimes is also sent to the server as CacheAuthTimes.
	 */
	int mFreeUseCount;

	private int mUsedTimes;

	int mFeeType;

	String mEndTime;

	private MyGridView gridView;

	/**
	 * Channel id from the intent; remotePricing adds it to the request only when it is non-empty.
	 */
	private String acid = "";

	/**
	 * Unit price from the intent. showMainDialog multiplies it by Quantity for fee type 0, and
	 * remotePricing sends it as is.
	 */
	private int price;

	private String exOrderNo;

	private String signValue;

	/**
	 * Passed unchanged from the intent to the pricing request.
	 */
	private int keyFlag;

	ScrollView tab1Ly;

	LinearLayout tab2Ly;

	ViewGroup main1;
	ViewGroup main2;

	private View userImageView;

	private View offUserImgView;

	PreferencesHelper mHelper;

	FeeinfoSchema mFeeinfoSchema;

	/**
	 * Balance of pay account 7, in the same integer units as prices; displayNduoBiBalance divides
	 * it by the configured rate for display.
	 */
	int mBalance;

	int mPayType;

	PricingMessageResponse mPricingMessageResponse;

	private YDialog dialog;

	PreferencesHelper mTmpHelper;

	/**
	 * Amount of the last top-up in hundredths (see dealwithYeepayFastPayChargeCallBack);
	 * dealwith_charge_success adds it to the account 7 balance.
	 */
	public int chargeAmount;

	/**
	 * queryPayResult stores a request and a listener on this handler, then posts message 3 to it.
	 */
	ActivityMessageHandler mHandler = new PayMessageHandler(this);

	UserChargeHelper chargeHelper;
	PayChargeCaedAdapter chargeCaedAdapter;

	/**
	 * True when localPricing served the purchase from cache; handlerTransInfo reports it as
	 * localauth 1 and skips the server fields.
	 */
	private boolean isLocalPricing;

	int rate = 0;

	private boolean hasSDCard = true;

	String bankCode;
	int amount;
	int cardNoMinLen, cardNoMaxLen, cardPwdMinLen, cardPwdMaxLen;
	boolean isChargeSetDefault = false;
	boolean isMoreVisibily = false;
	/**
	 * The back key asks for exit confirmation only while this is true; the 599 charge result sets
	 * it back to true when it returns to main1.
	 */
	boolean isRootIndex = true;

	View mainCpInfo;
	View cpPhone;
	View cpEmail;
	View cpTime;

	TextView cpPhoneText;
	TextView cpEmailText;
	TextView cpTimeText;

	ProgressYeepayListener progressYeepayListener;

	/**
	 * Reads a result string and pulls out the text between respCode tags. It maps "0000" to 0 and
	 * "0001" to 99; anything else, including a missing tag (null), gives -1. onActivityResult
	 * treats 0 as success and 99 as a user cancel.
	 */
	private int HanXinCallBack() {
        String result = com.unionpay.upomp.bypay.b.a_2.a();
        
        LogUtil.e("result = " + result);
        
        String respCode = ParseXml.findXmlElement(result, "<respCode>", "</respCode>");
		
        LogUtil.e("respCode= " + respCode);
		
		int ret = -1;
		
		if (respCode != null && respCode.equals("0000")) {
			ret = 0;
			LogUtil.e("chargeAmount = " + chargeAmount);
		} else if (respCode != null && respCode.equals("0001")) {
			ret = 99;
		}
		
		return ret;
	}

	public int getmFinalPrice() {
		return mFinalPrice;
	}

	public PricingMessageResponse getmPricingMessageResponse() {
		return mPricingMessageResponse;
	}

	/**
	 * Only switches the header to the logged-in state; passing false changes nothing and leaves
	 * the layout's default views.
	 */
	final void changeActiveUI(boolean ifactive) {
		if (ifactive) {
			mTVUserActiveBtn.setVisibility(View.GONE);
			mTVBalance.setVisibility(View.VISIBLE);
			displayNduoBiBalance();
			mTVUsername.setText(LOGINNAME);
			mTVUsername.setVisibility(View.VISIBLE);
			offUserImgView.setVisibility(View.GONE);
			userImageView.setVisibility(View.VISIBLE);
			mTVUserChargeBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * All ids are resolved by resource name at run time through UiUtils, so the layout must define
	 * every name looked up here or findViewById returns null and the listener setup fails.
	 */
	private void createMenu(View v) {
		mainCpInfo = v.findViewById(UiUtils.findIdByResName(this, "id",
				"main_cpinfo"));
		View v1 = v.findViewById(UiUtils.findIdByResName(this, "id",
				"main_menu1"));
		View v2 = v.findViewById(UiUtils.findIdByResName(this, "id",
				"main_menu2"));
		View v3 = v.findViewById(UiUtils.findIdByResName(this, "id",
				"main_menu3"));
		View v5 = v.findViewById(UiUtils.findIdByResName(this, "id",
				"main_menu5"));

		cpPhone = v.findViewById(UiUtils.findIdByResName(this, "id",
				"main_cp_phone"));
		cpEmail = v.findViewById(UiUtils.findIdByResName(this, "id",
				"main_cp_email"));
		cpTime = v.findViewById(UiUtils.findIdByResName(this, "id",
				"main_cp_time"));

		cpPhoneText = (TextView) v.findViewById(UiUtils.findIdByResName(this,
				"id", "main_cp_phone_text"));
		cpEmailText = (TextView) v.findViewById(UiUtils.findIdByResName(this,
				"id", "main_cp_email_text"));
		cpTimeText = (TextView) v.findViewById(UiUtils.findIdByResName(this,
				"id", "main_cp_time_text"));

		mainCpInfo.setOnClickListener(new HideCpInfoClickListener(PayActivity.this));
		v1.setOnClickListener(new CpInfoToggleListener(PayActivity.this));
		v2.setOnClickListener(new CpHelpClickListener(PayActivity.this));
		v3.setOnClickListener(new PageQueryClickListener(PayActivity.this));
		v5.setOnClickListener(new FinishButtonListener(PayActivity.this));
	}

	/**
	 * Used when the single fee is free (types 1, 100, 101). It replaces whatever is in payBtnLy
	 * with one confirm button wired to PayConfirmClickListener. It returns early if showMainDialog
	 * has not yet bound payBtnLy.
	 */
	private void createNoPayButton() {
		if (null == payBtnLy) {
			return;
		}
		payBtnLy.setVisibility(View.VISIBLE);
		payBtnLy.removeAllViews();
		View child = this.getLayoutInflater().inflate(
				UiUtils.findIdByResName(this, "layout",
						"appchina_pay_btn_no_img_ly_item"), null);
		TextView btnText = (TextView) child.findViewById(UiUtils
				.findIdByResName(this, "id", "pay_btn_text"));
		btnText.setText("确定");
		child.setOnClickListener(new PayConfirmClickListener(PayActivity.this));
		payBtnLy.addView(child);
		// The child was inflated with a null root, so it only gets LinearLayout params once
		// addView has run; the cast and the margin change must stay after addView.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child
				.getLayoutParams();
		params.topMargin = 6;
		child.setLayoutParams(params);
	}

	/**
	 * Rebuilds alivablePayTypes from payTypeList and fills the grid items from the same loop. Both
	 * are filled in the same order, so grid position n matches alivablePayTypes element n. It must
	 * run after payTypeList has been replaced by filtratePayType.
	 */
	final void createPayGrid() {
		List<ItemBean> list = new ArrayList<ItemBean>();
		alivablePayTypes.clear();
		for (PaytypeSchema pay : (ArrayList<PaytypeSchema>) payTypeList) {

			int payaccount = pay.getPayAccount();
			String payaccountdesc = pay.getPayAccountDesc();
			int discount = pay.getDiscount();

			if (PaytypeSchema.isAliablePaytype(payaccount)) {
				alivablePayTypes.add(pay);
				// ItemBean takes the account number, description and discount as strings, e.g.
				// account 7 with discount 100 gives "7" and "100".
				list.add(new ItemBean(payaccount + "", payaccountdesc,
						discount + ""));
			}

		}
		PayGridAdapter payGridAdaper = new PayGridAdapter(PayActivity.this,
				list);
		gridView.setAdapter(payGridAdaper);
		gridView.setOnItemClickListener(new PayTypeItemClickListener(PayActivity.this));
	}

	/**
	 * Raw lists holding PaytypeSchema objects (the first two) and strings (regFeeTypeList).
	 * showMainDialog replaces payTypeList with the result of filtratePayType; regFeeTypeList is
	 * refilled by getRegFeeType.
	 */
	ArrayList payTypeList = new ArrayList();
	ArrayList alivablePayTypes = new ArrayList();
	ArrayList regFeeTypeList = new ArrayList();


	/**
	 * Takes the balance from pay account 7 in the pricing response, or 0 if there is none, and
	 * formats it using the rate, decimal count and unit stored in preferences. Example with the
	 * defaults: 1234 / 100 gives "12.34币"; 1200 gives "12.00", which matches the all-zero-fraction
	 * pattern, so 2 + 1 = 3 characters are cut and "12币" is shown.
	 */
	private void displayNduoBiBalance() {
		PricingMessageResponse response = mPricingMessageResponse;
		int balance = 0;
		if (response != null) {
			List paytypeList = response.getPaytypeList();
			if (paytypeList != null && !paytypeList.isEmpty()) {
				// pay account 7 holds the user's coin balance
				for (PaytypeSchema paytypeSchema : (List<PaytypeSchema>) paytypeList) {
					if (7 == paytypeSchema.getPayAccount()) {
						balance = paytypeSchema.getAmount();
						break;
					}
				}
			}
		}
		mBalance = balance;
		// These preference values are parsed directly, so a non-numeric rate or decimal count
		// throws NumberFormatException from parseFloat or parseInt.
		String rateStr = mHelper.getString("nduobi_rate", "100");
		float nduoBiRate = Float.parseFloat(rateStr);
		String decimalLen = mHelper.getString("nduobi_decimal", "2");
		String unitStr = mHelper.getString("nduobi_unit", "币");
		String balanceStr = String.format("%1." + decimalLen + "f",
				mBalance / nduoBiRate);
		int index = Integer.parseInt(decimalLen) + 1;
		if (balanceStr.matches("\\d+\\.0+")) {
			balanceStr = balanceStr.substring(0,
					balanceStr.length() - index);
		}

		mTVBalance.setText(balanceStr + unitStr);
	}

	/**
	 * Keeps each pay type from the pricing response only if its rules pass. Accounts 2, 4 and 5
	 * need a configured entry for their discounted price. Account 3 also needs an IMSI that
	 * ToolUtils.isMobile accepts. Account 8 is kept only when the price argument is at least 500
	 * and a multiple of 100 (600 is kept; 550 and 300 are dropped). All other accounts are always
	 * kept. The price argument is used only for account 8.
	 */
	final ArrayList filtratePayType(int price) {
		ArrayList filtrateTypeList = new ArrayList();

		for (PaytypeSchema paytypeSchema : (ArrayList<PaytypeSchema>) mPricingMessageResponse
				.getPaytypeList()) {
			if (paytypeSchema.getPayAccount() == 2) {
				int tmpPrice = getTempPrice(paytypeSchema);
				if (PayConfigHelper.getInstance(this).getShenZhouFuPay(
						tmpPrice)==null) {
					continue;
				}
				filtrateTypeList.add(paytypeSchema);
			} else if (paytypeSchema.getPayAccount() == 3) {
				String imsi = ToolUtils.getImsi(this);
				if (!ToolUtils.isMobile(imsi)) {
					continue;
				}

				int tmpPrice = getTempPrice(paytypeSchema);

				if (PayConfigHelper.getInstance(this).getLianDongPay(
						tmpPrice)==null) {
					continue;
				}
				filtrateTypeList.add(paytypeSchema);
			} else if (paytypeSchema.getPayAccount() == 4) {
			    int tmpPrice = getTempPrice(paytypeSchema);				
				if (PayConfigHelper.getInstance(this).getHuaJianPay(
						tmpPrice,paytypeSchema.getPayAccount()) == null) {
					continue;
				}
				filtrateTypeList.add(paytypeSchema);
			} else if (paytypeSchema.getPayAccount() == 5) {
			    int tmpPrice = getTempPrice(paytypeSchema);				
				if (PayConfigHelper.getInstance(this).getHuaJianPay(
						tmpPrice,paytypeSchema.getPayAccount()) == null) {
					continue;
				}
				filtrateTypeList.add(paytypeSchema);
			} else if (paytypeSchema.getPayAccount() == 8) {
                if (price >= 5 * 100 && price % 100 == 0) {
                    filtrateTypeList.add(paytypeSchema);
                }
            } else {
				filtrateTypeList.add(paytypeSchema);
			}
		}
		return filtrateTypeList;
	}

	/**
	 * Applies the pay type's discount as a percentage. Fee type 0 uses mFinalPrice; other fee
	 * types use the fee price times Quantity. Multiplying before dividing keeps precision, but the
	 * integer division still truncates: 999 × 85 / 100 = 849.
	 */
	private int getTempPrice(
			PaytypeSchema paytypeSchema) {
		int tmpPrice;
		if (mFeeinfoSchema.getFeeType() == 0) {
			tmpPrice = mFinalPrice * paytypeSchema.getDiscount() / 100;
		} else {
			tmpPrice = mFeeinfoSchema.getPrice() * Quantity
					* paytypeSchema.getDiscount() / 100;
		}
		return tmpPrice;
	}

	/**
	 * Sets the account 7 amount to price, which is the new total rather than an increment. It then
	 * puts a fresh copy of the list back on the response and redraws the balance. When the
	 * response or its list is missing or empty, only the optional toast happens.
	 */
	final void freshAccountInfo(int price, boolean isShowMsg) {
		if (isShowMsg) {
			Toast.makeText(
					this,
					UiUtils.findIdByResName(this, "string",
							"appchina_pay_card_charge_succ"), Toast.LENGTH_SHORT).show();
		}

		if (mPricingMessageResponse != null) {
			ArrayList paytypeObjList = mPricingMessageResponse.getPaytypeList();
			ArrayList paytypeList = new ArrayList();
			if (paytypeObjList != null && !paytypeObjList.isEmpty()) {
				for (PaytypeSchema paytypeSchema : (ArrayList<PaytypeSchema>) paytypeObjList) {
					if (paytypeSchema.getPayAccount() == 7) {
						paytypeSchema.setAmount(price);
					}
					paytypeList.add(paytypeSchema);
				}
				mPricingMessageResponse.setPaytypeList(paytypeList);
				displayNduoBiBalance();
			}
		}
	}

	/**
	 * Splits the "reg_fee_type" preference on '#', so "a#b" gives [a, b]. An empty or missing
	 * value leaves the list empty. String.split drops trailing empty pieces, so "a#" gives only
	 * [a].
	 */
	final void getRegFeeType() {
		regFeeTypeList.clear();

		String regfeetypeStr = mHelper.getString("reg_fee_type", "");
		if (regfeetypeStr == null || "".equals(regfeetypeStr)) {
			return;
		}

		String[] regfeetype = regfeetypeStr.split("#");
		for (int i = 0; i < regfeetype.length; i++) {
			String one = regfeetype[i];
			regFeeTypeList.add(one);
		}
	}

	/**
	 * Builds the statistics record sent when the activity is destroyed. A result of -1 (success
	 * from finished) is reported as "0" and any other code as "1". The fee type, money and pay
	 * type are filled only for server pricing that returned a transaction id, which then sets
	 * authtype to 1.
	 */
	private void handlerTransInfo(int retCode) {

		TransInfo transInfo = new TransInfo();

		transInfo.begtime = TransInfoHelper.getBegTransTime(this);

		transInfo.appuseseq = mAppuseseq;
		transInfo.waresid = WaresId;
		transInfo.chargepoint = ChargePoint;
		transInfo.channelid = acid;

		// The fields are string-concatenated before hashing, e.g. charge point 3, appuseseq "s1"
		// and begin time "t" give md5 of "3s1t".
		transInfo.transseq = DesProxy.md5Digest(transInfo.chargepoint
				+ transInfo.appuseseq + transInfo.begtime);
		mTransseq = transInfo.transseq;

		if (retCode == -1) {
			transInfo.result = "0";
		} else {

			transInfo.result = "1";
		}

		if (isLocalPricing) {
			transInfo.localauth = 1;
		} else {
			transInfo.localauth = 0;

			String transId = null;
			if (mPricingMessageResponse != null) {
				transId = mPricingMessageResponse.getTransID();
			}

			if (!TextUtils.isEmpty(transId)) {
				transInfo.transid = transId;
				transInfo.authtype = 1;
				transInfo.feetype = mFeeinfoSchema.FeeType;
				transInfo.money = mFinalPrice;
				transInfo.paytype = mPayType;
			} else {

				transInfo.authtype = 0;
			}
		}

		TransInfoHelper.sendTransInfo(this, transInfo);
	}

	/**
	 * Returns true only when the marker entry "local_cache_flag" holds its own name; localPricing
	 * treats false as an unmarked cache and wipes it.
	 */
	private boolean isKeySeqChanged() {
		String keySeq = mHelper.getString("local_cache_flag");

		if ("local_cache_flag".equals(keySeq)) {

			return true;
		}

		return false;
	}

	/**
	 * Reads the flag that setLogin writes; a true value means another PayActivity has not yet
	 * cleared it in onDestroy.
	 */
	private boolean isLogin() {
		SharedPreferences preferences1 = getSharedPreferences(preferences,
				Context.MODE_PRIVATE);
		boolean returnValue = preferences1.getBoolean("islogin", false);
		return returnValue;
	}

	/**
	 * Prompts at most once per calendar day. If IFACTIVE is set, or the stored "lead_reg_time"
	 * equals today's yyyy-MM-dd, it finishes as a success at once. The date is stored before the
	 * dialog shows, so dismissing the dialog still counts as today's prompt.
	 */
	final void leadReg() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String nowDate = sdf.format(new Date());
		String dateChecked = mHelper.getString("lead_reg_time", "");
		if (IFACTIVE || (nowDate.equals(dateChecked))) {
			paySucc();
		} else {
			mHelper.put("lead_reg_time", nowDate);
			String tip = mHelper.getString("lead_reg_tip", "是否需要引导注册?");
			// The later setMessage(tip) replaces the earlier warn string, so the dialog shows the
			// tip text. Confirm runs UserActiveDialogListener and cancel runs
			// PaySuccDialogListener.
			new AlertDialog.Builder(this)
					.setTitle(
							this.getString(UiUtils.findIdByResName(this,
									"string", "appchina_pay_client_title")))
					.setMessage(
							this.getString(UiUtils.findIdByResName(this,
									"string", "appchina_pay_nduobi_warn")))
					.setMessage(tip)
					.setPositiveButton(
							this.getString(UiUtils.findIdByResName(this,
									"string", "appchina_pay_btn_sure")),
							new UserActiveDialogListener(PayActivity.this))
					.setNegativeButton(
							this.getString(UiUtils.findIdByResName(this,
									"string", "appchina_pay_btn_cancel")),
							new PaySuccDialogListener(PayActivity.this)).show();
		}
	}

	/**
	 * Decides whether the purchase can be completed from the preference cache without the server,
	 * and if so consumes one cached use and ends the purchase. It first checks the stored device
	 * string. With two '|' parts it is valid only when there is no IMSI and part 0 equals the
	 * terminal id; with three parts both the terminal id and the IMSI must match. An invalid
	 * string resets InitKeyHelper but does not stop the cache lookup.
	 */
	private boolean localPricing() {
		String deviceDc="";
		
		try {
			deviceDc = InitKeyHelper.getInstance().getDeviceDc();
		} catch(Exception e) {			
		}		
		
		if ("".equals(deviceDc)) {			
			
			return false;
		}

		if (deviceDc == null) {
			return false;
		}

		String[] tmpArray = deviceDc.split("\\|");
		int len = tmpArray.length;
		boolean isLegal = false;
		if (len == 2) {

			if (TextUtils.isEmpty(ToolUtils.getImsi(this))
					&& ToolUtils.getTerminalId(this).equals(tmpArray[0])) {
				isLegal = true;
			} else {
				isLegal = false;
			}
		} else if (len == 3) {

			if (!TextUtils.isEmpty(ToolUtils.getImsi(this))
					&& tmpArray[0].equals(ToolUtils.getTerminalId(this))
					&& tmpArray[1].equals(ToolUtils.getImsi(this))) {
				isLegal = true;
			} else {
				isLegal = false;
			}
		} else {
			isLegal = false;
		}

		if (!isLegal) {
			LogUtil.e("device dc changed...");
			InitKeyHelper.getInstance().init();
			InitKeyHelper.getInstance().clean(this);
		}

		// Without the marker entry the whole mHelper store is cleared, which also removes the
		// display settings and tips kept there, and then the marker is written.
		if (!isKeySeqChanged()) {

			mHelper.clear();
			mHelper.put("local_cache_flag", "local_cache_flag");
			return false;
		}

		// The cache key is the ware id and charge point joined by '|', e.g. "w1|3".
		String keyvalue = WaresId + "|" + ChargePoint;

		String value = mHelper.getString(keyvalue);
		if (!(value != null && !"".equals(value))) {			
			return false;
		} else {			
			LogUtil.e("value = " + value);
		}

		// cached value: feeType|freeUseCount|endTime|usedTimes|pricingTime
		String[] valueArray = value.split("\\|");
		int paramCount = 5;

		if (valueArray == null || valueArray.length != paramCount) {

			
			mHelper.remove(keyvalue);

			return false;
		}

		mFeeType = Integer.parseInt(valueArray[0]);
		mFreeUseCount = Integer.parseInt(valueArray[1]);
		mEndTime = valueArray[2];
		mUsedTimes = Integer.parseInt(valueArray[3]);

		// The first eight characters are compared with StringUtil.getDateString for the day
		// checks. The full field is compared with StringUtil.getHourString for fee type 101 and is
		// carried into the rewritten entry.
		String pricingDate = valueArray[4].substring(0, 8);
		String pricingHour = valueArray[4];
		LogUtil.e("pricingDate = " + pricingDate + ", hour = " + pricingHour);
		// "MaxLocCheck" caps how many times a cached result may be used locally, 5 by default.
		String maxLocCheckStr = "5";
		try {
			maxLocCheckStr = mHelper.getString("MaxLocCheck", "5");
		} catch (Exception e) {			
		}

		// Only some fee types can be served locally. Types 1, 3 and 4 need the same day and fewer
		// uses than the cap. Type 5 is always served. Types 6 and 100 need a free count above 0
		// and fewer uses than the cap. Type 101 needs the same hour string. All other types return
		// false and go to server pricing.
		switch (mFeeType) {
		case 0:
			return false;
		case 1:

			String current = StringUtil.getDateString();

			if (mUsedTimes >= Integer.parseInt(maxLocCheckStr)) {				
				return false;
			}

			if (!current.equals(pricingDate)) {				
				return false;
			}
			break;
		case 2:
			return false;
		case 3:
		case 4:
			String current1 = StringUtil.getDateString();

			if (mUsedTimes >= Integer.parseInt(maxLocCheckStr)) {				
				return false;
			}

			if (!current1.equals(pricingDate)) {				
				return false;
			}
			break;
		// Type 5 ends the purchase without rewriting the cache entry, so its use count never
		// grows.
		case 5:
			if (!mHelper.getBoolean("tip", false)) {

				showDialog(DIALOG_FREE);
			} else {

				finished(-1);
			}
			return true;
		case 6:
			if (mFreeUseCount <= 0) {				
				return false;
			}

			if (mUsedTimes >= Integer.parseInt(maxLocCheckStr)) {				
				return false;
			}

			break;
		case 7:
			return false;
		case 8:
			return false;
		case 100:
			if (mFreeUseCount <= 0) {				
				return false;
			}

			if (mUsedTimes >= Integer.parseInt(maxLocCheckStr)) {				
				return false;
			}

			break;
		case 101:
			String current2 = StringUtil.getHourString();

			if (mUsedTimes >= Integer.parseInt(maxLocCheckStr)) {				
				return false;
			}

			if (!current2.equals(pricingHour)) {				
				return false;
			}

			break;
		default:
			return false;

		}

		// Writes the entry back with one fewer free use and one more used time, keeping the fee
		// type, end time and pricing field. Example: "6|3|E|1|T" becomes "6|2|E|2|T".
		int secondFreeUseCount = mFreeUseCount - 1;

		String secondUseTimes = (mUsedTimes + 1) + "";
		String secondEndTime = pricingHour;

		String rebackProKey = mFeeType + "|" + secondFreeUseCount + "|"
				+ mEndTime + "|" + secondUseTimes + "|" + secondEndTime;
		mHelper.put(keyvalue, rebackProKey);

		// Once the "tip" preference is set, the free-use dialog is skipped and the purchase
		// finishes as a success straight away.
		if (!mHelper.getBoolean("tip", false)) {

			showDialog(DIALOG_FREE);
		} else {

			finished(-1);
		}
		return true;
	}

	/**
	 * Thin wrappers that let listeners in the package rerun a bind or a pay-result query through
	 * YeepayManager with the same progress listener.
	 */
	final void loopBindAccount(BindAccountMessageRequest bindRequest,
			ProgressYeepayListener progressListener) {
		YeepayManager.getInstance()
				.bindAccount(this, bindRequest, progressListener);
	}


	final void loopQueryPayResult(QueryPayResultMessageRequest request,
			ProgressYeepayListener progressListener) {
		LogUtil.e("loop ");
		YeepayManager.getInstance().queryPayResult(this, request,
				progressListener);
	}

	/**
	 * Confirms a purchase that costs nothing: price 0, pay account 1, the chosen fee id and the
	 * pricing transaction id. It needs mPricingMessageResponse and mFeeinfoSchema, which
	 * showMainDialog sets. When offline it shows a non-cancelable dialog whose only button runs
	 * MainDialogListener.
	 */
	final void payConfirm() {

		boolean networkAvailable = ToolUtils.isNetworkAvailable(this);
		if (networkAvailable) {
			PayConfirmMessageRequest payConfirmRequest = new PayConfirmMessageRequest();
			payConfirmRequest.setFeeID(mFeeinfoSchema.getFeeID());
			payConfirmRequest.setTransID(mPricingMessageResponse.getTransID());
			payConfirmRequest.setPrice(0);
			payConfirmRequest.setPayAccount(1);

			PaySuccessListener paySuccesListener = new PaySuccessListener(
					PayActivity.this,
					PayActivity.this,
					UiUtils.findIdByResName(this, "string","appchina_pay_paying_confirm"));

			YeepayManager.getInstance().payConfirm(this, payConfirmRequest,
					paySuccesListener);
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(UiUtils.findIdByResName(this, "string",
					"appchina_pay_client_title"));
			dialog.setMessage(UiUtils.findIdByResName(this, "string",
					"appchina_pay_network_unconnent"));
			dialog.setCancelable(false);
			dialog.setNegativeButton(
					UiUtils.findIdByResName(this, "string",
							"appchina_pay_btn_sure"),
					new MainDialogListener(PayActivity.this));
			dialog.create().show();
		}
	}

	/**
	 * Counts a submitted request as a success (-1) even though the final result has not been
	 * confirmed.
	 */
	private void payReqSucc() {
		Toast.makeText(this, "支付请求已提交", Toast.LENGTH_SHORT).show();
		finished(-1);
	}

	
	/**
	 * Inflates and binds the main page, then builds the fee choice from the pricing response. With
	 * no fees the ware is shown as free and mFeeinfoSchema becomes FeeinfoSchema(1). With one fee,
	 * free types show a confirm button and others show the filtered pay grid. With several fees a
	 * spinner is used and FeeItemSelectedListener handles the choice.
	 */
	final void showMainDialog() {

		LayoutInflater inflater = getLayoutInflater();

		View view = inflater.inflate(
				UiUtils.findIdByResName(this, "layout", "appchina_pay_main"),
				null);
		setContentView(view);

		main1 = (ViewGroup) view.findViewById(UiUtils.findIdByResName(this, "id", "main_1"));
		main2 = (ViewGroup) view.findViewById(UiUtils.findIdByResName(this,"id", "main_2"));
		tab1Ly = (ScrollView) view.findViewById(UiUtils.findIdByResName(this,"id", "tab1_ly"));
		tab2Ly = (LinearLayout) view.findViewById(UiUtils.findIdByResName(this, "id", "tab2_ly"));
		payBtnLy = (LinearLayout) view.findViewById(UiUtils.findIdByResName(this, "id", "pay_btn_ly"));
		gridView = (MyGridView) view.findViewById(UiUtils.findIdByResName(this, "id", "pay_grid"));
		mTVUserActiveBtn = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "pay_user_active_btn"));
		mTVBalance = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "tv_balance"));
		mTVUsername = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "tv_username"));
		mTVPrice = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "tv_price"));
		offUserImgView = view.findViewById(UiUtils.findIdByResName(this, "id", "main_user_off_img"));
		userImageView = view.findViewById(UiUtils.findIdByResName(this, "id", "main_user_img"));
		mTVUserChargeBtn = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "pay_user_charge"));
		mTVQuickChargeBtn = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "quick_charge"));
		mTVQuickChargeTip = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "quick_charge_tip"));
		
		TextView tvContent = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "tv_content"));
		TextView tvPayName = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "tv_pay_name"));
		TextView tvCpName = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "tv_cpname"));
		Spinner spinner = (Spinner) view.findViewById(UiUtils.findIdByResName(this, "id", "sp_fee"));
		ScrollForeverTextView tvRight = (ScrollForeverTextView) view.findViewById(UiUtils.findIdByResName(this, "id", "tv_fee"));

		ImageView downArrow = (ImageView) view.findViewById(UiUtils.findIdByResName(this, "id", "main_arrow_down"));
		View arrow = view.findViewById(UiUtils.findIdByResName(this, "id", "main_arrow"));
		View chargepoint_ly = view.findViewById(UiUtils.findIdByResName(this, "id", "main_chargepoint_ly"));
		View cp_ly = view.findViewById(UiUtils.findIdByResName(this, "id", "main_cp_ly"));
		View version = view.findViewById(UiUtils.findIdByResName(this, "id", "main_title"));
		version.setOnLongClickListener(new VersionToastLongClickListener(PayActivity.this));
		
		ToggleMoreClickListener toggleListener = new ToggleMoreClickListener(PayActivity.this, chargepoint_ly, cp_ly, downArrow);
		downArrow.setOnClickListener(toggleListener);
		arrow.setOnClickListener(toggleListener);

		// LinkMovementMethod is needed for clickable spans to get taps. Each URLSpan from the
		// layout text is replaced over the same range by an ActionClickableSpan, so taps run
		// in-app actions instead of opening the URL, and the text is recolored. clearSpans on the
		// copy removes the original URLSpans.
		mTVUserActiveBtn.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = mTVUserActiveBtn.getText();
		if (text instanceof Spannable) {
			int end = text.length();

			Spannable sp = ((Spannable) mTVUserActiveBtn.getText());
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);

			style.clearSpans();
			for (URLSpan url : urls) {
				ActionClickableSpan myURLSpan = new ActionClickableSpan(PayActivity.this, url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				style.setSpan(new ForegroundColorSpan(Color.rgb(0x2c, 0x51, 0x85)), sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			mTVUserActiveBtn.setText(style);
		}

		mTVUserChargeBtn.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence chargeText = mTVUserChargeBtn.getText();
		if (chargeText instanceof Spannable) {
			int end = chargeText.length();
			Spannable sp = ((Spannable) mTVUserChargeBtn.getText());
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(chargeText);

			style.clearSpans();
			for (URLSpan url : urls) {
				ActionClickableSpan myURLSpan = new ActionClickableSpan(PayActivity.this, url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				style.setSpan(new ForegroundColorSpan(Color.rgb(0x2c, 0x51, 0x85)), sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			mTVUserChargeBtn.setText(style);
		}

		mTVQuickChargeBtn.setOnClickListener(new ChargeClickListener(PayActivity.this));

		String quickChargeTipStr = mHelper.getString("quick_charge_tip");
		LogUtil.e("quickChargeTipStr = " + quickChargeTipStr);
		if (!TextUtils.isEmpty(quickChargeTipStr)) {
			mTVQuickChargeTip.setText(quickChargeTipStr);
		}

		changeActiveUI(IFACTIVE);

		List<String> feeList = new ArrayList<String>(); 
		if (mPricingMessageResponse != null) {
			tvCpName.setText(mPricingMessageResponse.getCpName());
			tvContent.setText(mPricingMessageResponse.getWaresName());
			tvPayName.setText(mPricingMessageResponse.getChargePointName());

			List<FeeinfoSchema> feeinfoSchemaList = mPricingMessageResponse.getFeeinfoList();

			if (feeinfoSchemaList != null && feeinfoSchemaList.size() > 0) {
				// The first fee is the default until the spinner listener changes it.
				mFeeinfoSchema = feeinfoSchemaList.get(0);

				for (FeeinfoSchema feeinfo : feeinfoSchemaList) {
					switch (feeinfo.getFeeType()) {
						case 0:
							// mFinalPrice is set only for fee type 0, e.g. price 300 × quantity 2
							// gives 600.
							mFinalPrice = price * Quantity;
							feeList.add(StringUtil.getPriceIgnoreZero(price, "元"));
							break;
						case 1:
							// A fee of type 1 ends the purchase as a success while the page is
							// still being built.
							paySucc();
							break;
						case 9:
						case 100:
						case 101:
							feeList.add(feeinfo.getFeeTip());
							break;
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
							feeList.add(feeinfo.getFeeTip());
							break;
						default:
							break;
					}
				}
			}
		}

		if (feeList.size() > 0) {
			if (feeList.size() > 1) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, UiUtils.findIdByResName(this, "layout", "appchina_pay_spinner_selected_view"), android.R.id.text1, feeList);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				spinner.setAdapter(adapter);
				spinner.setOnItemSelectedListener(new FeeItemSelectedListener(PayActivity.this));
			} else {
				spinner.setVisibility(View.GONE);
				tvRight.setVisibility(View.VISIBLE);
				tvRight.setText(feeList.get(0));

				mFeeinfoSchema = (FeeinfoSchema) mPricingMessageResponse.getFeeinfoList().get(0);

				if (1 == mFeeinfoSchema.getFeeType() || 100 == mFeeinfoSchema.getFeeType() || 101 == mFeeinfoSchema.getFeeType()) {
					TextView tv = (TextView) view.findViewById(UiUtils.findIdByResName(this, "id", "paytype"));
					tv.setVisibility(View.GONE);

					mTVPrice.setText("0  元");
					createNoPayButton();
				} else {
					// This local price shadows the field. Fee type 0 passes the total mFinalPrice,
					// other types pass the fee's own price, and filtratePayType uses it only for
					// the account 8 rule.
					int price;
					if (mFeeinfoSchema.getFeeType() == 0) {
						mTVPrice.setText(StringUtil.getPriceIgnoreZero(mFinalPrice, "元"));

						price = mFinalPrice;
					} else {
						mTVPrice.setText(StringUtil.getPriceIgnoreZero(mFeeinfoSchema.getPrice(), "元"));

						price = mFeeinfoSchema.getPrice();
					}
					payTypeList = filtratePayType(price);
					createPayGrid();
				}

			}

		} else {

			spinner.setVisibility(View.GONE);
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setText("本商品暂时免费");

			mFeeinfoSchema = new FeeinfoSchema(1);
		}

		createMenu(view);
	}

	private LinearLayout payBtnLy;

	/**
	 * Asks the server for the result of the card charge identified by ChargeTransID;
	 * CardChargeListener handles the answer. When offline, the dialog's button runs
	 * ShowDialogClickListener.
	 */
	final void query() {
		boolean networkAvailable = ToolUtils.isNetworkAvailable(this);
		if (networkAvailable) {
			QueryChrResultMessageRequest queryRequest = new QueryChrResultMessageRequest();

			queryRequest.setChargeTransID(ChargeTransID);

			YeepayManager.getInstance().queryChrresult(this, queryRequest,
					new CardChargeListener(PayActivity.this));
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(UiUtils.findIdByResName(this, "string",
					"appchina_pay_client_title"));
			dialog.setMessage(UiUtils.findIdByResName(this, "string",
					"appchina_pay_network_unconnent"));
			dialog.setCancelable(false);
			dialog.setNegativeButton(
					UiUtils.findIdByResName(this, "string",
							"appchina_pay_btn_sure"),
					new ShowDialogClickListener(PayActivity.this));
			dialog.create().show();
		}
	}

	int mFinalPrice;

	/**
	 * Sends the intent values, the cached use count and the key flag for server pricing;
	 * PricingResponseListener receives the reply. A failure to read the app version is only
	 * logged, and the request is sent without it.
	 */
	final void remotePricing() {
		PricingMessageRequest pricingRequest = new PricingMessageRequest();
		pricingRequest.setWaresID(WaresId);
		pricingRequest.setChargePoint(ChargePoint);
		pricingRequest.setQuantity(Quantity);
		pricingRequest.setPrice(price);
		pricingRequest.setCPOrderID(exOrderNo);
		pricingRequest.setAppSign(signValue);
		pricingRequest.setCacheAuthTimes(mUsedTimes);
		pricingRequest.setKeyFlag(keyFlag);
		if (!TextUtils.isEmpty(acid)) {
			pricingRequest.setACID(acid);
		}

		try {
			final String packageName = getPackageName();
			PackageManager pm = getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			String versionName = packageInfo.versionName;
			if (!TextUtils.isEmpty(versionName)) {
				pricingRequest.setAppVersion(versionName);
			}
		} catch (Exception e) {
			LogUtil.e(e.toString());
		}

		// The IMSI is sent DES-encrypted with RANDOM_KEY, and only when the device reports one.
		if (!TextUtils.isEmpty(ToolUtils.getImsi(this))) {
			pricingRequest.setIMSI(DesProxy.doDes(ToolUtils.getImsi(this),
					RANDOM_KEY));
		}
		YeepayManager.getInstance().pricing(
				this,
				pricingRequest,
				new PricingResponseListener(PayActivity.this,
						PayActivity.this, UiUtils.findIdByResName(this,
										"string", "appchina_pay_pricing")));
	}

	/**
	 * Pays mFinalPrice from pay account 7, the balance account; LeadRegListener handles the reply.
	 * It needs the pricing response and a selected fee.
	 */
	final void sendPayReq() {
		PayMessageRequest payRequest = new PayMessageRequest();
		payRequest.setTransID(mPricingMessageResponse.getTransID());
		payRequest.setFeeID(mFeeinfoSchema.getFeeID());
		payRequest.setCPOrderID(exOrderNo);
		payRequest.setACID(acid);
		payRequest.setFee(mFinalPrice);
		payRequest.setPayAccount(7);

		LeadRegListener listener = new LeadRegListener(PayActivity.this,
				PayActivity.this, UiUtils.findIdByResName(this,
						"string", "appchina_pay_paying"));

		YeepayManager.getInstance().pay(this, payRequest, listener);
	}

	/**
	 * Confirm runs PricingConfirmClickListener and cancel runs CancelDialogClickListener.
	 */
	final void showAlertActiveDlg() {
		new AlertDialog.Builder(this)
				.setTitle(
						this.getString(UiUtils.findIdByResName(this, "string","appchina_pay_client_title")))
				.setMessage(
						this.getString(UiUtils.findIdByResName(this, "string","appchina_pay_nduobi_warn")))
				.setPositiveButton(
						this.getString(UiUtils.findIdByResName(this, "string","appchina_pay_btn_sure")),new PricingConfirmClickListener(PayActivity.this))
				.setNegativeButton(
						this.getString(UiUtils.findIdByResName(this, "string","appchina_pay_btn_cancel")),new CancelDialogClickListener(PayActivity.this)).show();
	}

	/**
	 * Shows the amount to be paid and the exchange rate in the configured unit. Example with the
	 * defaults: mFinalPrice 600 gives "6.00", shortened to "6", and the rate 100 / 100 gives "1".
	 * With rate "50" the values become "12" and "2币". The confirm button sends the pay request
	 * through SendPayClickListener.
	 */
	final void showNduoBiConfirmDlg() {
		String rateStr = mHelper.getString("nduobi_rate", "100");
		float nduoBiRate = Float.parseFloat(rateStr);
		String decimalLen = mHelper.getString("nduobi_decimal", "2");
		String unitStr = mHelper.getString("nduobi_unit", "币");
		String balanceStr = String.format("%1." + decimalLen + "f",
				mFinalPrice / nduoBiRate);

		LogUtil.e("mFinalPrice = " + mFinalPrice);
		LogUtil.e("banlance = " + balanceStr);

		int index = Integer.parseInt(decimalLen) + 1;

		if (balanceStr.matches("\\d+\\.0+")) {
			balanceStr = balanceStr.substring(0,
					balanceStr.length() - index);
		}

		String unitRate = String.format("%1." + decimalLen + "f", 100.0f
				/ nduoBiRate);

		if (unitRate.matches("\\d+\\.0+")) {
			unitRate = unitRate.substring(0, unitRate.length() - index);
		}

		String tipStr = getString(
				UiUtils.findIdByResName(this, "string",
						"appchina_pay_nduobi_paytip"), balanceStr, unitStr,
				unitRate + unitStr);
		YDialog dialog = new YDialog(PayActivity.this);
		LayoutInflater inflater = this.getLayoutInflater();
		View dialogView = inflater.inflate(
				UiUtils.findIdByResName(this, "layout",
						"appchina_pay_nduobi_dlg"), null);
		TextView tv = (TextView) dialogView.findViewById(UiUtils
				.findIdByResName(this, "id", "dlg_tip"));
		Button btnSure = (Button) dialogView.findViewById(UiUtils
				.findIdByResName(this, "id", "dlg_sure"));
		Button btnCancel = (Button) dialogView.findViewById(UiUtils
				.findIdByResName(this, "id", "dlg_cancel"));
		tv.setText(tipStr);

		btnSure.setOnClickListener(new SendPayClickListener(PayActivity.this, dialog));
		btnCancel
				.setOnClickListener(new DismissClickListener(PayActivity.this, dialog));

		dialog.setContentView(dialogView);
		dialog.show();
	}

	/**
	 * Handles request code 899. A resultCode of 1 is ignored entirely, so the activity stays open.
	 * Otherwise the returned fields are joined with '$' in a fixed order, signed with the
	 * configured customer key, and compared with the returned hmac. Only a match with returnCode
	 * "0" is a success; every other case is payFail.
	 */
	public void dealwithYeepayFastPayCallBack(int resultCode, Intent data) {
		LogUtil.e("resultCode = " + resultCode);
		if (resultCode != 1) {

	
			if (data == null) {
				LogUtil.e("data is null!!");
				payFail(-1);
				return;
			}

			Bundle mBundle = data.getExtras();

			if (mBundle == null) {
				LogUtil.e("mBundle is null!!");
				payFail(-1);
				return;
			}

			
			String customerKey = PayConfigHelper.getInstance(this).getYeepayCustomerKey();
			String returnCode = mBundle.getString("returnCode");
			String customerNumber = mBundle.getString("customerNumber");
			String requestId = mBundle.getString("requestId");
			String amount = mBundle.getString("amount");
			String appId = mBundle.getString("appId");
			String errMsg = mBundle.getString("errMsg");
			String time = mBundle.getString("time");
			String hmac = mBundle.getString("hmac");

			LogUtil.e("returnCode = " + returnCode);
			LogUtil.e("customerNumber = " + customerNumber);
			LogUtil.e("requestId = " + requestId);
			LogUtil.e("amount = " + amount);
			LogUtil.e("appId = " + appId);
			LogUtil.e("errMsg = " + errMsg);
			LogUtil.e("time = " + time);
			LogUtil.e("hmac = " + hmac);

			StringBuilder stringBuilder = new StringBuilder();

			// StringBuilder appends a null field as "null", so the order and content of this
			// string must match the signer exactly or every callback fails.
			stringBuilder
					.append(returnCode).append("$")
					.append(customerNumber).append("$").append(requestId)
					.append("$").append(amount).append("$").append(appId)
					.append("$").append(errMsg).append("$").append(time);

			String hmac_reback = MD5Utils.hmacSign(stringBuilder.toString(),
					customerKey);

			LogUtil.e("local hmac = " + hmac_reback);

			if (hmac.equals(hmac_reback)) {
				if (returnCode.equals("0")) {
					paySucc();
				} else {
					LogUtil.e("returnCode = " + mBundle.getString("returnCode"));
					payFail(-1);
				}
			} else {
				LogUtil.e("hmac is not equal!!");
				payFail(-1);
				return;
			}

		}		
	}

	/**
	 * Same signature check as the pay callback, but for a top-up (request code 999). Failures only
	 * show a toast and leave the activity open.
	 */
	public void dealwithYeepayFastPayChargeCallBack(int resultCode, Intent data) {
    	LogUtil.e("resultCode = " + resultCode);
    	if (resultCode != 1) {	
	
    		if (data == null) {
    			LogUtil.e("data is null!!");
    			Toast.makeText(PayActivity.this, UiUtils.findIdByResName(PayActivity.this,
        				  "string", "appchina_pay_card_charge_fail"),
        				  Toast.LENGTH_SHORT).show();
    			return;
    		}

    		Bundle mBundle = data.getExtras();
    		
    		if (mBundle == null) {
    			LogUtil.e("mBundle is null!!");
    			Toast.makeText(PayActivity.this, UiUtils.findIdByResName(PayActivity.this,
        				  "string", "appchina_pay_card_charge_fail"),
        				  Toast.LENGTH_SHORT).show();
    			return;
    		}
    		
    		String customerKey = PayConfigHelper.getInstance(this).getYeepayCustomerKey();
    		String returnCode = mBundle.getString("returnCode");
    		String customerNumber = mBundle.getString("customerNumber");
    		String requestId = mBundle.getString("requestId");
    		String amount = mBundle.getString("amount");
    		String appId = mBundle.getString("appId");
    		String errMsg = mBundle.getString("errMsg");
    		String time = mBundle.getString("time");
    		String hmac = mBundle.getString("hmac");    	
    		
    		StringBuilder stringBuilder = new StringBuilder();

    		stringBuilder
    				.append(returnCode).append("$")
    				.append(customerNumber).append("$").append(requestId)
    				.append("$").append(amount).append("$").append(appId)
    				.append("$").append(errMsg).append("$").append(time);

    		String hmac_reback = MD5Utils.hmacSign(stringBuilder.toString(),
    				customerKey);
    		
    		if (hmac.equals(hmac_reback)) {
    			if (returnCode.equals("0")) {
    				
    				// The amount comes back in display units; it is converted to hundredths with
    				// rounding so float error cannot lose a unit, e.g. "0.29" × 100 = 28.999…
    				// becomes 29.
    				chargeAmount = Math.round(Float.parseFloat(amount) * 100);
    				
    				dealwith_charge_success();
    			} else {
    				LogUtil.e("returnCode = " + mBundle.getString("returnCode"));
    				Toast.makeText(PayActivity.this, UiUtils.findIdByResName(PayActivity.this,
        				  "string", "appchina_pay_card_charge_fail"),
        				  Toast.LENGTH_SHORT).show();
    			}
    		} else {
    			LogUtil.e("hmac is not equal!!");
    			Toast.makeText(PayActivity.this, UiUtils.findIdByResName(PayActivity.this,
        				  "string", "appchina_pay_card_charge_fail"),
        				  Toast.LENGTH_SHORT).show();
    			return;
    		}
    	}
	}
	
	/**
	 * Adds chargeAmount to the current account 7 balance and redraws it, e.g. 500 + 1250 gives
	 * 1750.
	 */
	public void dealwith_charge_success() {
		LogUtil.e("charge success");
		Toast.makeText(PayActivity.this, UiUtils.findIdByResName(PayActivity.this,
				  "string", "appchina_pay_card_charge_succ"),
				  Toast.LENGTH_SHORT).show();
		PricingMessageResponse response = mPricingMessageResponse;
		int finalAmount = 0;
		if (response != null) {
			List paytypeList = response.getPaytypeList();
			if (paytypeList != null && !paytypeList.isEmpty()) {
				for (PaytypeSchema paytypeSchema : (List<PaytypeSchema>) paytypeList) {
					if (7 == paytypeSchema
							.getPayAccount()) {
						finalAmount = paytypeSchema.getAmount();
						LogUtil.e("finalAmount = " + finalAmount);
						break;
					}
				}
			}
		}

		freshAccountInfo(finalAmount + chargeAmount, true);
	}
	
	/**
	 * Ends the activity with a result for the caller. If either key stored in the temp preferences
	 * is missing, the result is 0 with no data, whatever resultCode was. Otherwise
	 * "exOrderNo&resultCode", e.g. "A100&-1", is RSA-signed and returned with resultCode as the
	 * "signvalue" extra.
	 */
	public void finished(int resultCode) {
		mRetCode = resultCode;
		String privateKeyDirectory = "";
		String moduleKey = "";

		try {
			privateKeyDirectory = mTmpHelper.getString("AppRespKey", "");
			moduleKey = mTmpHelper.getString("AppModKey", "");
		} catch (Exception e) {
		}
		
		if (TextUtils.isEmpty(privateKeyDirectory)
				|| TextUtils.isEmpty(moduleKey)) {

			setResult(0);
			finish();
		} else {			
			Intent data = new Intent();
			String sign = exOrderNo + "&" + resultCode;
			
			LogUtil.e("moduleKey:" + moduleKey);
			
			String signvalue = DesProxy.doRsaSign(sign, privateKeyDirectory,
					moduleKey);
			data.putExtra("signvalue", signvalue);
			data.putExtra("resultinfo", "");
			setResult(resultCode, data);
			finish();
		}
	}

	/**
	 * Request codes: 899 is a fast pay, 999 a fast top-up, 599 a top-up and 699 a pay, with the
	 * last two both read through HanXinCallBack. The early returns skip the super call.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		int hanxin_ret = 0;
		
		switch (requestCode) {
		case 899:
			dealwithYeepayFastPayCallBack(resultCode, data);
			break;
		case 999:
			dealwithYeepayFastPayChargeCallBack(resultCode, data);
			break;
		case 599:
			hanxin_ret = HanXinCallBack();
		
			if (hanxin_ret == 0) {
				LogUtil.e("charge success");
				
				// After a successful top-up, the first page is shown again and back-key
				// confirmation is re-enabled before the balance is refreshed.
				isRootIndex = true;
				main1.setVisibility(View.VISIBLE);
				main2.setVisibility(View.GONE);
				
				dealwith_charge_success();				
			} else if (hanxin_ret == 99) {
				LogUtil.e("user cancal charge");
				return;
			} else {
				LogUtil.e("charge fail");				
				Toast.makeText(PayActivity.this, UiUtils.findIdByResName(PayActivity.this,
								"string", "appchina_pay_card_charge_fail"),
								Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		case 699:
			hanxin_ret = HanXinCallBack();
		
			if (hanxin_ret == 0) {
				LogUtil.e("pay success");
				
				paySucc();				
			} else if (hanxin_ret == 99) {
				LogUtil.e("user cancal pay");
				
				// A user cancel on pay ends with result 0 without the failure toast.
				finished(0);
				return;
			} else {
				LogUtil.e("pay fail");				
				
				payFail(-1);			
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The soft-input mode is set before super.onCreate so no keyboard appears when the window
		// first shows.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);		
		
		super.onCreate(savedInstanceState);
		
		// The start time recorded here is read back in handlerTransInfo to build the transaction
		// sequence.
		TransInfoHelper.recordTransBegTime(this);
		
		boolean isLogin = isLogin();
		LogUtil.e("isLogin = " + isLogin);
		// A set flag means another instance is running; this launch clears the flag and finishes
		// with 0.
		if (isLogin) {
			setLogin(false);
			finished(0);
		} else {
			setLogin(true);
			IFACTIVE = false;
			LOGINNAME = "";
			RANDOM_KEY = "";
			TOKEN_ID = "";

			InitKeyHelper.getInstance().parseJson(this);

			Intent intent = getIntent();

			mHelper = new PreferencesHelper(this);
			mTmpHelper = new PreferencesHelper(this, "elraria_pay_tmpkeyfile");

			LogUtil.e("URL = http://payment.example/");

			Log.e("PayService", "Log close!!!!!!!!!!!!!!!!!!!");
			
			if (intent == null) {
				payFail(9);
				LogUtil.e("intent is null");
			} else {
				try {
					WaresId = intent.getStringExtra("waresid");
					LogUtil.e("waresId:" + WaresId);
					// Integer.parseInt throws NumberFormatException on a missing (null) or
					// non-numeric extra, so every numeric extra is covered by the catch below.
					ChargePoint = Integer.parseInt(intent
							.getStringExtra("chargepoint"));
					LogUtil.e("chargepoint:" + ChargePoint);
					Quantity = Integer.parseInt(intent.getStringExtra("quantity"));
					LogUtil.e("quantity:" + Quantity);
					exOrderNo = intent.getStringExtra("exorderno");
					LogUtil.e("exorderno:" + exOrderNo);
					price = Integer.parseInt(intent.getStringExtra("price"));
					LogUtil.e("price:" + price);
					signValue = intent.getStringExtra("signvalue");
					LogUtil.e("signValue:" + signValue);
					keyFlag = Integer.parseInt(intent.getStringExtra("keyflag"));
					LogUtil.e("keyFlag:" + keyFlag);
					acid = intent.getStringExtra("acid");
					LogUtil.e("acid:" + acid);
					mAppuseseq = intent.getStringExtra("appuseseq");
				} catch (NumberFormatException e) {
					// A number left out or empty fails the check below.
					ChargePoint = 0;
				}

				// Price and keyflag are not checked here, but a parse failure on either still
				// lands in the catch and zeroes ChargePoint.
				if (TextUtils.isEmpty(WaresId) || ChargePoint == 0
						|| Quantity <= 0 || TextUtils.isEmpty(exOrderNo)
						|| TextUtils.isEmpty(signValue)) {
					LogUtil.e("unavailable param!");
					payFail(9);
					return;
				}
			}

			// A purchase served from cache needs no network session. Otherwise a session is
			// started whose BeginSessionListener carries on the flow, and when offline a dialog
			// offers only to finish.
			isLocalPricing = localPricing();
			if (!isLocalPricing) {
				boolean networkAvailable = ToolUtils.isNetworkAvailable(this);
				if (networkAvailable) {					
					mStartTask = new StartTask(PayActivity.this);
					BeginSessionListener beginSessionListener = new BeginSessionListener(
							PayActivity.this,
							PayActivity.this,
							UiUtils.findIdByResName(this,
									"string", "appchina_pay_networking"));
					mStartTask.init(beginSessionListener, true);
				} else {					
					MyBaseAlertDialog dialog = new MyBaseAlertDialog(this,
							"appchina_pay_network_unconnent",
							new FinishClickListener(PayActivity.this));
					dialog.show();
				}

			}
		}
	}

	/**
	 * The YDialog built at the top is returned only for DIALOG_FREE and unknown ids; the other two
	 * cases return their own dialogs without the exit key listener. For fee types with no message
	 * here, such as 1 from localPricing, the purchase is finished as a success while the dialog is
	 * still being built.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		dialog = new YDialog(this);

		switch (id) {
		case DIALOG_FREE:
			LayoutInflater inflater = getLayoutInflater();
			View v = inflater.inflate(
					UiUtils.findIdByResName(this, "layout",
							"appchina_pay_no_pay"), null);
			TextView tv = (TextView) v.findViewById(UiUtils.findIdByResName(
					this, "id", "tv_msg"));
			String message = "";
			String formatDate = ToolUtils.formatDate(mEndTime);
			String formatTime = ToolUtils.formatTime(mEndTime);

			String endDateTimeStr = formatDate + "  " + formatTime;

			switch (mFeeType) {
			case 3:
				message = "您已经订购了包时长业务，本次消费无需再支付。\n\n"
						+ "您可以使用到" + endDateTimeStr;
				break;
			case 4:
				message = "您已经订购了包帐期业务，本次消费无需再支付。";
				break;
			case 5:
				message = "您已经买断该业务，本次消费无需再支付！";
				break;
			case 6:
				message = "您已经订购了包次数业务，本次消费无需再支付。\n\n" + "您还可以使用"
						+ mFreeUseCount + "次。";
				break;
			case 8:
				message = "您已经订购了包时长业务，本次消费无需再支付！";
				break;
			case 100:
				message = "您正在使用免费试用业务，本次消费无需支付。\n\n" + "您还可以免费试用"
						+ mFreeUseCount + "次。";
				break;

			case 101:
				message = "您正在使用免费试用业务，本次消费无需支付。\n\n" + "您可以免费试用到"
						+ endDateTimeStr;
				break;
			default:
				break;
			}

			if ("".equals(message)) {
				finished(-1);
			}

			tv.setText(message);

			dialog.setView(v);

			Button btnSure = (Button) v.findViewById(UiUtils.findIdByResName(
					this, "id", "btn_sure"));
			final CheckBox rbTip = (CheckBox) v.findViewById(UiUtils
					.findIdByResName(this, "id", "rb_tip"));

			// TipCheckClickListener gets the checkbox, so the user's choice can be stored as the
			// "tip" preference that localPricing checks.
			btnSure.setOnClickListener(new TipCheckClickListener(PayActivity.this,rbTip));
			break;
		case DAILG_CARD_CHARGE_NO_STATUS:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(UiUtils.findIdByResName(this, "string",
					"appchina_pay_client_title"))
					.setCancelable(false)
					.setMessage(
							UiUtils.findIdByResName(this, "string",
									"appchina_pay_card_charge_no_status"))
					.setPositiveButton(
							UiUtils.findIdByResName(this, "string",
									"appchina_pay_btn_now"),
							new QueryNowDialogListener(PayActivity.this))
					.setNegativeButton(
							UiUtils.findIdByResName(this, "string",
									"appchina_pay_wait_query"),
							new EmptyDialogClickListener(PayActivity.this));
			return builder.create();
		case DIALOG_CARD_CHARGE:
			ProgressDialog mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCancelable(false);
			mProgressDialog
					.setMessage(getString(UiUtils.findIdByResName(this,
							"string", "appchina_pay_card_charging")));
			return mProgressDialog;
		}

		if (dialog != null) {
			dialog.setOnKeyListener(new ExitKeyListener(PayActivity.this));
		}
		return dialog;
	}

	/**
	 * Clears the single-instance flag so the next launch can run, ends the session if one began,
	 * and reports the last result code.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		setLogin(false);
		if (mStartTask != null) {
			mStartTask.endSession();
		}

		handlerTransInfo(mRetCode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press on the root page is consumed, to ask for confirmation; confirm
		// runs FinishClickListener.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0 && isRootIndex) {
			new AlertDialog.Builder(this)
					.setTitle(
							PayActivity.this
									.getString(UiUtils.findIdByResName(
											PayActivity.this, "string",
											"appchina_pay_client_title")))
					.setMessage(
							PayActivity.this.getString(UiUtils
									.findIdByResName(PayActivity.this,
											"string", "appchina_pay_is_exit")))
					.setPositiveButton(
							PayActivity.this.getString(UiUtils
									.findIdByResName(PayActivity.this,
											"string", "appchina_pay_btn_sure")),new FinishClickListener(PayActivity.this))
					.setNegativeButton(
							PayActivity.this.getString(UiUtils
									.findIdByResName(PayActivity.this,
											"string", "appchina_pay_btn_cancel")),new DialogCancelListener(PayActivity.this)).show();
			return true;
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Always ends with result 0, whatever the argument is.
	 */
	public void payFail(int paseq) {
		Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
		finished(0);
	}

	public void paySucc() {
		Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();		
		finished(-1);
	}

	int requestCount = 5;

	/**
	 * When the pricing response's SyncRespFlag is 1, a result query for its transaction id is
	 * posted to the handler with a 3000 ms delay. Otherwise the submitted request is treated as
	 * success through payReqSucc.
	 */
	public void queryPayResult(boolean isPay) {
		boolean isSubmitTransID = mPricingMessageResponse.SyncRespFlag == 1;
		if (isSubmitTransID) {
			QueryPayResultMessageRequest qpr = new QueryPayResultMessageRequest();
			qpr.TransID = mPricingMessageResponse.TransID;
			// The counter is reset to 5 before each new polling round.
			requestCount = 5;
			QueryPayResultListener listener = new QueryPayResultListener(
					PayActivity.this, PayActivity.this, UiUtils.findIdByResName(this, "string", "appchina_pay_querying_payresult"), isPay);
			mHandler.request = qpr;
			mHandler.listener = listener;
			mHandler.sendEmptyMessageDelayed(3, 3000);
		} else {
			payReqSucc();
		}
	}

	/**
	 * commit writes synchronously, so the flag is already stored when the activity returns.
	 */
	public void setLogin(boolean islogin) {
		SharedPreferences preferences1 = getSharedPreferences(preferences,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences1.edit();
		editor.putBoolean("islogin", islogin);
		editor.commit();
	}

}
