/*
 * Write-only registration request: name, mobile, DeviceInfo, app id and a challengeRespList map.
 * The setters store each argument unchanged. The map is kept by reference, so later edits by the
 * caller show through.
 */
package cn.org.bjca.signet.helper.bean;

import java.util.Map;

public class UserRegistRequest {

	private String name;
	private String mobile;
	private DeviceInfo deviceInfo;
	private String appId;
	private Map<String, String> challengeRespList;

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setChallengeRespList(Map<String, String> challengeRespList) {
		this.challengeRespList = challengeRespList;
	}
}
