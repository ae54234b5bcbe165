package cn.org.bjca.signet.helper.bean;

public class ScanActiveCodeBean {

	private ActiveCodeImageBean qrCode;
	private DeviceInfo devInfo;

	public ActiveCodeImageBean getQrCode() {
		return qrCode;
	}

	public void setQrCode(ActiveCodeImageBean qrCode) {
		this.qrCode = qrCode;
	}

	public DeviceInfo getDevInfo() {
		return devInfo;
	}

	public void setDevInfo(DeviceInfo devInfo) {
		this.devInfo = devInfo;
	}
}
