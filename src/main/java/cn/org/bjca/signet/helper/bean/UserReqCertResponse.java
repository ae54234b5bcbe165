package cn.org.bjca.signet.helper.bean;

public class UserReqCertResponse {

	private String errCode;
	private String errMsg;
	private String rsaCert;
	private String sm2Cert;
	private String rsaCertLogin;
	private String sm2CertLogin;
	private String mobile;
	private String msspID;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getRsaCert() {
		return rsaCert;
	}

	public void setRsaCert(String rsaCert) {
		this.rsaCert = rsaCert;
	}

	public String getSm2Cert() {
		return sm2Cert;
	}

	public void setSm2Cert(String sm2Cert) {
		this.sm2Cert = sm2Cert;
	}

	public String getRsaCertLogin() {
		return rsaCertLogin;
	}

	public void setRsaCertLogin(String rsaCertLogin) {
		this.rsaCertLogin = rsaCertLogin;
	}

	public String getSm2CertLogin() {
		return sm2CertLogin;
	}

	public void setSm2CertLogin(String sm2CertLogin) {
		this.sm2CertLogin = sm2CertLogin;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMsspID() {
		return msspID;
	}

	public void setMsspID(String msspID) {
		this.msspID = msspID;
	}
}
