/*
 * Holds only encPin, which has a setter and no getter here.
 */
package cn.org.bjca.signet.helper.bean;

public class CertParamRSA {

	private String encPin;

	public void setEncPin(String encPin) {
		this.encPin = encPin;
	}
}
