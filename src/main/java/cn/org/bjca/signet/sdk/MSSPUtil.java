/*
 * Sets up a WebView as a bridge between a web page and the native SDK, and starts installing the
 * companion application when it is missing. initWebView calls APPUtils for the install check, then
 * setWebViewParam enables JavaScript and exposes the SignetSDKInstance for the appID to the page
 * as "Android". It then loads the registration URL and keeps navigation on that URL's host.
 * showSignResult and verifyWebView push values back by posting a javascript: URL with arguments
 * escaped by escapeJs. One lazily created instance is shared through getInstance.
 */
package cn.org.bjca.signet.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public class MSSPUtil {
	/**
	 * Lookup table for getSignetErrorInfo; while it stays null, every code is returned unchanged.
	 */
	public static Map<String, String> errorMap = null;


	private static MSSPUtil instance = null;
	private SignetSDKInstance webappManager;
	
	/**
	 * synchronized keeps two threads from each creating an instance on the first call.
	 */
	public synchronized static MSSPUtil getInstance() {
		if (instance == null) {
			instance = new MSSPUtil();
		}
		return instance;
	}

	/**
	 * 转义字符串，使其可安全放入JavaScript单引号字符串中
	 */
	private static String escapeJs(String value) {
		// Returning null lets string concatenation insert the text null, so the script receives
		// the quoted string 'null'.
		if (value == null) {
			return null;
		}
		// Backslashes are escaped first so the ones added for quotes and line breaks are not
		// doubled again; a'b becomes a\'b and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}


	/**
	 * 调用WEBVIEW里的showSignResult展示签章图片 (内部方法)
	 */
	public void showSignResult(final WebView webView, final String signID,
			final String signData, final String cert) {
		if (webView != null) {
			// post runs loadUrl on the WebView's UI thread, so these methods can be called from a
			// background thread.
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:showSignResult('" + escapeJs(signID)
							+ "','" + escapeJs(signData) + "','" + escapeJs(cert) + "')");
				}
			});
		}
	}

	/**
	 * 调用WEBVIEW里的Verify 验证服务器端
	 */
	public void verifyWebView(final WebView webView, final String signID,
			final String signData, final String cert) {
		if (webView != null) {
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:verify('" + escapeJs(signID) + "','"
							+ escapeJs(signData) + "','" + escapeJs(cert) + "')");
				}
			});
		}
	}

	/**
	 * 通知服务端验证返回结果(内部方法)
	 */
	public void verifySign(String signID, String signData, String cert) {

	}


	/**
	 * 初始化WEBVIEW，需要签署方传入WEBVIEW.
	 */
	public void initWebView(Activity context, String appID, WebView webView,
			String registerURL) {
		// installAPK only opens the system installer; setWebViewParam runs right after without
		// waiting for the install to finish.
		if (!APPUtils.isPkgInstalled(context, MSSPConst.SIGNET_PACKAGENAME))
			APPUtils.installAPK(context);
		if (webView != null)
			setWebViewParam(context, appID, webView, registerURL);
	}

	/**
	 * 初始化Native
	 */
	public void initNative(Context context) {
		if (!APPUtils.isPkgInstalled(context, MSSPConst.SIGNET_PACKAGENAME))
			APPUtils.installAPK(context);
	}
    

	/**
	 * 设置WEBVIEW(内部方法)
	 */
	public void setWebViewParam(Activity context, String appID,
			WebView webView, final String registerURL) {
		if (webView == null || context == null) {
			Log.e(MSSPConst.TAG, "传入参数:WebView或Context为空");
			return;
		}
		WebSettings webSettings = webView.getSettings();

		// 设置WebView具备执行Javascript脚本的权限
		webSettings.setJavaScriptEnabled(true);
		// 设置当webview加载页面的时候，webview本身不缓存页面
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置编码格式
		webSettings.setDefaultTextEncodingName("UTF-8");

		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true); // 支持缩放

		// WEBVIEW和原生功能交互
		webappManager = SignetSDKInstance.getInstance(appID);
		// The page reaches this object as window.Android; it is registered before loadUrl so the
		// first page loaded already sees it.
		webView.addJavascriptInterface(webappManager, "Android");

		// 加载服务端页面
		webView.loadUrl(registerURL);




		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 桥接页面只在注册页所在的主机内跳转
				if (String.valueOf(Uri.parse(registerURL).getHost()).equalsIgnoreCase(String.valueOf(Uri.parse(url).getHost()))) {
					// Reached only when both hosts match ignoring case; String.valueOf turns a
					// missing host into "null", so two URLs without hosts also match. Because true
					// is returned for every URL, a link to another host is simply not followed.
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// 拒绝无效证书
				handler.cancel();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Any load error replaces the page with the bundled 404.html asset.
				view.loadUrl("file:///android_asset/404.html");
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						view.getContext());
				builder.setTitle("警告提示")
						.setMessage(message)
						.setPositiveButton("确定", null);

				// The listener consumes every key, and together with setCancelable(false) the
				// dialog closes only through its button.
				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent keyEvent) {
						Log.v("onJsAlert", "keyCode==" + keyCode + "event="
								+ keyEvent);
						return true;
					}
				});
				// 禁止响应按back键
				builder.setCancelable(false);
				// 显示
				builder.create().show();
				result.confirm();// 这里必须调用，否则页面会阻塞造成假死

				// Returning true tells the WebView the alert is handled, so it shows no default
				// dialog of its own.
				return true;
			}

		});
	}
	

	/**
	 * 获得相应错误码对应的错误信息。
	 */
	public static String getSignetErrorInfo(String errorCode) {

		// Falls back to the code itself when no map is set or the code has no entry, so the result
		// is null only when errorCode is null and has no mapping.
		String msg =null;
		if(errorMap!=null)
			msg = errorMap.get(errorCode);
		if (msg != null) {
			return msg;
		} else {
			return errorCode;
		}

	}

}
