/*
 * Read-only mobile and certs map; getCerts returns the held map itself.
 */
package cn.org.bjca.signet.helper.bean;

import java.util.Map;

public class UserReqCertResponse2 {

	private String mobile;
	private Map<String, String> certs;

	public String getMobile() {
		return mobile;
	}

	public Map<String, String> getCerts() {
		return certs;
	}
}
