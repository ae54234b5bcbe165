package cn.org.bjca.signet.sdk;

/**
 * 签章图片设置结果 (request 1010): the image the user drew, Base64.
 */
public class SignImgEntity extends ResultEntity {

	private String signImg;

	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}
}
