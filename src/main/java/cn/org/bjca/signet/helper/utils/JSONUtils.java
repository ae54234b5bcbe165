package cn.org.bjca.signet.helper.utils;

import com.google.gson.Gson;

/**
 * JSON <-> bean, property names as JSON names (Gson).
 */
public class JSONUtils {

	private static final Gson GSON = new Gson();

	public static <T> T JSON2Object(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static String Object2JSON2(Object object) {
		return GSON.toJson(object);
	}
}
