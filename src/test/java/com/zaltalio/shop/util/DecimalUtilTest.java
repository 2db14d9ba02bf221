package com.zaltalio.shop.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The cart, order and payment totals. */
public class DecimalUtilTest {
	@Test
	public void sumsAndProductsOfPricesAreExact() {
		assertEquals("0.3", DecimalUtil.add2("0.1", "0.2"));
		assertEquals("25.00", DecimalUtil.multiply2("12.50", "2"));
		assertEquals("34.90", DecimalUtil.add2(DecimalUtil.multiply2("12.50", "2"), "9.90"));
	}

	@Test
	public void countsStayWholeNumbers() {
		// The cart sums item counts with add2 and shows "去结算(n)".
		assertEquals("3", DecimalUtil.add2(DecimalUtil.add2("0", "1"), "2"));
	}

	@Test
	public void missingOperandCountsAsZero() {
		assertEquals("12.50", DecimalUtil.add2("12.50", null));
		assertEquals("12.50", DecimalUtil.add2("", "12.50"));
	}

	@Test
	public void yuanTimesHundredGivesWholeFen() {
		// PayActivity sends new BigDecimal(multiply2(amount, "100")).intValue() as fen.
		assertEquals(1999, new java.math.BigDecimal(DecimalUtil.multiply2("19.99", "100")).intValue());
	}
}
