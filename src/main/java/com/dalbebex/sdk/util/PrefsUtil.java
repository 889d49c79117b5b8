/*
 * Resolves a storage directory and reads and writes small text files there. It also reads a
 * channel string from the APK's zip entries and checks phone, password and username formats with
 * regexes. readChannel caches a found channel as Base64 in a file named after the package, and
 * reads that file back when the APK has no matching entry.
 */
package com.dalbebex.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.util.EncodingUtils;

public class PrefsUtil {

	public static String getStorageDir(Context context) {
		String rootDir = "";
		// 判断Sdcard是否存在
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// When external storage is mounted, files go under ".dalbebex" in its root, which is
			// created on demand; otherwise the app cache directory is used.
			rootDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/.dalbebex"; 
			File rootFile = new File(rootDir);
			if (!rootFile.exists()) {
				rootFile.mkdirs();
			}
		} else {
			rootDir = context.getCacheDir().getAbsolutePath();
		}
		return rootDir;
	}

	public static String readFile(Context context, String name) {
		String result = "";
		try {
			String path = getStorageDir(context) + "/" + name;
			FileInputStream inputStream = new FileInputStream(path);
			// Sizes the buffer from available() and reads once; any error leaves the result as an
			// empty string.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			result = EncodingUtils.getString(buffer, "UTF-8");
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 读取渠道号
	 */
	public static String readChannel(String apk, Context context) {
		String numberStr = "";
		try {
			ZipFile zipFile = new ZipFile(apk);
			Enumeration enumeration = zipFile.entries();
			while (enumeration.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) enumeration.nextElement();
				String entryName = entry.getName();
				// The first entry whose name starts with this prefix wins, and its suffix is the
				// channel: "META-INF/dalbebex_42" gives "_42".
				if (entryName.startsWith("META-INF/dalbebex")) {
					numberStr = entryName
							.substring("META-INF/dalbebex".length());
					break;
				} else {
					numberStr = "";
				}
			
			}
			zipFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// When no entry is found, the cached file is Base64-decoded instead; a value that was
		// found is cached again, overwriting the file.
		if(TextUtils.isEmpty(numberStr)){
			numberStr = new String(Base64.decode(readFile(context, context.getPackageName()).getBytes(), Base64.NO_PADDING));
		}else{
			PrefsUtil.writeFile(context, context.getPackageName(),Base64.encodeToString(numberStr.getBytes(), Base64.NO_PADDING));
		}
		return numberStr;
	}

	public static void writeFile(Context context, String name,
			String result) {
		try {
			File file = new File(getStorageDir(context));
			if (!file.exists()) {
				file.mkdir();
			}
			String path = getStorageDir(context) + "/" + name;
			try (FileOutputStream outputStream = new FileOutputStream(path)) {
				outputStream.write(result.getBytes());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isValidPhone(String phone) {
		boolean isValid = false;
		// Only 11-character input is tested, so "[358]+" can match exactly one digit.
		// "13812345678" passes and "12812345678" fails, and a null phone throws.
		if (phone.length() == 11) {
			String pattern = "[1][358]+\\d{9}";
			isValid = Pattern.compile(pattern).matcher(phone).matches();
		}
		return isValid;
	}

	public static boolean isValidPassword(String password) {
		boolean isValid = false;
		String pattern = "[A-Za-z0-9@!#$%^&*.~_]{6,20}$";
		isValid = Pattern.compile(pattern).matcher(password).matches();
		return isValid;
	}

	public static boolean isValidUsername(String username) {
		boolean isValid = false;
		// The username starts with a letter or digit, followed by 5 to 19 letters, digits, dots or
		// underscores, for 6 to 20 characters in all.
		String pattern = "^[a-zA-Z\\d]{1}([a-zA-Z0-9]|[._]){5,19}$";
		isValid = Pattern.compile(pattern).matcher(username).matches();
		return isValid;
	}
}
