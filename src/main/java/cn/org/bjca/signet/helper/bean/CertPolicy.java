/*
 * A plain holder of certificate policy fields read and written through accessors.
 */
package cn.org.bjca.signet.helper.bean;

public class CertPolicy {

	private String id;
	private String algoPolicy;
	/**
	 * certGenType and keyLength have setters but no getters in this class, unlike the other four
	 * fields.
	 */
	private String certGenType;
	private int keyLength;
	private String signType;
	private String usePINPolicy;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAlgoPolicy() {
		return algoPolicy;
	}

	public void setAlgoPolicy(String algoPolicy) {
		this.algoPolicy = algoPolicy;
	}

	public void setCertGenType(String certGenType) {
		this.certGenType = certGenType;
	}

	public void setKeyLength(int keyLength) {
		this.keyLength = keyLength;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getUsePINPolicy() {
		return usePINPolicy;
	}

	public void setUsePINPolicy(String usePINPolicy) {
		this.usePINPolicy = usePINPolicy;
	}
}
