/*
 * Read-only inputs for a client signature: key id, PIN, algorithm, data type, data, server sign
 * data and an extra param. The class never assigns them, so each stays null until filled from
 * outside.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamClientSign {

	private String keyid;
	private String pin;
	private String algo;
	private String dataType;
	private String data;
	private String serverSignData;
	private String param;

	public String getKeyid() {
		return keyid;
	}

	public String getPin() {
		return pin;
	}

	public String getAlgo() {
		return algo;
	}

	public String getDataType() {
		return dataType;
	}

	public String getData() {
		return data;
	}

	public String getServerSignData() {
		return serverSignData;
	}

	public String getParam() {
		return param;
	}
}
