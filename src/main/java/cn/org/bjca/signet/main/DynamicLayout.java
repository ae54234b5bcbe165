package cn.org.bjca.signet.main;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * The Signet screen built in code: a full-screen WebView for the server's pages.
 */
public class DynamicLayout extends FrameLayout {

	public DynamicLayout(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		WebView webView = new WebView(context);
		addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
