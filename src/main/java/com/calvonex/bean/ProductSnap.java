package com.calvonex.bean;

import java.io.Serializable;

/**
 * The product as it stood when a registration was made (JSON productSnap).
 */
public class ProductSnap implements Serializable {
	private static final long serialVersionUID = 1L;
}
