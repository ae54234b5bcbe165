package cn.org.bjca.signet.helper.bean;

public class ParamJobFinish {

	private String jobId;
	private String result;

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
