package com.zaltalio.shop.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone check of the address form and the bank card check of the withdrawal form. */
public class PhoneAndBankCardCheckTest {
	@Test
	public void phoneIsElevenDigitsStartingThirteenToNineteen() {
		assertTrue(ValidateUtils.isValid("13800138000"));
		assertTrue(ValidateUtils.isValid("19912345678"));
		assertFalse(ValidateUtils.isValid("1380013800"));
		assertFalse(ValidateUtils.isValid("138001380001"));
		assertFalse(ValidateUtils.isValid("12800138000"));
		assertFalse(ValidateUtils.isValid("23800138000"));
		assertFalse(ValidateUtils.isValid("1380013800a"));
		assertFalse(ValidateUtils.isValid("138 0013 8000"));
		assertFalse(ValidateUtils.isValid(""));
	}

	@Test
	public void bankCardIsSixteenToNineteenDigits() {
		assertTrue(RegexUtil.isBankCardNumber("6222021234567890"));
		assertTrue(RegexUtil.isBankCardNumber("6222021234567890123"));
		assertFalse(RegexUtil.isBankCardNumber("622202123456789"));
		assertFalse(RegexUtil.isBankCardNumber("62220212345678901234"));
		assertFalse(RegexUtil.isBankCardNumber("6222 0212 3456 7890"));
		assertFalse(RegexUtil.isBankCardNumber("622202123456789x"));
		assertFalse(RegexUtil.isBankCardNumber(""));
	}
}
