/*
 * Read-only SM2 tbs certificate request, server signature and server public key, named as in
 * ParamUserReqCert.
 */
package cn.org.bjca.signet.helper.bean;

public class SM2P10ParamBean {

	private String sm2TBSCertReq;
	private String sm2ServerSign;
	private String sm2ServerPubKey;

	public String getSm2TBSCertReq() {
		return sm2TBSCertReq;
	}

	public String getSm2ServerSign() {
		return sm2ServerSign;
	}

	public String getSm2ServerPubKey() {
		return sm2ServerPubKey;
	}
}
