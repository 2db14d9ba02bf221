package com.zaltalio.shop.util;

import java.math.BigDecimal;

/**
 * Exact decimal sums and products of the amounts and counts the server sends as text. The scale
 * follows the operands ("12.50" x "2" gives "25.00", "1" + "2" gives "3").
 */
public class DecimalUtil {
    public static String add2(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    public static String multiply2(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).toPlainString();
    }
}
