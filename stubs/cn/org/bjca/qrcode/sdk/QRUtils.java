package cn.org.bjca.qrcode.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Stand-in for the QR codec library (can't be had here). A QR's text is a query string: {@code t} the template
 * ("c" signing), {@code content} the business id to sign, {@code uuid} and {@code data} the PC login session and
 * the data to sign for it, then {@code sig}, the issuer's Base64 signature over the text before "&sig=".
 */
public final class QRUtils {
    private QRUtils() {
    }

    /** Whether the text is a query string with a template and a signature. */
    public static boolean verifyQRFormat(String qr) {
        try {
            QREntity entity = analyzeQR(qr);
            return entity.getTemplateId() != null && entity.getSigned_data() != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static QREntity initQR(String qr) {
        return analyzeQR(qr);
    }

    public static String getTemplateId(String qr) {
        return analyzeQR(qr).getTemplateId();
    }

    /** Parses the text; IllegalArgumentException when it isn't a query string. */
    public static QREntity analyzeQR(String qr) {
        if (qr == null || qr.isEmpty()) {
            throw new IllegalArgumentException("empty QR");
        }
        QREntity entity = new QREntity();
        int sig = qr.indexOf("&sig=");
        entity.setOriData(sig < 0 ? qr : qr.substring(0, sig));
        for (String pair : qr.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                throw new IllegalArgumentException("not a QR query string: " + qr);
            }
            try {
                entity.set(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return entity;
    }
}
