/*
 * Read-only RSA sign algorithm, tbs certificate request, server signature and public key. The
 * field names match the first RSA group in ParamUserReqCert.
 */
package cn.org.bjca.signet.helper.bean;

public class RSAP10ParamBean {

	private String rsaSignAlg;
	private String rsaTBSCertReq;
	private String rsaServerSign;
	private String rsaPubKey;

	public String getRsaSignAlg() {
		return rsaSignAlg;
	}

	public String getRsaTBSCertReq() {
		return rsaTBSCertReq;
	}

	public String getRsaServerSign() {
		return rsaServerSign;
	}

	public String getRsaPubKey() {
		return rsaPubKey;
	}
}
