/*
 * Read-only registration reply: access token, name, mobile, msspID and app policy. The class never
 * assigns them, so each stays null until filled from outside.
 */
package cn.org.bjca.signet.helper.bean;

public class RegWithAuthCodeResponse {

	private String accessToken;
	private String name;
	private String mobile;
	private String msspID;
	private String appPolicy;

	public String getAccessToken() {
		return accessToken;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMsspID() {
		return msspID;
	}

	public String getAppPolicy() {
		return appPolicy;
	}
}
