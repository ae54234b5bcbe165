package com.calvonex.util;

/**
 * Broadcast action names of the app.
 */
public class UIDfineAction {
	public static final String ACTION_TCP_LOGIN_RESPONSE = "com.calvonex.action.TCP_LOGIN_RESPONSE";
	public static final String ACTION_TCP_LOGIN_CLIENT_RESPONSE = "com.calvonex.action.TCP_LOGIN_CLIENT_RESPONSE";
}
