/*
 * Fills a static key-to-value map once, on the first init or lookup. init ignores its context, so
 * getSignetConfigInfo works even if nothing else has run. Page URLs are HOST plus relative paths,
 * and an unknown key yields "" rather than null.
 */
package cn.org.bjca.signet;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 签名客户端配置: the service's base URL, its pages and the names of the page functions native code calls.
 */
public class SignetConfig {

	private static final String HOST = "http://signet.example/MSSPServer/";

	private static final Map<String, String> CONFIG = new HashMap<String, String>();

	public static synchronized void init(Context context) {
		if (CONFIG.isEmpty()) {
			CONFIG.put("SERVICE_URL", HOST);
			CONFIG.put("MSSP_ACTIVE_URL", HOST + "page/preActive.html");
			CONFIG.put("MSSP_OLDUSER_URL", HOST + "page/olduser.html");
			CONFIG.put("MSSP_INDEX_URL", HOST + "page/index.html");
			CONFIG.put("SCANACTIVECALLBACK", "scanActiveCodeCallBack");
			CONFIG.put("REVERTSCREENCALLBACK", "revertScreenCallBack");
		}
	}

	public static synchronized String getSignetConfigInfo(String key) {
		init(null);
		String value = CONFIG.get(key);
		return value == null ? "" : value;
	}
}
