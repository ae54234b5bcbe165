/*
 * Read-only token, user name, sign image and msspID; the class never assigns them, so each is null
 * until filled from outside.
 */
package cn.org.bjca.signet.helper.bean;

public class LoginRegistResponse {

	private String accessToken;
	private String userName;
	private String signImage;
	private String msspID;

	public String getAccessToken() {
		return accessToken;
	}

	public String getUserName() {
		return userName;
	}

	public String getSignImage() {
		return signImage;
	}

	public String getMsspID() {
		return msspID;
	}
}
