/*
 * Holds sm2Parame and sm2PubKey, each set by a setter; no getters are declared.
 */
package cn.org.bjca.signet.helper.bean;

public class CertParamSM2 {

	private String sm2Parame;
	private String sm2PubKey;

	public void setSm2Parame(String sm2Parame) {
		this.sm2Parame = sm2Parame;
	}

	public void setSm2PubKey(String sm2PubKey) {
		this.sm2PubKey = sm2PubKey;
	}
}
