package cn.org.bjca.signet.helper.bean;

import java.util.Map;

public class UserRegistRequest {

	private String name;
	private String mobile;
	private DeviceInfo deviceInfo;
	private String appId;
	private Map<String, String> challengeRespList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public Map<String, String> getChallengeRespList() {
		return challengeRespList;
	}

	public void setChallengeRespList(Map<String, String> challengeRespList) {
		this.challengeRespList = challengeRespList;
	}
}
