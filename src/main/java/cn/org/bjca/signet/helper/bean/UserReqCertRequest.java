/*
 * Write-only certificate request with an access token and up to four P10 strings: RSA and SM2,
 * each in plain and login form. Unset ones stay null, and no setter checks its value.
 */
package cn.org.bjca.signet.helper.bean;

public class UserReqCertRequest {

	private String accessToken;
	private String rsaP10;
	private String sm2P10;
	private String rsaP10Login;
	private String sm2P10Login;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setRsaP10(String rsaP10) {
		this.rsaP10 = rsaP10;
	}

	public void setSm2P10(String sm2P10) {
		this.sm2P10 = sm2P10;
	}

	public void setRsaP10Login(String rsaP10Login) {
		this.rsaP10Login = rsaP10Login;
	}

	public void setSm2P10Login(String sm2P10Login) {
		this.sm2P10Login = sm2P10Login;
	}
}
