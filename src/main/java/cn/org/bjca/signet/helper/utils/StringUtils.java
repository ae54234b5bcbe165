/*
 * Small string helpers: an empty check that treats null and a zero-length string alike, and Base64
 * via Android's Base64, encoding on one line with no line breaks.
 */
package cn.org.bjca.signet.helper.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class StringUtils {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static String base64Encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** The text a Base64 value encodes (UTF-8). */
	public static String base64Decode(String value) {
		return new String(Base64.decode(value, Base64.DEFAULT), Charset.forName("UTF-8"));
	}
}
