/*
 * Holds three counts, of interrogations, follows and services, kept as Strings exactly as set,
 * with no parsing or checks.
 */
package com.calvonex.bean;

public class CountBean {

	private String interrogationCount;
	private String followCount;
	private String serviceCount;

	public String getInterrogationCount() {
		return interrogationCount;
	}

	public void setInterrogationCount(String interrogationCount) {
		this.interrogationCount = interrogationCount;
	}

	public String getFollowCount() {
		return followCount;
	}

	public void setFollowCount(String followCount) {
		this.followCount = followCount;
	}

	public String getServiceCount() {
		return serviceCount;
	}

	public void setServiceCount(String serviceCount) {
		this.serviceCount = serviceCount;
	}

	/**
	 * Builds a one-line debug text; null counts print as the word null.
	 */
	@Override
	public String toString() {
		return "CountBean [interrogationCount=" + interrogationCount
				+ ", followCount=" + followCount + ", serviceCount="
				+ serviceCount + "]";
	}
}
