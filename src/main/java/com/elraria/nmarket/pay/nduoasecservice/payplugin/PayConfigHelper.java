/*
 * Reads each channel's settings from preferences and parses the list-valued ones into amounts or
 * config objects. Every list goes through entries: "#" splits items and "," splits fields, and
 * matching compares the first field as text against the price in fen. One instance is cached per
 * Context and is replaced whenever a different Context is passed in. Nothing is stored here; a
 * config value changes only after the preferences are rewritten.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin;

import android.content.Context;

import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 各支付通道的服务器配置，读自 ConfigResponseListener 存下的配置参数。
 * 列表型参数用 "#" 分隔各项，一项内用 "," 分隔字段，金额都是分：
 * shenzhoufu_pay_szx / _unicom / _telecom = "面额#面额"；
 * liandong_pay = "金额,通道号,通道名#..."，liandong_send_number = 上行号码；
 * huajian_unicom_pay / huajian_telecom_pay = "金额,上行号码,指令,代码#..."；
 * tenpay_bargainor_id、yeepay_customer_number、yeepay_customer_key。
 */
public class PayConfigHelper {

	/**
	 * The array index is the card type returned by getShenZhouFuPay: 0, 1, 2. It must also line up
	 * with the card title string array.
	 */
	private static final String[] SHENZHOUFU_KEYS = { "shenzhoufu_pay_szx", "shenzhoufu_pay_unicom",
			"shenzhoufu_pay_telecom" };

	private static PayConfigHelper instance;

	private Context context;
	private PreferencesHelper mHelper;

	public static class LianDongConfig {
		public String channelId;
		public String channelName;
		/** 金额（分） */
		public String price;
	}

	public static class HuaJianConfig {
		public String sendNum;
		/** 金额（分） */
		public String price;
		public String order;
		public String code;
	}

	private PayConfigHelper(Context context) {
		this.context = context;
		this.mHelper = new PreferencesHelper(context);
	}

	public static synchronized PayConfigHelper getInstance(Context context) {
		// The cache holds only the most recent Context. Alternating between two contexts creates a
		// new instance on each switch.
		if (instance == null || instance.context != context) {
			instance = new PayConfigHelper(context);
		}
		return instance;
	}

	/**
	 * For example, "1000,12,A#2000,13,B" gives [["1000","12","A"], ["2000","13","B"]]. A missing
	 * or empty value gives an empty list, never null.
	 */
	private ArrayList<String[]> entries(String key) {
		ArrayList<String[]> list = new ArrayList<String[]>();
		String value = mHelper.getString(key, "");
		if (StringUtil.isEmpty(value)) {
			return list;
		}
		for (String entry : value.split("#")) {
			list.add(entry.split(","));
		}
		return list;
	}

	/** 神州付某种卡的面额（分） */
	public ArrayList getShenZhouFuPayList(String key) {
		ArrayList<String> amounts = new ArrayList<String>();
		for (String[] entry : entries(key)) {
			// Only the first field is kept, so "1000,x" still lists 1000.
			amounts.add(entry[0]);
		}
		return amounts;
	}

	/** 能付这个金额的神州付卡：卡类型（0 移动，1 联通，2 电信）→ 卡名；没有则返回 null */
	public Map getShenZhouFuPay(int price) {
		// The titles array must have at least as many entries as SHENZHOUFU_KEYS, or titles[type]
		// throws.
		String[] titles = context.getResources().getStringArray(
				UiUtils.findIdByResName(context, "array", "appchina_pay_shenzhoufu_charge_card_title"));
		TreeMap<Integer, String> cards = new TreeMap<Integer, String>();
		for (int type = 0; type < SHENZHOUFU_KEYS.length; type++) {
			// This is an exact text match: price 1000 matches "1000" but not "1000 " or "01000".
			// The list is read again from preferences for each card type.
			if (getShenZhouFuPayList(SHENZHOUFU_KEYS[type]).contains(String.valueOf(price))) {
				cards.put(type, titles[type]);
			}
		}
		// The TreeMap keeps card types in ascending order. Callers get null, not an empty map,
		// when no card offers the amount.
		return cards.isEmpty() ? null : cards;
	}

	public LianDongConfig getLianDongPay(int price) {
		for (String[] entry : entries("liandong_pay")) {
			// The first entry with this amount wins. A matching entry with fewer than three fields
			// throws ArrayIndexOutOfBoundsException.
			if (entry[0].equals(String.valueOf(price))) {
				LianDongConfig config = new LianDongConfig();
				config.price = entry[0];
				config.channelId = entry[1];
				config.channelName = entry[2];
				return config;
			}
		}
		return null;
	}

	/** 联动可充的金额，如 "10元" */
	public ArrayList getLianDongPayPrice() {
		return prices("liandong_pay");
	}

	public String getLianDongSendNumber() {
		return mHelper.getString("liandong_send_number", "");
	}

	private static String huaJianKey(int payAccount) {
		// Any account other than 4 falls through to the telecom key.
		return payAccount == 4 ? "huajian_unicom_pay" : "huajian_telecom_pay";
	}

	/** payAccount 4 联通，5 电信 */
	public HuaJianConfig getHuaJianPay(int price, int payAccount) {
		for (String[] entry : entries(huaJianKey(payAccount))) {
			// The first matching entry wins. A matching entry needs four fields, or reading
			// entry[3] throws.
			if (entry[0].equals(String.valueOf(price))) {
				HuaJianConfig config = new HuaJianConfig();
				config.price = entry[0];
				config.sendNum = entry[1];
				config.order = entry[2];
				config.code = entry[3];
				return config;
			}
		}
		return null;
	}

	public ArrayList getHuaJianPayPrice(int payAccount) {
		return prices(huaJianKey(payAccount));
	}

	private ArrayList prices(String key) {
		ArrayList<String> prices = new ArrayList<String>();
		for (String[] entry : entries(key)) {
			// The first field is in fen, so "1000" becomes "10元" and "1250" becomes "12.5元". A
			// non-numeric first field throws NumberFormatException.
			prices.add(StringUtil.getPriceIgnoreZero(Integer.parseInt(entry[0]), "元"));
		}
		return prices;
	}

	public String getTenPayBargainorId() {
		return mHelper.getString("tenpay_bargainor_id", "");
	}

	public String getYeepayCustomerNumber() {
		return mHelper.getString("yeepay_customer_number", "");
	}

	public String getYeepayCustomerKey() {
		return mHelper.getString("yeepay_customer_key", "");
	}
}
