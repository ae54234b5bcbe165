package cn.org.bjca.signet;

/**
 * 签名客户端的业务异常: its message is shown to the user.
 */
public class SignetException extends Exception {

	private static final long serialVersionUID = 1L;

	public SignetException(String message) {
		super(message);
	}
}
