/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * when any step throws.
 */
package com.zaltalio.shop.beeclode;

import java.security.MessageDigest;

public class Md5Util {

    // MD5加密，失败时返回 null
    public static String md5(String plainText)
    {
        //定义一数组
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        String str = null;
        try {
            byte[] strTemp = plainText.getBytes();
            //使用MD5创建MessageDigest对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char buf[] = new char[j*2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is sign-extended when widened, but the shift and mask keep only its
                // high nibble: 0xAB gives 'a', then 'b'.
                buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
                buf[k++] = hexDigits[byte0 & 0xf];
            }
            str = new String(buf);
        } catch (Exception e) {
        }
        return str;
    }


}
