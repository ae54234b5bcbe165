/*
 * Stores each key under its keyId as a JSON record: alg (SM2 or RSA), salt, iv, the PKCS#8 private
 * key encrypted under an AES key derived from the PIN, and pub. generateClientKey writes the
 * record. The sign methods reach it through unlock(), which reads it via stored(), derives the PIN
 * key again, decrypts, and signs with BouncyCastle (SM3withSM2 for SM2 keys). A PIN that does not
 * decrypt surfaces as WrongPinException; a missing key and other failures surface as
 * IllegalStateException.
 */
package cn.org.bjca.signet.core;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.helper.bean.DeviceInfo;
import cn.org.bjca.signet.helper.utils.DeviceInfoUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;

/**
 * 签名引擎 on BouncyCastle: RSA and SM2 keys kept in the DeviceStore cipher store, each private key encrypted
 * under its PIN (PBKDF2 + AES-GCM); the client holds the whole key.
 */
public class Signet implements ISignet {

	/**
	 * A single provider instance is passed to each getInstance call that names it, so those
	 * lookups do not depend on provider registration.
	 */
	static final Provider BC = new BouncyCastleProvider();
	private static final SecureRandom RANDOM = new SecureRandom();

	private final Context context;

	public Signet(Context context) {
		this.context = context;
	}

	@Override
	public String getProperty(String key) {
		return DeviceStore.getCipherInfo(context, key);
	}

	@Override
	public void setProperty(String key, String value) {
		DeviceStore.setCipherInfo(context, key, value);
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		DeviceInfo info = new DeviceInfo();
		info.setDeviceID(DeviceInfoUtils.getDeviceId(context));
		info.setDeviceName(Build.MODEL);
		info.setDeviceType("ANDROID");
		info.setOsVersion(Build.VERSION.RELEASE);
		return info;
	}

	@Override
	public String generateRandom(int length) {
		// For example, 16 bytes give 32 hex characters; b & 0xff makes a byte of -1 print as "ff"
		// rather than sign-extended.
		byte[] random = new byte[length];
		RANDOM.nextBytes(random);
		StringBuilder hex = new StringBuilder();
		for (byte b : random) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	@Override
	public String calculateG(String random) {
		// The hex string parses as a positive integer. normalize gives affine coordinates, and
		// getEncoded(false) yields 0x04 followed by X and Y, 65 bytes on this 256-bit curve.
		BigInteger k = new BigInteger(random, 16);
		return StringUtils.base64Encode(ECNamedCurveTable.getParameterSpec("sm2p256v1").getG().multiply(k).normalize().getEncoded(false));
	}

	@Override
	public String generateClientKey(String keyId, String otp, String pin, String keyType) {
		try {
			// Any keyType other than "sm2" (in any case), including null, makes a 2048-bit RSA
			// key.
			boolean sm2 = "sm2".equalsIgnoreCase(keyType);
			KeyPairGenerator generator;
			if (sm2) {
				generator = KeyPairGenerator.getInstance("EC", BC);
				generator.initialize(new ECGenParameterSpec("sm2p256v1"), RANDOM);
			} else {
				generator = KeyPairGenerator.getInstance("RSA", BC);
				generator.initialize(2048, RANDOM);
			}
			KeyPair pair = generator.generateKeyPair();
			// A fresh salt and IV per key mean two keys under the same PIN still get different AES
			// keys and nonces.
			byte[] salt = new byte[16];
			byte[] iv = new byte[12];
			RANDOM.nextBytes(salt);
			RANDOM.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, pinKey(pin, salt), new GCMParameterSpec(128, iv));
			JsonObject stored = new JsonObject();
			stored.addProperty("alg", sm2 ? "SM2" : "RSA");
			stored.addProperty("salt", StringUtils.base64Encode(salt));
			stored.addProperty("iv", StringUtils.base64Encode(iv));
			// Only the private key is encrypted; pub holds the X.509 public key in clear, and the
			// same value is returned to the caller.
			stored.addProperty("key", StringUtils.base64Encode(cipher.doFinal(pair.getPrivate().getEncoded())));
			String publicKey = StringUtils.base64Encode(pair.getPublic().getEncoded());
			stored.addProperty("pub", publicKey);
			setProperty(keyId, stored.toString());
			return publicKey;
		} catch (Exception e) {
			throw new IllegalStateException("密钥生成失败: " + e, e);
		}
	}

	@Override
	public String clientSign(String keyId, String pin, String algo, String dataType, String data, String serverSignData, String param) {
		// data is Base64-decoded here, and the signing itself goes through the same path as the
		// other sign methods.
		return sign(keyId, pin, algo, android.util.Base64.decode(data, android.util.Base64.DEFAULT));
	}

	@Override
	public String sign(String keyId, String data) {
		JsonObject stored = stored(keyId);
		// The algorithm comes from the stored alg, and the PIN is always "". This therefore
		// succeeds only for keys generated with an empty or null PIN; any other key fails with
		// WrongPinException.
		String alg = stored.get("alg").getAsString().equals("SM2") ? "sm2" : "SHA256withRSA";
		return sign(keyId, "", alg, android.util.Base64.decode(data, android.util.Base64.DEFAULT));
	}

	/** Signs {@code data} with key {@code keyId} unlocked by {@code pin}: Base64 signature. */
	String sign(String keyId, String pin, String algo, byte[] data) {
		// unlock runs outside the try, so WrongPinException reaches the caller as is, not wrapped
		// into the 签名失败 exception.
		PrivateKey key = unlock(keyId, pin);
		try {
			// Any algo containing "sm2" signs with SM3withSM2; any other name goes to BouncyCastle
			// as written, for example "SHA256withRSA".
			boolean sm2 = algo.toLowerCase(Locale.US).contains("sm2");
			Signature signature = Signature.getInstance(sm2 ? "SM3withSM2" : algo, BC);
			signature.initSign(key);
			signature.update(data);
			return StringUtils.base64Encode(signature.sign());
		} catch (Exception e) {
			throw new IllegalStateException("签名失败: " + e, e);
		}
	}

	/** The private key kept under {@code keyId}; a wrong PIN throws {@link WrongPinException}. */
	PrivateKey unlock(String keyId, String pin) {
		JsonObject stored = stored(keyId);
		byte[] pkcs8;
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// A wrong PIN derives a different AES key, so the GCM tag check fails in doFinal; that
			// failure, like any other in this block, becomes WrongPinException.
			cipher.init(Cipher.DECRYPT_MODE, pinKey(pin, decode(stored, "salt")), new GCMParameterSpec(128, decode(stored, "iv")));
			pkcs8 = cipher.doFinal(decode(stored, "key"));
		} catch (Exception e) {
			throw new WrongPinException();
		}
		try {
			boolean sm2 = stored.get("alg").getAsString().equals("SM2");
			// Decryption has already succeeded here, so a failure means a damaged record, not a
			// wrong PIN.
			return KeyFactory.getInstance(sm2 ? "EC" : "RSA", BC).generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
		} catch (Exception e) {
			throw new IllegalStateException("密钥损坏: " + e, e);
		}
	}

	@Override
	public String GenerateP10(String algo, String tbs, String signature) {
		try {
			CertificationRequestInfo info = CertificationRequestInfo.getInstance(android.util.Base64.decode(tbs, android.util.Base64.DEFAULT));
			AlgorithmIdentifier algId;
			// The signature algorithm identifier follows the name: names containing SM2 get an
			// identifier with no parameters, and names starting with SHA1 and all others get RSA
			// identifiers with an explicit DER NULL parameter.
			String name = algo.toUpperCase(Locale.US);
			if (name.contains("SM2")) {
				algId = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.501"));
			} else if (name.startsWith("SHA1")) {
				algId = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.5"), DERNull.INSTANCE);
			} else {
				algId = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.11"), DERNull.INSTANCE);
			}
			ASN1EncodableVector request = new ASN1EncodableVector();
			request.add(info);
			request.add(algId);
			// The PKCS#10 SEQUENCE holds, in this order, the request info, the algorithm, and the
			// signature as a BIT STRING.
			request.add(new DERBitString(android.util.Base64.decode(signature, android.util.Base64.DEFAULT)));
			return StringUtils.base64Encode(new DERSequence(request).getEncoded("DER"));
		} catch (Exception e) {
			throw new IllegalStateException("P10生成失败: " + e, e);
		}
	}

	private JsonObject stored(String keyId) {
		String value = getProperty(keyId);
		if (StringUtils.isEmpty(value)) {
			throw new IllegalStateException("密钥不存在");
		}
		// A stored value that is not a JSON object throws from the parser.
		return JsonParser.parseString(value).getAsJsonObject();
	}

	private static byte[] decode(JsonObject stored, String name) {
		return android.util.Base64.decode(stored.get(name).getAsString(), android.util.Base64.DEFAULT);
	}

	private static SecretKeySpec pinKey(String pin, byte[] salt) throws Exception {
		// PBKDF2-HMAC-SHA256 with 10000 iterations yields 128 bits, an AES-128 key; a null PIN
		// derives the same key as "".
		PBEKeySpec spec = new PBEKeySpec((pin == null ? "" : pin).toCharArray(), salt, 10000, 128);
		return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded(), "AES");
	}

	/** The PIN does not unlock the key. */
	static class WrongPinException extends IllegalStateException {
		private static final long serialVersionUID = 1L;

		WrongPinException() {
			super("口令错误");
		}
	}
}
