package cn.org.bjca.signet.helper.bean;

import java.util.Map;

public class UserReqCertRequest2 {

	private String version;
	private String accessToken;
	private Map<String, String> p10Map;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public Map<String, String> getP10Map() {
		return p10Map;
	}

	public void setP10Map(Map<String, String> p10Map) {
		this.p10Map = p10Map;
	}
}
