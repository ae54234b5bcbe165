/*
 * Read-only operation type, version and data strings, never assigned within the class.
 */
package cn.org.bjca.signet.helper.bean;

public class ScanSignCodeBean {

	private String operType;
	private String version;
	private String data;

	public String getOperType() {
		return operType;
	}

	public String getVersion() {
		return version;
	}

	public String getData() {
		return data;
	}
}
