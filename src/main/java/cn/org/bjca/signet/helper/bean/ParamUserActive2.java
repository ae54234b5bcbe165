package cn.org.bjca.signet.helper.bean;

public class ParamUserActive2 {

	private String pin;
	private String otp;

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}
}
