/*
 * Holds four device fields with setters only; Signet.getDeviceInfo fills every field, with
 * deviceType always "ANDROID" and the name and OS version taken from Build.
 */
package cn.org.bjca.signet.helper.bean;

public class DeviceInfo {

	private String deviceID;
	private String deviceName;
	private String deviceType;
	private String osVersion;

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
}
