package com.zaltalio.shop.util;

import java.util.Map;

/**
 * Reads values out of the maps the JSON replies are parsed into.
 */
public class MapUtils {
    /**
     * The value as stored, with no conversion, as the type the caller takes it as (a cast that
     * does not fit throws ClassCastException there); null when the key is missing.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Map<?, ?> map, String key) {
        return (T) map.get(key);
    }

    /** The value's text (a number gives its toString); null when the key is missing. */
    public static String getString(Map<?, ?> map, String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }
}
