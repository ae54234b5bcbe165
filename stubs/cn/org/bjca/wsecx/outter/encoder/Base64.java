package cn.org.bjca.wsecx.outter.encoder;

/**
 * Stand-in for the security engine's Base64 codec (see {@link cn.org.bjca.wsecx.outter.WSecurityEnginePackage}):
 * plain Base64, line breaks allowed.
 */
public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String text) {
        return text == null ? null : java.util.Base64.getMimeDecoder().decode(text);
    }
}
