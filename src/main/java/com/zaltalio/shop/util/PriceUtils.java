package com.zaltalio.shop.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceUtils {
    /** An amount in fen (a number or its text) as yuan with two decimals: 1250 gives "12.50". */
    public static String fenToYuanString(Object fen) {
        return new BigDecimal(String.valueOf(fen)).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
