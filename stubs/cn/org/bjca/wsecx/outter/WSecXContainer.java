package cn.org.bjca.wsecx.outter;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveGenParameterSpec;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the security engine's soft container (see {@link WSecurityEnginePackage}): one container per app,
 * kept in a properties file in the app's files folder. It holds a PIN check, a key pair (RSA or SM2) whose private
 * key is encrypted under the PIN, the serial the key pair was made for, the imported signing certificate and the
 * serial the SDK recorded. The private key is usable after the PIN has been verified.
 */
public final class WSecXContainer {

    static final Provider BC = new BouncyCastleProvider();

    private final File dir;
    private final Properties props = new Properties();
    private PrivateKey unlocked;
    private byte[] sessionKey;

    WSecXContainer(File dir) {
        this.dir = dir;
        File file = file();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    File dir() {
        return dir;
    }

    public WSecXAppInterface loadWSecXAppInterface() {
        return new WSecXAppInterface(this);
    }

    public WSecXCertContainerInterface loadWSecXCertContainerInterface() {
        return new WSecXCertContainerInterface(this);
    }

    /** Names of the containers that hold a key pair (one at most here). */
    public List<String> getContainerList() {
        List<String> names = new ArrayList<>();
        if (props.getProperty("publicKey") != null) {
            names.add(props.getProperty("serial"));
        }
        return names;
    }

    /** 3: the key's serial number; 6: the token's product/vendor id. */
    public String getDeviceInfo(int type) {
        switch (type) {
            case 3:
                return props.getProperty("serial");
            case 6:
                return "WSECX-SOFT/0001";
            default:
                return null;
        }
    }

    /** Starts a new, empty container under {@code pin}: 1 when done. */
    public synchronized int initPin(String pin) {
        if (pin == null || pin.isEmpty()) {
            return 0;
        }
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        props.clear();
        unlocked = null;
        sessionKey = null;
        props.setProperty("salt", b64(salt));
        props.setProperty("pinCheck", b64(sha256(pinKey(pin, salt))));
        return save() ? 1 : 0;
    }

    /** Checks {@code pin}: 0 when right (the private key is then usable), -1 when wrong, -2 without a container. */
    public synchronized int verifyPin(String pin) {
        if (props.getProperty("salt") == null) {
            return -2;
        }
        if (pin == null) {
            return -1;
        }
        byte[] key = pinKey(pin, unb64(props.getProperty("salt")));
        if (!MessageDigest.isEqual(sha256(key), unb64(props.getProperty("pinCheck")))) {
            unlocked = null;
            sessionKey = null;
            return -1;
        }
        sessionKey = key;
        String sealed = props.getProperty("privateKey");
        if (sealed != null) {
            try {
                byte[] all = unb64(sealed);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 0, 12));
                byte[] pkcs8 = cipher.doFinal(all, 12, all.length - 12);
                unlocked = KeyFactory.getInstance(keyAlgorithm(), BC).generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
            } catch (Exception e) {
                return -1;
            }
        }
        return 0;
    }

    /** Makes the container's key pair ("RSA" or "SM2") for serial {@code serial} after {@link #verifyPin}: 1 when done. */
    public synchronized int generateKeyPair(String serial, String alg) {
        if (sessionKey == null || serial == null) {
            return 0;
        }
        try {
            KeyPairGenerator gen;
            if ("SM2".equalsIgnoreCase(alg)) {
                gen = KeyPairGenerator.getInstance("EC", BC);
                gen.initialize(new ECNamedCurveGenParameterSpec("sm2p256v1"));
            } else {
                gen = KeyPairGenerator.getInstance("RSA", BC);
                gen.initialize(2048);
            }
            KeyPair pair = gen.generateKeyPair();
            byte[] key = sessionKey;
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] body = cipher.doFinal(pair.getPrivate().getEncoded());
            byte[] sealed = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, sealed, iv.length, body.length);
            props.setProperty("privateKey", b64(sealed));
            props.setProperty("publicKey", b64(pair.getPublic().getEncoded()));
            props.setProperty("keyAlg", "SM2".equalsIgnoreCase(alg) ? "EC" : "RSA");
            props.setProperty("serial", serial);
            props.remove("cert");
            unlocked = pair.getPrivate();
            return save() ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The container's public key (Base64 SubjectPublicKeyInfo), or null. */
    public String getPublicKey() {
        return props.getProperty("publicKey");
    }

    /** The serial that the SDK recorded for this container, or null. */
    public String getRecordedSerial() {
        return props.getProperty("recorded");
    }

    public synchronized boolean recordSerial(String serial) {
        if (serial == null || !serial.equals(props.getProperty("serial")) || props.getProperty("cert") == null) {
            return false;
        }
        props.setProperty("recorded", serial);
        return save();
    }

    synchronized boolean importCert(byte[] der) {
        try {
            X509Certificate cert = parse(der);
            if (!Arrays.equals(cert.getPublicKey().getEncoded(), unb64(props.getProperty("publicKey")))) {
                return false;
            }
            props.setProperty("cert", b64(der));
            return save();
        } catch (Exception e) {
            return false;
        }
    }

    String cert() {
        return props.getProperty("cert");
    }

    PrivateKey unlockedKey() {
        return unlocked;
    }

    String signatureAlgorithm() {
        return "EC".equals(keyAlgorithm()) ? "SM3withSM2" : "SHA256withRSA";
    }

    private String keyAlgorithm() {
        return props.getProperty("keyAlg", "RSA");
    }

    static X509Certificate parse(byte[] der) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509", BC)
                .generateCertificate(new ByteArrayInputStream(der));
    }

    private File file() {
        return new File(dir, "container.properties");
    }

    private boolean save() {
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file())) {
            props.store(out, "soft container");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] pinKey(String pin, byte[] salt) {
        try {
            SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            return f.generateSecret(new PBEKeySpec(pin.toCharArray(), salt, 10000, 128)).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    static byte[] unb64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
