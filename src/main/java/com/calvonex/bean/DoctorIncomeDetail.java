package com.calvonex.bean;

import java.io.Serializable;

/**
 * One entry of a doctor's income flow (JSON details of DoctorIncome).
 */
public class DoctorIncomeDetail implements Serializable {
	private static final long serialVersionUID = 1L;
}
