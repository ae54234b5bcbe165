/*
 * Read-only errCode, the only field, never assigned within the class.
 */
package cn.org.bjca.signet.helper.bean;

public class ReportBugResponse {

	private String errCode;

	public String getErrCode() {
		return errCode;
	}
}
