/*
 * Read-only job id and result, never assigned inside the class.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamJobFinish {

	private String jobId;
	private String result;

	public String getJobId() {
		return jobId;
	}

	public String getResult() {
		return result;
	}
}
