package cn.org.bjca.signet.helper.bean;

public class RegWithAuthCodeResponse {

	private String errCode;
	private String errMsg;
	private String accessToken;
	private String name;
	private String mobile;
	private String msspID;
	private String appPolicy;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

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

	public String getMsspID() {
		return msspID;
	}

	public void setMsspID(String msspID) {
		this.msspID = msspID;
	}

	public String getAppPolicy() {
		return appPolicy;
	}

	public void setAppPolicy(String appPolicy) {
		this.appPolicy = appPolicy;
	}
}
