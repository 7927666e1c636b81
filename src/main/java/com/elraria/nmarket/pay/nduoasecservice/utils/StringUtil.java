/*
 * String helpers for empty checks, turning fen into a yuan string, and the current time in fixed
 * formats.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || "".equals(str);
	}

	/** 分转成元，去掉末尾的 0，后接单位：1250,"元" → "12.5元" */
	public static String getPriceIgnoreZero(int fen, String unit) {
		// For 1250: 1250/100 = 12, 1250%100 = 50, giving "12.50", then "12.5", then "12.5元". For
		// 5: "0.05" stays "0.05", giving "0.05元".
		return getStringIgnoreZero(String.format("%d.%02d", fen / 100, fen % 100)) + unit;
	}

	/** 去掉小数末尾的 0 和多余的小数点："10.0" → "10"，"1.50" → "1.5" */
	public static String getStringIgnoreZero(String number) {
		if (number == null || number.indexOf('.') < 0) {
			return number;
		}
		int end = number.length();
		// The earlier check guarantees a '.', so this loop stops at the dot at the latest, and
		// "100" is never cut.
		while (number.charAt(end - 1) == '0') {
			end--;
		}
		// The dot is removed only when every digit after it was a zero, so "10.00" becomes "10".
		if (number.charAt(end - 1) == '.') {
			end--;
		}
		return number.substring(0, end);
	}

	/**
	 * The formats use the device's default time zone and create a new SimpleDateFormat on each
	 * call.
	 */
	public static String getDateString() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static String getHourString() {
		return new SimpleDateFormat("yyyyMMddHH").format(new Date());
	}

	public static String getDateTimeString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
