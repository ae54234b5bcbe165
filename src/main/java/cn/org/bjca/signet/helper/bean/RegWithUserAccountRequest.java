/*
 * Write-only registration request: auth code, app id, DeviceInfo and a user-info string map.
 * setUserInfo keeps the caller's map reference, so later changes to that map show through here.
 */
package cn.org.bjca.signet.helper.bean;

import java.util.Map;

public class RegWithUserAccountRequest {

	private String authCode;
	private String appId;
	private DeviceInfo deviceInfo;
	private Map<String, String> userInfo;

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setUserInfo(Map<String, String> userInfo) {
		this.userInfo = userInfo;
	}
}
