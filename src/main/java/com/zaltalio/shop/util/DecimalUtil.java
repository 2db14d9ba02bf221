package com.zaltalio.shop.util;

import java.math.BigDecimal;

/**
 * Exact decimal sums and products of the amounts and counts the server sends as text. The scale
 * follows the operands ("12.50" x "2" gives "25.00", "1" + "2" gives "3"); a missing or empty
 * operand counts as 0.
 */
public class DecimalUtil {
    public static String add2(String a, String b) {
        return decimal(a).add(decimal(b)).toPlainString();
    }

    public static String multiply2(String a, String b) {
        return decimal(a).multiply(decimal(b)).toPlainString();
    }

    private static BigDecimal decimal(String value) {
        return EmptyCheckUtil.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
