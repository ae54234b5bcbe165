/*
 * Carries one access token, which can be set but not read back within the class.
 */
package cn.org.bjca.signet.helper.bean;

public class WelcomeRequest {

	private String accessToken;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
