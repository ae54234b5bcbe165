/*
 * Keeps two SharedPreferences files. Each cipher-file value is Base64 of a random 12-byte IV, then
 * the AES-GCM ciphertext and its 128-bit tag. The plain file holds raw strings plus the 16-byte
 * AES store key, created on first use. storeKey takes no context and relies on appContext, which
 * the calling cipher method has just set through app(). Cipher access is synchronized on the
 * class, so two first calls cannot both create a key.
 */
package cn.org.bjca.signet;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.org.bjca.signet.helper.utils.StringUtils;

/**
 * 本地存储: the cipher store (values AES-GCM encrypted with this install's store key; the same store the
 * engine's getProperty/setProperty use) and the plain store. A missing key reads as "".
 */
public class DeviceStore {

	private static final String CIPHER_FILE = "signet_cipher";
	private static final String PLAIN_FILE = "signet_plain";
	private static final String STORE_KEY = "store_key";
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final SecureRandom RANDOM = new SecureRandom();

	private static Context appContext;

	private static Context app(Context context) {
		if (context != null) {
			// Falls back to the given context when it has no application context; a null argument
			// keeps the last remembered one, which stays null if none was ever supplied.
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
		return appContext;
	}

	public static synchronized String getCipherInfo(Context context, String key) {
		String stored = app(context).getSharedPreferences(CIPHER_FILE, Context.MODE_PRIVATE).getString(key, "");
		if (StringUtils.isEmpty(stored)) {
			return "";
		}
		try {
			// The first 12 bytes are the IV, and the rest is ciphertext plus tag; for example, a
			// 5-byte value is stored as 33 bytes. A bad Base64 string or a failed tag check lands
			// in the catch and reads as "".
			byte[] all = Base64.decode(stored, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, storeKey(), new GCMParameterSpec(128, all, 0, 12));
			return new String(cipher.doFinal(all, 12, all.length - 12), UTF8);
		} catch (Exception e) {
			return "";
		}
	}

	public static synchronized void setCipherInfo(Context context, String key, String value) {
		SharedPreferences prefs = app(context).getSharedPreferences(CIPHER_FILE, Context.MODE_PRIVATE);
		// An empty or null value removes the entry, so reading it afterwards gives "" just as for
		// a key never set.
		if (StringUtils.isEmpty(value)) {
			prefs.edit().remove(key).commit();
			return;
		}
		try {
			// Every write draws a fresh IV, because GCM must not reuse an IV under the same key.
			byte[] iv = new byte[12];
			RANDOM.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, storeKey(), new GCMParameterSpec(128, iv));
			byte[] body = cipher.doFinal(value.getBytes(UTF8));
			byte[] all = new byte[12 + body.length];
			System.arraycopy(iv, 0, all, 0, 12);
			System.arraycopy(body, 0, all, 12, body.length);
			prefs.edit().putString(key, Base64.encodeToString(all, Base64.NO_WRAP)).commit();
		} catch (Exception e) {
			// Unlike the read path, a write failure is thrown rather than returning silently.
			throw new IllegalStateException("cipher store: " + e, e);
		}
	}

	public static String getPlainInfo(Context context, String key) {
		return app(context).getSharedPreferences(PLAIN_FILE, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setPlainInfo(Context context, String key, String value) {
		app(context).getSharedPreferences(PLAIN_FILE, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** Whether a certificate of the account is stored. */
	public static boolean localHasCert(String msspID, Context context) {
		if (StringUtils.isEmpty(msspID)) {
			return false;
		}
		for (CertType type : CertType.values()) {
			// Keys are the type name plus msspID; for example, RSA_SIGN_CERT with "u1" gives
			// "RSA_SIGN_CERTu1". ALL_CERT is skipped because it names no single certificate.
			if (type != CertType.ALL_CERT && !StringUtils.isEmpty(getCipherInfo(context, type.name() + msspID))) {
				return true;
			}
		}
		return false;
	}

	private static SecretKeySpec storeKey() {
		SharedPreferences prefs = appContext.getSharedPreferences(PLAIN_FILE, Context.MODE_PRIVATE);
		String key = prefs.getString(STORE_KEY, "");
		// A missing or empty store key is generated from 16 random bytes and committed before use,
		// so every later call decrypts with the same key.
		if (StringUtils.isEmpty(key)) {
			byte[] raw = new byte[16];
			RANDOM.nextBytes(raw);
			key = Base64.encodeToString(raw, Base64.NO_WRAP);
			prefs.edit().putString(STORE_KEY, key).commit();
		}
		return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
	}
}
