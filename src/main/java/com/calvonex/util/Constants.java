package com.calvonex.util;

import android.os.Environment;

/**
 * Paths on external storage and the two flags the prescription lists share.
 */
public class Constants {
	/** root of everything the app keeps on external storage; "clear cache" deletes it */
	public static String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/calvonex/";
	/** the image loader's disk cache */
	public static String BASE_IMAGE_CACHE = BASE_PATH + "imagecache/";
	/** pictures and downloads */
	public static String ALBUM_PATH = BASE_PATH + "album/";

	public static String one_leo = "";
	public static String two_leo = "";
}
