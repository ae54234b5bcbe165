/*
 * Read-only key state and lock time; the class itself never assigns either field.
 */
package cn.org.bjca.signet.helper.bean;

public class GetKeyStateResponse {

	private String state;
	private long lockTime;

	public String getState() {
		return state;
	}

	public long getLockTime() {
		return lockTime;
	}
}
