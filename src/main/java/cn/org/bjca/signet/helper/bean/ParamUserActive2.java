/*
 * Read-only PIN and otp, never assigned inside the class.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamUserActive2 {

	private String pin;
	private String otp;

	public String getPin() {
		return pin;
	}

	public String getOtp() {
		return otp;
	}
}
