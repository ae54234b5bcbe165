package cn.org.bjca.mssp.clientalg.util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the signing client's PIN cipher library (not served by any registry): encrypts the user's PIN
 * for the back end with a symmetric key that the client and the signing client's server share. AES-128/CBC,
 * a random IV in front, Base64. The stand-in server (standin.SignetServer) decrypts with {@link #decPin}.
 */
public final class SymKeyUtil {

    /** The key the client and the back end share (a stand-in value). */
    private static final byte[] SHARED_KEY = "signet-pin-key-1".getBytes(StandardCharsets.US_ASCII);

    private SymKeyUtil() {
    }

    public static String encPin(String pin) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SHARED_KEY, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(pin.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(body, 0, all, iv.length, body.length);
        return Base64.getEncoder().encodeToString(all);
    }

    /** The back end's side: the PIN that {@link #encPin} encrypted. */
    public static String decPin(String encrypted) throws Exception {
        byte[] all = Base64.getDecoder().decode(encrypted);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SHARED_KEY, "AES"), new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }
}
