/*
 * Holds autCode, appId and userType through setters; the class declares no getters.
 */
package cn.org.bjca.signet.helper.bean;

public class ActiveCodeImageBean {

	private String autCode;
	private String appId;
	private String userType;

	public void setAutCode(String autCode) {
		this.autCode = autCode;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
