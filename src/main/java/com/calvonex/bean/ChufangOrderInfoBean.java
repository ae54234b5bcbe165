/*
 * Envelope of the order-info reply: its response field holds the pharmacy-side view of a
 * prescription's order.
 */
package com.calvonex.bean;

import java.io.Serializable;

/**
 * Reply of PrescriptionOrderInfo.
 */
public class ChufangOrderInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private PrescriptionOrderView response;

	public PrescriptionOrderView getResponse() {
		return response;
	}
}
