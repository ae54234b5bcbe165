/*
 * Read-only input for a certificate request: msspID and PIN, followed by two parallel groups of
 * seven values, one plain and one with the _login suffix. Each group has an RSA part (sign
 * algorithm, tbs certificate request, server signature, public key) and an SM2 part (tbs request,
 * server signature, server public key). The class never assigns any field, so all sixteen stay
 * null until filled from outside.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamUserReqCert {

	private String msspID;
	private String pin;
	/**
	 * These four names match RSAP10ParamBean's fields, and the three SM2 names below match those
	 * of SM2P10ParamBean.
	 */
	private String rsaSignAlg;
	private String rsaTBSCertReq;
	private String rsaServerSign;
	private String rsaPubKey;
	private String sm2TBSCertReq;
	private String sm2ServerSign;
	private String sm2ServerPubKey;
	/**
	 * The _login fields repeat the seven above one for one, getters included.
	 */
	private String rsaSignAlg_login;
	private String rsaTBSCertReq_login;
	private String rsaServerSign_login;
	private String rsaPubKey_login;
	private String sm2TBSCertReq_login;
	private String sm2ServerSign_login;
	private String sm2ServerPubKey_login;

	public String getMsspID() {
		return msspID;
	}

	public String getPin() {
		return pin;
	}

	public String getRsaSignAlg() {
		return rsaSignAlg;
	}

	public String getRsaTBSCertReq() {
		return rsaTBSCertReq;
	}

	public String getRsaServerSign() {
		return rsaServerSign;
	}

	public String getRsaPubKey() {
		return rsaPubKey;
	}

	public String getSm2TBSCertReq() {
		return sm2TBSCertReq;
	}

	public String getSm2ServerSign() {
		return sm2ServerSign;
	}

	public String getSm2ServerPubKey() {
		return sm2ServerPubKey;
	}

	public String getRsaSignAlg_login() {
		return rsaSignAlg_login;
	}

	public String getRsaTBSCertReq_login() {
		return rsaTBSCertReq_login;
	}

	public String getRsaServerSign_login() {
		return rsaServerSign_login;
	}

	public String getRsaPubKey_login() {
		return rsaPubKey_login;
	}

	public String getSm2TBSCertReq_login() {
		return sm2TBSCertReq_login;
	}

	public String getSm2ServerSign_login() {
		return sm2ServerSign_login;
	}

	public String getSm2ServerPubKey_login() {
		return sm2ServerPubKey_login;
	}
}
