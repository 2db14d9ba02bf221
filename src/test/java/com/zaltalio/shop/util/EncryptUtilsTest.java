package com.zaltalio.shop.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The password hash that register, login and reset all send: encrypt(encrypt(password)). */
public class EncryptUtilsTest {
	@Test
	public void encryptIsLowercaseHexMd5() {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtils.encrypt("123456"));
	}

	@Test
	public void passwordSentIsMd5OfTheMd5Hex() {
		assertEquals("14e1b600b1fd579f47433b88e8d85291", EncryptUtils.encrypt(EncryptUtils.encrypt("123456")));
	}

	@Test
	public void nonAsciiPasswordIsHashedAsUtf8() {
		assertEquals("f47bf2fb76cf064228af8ae8b5568eae", EncryptUtils.encrypt("密码abc"));
	}
}
