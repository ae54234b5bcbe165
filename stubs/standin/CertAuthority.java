package standin;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in server: the certificate authority behind the signing server and the signing client's
 * server. It issues real X.509 certificates (one year) from a public key or a PKCS#10 request. Each carries the
 * holder's name as CN and, as extension 2.16.840.1.113732.2, a UTF8String "openId&&holder".
 */
public final class CertAuthority {

    public static final String OPEN_ID_OID = "2.16.840.1.113732.2";

    static {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    private final KeyPair caKey;
    private final X500Name caName = new X500Name("CN=Stand-in CA, O=Stand-in, C=CN");
    private final AtomicLong serial = new AtomicLong(System.currentTimeMillis());

    public CertAuthority() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            caKey = gen.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A certificate for {@code subjectKey} held by {@code holderName}. */
    public X509Certificate issue(PublicKey subjectKey, String holderName, String openId) {
        return issue(SubjectPublicKeyInfo.getInstance(subjectKey.getEncoded()), holderName, openId);
    }

    /** A certificate for the key of a PKCS#10 request, after checking the request's own signature. */
    public X509Certificate issue(byte[] pkcs10, String holderName, String openId) {
        try {
            PKCS10CertificationRequest request = new PKCS10CertificationRequest(pkcs10);
            if (!request.isSignatureValid(new org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder()
                    .setProvider(BouncyCastleProvider.PROVIDER_NAME).build(request.getSubjectPublicKeyInfo()))) {
                throw new IllegalArgumentException("the PKCS#10 request's signature does not verify");
            }
            return issue(request.getSubjectPublicKeyInfo(), holderName, openId);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("bad PKCS#10 request: " + e, e);
        }
    }

    private X509Certificate issue(SubjectPublicKeyInfo key, String holderName, String openId) {
        try {
            X500Name subject = new X500NameBuilder(BCStyle.INSTANCE)
                    .addRDN(BCStyle.C, "CN").addRDN(BCStyle.O, "Stand-in").addRDN(BCStyle.CN, holderName).build();
            Date from = new Date(System.currentTimeMillis() - 60_000L);
            Date to = new Date(from.getTime() + 365L * 24 * 3600 * 1000);
            X509v3CertificateBuilder builder = new X509v3CertificateBuilder(caName,
                    BigInteger.valueOf(serial.incrementAndGet()), from, to, subject, key);
            builder.addExtension(new ASN1ObjectIdentifier(OPEN_ID_OID), false,
                    new DERUTF8String(openId + "&&" + holderName));
            ContentSigner signer = new JcaContentSignerBuilder("SHA256withRSA")
                    .setProvider(BouncyCastleProvider.PROVIDER_NAME).build(caKey.getPrivate());
            return new JcaX509CertificateConverter().setProvider(BouncyCastleProvider.PROVIDER_NAME)
                    .getCertificate(builder.build(signer));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether this authority issued {@code cert} (its signature checks against the CA key). */
    public boolean issued(X509Certificate cert) {
        try {
            cert.verify(caKey.getPublic(), BouncyCastleProvider.PROVIDER_NAME);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String base64(X509Certificate cert) {
        try {
            return Base64.getEncoder().encodeToString(cert.getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
