package cn.org.bjca.signet.helper.bean;

public class ParamClientSign {

	private String keyid;
	private String pin;
	private String algo;
	private String dataType;
	private String data;
	private String serverSignData;
	private String param;

	public String getKeyid() {
		return keyid;
	}

	public void setKeyid(String keyid) {
		this.keyid = keyid;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getAlgo() {
		return algo;
	}

	public void setAlgo(String algo) {
		this.algo = algo;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getServerSignData() {
		return serverSignData;
	}

	public void setServerSignData(String serverSignData) {
		this.serverSignData = serverSignData;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}
}
