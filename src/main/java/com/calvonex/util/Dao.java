/*
 * Keeps one Dao per file name in a static map, so every getInstance call with the same name gets
 * the same object. Each read or write reopens that SharedPreferences file through the context
 * passed in. save and delAll commit synchronously and return whether the write succeeded.
 */
package com.calvonex.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A named key/value store: one SharedPreferences file per name ("user", "pharmacy", ...).
 * getData gives "" for a key that was never saved.
 */
public class Dao {
	private static final Map<String, Dao> instances = new HashMap<String, Dao>();
	private final String fileName;

	private Dao(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Synchronized so two threads asking for a new name can't create two Daos for it.
	 */
	public static synchronized Dao getInstance(String fileName) {
		Dao dao = instances.get(fileName);
		if (dao == null) {
			dao = new Dao(fileName);
			instances.put(fileName, dao);
		}
		return dao;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public boolean save(Context context, String key, String value) {
		return prefs(context).edit().putString(key, value).commit();
	}

	public String getData(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	/**
	 * Clears every key in this Dao's file only; other names' files keep their data.
	 */
	public boolean delAll(Context context) {
		return prefs(context).edit().clear().commit();
	}
}
