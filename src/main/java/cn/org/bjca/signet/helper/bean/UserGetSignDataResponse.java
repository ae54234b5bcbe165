/*
 * Read-only description of a sign job: sign type, algorithm policy, job id, data, data type,
 * client name and memo. DialogUtils.showConfirmDlg shows its memo, or a default prompt when the
 * memo is empty.
 */
package cn.org.bjca.signet.helper.bean;

public class UserGetSignDataResponse {

	private String signType;
	private String algoPolicy;
	private String signDataJobID;
	private String data;
	private String dataType;
	private String clientName;
	private String memo;

	public String getSignType() {
		return signType;
	}

	public String getAlgoPolicy() {
		return algoPolicy;
	}

	public String getSignDataJobID() {
		return signDataJobID;
	}

	public String getData() {
		return data;
	}

	public String getDataType() {
		return dataType;
	}

	public String getClientName() {
		return clientName;
	}

	public String getMemo() {
		return memo;
	}
}
