/*
 * Read-only auto-login reply whose errCode and errMsg fields match the shape HTTPUtils.failure
 * writes ("-1" plus a message) when a request fails.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamAutoLoginResponse {

	private String errCode;
	private String errMsg;
	private String accessToken;
	private String userName;
	private String signImage;

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getUserName() {
		return userName;
	}

	public String getSignImage() {
		return signImage;
	}
}
