/*
 * Adds four recognition strings to ResultEntity, each with a plain getter and setter.
 */
package cn.org.bjca.signet.helper.bean;

import cn.org.bjca.signet.sdk.ResultEntity;

/**
 * 身份证识别结果 (request 1015).
 */
public class OCRInfoBean extends ResultEntity {

	/**
	 * Each setter stores its argument as given, with no trimming, format check or null guard, so
	 * null or empty values pass through unchanged.
	 */
	private String ocrName;
	private String ocrCardNumber;
	private String ocrPeriod;
	private String ocrRequestId;

	public String getOcrName() {
		return ocrName;
	}

	public void setOcrName(String ocrName) {
		this.ocrName = ocrName;
	}

	public String getOcrCardNumber() {
		return ocrCardNumber;
	}

	public void setOcrCardNumber(String ocrCardNumber) {
		this.ocrCardNumber = ocrCardNumber;
	}

	public String getOcrPeriod() {
		return ocrPeriod;
	}

	public void setOcrPeriod(String ocrPeriod) {
		this.ocrPeriod = ocrPeriod;
	}

	public String getOcrRequestId() {
		return ocrRequestId;
	}

	public void setOcrRequestId(String ocrRequestId) {
		this.ocrRequestId = ocrRequestId;
	}
}
