package cn.org.bjca.signet.core;

import cn.org.bjca.signet.helper.bean.DeviceInfo;

/**
 * 签名引擎: the device's property store, its keys (kept under a key id, protected by a PIN) and signatures.
 */
public interface ISignet {

	/** Signs the Base64 data {@code data} with key {@code keyId} (protected by an empty PIN); Base64 signature. */
	String sign(String keyId, String data);

	String getProperty(String key);

	void setProperty(String key, String value);

	DeviceInfo getDeviceInfo();

	/**
	 * Makes a key pair ("rsa" or "sm2"), keeps it under property {@code keyId} protected by {@code pin}, and
	 * returns its public key (Base64 SubjectPublicKeyInfo) for the server.
	 */
	String generateClientKey(String keyId, String otp, String pin, String keyType);

	/** {@code length} random bytes, hex. */
	String generateRandom(int length);

	/** The SM2 point random·G (uncompressed, Base64) of a hex random. */
	String calculateG(String random);

	/**
	 * Signs the Base64 data with key {@code keyId} unlocked by {@code pin}; algo is an RSA signature name or
	 * "sm2". The server's part of a request (its signature and public key) is carried along.
	 */
	String clientSign(String keyId, String pin, String algo, String dataType, String data, String serverSignData, String param);

	/** A PKCS#10 request (Base64 DER) from its Base64 CertificationRequestInfo and Base64 signature. */
	String GenerateP10(String algo, String tbs, String signature);
}
