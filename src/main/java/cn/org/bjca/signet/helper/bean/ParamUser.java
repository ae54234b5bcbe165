/*
 * Write-only ID card type, name and ID card number, each stored unchecked through its setter.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamUser {

	private String idCardType;
	private String name;
	private String idCard;

	public void setIdCardType(String idCardType) {
		this.idCardType = idCardType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
}
