package cn.org.bjca.signet.helper.bean;

public class ParamUserReqCert {

	private String msspID;
	private String pin;
	private String rsaSignAlg;
	private String rsaTBSCertReq;
	private String rsaServerSign;
	private String rsaPubKey;
	private String sm2TBSCertReq;
	private String sm2ServerSign;
	private String sm2ServerPubKey;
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

	public void setMsspID(String msspID) {
		this.msspID = msspID;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getRsaSignAlg() {
		return rsaSignAlg;
	}

	public void setRsaSignAlg(String rsaSignAlg) {
		this.rsaSignAlg = rsaSignAlg;
	}

	public String getRsaTBSCertReq() {
		return rsaTBSCertReq;
	}

	public void setRsaTBSCertReq(String rsaTBSCertReq) {
		this.rsaTBSCertReq = rsaTBSCertReq;
	}

	public String getRsaServerSign() {
		return rsaServerSign;
	}

	public void setRsaServerSign(String rsaServerSign) {
		this.rsaServerSign = rsaServerSign;
	}

	public String getRsaPubKey() {
		return rsaPubKey;
	}

	public void setRsaPubKey(String rsaPubKey) {
		this.rsaPubKey = rsaPubKey;
	}

	public String getSm2TBSCertReq() {
		return sm2TBSCertReq;
	}

	public void setSm2TBSCertReq(String sm2TBSCertReq) {
		this.sm2TBSCertReq = sm2TBSCertReq;
	}

	public String getSm2ServerSign() {
		return sm2ServerSign;
	}

	public void setSm2ServerSign(String sm2ServerSign) {
		this.sm2ServerSign = sm2ServerSign;
	}

	public String getSm2ServerPubKey() {
		return sm2ServerPubKey;
	}

	public void setSm2ServerPubKey(String sm2ServerPubKey) {
		this.sm2ServerPubKey = sm2ServerPubKey;
	}

	public String getRsaSignAlg_login() {
		return rsaSignAlg_login;
	}

	public void setRsaSignAlg_login(String rsaSignAlg_login) {
		this.rsaSignAlg_login = rsaSignAlg_login;
	}

	public String getRsaTBSCertReq_login() {
		return rsaTBSCertReq_login;
	}

	public void setRsaTBSCertReq_login(String rsaTBSCertReq_login) {
		this.rsaTBSCertReq_login = rsaTBSCertReq_login;
	}

	public String getRsaServerSign_login() {
		return rsaServerSign_login;
	}

	public void setRsaServerSign_login(String rsaServerSign_login) {
		this.rsaServerSign_login = rsaServerSign_login;
	}

	public String getRsaPubKey_login() {
		return rsaPubKey_login;
	}

	public void setRsaPubKey_login(String rsaPubKey_login) {
		this.rsaPubKey_login = rsaPubKey_login;
	}

	public String getSm2TBSCertReq_login() {
		return sm2TBSCertReq_login;
	}

	public void setSm2TBSCertReq_login(String sm2TBSCertReq_login) {
		this.sm2TBSCertReq_login = sm2TBSCertReq_login;
	}

	public String getSm2ServerSign_login() {
		return sm2ServerSign_login;
	}

	public void setSm2ServerSign_login(String sm2ServerSign_login) {
		this.sm2ServerSign_login = sm2ServerSign_login;
	}

	public String getSm2ServerPubKey_login() {
		return sm2ServerPubKey_login;
	}

	public void setSm2ServerPubKey_login(String sm2ServerPubKey_login) {
		this.sm2ServerPubKey_login = sm2ServerPubKey_login;
	}
}
