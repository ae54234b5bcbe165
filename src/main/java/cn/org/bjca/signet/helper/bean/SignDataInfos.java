/*
 * Serializable sign-data item. Business id, job id and data are read-only, while signature alone
 * has a setter, so it is the only field the class lets callers change.
 */
package cn.org.bjca.signet.helper.bean;

import java.io.Serializable;

public class SignDataInfos implements Serializable {

	private static final long serialVersionUID = 1L;

	private String businessId;
	private String signDataJobID;
	private String data;
	private String signature;

	public String getBusinessId() {
		return businessId;
	}

	public String getSignDataJobID() {
		return signDataJobID;
	}

	public String getData() {
		return data;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
