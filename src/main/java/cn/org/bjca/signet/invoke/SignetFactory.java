/*
 * Carries out one page request on the signing core by reflection and hands the outcome back to the
 * page as a JavaScript callback. invoke finds a public one-argument String method of
 * SignetReqBuilder whose name matches the requested function, ignoring case. It runs that method
 * on a fresh builder over a new Signet for the stored context. It then folds the return value or
 * thrown cause into a SignetResult and loads that result as escaped JSON into the WebView.
 */
package cn.org.bjca.signet.invoke;

import android.content.Context;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import cn.org.bjca.signet.core.Signet;
import cn.org.bjca.signet.main.MSSPMainActivity;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.sdk.MSSPConst;

/**
 * Runs a page's transmit(module, function, param) on SignetReqBuilder: the builder method of that name (any
 * case) is called with param, and the page gets the result as
 * {@code <function>CallBack('{"code":0,"data":...}')} (or code and "code:message" for an error).
 */
public class SignetFactory {

	private final Context context;
	private final WebView webView;

	public SignetFactory(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}

	public void invoke(String function, String param) throws Exception {
		Method method = null;
		// Every public method is scanned and the last match wins, so two overloads that differ
		// only in case would pick whichever getMethods lists later.
		for (Method each : SignetReqBuilder.class.getMethods()) {
			if (each.getName().equalsIgnoreCase(function) && each.getParameterTypes().length == 1
					&& each.getParameterTypes()[0] == String.class) {
				method = each;
			}
		}
		if (method == null) {
			throw new NoSuchMethodException("no signet function " + function);
		}
		Object value;
		SignetResult result;
		try {
			// A new builder and Signet are made on each call, so no state carries over between
			// page requests.
			value = method.invoke(new SignetReqBuilder(new Signet(context)), param);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// Only exceptions thrown inside the builder method arrive here, wrapped by reflection;
			// the cause's message, or its toString when the message is null, becomes the message
			// with a leading ":".
			value = new SignetResult(MSSPConst.UNKNOW_EXCEPTION, ":" + (cause.getMessage() == null ? cause.toString() : cause.getMessage()));
		}
		if (value instanceof SignetResult) {
			result = (SignetResult) value;
		} else {
			// Any return value that is not already a SignetResult becomes data with code 0; null
			// stays null, and other objects are turned into text with String.valueOf.
			result = new SignetResult(value == null ? null : String.valueOf(value));
		}
		if (result.getCode() != 0) {
			// For errors the code is put in front of the message, e.g. code C with message
			// ":timeout" becomes "C:timeout", which gives the "code:message" form the page
			// receives.
			result = new SignetResult(result.getCode(), result.getCode() + (result.getMsg() == null ? "" : result.getMsg()));
		}
		// The callback name comes from the matched method's real name, not the page's spelling, so
		// "SIGNDATA" calls signDataCallBack if the method is signData.
		webView.loadUrl("javascript:" + method.getName() + "CallBack('" + MSSPMainActivity.jsLiteral(JSONUtils.Object2JSON2(result)) + "')");
	}
}
