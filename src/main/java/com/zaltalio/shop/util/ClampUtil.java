package com.zaltalio.shop.util;

public class ClampUtil {
    /** value bounded to [min, max]. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
