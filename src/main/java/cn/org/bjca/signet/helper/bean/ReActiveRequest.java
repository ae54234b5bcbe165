/*
 * Write-only request holding a mobile, the DeviceInfo and an app id, each stored as passed by its
 * setter.
 */
package cn.org.bjca.signet.helper.bean;

public class ReActiveRequest {

	private String mobile;
	private DeviceInfo deviceInfo;
	private String appId;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
