package cn.org.bjca.signet.helper.bean;

import java.util.Map;

public class UserReqCertResponse2 {

	private String errCode;
	private String errMsg;
	private String mobile;
	private Map<String, String> certs;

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Map<String, String> getCerts() {
		return certs;
	}

	public void setCerts(Map<String, String> certs) {
		this.certs = certs;
	}
}
