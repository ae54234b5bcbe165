/*
 * Read-only PIN, otp, token and msspID; the class never assigns them, so each stays null until
 * filled from outside.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamUserActive {

	private String pin;
	private String otp;
	private String token;
	private String msspID;

	public String getPin() {
		return pin;
	}

	public String getOtp() {
		return otp;
	}

	public String getToken() {
		return token;
	}

	public String getMsspID() {
		return msspID;
	}
}
