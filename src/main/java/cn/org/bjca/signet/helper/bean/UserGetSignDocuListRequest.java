/*
 * Write-only request: an access token, int start and step (0 when never set) and a docuStatus
 * string. The setters store values without range checks.
 */
package cn.org.bjca.signet.helper.bean;

public class UserGetSignDocuListRequest {

	private String accessToken;
	private int start;
	private int step;
	private String docuStatus;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setDocuStatus(String docuStatus) {
		this.docuStatus = docuStatus;
	}
}
