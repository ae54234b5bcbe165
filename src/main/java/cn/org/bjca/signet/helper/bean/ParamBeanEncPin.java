/*
 * Mutable holder for five strings: otp, new mobile, ticket, device id and old PIN. Each plain
 * getter and setter stores or returns its value unchanged, with no validation, and null is
 * accepted.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamBeanEncPin {

	private String otp;
	private String newMobile;
	private String ticket;
	private String deviceId;
	private String oldPin;

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public String getNewMobile() {
		return newMobile;
	}

	public void setNewMobile(String newMobile) {
		this.newMobile = newMobile;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getOldPin() {
		return oldPin;
	}

	public void setOldPin(String oldPin) {
		this.oldPin = oldPin;
	}
}
