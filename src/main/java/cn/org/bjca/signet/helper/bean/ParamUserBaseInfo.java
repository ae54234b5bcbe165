package cn.org.bjca.signet.helper.bean;

public class ParamUserBaseInfo {

	private String userMobile;
	private String userName;
	private String checkFinger;
	private String userSignImage;
	private String msspID;
	private String appId;

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCheckFinger() {
		return checkFinger;
	}

	public void setCheckFinger(String checkFinger) {
		this.checkFinger = checkFinger;
	}

	public String getUserSignImage() {
		return userSignImage;
	}

	public void setUserSignImage(String userSignImage) {
		this.userSignImage = userSignImage;
	}

	public String getMsspID() {
		return msspID;
	}

	public void setMsspID(String msspID) {
		this.msspID = msspID;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
