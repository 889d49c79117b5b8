/*
 * Decodes a Base64 ciphertext and a Base64 key, decrypts with AES in CBC mode without padding,
 * removes every zero byte from the plaintext and returns the rest as UTF-8 text. Any failure is
 * printed and the method returns null.
 */
package com.dalbebex.sdk.util;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

	public static String decryptAes(String src, String key) {
		String result = null;
		try {

			byte[] data = Base64.decode(src, Base64.DEFAULT);
			byte[] keyData = Base64.decode(key, Base64.DEFAULT);

			// The IV is the first 16 bytes of the decoded key.
			byte[] iv = Arrays.copyOf(keyData, 16);
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			SecretKeySpec keySpec = new SecretKeySpec(keyData, "AES");
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
			ArrayList<Byte> list = new ArrayList<Byte>();
			byte[] src2= cipher.doFinal(data);
			// 去掉解密结果中的零字节
			for(int i=0;i<src2.length;i++){	
				// Every zero byte is dropped, not just trailing ones, so a zero byte inside the
				// text is removed too.
				if(src2[i]!= 0){
					list.add(src2[i]);
				}
			}
			
			Object[] obj = list.toArray();
			byte[] resultByte=new byte[obj.length];
			
			for(int i=0;i<obj.length;i++){
				resultByte[i]=Byte.parseByte(obj[i].toString());
			}
			
			result = new String(resultByte, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
