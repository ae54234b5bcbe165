/*
 * Write-only request with a version, an access token and a p10Map. The map is kept by reference,
 * so the caller's later edits to it show through.
 */
package cn.org.bjca.signet.helper.bean;

import java.util.Map;

public class UserReqCertRequest2 {

	private String version;
	private String accessToken;
	private Map<String, String> p10Map;

	public void setVersion(String version) {
		this.version = version;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setP10Map(Map<String, String> p10Map) {
		this.p10Map = p10Map;
	}
}
