/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters.
 */
package com.dalbebex.sdk.util;

import java.security.MessageDigest;

public class SignUtils {

	private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	private static String byteToHex(byte b) {
		int n = b;
		// Maps a signed byte to 0..255, so -1 becomes 255, which gives "f" and "f", or "ff".
		if (n < 0)
			n = 256 + n;
		int d1 = n / 16;
		int d2 = n % 16;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}

	public static String md5(String text, String charset) {
		String md5 = null;
		try {
			md5 = new String(text);
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// A null or empty charset uses the platform default. Exceptions are swallowed: an
			// unknown charset returns the input text unhashed, and null text returns null.
			if (charset == null || "".equals(charset))
				md5 = bytesToHex(messageDigest.digest(md5.getBytes()));
			else
				md5 = bytesToHex(messageDigest.digest(md5.getBytes(charset)));
		} catch (Exception e) {
		}
		return md5;
	}

	private static String bytesToHex(byte[] bytes) {
		StringBuffer md5str = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			md5str.append(byteToHex(bytes[i]));
		}
		return md5str.toString();
	}
}
