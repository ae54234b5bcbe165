/*
 * Read-only algorithm, tbs and signature strings, never assigned within the class.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamGenP10 {

	private String algo;
	private String tbs;
	private String signature;

	public String getAlgo() {
		return algo;
	}

	public String getTbs() {
		return tbs;
	}

	public String getSignature() {
		return signature;
	}
}
