package cn.org.bjca.signet.helper.bean;

public class UserReqCertRequest {

	private String accessToken;
	private String rsaP10;
	private String sm2P10;
	private String rsaP10Login;
	private String sm2P10Login;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRsaP10() {
		return rsaP10;
	}

	public void setRsaP10(String rsaP10) {
		this.rsaP10 = rsaP10;
	}

	public String getSm2P10() {
		return sm2P10;
	}

	public void setSm2P10(String sm2P10) {
		this.sm2P10 = sm2P10;
	}

	public String getRsaP10Login() {
		return rsaP10Login;
	}

	public void setRsaP10Login(String rsaP10Login) {
		this.rsaP10Login = rsaP10Login;
	}

	public String getSm2P10Login() {
		return sm2P10Login;
	}

	public void setSm2P10Login(String sm2P10Login) {
		this.sm2P10Login = sm2P10Login;
	}
}
