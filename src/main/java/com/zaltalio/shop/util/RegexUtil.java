package com.zaltalio.shop.util;

import java.math.BigDecimal;

/**
 * Checks of the withdrawal form: amount, real name and bank card number.
 */
public class RegexUtil {
    /** One or more ASCII digits. */
    public static boolean isDigits(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /** A number (its text) greater than zero. */
    public static boolean isPositiveNumber(Object o) {
        try {
            return o != null && new BigDecimal(o.toString()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** One or more Chinese characters (CJK unified ideographs) and nothing else. */
    public static boolean isChineseOnly(String s) {
        return s != null && s.matches("[\\u4e00-\\u9fa5]+");
    }

    /** 16 to 19 digits, the length of mainland bank card numbers. */
    public static boolean isBankCardNumber(String s) {
        return s != null && s.matches("[0-9]{16,19}");
    }
}
