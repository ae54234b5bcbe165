package cn.org.bjca.signet.invoke;

/**
 * What a SignetReqBuilder step gives the page: code 0 and its data, or an error code and message.
 */
public class SignetResult {

	private int code;
	private String msg;
	private String data;

	public SignetResult(String data) {
		this.data = data;
	}

	public SignetResult(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getData() {
		return data;
	}
}
