/*
 * Holds maxDeviceCount and certPolicys with getters but no setters here.
 */
package cn.org.bjca.signet.helper.bean;

import java.util.List;

public class AppPolicy {

	private int maxDeviceCount;
	private List<CertPolicy> certPolicys;

	public int getMaxDeviceCount() {
		return maxDeviceCount;
	}

	public List<CertPolicy> getCertPolicys() {
		return certPolicys;
	}
}
