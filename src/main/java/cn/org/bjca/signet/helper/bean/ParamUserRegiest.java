/*
 * Read-only name, mobile and ID card number, never assigned within the class itself.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamUserRegiest {

	private String name;
	private String mobile;
	private String idCardNum;

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getIdCardNum() {
		return idCardNum;
	}
}
