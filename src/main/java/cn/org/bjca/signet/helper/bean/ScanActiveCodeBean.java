/*
 * Write-only pair of an ActiveCodeImageBean and a DeviceInfo, each stored by reference.
 */
package cn.org.bjca.signet.helper.bean;

public class ScanActiveCodeBean {

	private ActiveCodeImageBean qrCode;
	private DeviceInfo devInfo;

	public void setQrCode(ActiveCodeImageBean qrCode) {
		this.qrCode = qrCode;
	}

	public void setDevInfo(DeviceInfo devInfo) {
		this.devInfo = devInfo;
	}
}
