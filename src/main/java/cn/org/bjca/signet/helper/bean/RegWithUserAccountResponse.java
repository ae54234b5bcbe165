/*
 * Read-only reply shaped like RegWithAuthCodeResponse, but with userId in place of msspID. The
 * class itself never assigns any field.
 */
package cn.org.bjca.signet.helper.bean;

public class RegWithUserAccountResponse {

	private String accessToken;
	private String name;
	private String mobile;
	private String userId;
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

	public String getUserId() {
		return userId;
	}

	public String getAppPolicy() {
		return appPolicy;
	}
}
