package com.calvonex.bean;

/**
 * One online consultation of a user (elements of the UserInterrogationList reply): a user interrogation.
 */
public class OnlineConsult extends UserInterrogation {
	private static final long serialVersionUID = 1L;
}
