/*
 * Callbacks to the calling app, one method per kind of request.
 */
package cn.org.bjca.signet.sdk;

/**
 * 签名客户端结果回调: MessageControler.messageHandle calls the method that matches the request code.
 */
public interface SignetCallBack {

	void signDataCallBack(ResultEntity result);

	void regiestCallBack(ResultEntity result);

	void findBackUserCallBack(ResultEntity result);

	void loginCallBack(ResultEntity result);

	void qrLoginCallBack(ResultEntity result);

	void qrRegiestCallBack(ResultEntity result);

	void qrSignDataCallBack(ResultEntity result);

	/**
	 * The only method that takes a subclass, SignImgEntity, so it can carry the drawn image.
	 */
	void setSignImageCallBack(SignImgEntity result);

	void signDocuCallBack(ResultEntity result);
}
