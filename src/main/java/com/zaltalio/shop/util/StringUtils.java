package com.zaltalio.shop.util;

public class StringUtils {
    /** null or "" (a string of spaces is not empty); the same test as EmptyCheckUtil.isEmpty. */
    public static boolean isEmpty(String s) {
        return EmptyCheckUtil.isEmpty(s);
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
