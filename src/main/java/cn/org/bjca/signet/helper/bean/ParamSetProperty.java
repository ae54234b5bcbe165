/*
 * Read-only key/value string pair, never assigned inside the class.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamSetProperty {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
