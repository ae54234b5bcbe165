/*
 * Serializable signing result. cert and signDataJobID can be set but not read back here, while
 * businessId and signature have both a getter and a setter. With serialVersionUID fixed at 1, the
 * stream id does not shift when members change.
 */
package cn.org.bjca.signet.helper.bean;

import java.io.Serializable;

public class SignDataReturnInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String businessId;
	private String cert;
	private String signature;
	private String signDataJobID;

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSignDataJobID(String signDataJobID) {
		this.signDataJobID = signDataJobID;
	}
}
