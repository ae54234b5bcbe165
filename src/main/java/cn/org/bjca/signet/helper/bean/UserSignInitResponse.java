/*
 * Mutable description of sign jobs: sign type, algorithm policy, data type, memo and a list of
 * SignDataInfos items. DialogUtils.showConfirmDlg reads its memo when no UserGetSignDataResponse
 * is given.
 */
package cn.org.bjca.signet.helper.bean;

import java.util.List;

public class UserSignInitResponse {

	private String signType;
	private String algoPolicy;
	private String dataType;
	private String memo;
	private List<SignDataInfos> signDataInfos;

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getAlgoPolicy() {
		return algoPolicy;
	}

	public void setAlgoPolicy(String algoPolicy) {
		this.algoPolicy = algoPolicy;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public List<SignDataInfos> getSignDataInfos() {
		return signDataInfos;
	}

	/**
	 * Stores the list reference itself, and getSignDataInfos returns that same list, so a change
	 * made through either one is seen by both.
	 */
	public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
		this.signDataInfos = signDataInfos;
	}
}
