package com.zaltalio.shop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The SMS request's mobile value, DesCrypto.encrypt(phone + "_" + deviceId, ""), as the server
 * decodes it: DES/ECB/PKCS5Padding, key = the UTF-8 key bytes zero-padded to 8, hex text.
 */
public class DesCryptoTest {
	@Test
	public void emptyKeyRoundTrip() throws Exception {
		String data = "13800138000_9774d56d682e549c";
		String sent = DesCrypto.encrypt(data, "") + "_1";

		String hex = sent.substring(0, sent.lastIndexOf('_'));
		assertTrue(hex, hex.matches("([0-9a-f]{16})+"));
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[8], "DES"));
		assertEquals(data, new String(cipher.doFinal(bytes), StandardCharsets.UTF_8));
	}
}
