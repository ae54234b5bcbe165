/*
 * A ResultEntity that also carries the user's name, phone number and ID card number for the
 * user-information requests.
 */
package cn.org.bjca.signet.sdk;

/**
 * 用户信息结果 (requests 1014/1016).
 */
public class UserEntity extends ResultEntity {

	private String userName;
	private String userPhoneNumber;
	private String userIdCardNumber;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhoneNumber() {
		return userPhoneNumber;
	}

	public void setUserPhoneNumber(String userPhoneNumber) {
		this.userPhoneNumber = userPhoneNumber;
	}

	public String getUserIdCardNumber() {
		return userIdCardNumber;
	}

	public void setUserIdCardNumber(String userIdCardNumber) {
		this.userIdCardNumber = userIdCardNumber;
	}
}
