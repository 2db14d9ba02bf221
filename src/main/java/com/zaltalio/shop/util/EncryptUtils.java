package com.zaltalio.shop.util;

import com.zaltalio.shop.beeclode.Md5Util;

public class EncryptUtils {
    /**
     * The password hash: MD5 as 32 lowercase hex digits. Register, login and reset all send
     * encrypt(encrypt(password)).
     */
    public static String encrypt(String text) {
        return Md5Util.md5(text);
    }

    public static String md5(String text) {
        return Md5Util.md5(text);
    }
}
