/*
 * Write-only user profile: mobile, name, checkFinger, sign image, msspID and app id. Each setter
 * stores its argument as given, without validation. The class has no getters, so these values are
 * read only from outside its methods.
 */
package cn.org.bjca.signet.helper.bean;

public class ParamUserBaseInfo {

	private String userMobile;
	private String userName;
	private String checkFinger;
	private String userSignImage;
	private String msspID;
	private String appId;

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setCheckFinger(String checkFinger) {
		this.checkFinger = checkFinger;
	}

	public void setUserSignImage(String userSignImage) {
		this.userSignImage = userSignImage;
	}

	public void setMsspID(String msspID) {
		this.msspID = msspID;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
