package com.dalbebex.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

	@Test
	public void encryptIsTheInverseOfDecryptAes() {
		for (String text : new String[] { "secret01", "exactly16chars!!", "密码abc" }) {
			String sealed = CryptoUtil.encrypt(text);
			assertFalse(text.equals(sealed));
			assertEquals(text, AesUtil.decryptAes(sealed, CryptoUtil.KEY));
		}
	}

	@Test
	public void validatorsFollowTheirPatterns() {
		assertTrue(PrefsUtil.isValidUsername("player01"));
		assertFalse(PrefsUtil.isValidUsername("pl01"));
		assertFalse(PrefsUtil.isValidUsername("_player01"));
		assertTrue(PrefsUtil.isValidPassword("secret01"));
		assertFalse(PrefsUtil.isValidPassword("abc"));
		assertFalse(PrefsUtil.isValidPassword("secret 01"));
		assertTrue(PrefsUtil.isValidPhone("13800138000"));
		assertFalse(PrefsUtil.isValidPhone("12800138000"));
		assertFalse(PrefsUtil.isValidPhone("1380013800"));
	}
}
