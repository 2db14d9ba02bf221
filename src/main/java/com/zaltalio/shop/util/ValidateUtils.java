package com.zaltalio.shop.util;

public class ValidateUtils {
    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    public static boolean isValid(String mobile) {
        return mobile != null && mobile.matches("1[3-9][0-9]{9}");
    }
}
