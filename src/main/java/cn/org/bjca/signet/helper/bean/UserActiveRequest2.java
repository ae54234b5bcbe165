/*
 * Write-only activation request with a version, access token, encPin4Back and a certParams map.
 * setCertParams keeps the caller's map, so later edits to that map show through.
 */
package cn.org.bjca.signet.helper.bean;

import java.util.Map;

public class UserActiveRequest2 {

	private String version;
	private String accessToken;
	private String encPin4Back;
	private Map<String, String> certParams;

	public void setVersion(String version) {
		this.version = version;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setEncPin4Back(String encPin4Back) {
		this.encPin4Back = encPin4Back;
	}

	public void setCertParams(Map<String, String> certParams) {
		this.certParams = certParams;
	}
}
