/*
 * Read-only reply with four certificates (RSA and SM2, plain and login) plus mobile and msspID.
 * The class never assigns them, so each stays null until filled from outside.
 */
package cn.org.bjca.signet.helper.bean;

public class UserReqCertResponse {

	private String rsaCert;
	private String sm2Cert;
	private String rsaCertLogin;
	private String sm2CertLogin;
	private String mobile;
	private String msspID;

	public String getRsaCert() {
		return rsaCert;
	}

	public String getSm2Cert() {
		return sm2Cert;
	}

	public String getRsaCertLogin() {
		return rsaCertLogin;
	}

	public String getSm2CertLogin() {
		return sm2CertLogin;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMsspID() {
		return msspID;
	}
}
