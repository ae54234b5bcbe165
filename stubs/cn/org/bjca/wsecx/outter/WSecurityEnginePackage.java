package cn.org.bjca.wsecx.outter;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the security engine (a native soft-token middleware that can't be had here). It keeps one soft
 * container per app in the app's files folder ({@link WSecXContainer}: a key pair under a PIN and the imported
 * certificate) and does the crypto on BouncyCastle ({@link WSecXAppInterface}). Members are those the SDK calls.
 */
public final class WSecurityEnginePackage {

    /** The container of the app last given to {@link #init(Context)}. */
    public static WSecXContainer constainer;

    private WSecurityEnginePackage() {
    }

    /** Opens the app's container; called often, so it keeps the open one (and its unlocked key) for the same app. */
    public static synchronized void init(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "wsecx");
        if (constainer == null || !constainer.dir().equals(dir)) {
            constainer = new WSecXContainer(dir);
        }
    }

    public static WSecXContainer getConstainer() {
        return constainer;
    }

    /** Encrypts a PIN with a key made from the device id (AES-GCM; the IV goes first). */
    public static byte[] encryptPin(String deviceId, byte[] pin) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, pinKey(deviceId), new GCMParameterSpec(128, iv));
            byte[] body = cipher.doFinal(pin);
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /** Undoes {@link #encryptPin}; null when the device id or the data don't match. */
    public static byte[] decryptPin(String deviceId, byte[] encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, pinKey(deviceId), new GCMParameterSpec(128, encrypted, 0, 12));
            return cipher.doFinal(encrypted, 12, encrypted.length - 12);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec pinKey(String deviceId) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(deviceId).getBytes("UTF-8"));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
