/*
 * Read-only key id, otp, PIN and key type; each stays null unless set from outside the class.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamGenClientKey {

	private String keyid;
	private String otp;
	private String pin;
	private String keyType;

	public String getKeyid() {
		return keyid;
	}

	public String getOtp() {
		return otp;
	}

	public String getPin() {
		return pin;
	}

	public String getKeyType() {
		return keyType;
	}
}
