package com.calvonex.http;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.calvonex.util.NetUtils;

/**
 * Helpers the screens share around requests.
 */
public class ComUtil {

	/**
	 * Whether a reply can be taken at its word: the device is online, so an empty or short page really is the
	 * last one (offline, "load more" stays on for a retry).
	 */
	public static boolean getMsg(Context context) {
		return NetUtils.hasNetwork(context);
	}

	/** Gives the status bar the colour of the app's title bars. */
	public static void setBar(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(0xFF6C71E1);
		}
	}
}
