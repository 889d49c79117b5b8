package com.dalbebex.sdk.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密，与 AesUtil.decryptAes 互逆
 */
public class CryptoUtil {

	/**
	 * SDK 密钥（Base64）
	 */
	public static final String KEY = "ZGFsYmViZXhTREtrZXkxMg==";

	public static String encrypt(String src) {
		String result = null;
		try {
			byte[] keyData = Base64.decode(KEY, Base64.DEFAULT);
			byte[] data = src.getBytes("UTF-8");
			// 补零到 16 字节的整数倍
			byte[] plain = Arrays.copyOf(data, (data.length + 15) / 16 * 16);
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyData, "AES"),
					new IvParameterSpec(Arrays.copyOf(keyData, 16)));
			result = Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
