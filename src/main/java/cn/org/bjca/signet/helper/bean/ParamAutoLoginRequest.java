/*
 * Auto-login request filled only through setters; AndroidUtils.autoLogin sets all five fields (otp
 * as "" and version "1.0") and turns the object into JSON with JSONUtils.Object2JSON2.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamAutoLoginRequest {

	private String mobile;
	private String msspID;
	private String otp;
	private String version;
	private DeviceInfo deviceInfo;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMsspID(String msspID) {
		this.msspID = msspID;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
}
