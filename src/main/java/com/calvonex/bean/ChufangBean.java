package com.calvonex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the prescription list requests: response is an array of prescriptions.
 */
public class ChufangBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<PrescriptionView> response;

	public List<PrescriptionView> getResponse() {
		return response;
	}
}
