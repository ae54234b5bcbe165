/*
 * Groups integer codes under UpdateConfig: three project codes, four user-type codes and two
 * app-type codes, each numbered from 1 within its own group, so equal values recur across groups.
 */
package com.calvonex.config;

public class ConstantConfig {
	public static class UpdateConfig{
		public static final int app_project_healthsc =1;
		public static final int app_project_bsky = 2;
		public static final int app_project_hlwyy = 3;
		public static final int user_type_patient = 1;
		public static final int user_type_doctor  =2;
		public static final int user_type_medical_network = 3;
		public static final int user_type_pharmacist =4;
		public static final int app_type_android = 1;
		public static final int app_type_ios  =2;
	}
}
