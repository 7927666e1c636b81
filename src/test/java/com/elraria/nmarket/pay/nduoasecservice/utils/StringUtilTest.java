/*
 * Checks that prices in fen become yuan text without trailing zeros: 1250 gives "12.5", 100 gives
 * "1", and 5 keeps its leading zeros as "0.05".
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {
	@Test
	public void pricesDropTrailingZeros() {
		assertEquals("12.5元", StringUtil.getPriceIgnoreZero(1250, "元"));
		assertEquals("1元", StringUtil.getPriceIgnoreZero(100, "元"));
		assertEquals("0.05", StringUtil.getPriceIgnoreZero(5, ""));
		assertEquals("10", StringUtil.getStringIgnoreZero("10.00"));
		assertEquals("100", StringUtil.getStringIgnoreZero("100"));
	}
}
