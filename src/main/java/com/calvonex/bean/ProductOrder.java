package com.calvonex.bean;

import java.io.Serializable;

/**
 * An order for a hospital product, as a registration or interrogation record carries it (JSON productOrder).
 */
public class ProductOrder implements Serializable {
	private static final long serialVersionUID = 1L;
}
