package com.calvonex.bean;

import java.io.Serializable;

/**
 * A town or district of a city (elements of the GetTown reply's response.item).
 */
public class Area implements Serializable {
	private static final long serialVersionUID = 1L;

	private String areaid;
	private String area;

	public String getAreaid() {
		return areaid;
	}

	public String getArea() {
		return area;
	}
}
