/*
 * Read-only name, mobile, access token and msspID; the class never assigns them, so each defaults
 * to null.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamSetRegProperty {

	private String name;
	private String mobile;
	private String accessToken;
	private String msspID;

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getMsspID() {
		return msspID;
	}
}
