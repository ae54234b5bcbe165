package cn.org.bjca.signet.helper.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Locale;

import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.core.Signet;
import cn.org.bjca.signet.helper.bean.ParamAutoLoginRequest;
import cn.org.bjca.signet.main.MSSPMainActivity;

public class AndroidUtils {

	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String ID_CHECK = "10X98765432";

	@SuppressLint("SetJavaScriptEnabled")
	public static void initWebView(WebView webView, Activity activity) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDefaultTextEncodingName("UTF-8");
		webView.setWebChromeClient(new WebChromeClient());
	}

	/**
	 * Hands the page the account's login request and the login address; the page logs in and answers with
	 * transmit("setUserAutoLoginResponse", {accessToken, userName, msspID, signImage}).
	 */
	public static void autoLogin(Signet signet, final WebView webView, String msspID, String appId) {
		ParamAutoLoginRequest request = new ParamAutoLoginRequest();
		request.setMobile(signet.getProperty("KEY_USER_MOBILE" + msspID));
		request.setMsspID(msspID);
		request.setOtp("");
		request.setVersion("1.0");
		request.setDeviceInfo(signet.getDeviceInfo());
		final String js = "javascript:autoLogin('" + MSSPMainActivity.jsLiteral(JSONUtils.Object2JSON2(request)) + "','"
				+ MSSPMainActivity.jsLiteral(SignetConfig.getSignetConfigInfo("SERVICE_URL") + "m/userlogin") + "')";
		webView.post(new Runnable() {
			public void run() {
				webView.loadUrl(js);
			}
		});
	}

	/** A page whose certificate does not check is not loaded. */
	public static void initSSL(Activity activity, WebView webView, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	/** A name and, for the ID card type "SF", a resident ID number (18 characters with its check digit). */
	public static boolean checkUserInfo(String name, String idCardType, String idCardNumber) {
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idCardNumber)) {
			return false;
		}
		if (!"SF".equalsIgnoreCase(idCardType)) {
			return true;
		}
		String id = idCardNumber.toUpperCase(Locale.US);
		if (!id.matches("\\d{17}[0-9X]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return ID_CHECK.charAt(sum % 11) == id.charAt(17);
	}

	/** The remaining lock time (seconds) in words. */
	public static String showLockTime(long seconds) {
		long minutes = Math.max(1, (seconds + 59) / 60);
		if (minutes < 60) {
			return minutes + "分钟";
		}
		return (minutes / 60) + "小时" + (minutes % 60 == 0 ? "" : (minutes % 60) + "分钟");
	}
}
