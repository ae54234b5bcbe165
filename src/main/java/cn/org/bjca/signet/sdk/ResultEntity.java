/*
 * Holds the result that goes back to the calling app: the request code, a status, sign and account
 * IDs, a certificate, the signed data, a message and a list of per-item sign results. It is a
 * plain bean with getters and setters. Subclasses add fields for particular requests.
 */
package cn.org.bjca.signet.sdk;

import java.util.List;

import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;

/**
 * 签名客户端返回给调用方的结果 (built by APPUtils.onSuccess from the result Intent).
 */
public class ResultEntity {

	/**
	 * The request code of the call that produced this result; the callback method is chosen by it.
	 */
	private int requestCode;
	private String status;
	private String signId;
	private String msspID;
	private String cert;
	private String signData;
	private String msg;
	/**
	 * One entry per signed item, for requests that sign more than one.
	 */
	private List<SignDataReturnInfo> signDatas;

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSignId() {
		return signId;
	}

	public void setSignId(String signId) {
		this.signId = signId;
	}

	public String getMsspID() {
		return msspID;
	}

	public void setMsspID(String msspID) {
		this.msspID = msspID;
	}

	public String getCert() {
		return cert;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public String getSignData() {
		return signData;
	}

	public void setSignData(String signData) {
		this.signData = signData;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<SignDataReturnInfo> getSignDatas() {
		return signDatas;
	}

	public void setSignDatas(List<SignDataReturnInfo> signDatas) {
		this.signDatas = signDatas;
	}
}
