/*
 * Write-only activation request: an access token, two parallel sets of encPin, SM2 public key and
 * SM2 parameters (plain and _login), and an encPin4Back value. Every setter stores its argument as
 * given. The class has no getters, so these values are read only from outside its methods.
 */
package cn.org.bjca.signet.helper.bean;

public class UserActiveRequest {

	private String accessToken;
	private String encPin;
	private String sm2PubKey;
	private String sm2Parame;
	private String encPin_login;
	private String sm2PubKey_login;
	private String sm2Parame_login;
	private String encPin4Back;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setEncPin(String encPin) {
		this.encPin = encPin;
	}

	public void setSm2PubKey(String sm2PubKey) {
		this.sm2PubKey = sm2PubKey;
	}

	public void setSm2Parame(String sm2Parame) {
		this.sm2Parame = sm2Parame;
	}

	public void setEncPin_login(String encPin_login) {
		this.encPin_login = encPin_login;
	}

	public void setSm2PubKey_login(String sm2PubKey_login) {
		this.sm2PubKey_login = sm2PubKey_login;
	}

	public void setSm2Parame_login(String sm2Parame_login) {
		this.sm2Parame_login = sm2Parame_login;
	}

	public void setEncPin4Back(String encPin4Back) {
		this.encPin4Back = encPin4Back;
	}
}
