package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the security engine's application interface (see {@link WSecurityEnginePackage}): certificate
 * fields, PKCS#7 signing (with the container's key, or from a raw signature and a certificate), raw signature and
 * electronic stamp verification, all on BouncyCastle. Certificates go in and out as Base64 DER.
 */
public final class WSecXAppInterface {

    private final WSecXContainer container;

    WSecXAppInterface(WSecXContainer container) {
        this.container = container;
    }

    /** The container's certificate of {@code type} (2: signing), or null when none is imported. */
    public String getCert(String containerName, int type) throws WSecurityEngineException {
        if (type != 2) {
            throw new WSecurityEngineException("no certificate of type " + type);
        }
        return container.cert();
    }

    /**
     * A certificate field: 3 signature algorithm (e.g. SHA256WITHRSA), 11 not before and 12 not after
     * (yyyyMMddHHmmss, UTC), 17 the holder's name (subject CN). Null for a bad certificate or another field.
     */
    public Object getCertInfo(String certBase64, int field) {
        try {
            X509Certificate cert = WSecXContainer.parse(WSecXContainer.unb64(certBase64));
            switch (field) {
                case 3:
                    return cert.getSigAlgName().toUpperCase(Locale.ROOT);
                case 11:
                    return time(cert.getNotBefore());
                case 12:
                    return time(cert.getNotAfter());
                case 17:
                    X500Name subject = X500Name.getInstance(cert.getSubjectX500Principal().getEncoded());
                    RDN[] cn = subject.getRDNs(BCStyle.CN);
                    return cn.length == 0 ? null : IETFUtils.valueToString(cn[0].getFirst().getValue());
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The text (UTF-8 bytes) of a certificate extension whose value is a string; null when absent. */
    public byte[] getExtCertInfo(String certBase64, String oid) throws WSecurityEngineException {
        try {
            X509Certificate cert = WSecXContainer.parse(WSecXContainer.unb64(certBase64));
            byte[] ext = cert.getExtensionValue(oid);
            if (ext == null) {
                return null;
            }
            ASN1Primitive value = ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(ext).getOctets());
            if (value instanceof ASN1String) {
                return ((ASN1String) value).getString().getBytes("UTF-8");
            }
            return value.getEncoded();
        } catch (Exception e) {
            throw new WSecurityEngineException("bad certificate or extension " + oid, e);
        }
    }

    /**
     * PKCS#7 SignedData (Base64) over {@code data} with the container's key, which a verified PIN has unlocked;
     * {@code attach} puts the data inside, {@code withCert} the signing certificate. Null when it can't sign.
     */
    public String signSignedDataPkcs7(byte[] data, boolean attach, boolean withCert) {
        try {
            if (container.unlockedKey() == null || container.cert() == null) {
                return null;
            }
            X509Certificate cert = WSecXContainer.parse(WSecXContainer.unb64(container.cert()));
            ContentSigner signer = new JcaContentSignerBuilder(container.signatureAlgorithm())
                    .setProvider(WSecXContainer.BC).build(container.unlockedKey());
            return sign(data, attach, withCert, cert, signer, false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * PKCS#7 SignedData (Base64, data left out, certificate inside) that carries {@code rawSignature}, a signature
     * over the data made elsewhere with the key of {@code certBase64}; algorithm 1 SHA1withRSA, 2 SHA256withRSA,
     * 3 SM3withSM2. Null when it can't be built.
     */
    public String signSignedDataPkcs7(final byte[] rawSignature, String certBase64, int algorithmId) {
        try {
            X509Certificate cert = WSecXContainer.parse(WSecXContainer.unb64(certBase64));
            String name = algorithmId == 2 ? "SHA256withRSA" : algorithmId == 3 ? "SM3withSM2" : "SHA1withRSA";
            final AlgorithmIdentifier alg = new DefaultSignatureAlgorithmIdentifierFinder().find(name);
            ContentSigner given = new ContentSigner() {
                private final ByteArrayOutputStream sink = new ByteArrayOutputStream();

                @Override
                public AlgorithmIdentifier getAlgorithmIdentifier() {
                    return alg;
                }

                @Override
                public OutputStream getOutputStream() {
                    return sink;
                }

                @Override
                public byte[] getSignature() {
                    return rawSignature;
                }
            };
            return sign(new byte[0], false, true, cert, given, true);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether {@code signature} is {@code certBase64}'s key's signature over {@code data} (SHA-1 or SHA-256 with RSA, SM3 with SM2). */
    public boolean verifySignedData(String certBase64, byte[] data, byte[] signature, boolean checkValidity)
            throws Exception {
        X509Certificate cert = WSecXContainer.parse(WSecXContainer.unb64(certBase64));
        if (checkValidity) {
            cert.checkValidity();
        }
        String[] algorithms = "RSA".equals(cert.getPublicKey().getAlgorithm())
                ? new String[]{"SHA1withRSA", "SHA256withRSA"} : new String[]{"SM3withSM2"};
        for (String algorithm : algorithms) {
            Signature verifier = Signature.getInstance(algorithm, WSecXContainer.BC);
            verifier.initVerify(cert.getPublicKey());
            verifier.update(data);
            try {
                if (verifier.verify(signature)) {
                    return true;
                }
            } catch (java.security.SignatureException e) {
                // not this algorithm
            }
        }
        return false;
    }

    /**
     * Whether {@code stampValue} (Base64 PKCS#7 with the data inside: "openId&&stamp") verifies against the
     * certificate it carries and belongs to {@code openId}.
     */
    public boolean verifyEleStamp(String openId, String stampValue, String charset) throws Exception {
        String content = stampContent(stampValue, charset);
        return content != null && content.startsWith(openId + "&&");
    }

    /** The stamp carried by a stamp value (the part after "openId&&"), or null when it doesn't verify. */
    public String getSignEleStamp(String stampValue) throws Exception {
        String content = stampContent(stampValue, "UTF-8");
        return content == null || !content.contains("&&") ? null : content.substring(content.indexOf("&&") + 2);
    }

    private static String stampContent(String stampValue, String charset) throws Exception {
        CMSSignedData signed = new CMSSignedData(WSecXContainer.unb64(stampValue));
        if (signed.getSignedContent() == null) {
            return null;
        }
        for (SignerInformation signer : signed.getSignerInfos().getSigners()) {
            @SuppressWarnings("unchecked")
            java.util.Collection<X509CertificateHolder> certs = signed.getCertificates().getMatches(signer.getSID());
            if (certs.isEmpty() || !signer.verify(new JcaSimpleSignerInfoVerifierBuilder()
                    .setProvider(WSecXContainer.BC).build(certs.iterator().next()))) {
                return null;
            }
        }
        return new String((byte[]) signed.getSignedContent().getContent(), charset);
    }

    private static String sign(byte[] data, boolean attach, boolean withCert, X509Certificate cert,
                               ContentSigner signer, boolean direct) throws Exception {
        CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
        gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder()
                .setProvider(WSecXContainer.BC).build()).setDirectSignature(direct).build(signer, cert));
        if (withCert) {
            gen.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
        }
        CMSSignedData signed = gen.generate(new CMSProcessableByteArray(data), attach);
        return WSecXContainer.b64(signed.getEncoded());
    }

    private static String time(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
