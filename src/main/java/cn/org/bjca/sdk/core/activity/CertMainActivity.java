/*
 * Hosts a full-screen WebView that shows the certificate management pages and bridges them to the
 * native signing engine. onCreate builds the layout, attaches a presenter, reads which index page
 * to open and loads it. The page calls native code through a JavaScript object named android, and
 * results return by calling the page's callback function. Links on the index page's host load in
 * place and others open externally; a load error swaps the WebView for a retry/close panel.
 * Registration and find-back results from the signing engine are passed to the presenter.
 */
package cn.org.bjca.sdk.core.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.bjca.sdk.core.activity.js.JSInterface;
import cn.org.bjca.sdk.core.activity.presenter.CertPresenter;
import cn.org.bjca.sdk.core.activity.view.CertView;
import cn.org.bjca.sdk.core.entity.JsResultEntity;
import cn.org.bjca.sdk.core.utils.SdkInitializer;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import com.google.gson.Gson;

/**
 * 服务证书管理Activity
 */
@SuppressLint("SetJavaScriptEnabled")
public class CertMainActivity extends BaseActivity implements CertView {

    /**
     * Root container; the error panel is added to it beside the WebView, and onDestroy removes the
     * WebView from it.
     */
    private FrameLayout mFrameLayout;
    private WebView mWebView;
    /**
     * Index page number from the indexpage extra, default 0; it picks both the start URL and the
     * host that counts as internal.
     */
    private int mIndex = 0;
    private LinearLayout errorview;
    private TextView tvErrorTip;
    private Button btnErrorRetry;
    private TextView tvErrorBack;
  
    private CertPresenter<CertView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	//消掉Activity标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Runs after requestWindowFeature, which has to come before any content is set for the
        // title bar to be removed.
        setContentView(getContentView());

        // The presenter is created before setWebView because the JavaScript bridge object is built
        // with it.
        presenter = new CertPresenter<CertView>(this);
        presenter.attachView(this);
		// initView must run before the URL is built below, since it sets mIndex; with no extra,
		// the first index page is loaded.
		initView();
		setWebView();

        // 加载默认页面
        String url = DoctorUrl.getInstance(this).getIndexPage(mIndex);
        mWebView.loadUrl(url);
    }

    @SuppressWarnings("deprecation")
	private FrameLayout getContentView() {
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setBackgroundColor(0xFFF5F5F5);
        mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView = new WebView(this);
        mFrameLayout.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mFrameLayout;
    }

    private void initView() {

		// 启动服务调起证书
        WSecurityEnginePackage.init(this);

        mIndex = getIntent().getIntExtra("indexpage", 0);
    }

    /**
     * 刷新页面
     */
    public void reloadPage() {
        // The field is null after onDestroy, so a late retry click does nothing.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @SuppressWarnings("deprecation")
	@SuppressLint("JavascriptInterface")
    public void setWebView() {
        if (mWebView != null) {
            // 开启javascript
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            // 不使用缓存,只从网络获取数据
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 设置编码格式
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setAppCacheEnabled(false);
            settings.setSupportZoom(false);
            
            // 添加js交互接口类，并起别名android
            JSInterface callback = new JSInterface(this,presenter);
            // Page scripts see the bridge as the global object android, and its methods work
            // through the presenter this activity shares.
            mWebView.addJavascriptInterface(callback, "android");
            // 使WebView触屏时可以得到焦点
            mWebView.setFocusableInTouchMode(true);
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only the certificate server's pages are loaded here, beside the bridge; other sites go to the browser.
                    String host = Uri.parse(DoctorUrl.getInstance(CertMainActivity.this).getIndexPage(mIndex)).getHost();
                    // A URL whose host differs from the index page's host, for example a link to
                    // another server, is handed to ACTION_VIEW and the WebView stays on the
                    // current page.
                    if (!host.equals(Uri.parse(url).getHost())) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    view.loadUrl(url);
                    // Returning true after loading the URL explicitly tells the WebView that the
                    // navigation was handled here.
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    mWebView.clearView();

                    // Each new page load restores the WebView and hides any error panel left by a
                    // failed load, so a successful retry clears the error state.
                    mWebView.setVisibility(View.VISIBLE);
                    if (errorview != null) {
                        errorview.setVisibility(View.GONE);
                    }
                    SdkInitializer.showLoading(CertMainActivity.this, "加载中...");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Closes the loading dialog opened in onPageStarted.
                    SdkInitializer.hideLoading();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // On error the WebView is hidden and the error panel takes its place until the
                    // next page start.
                    mWebView.setVisibility(View.GONE);
                    addNetErrorLayout();
                }
            });
        }
    }


    private void addNetErrorLayout() {
        addNetErrorLayoutDan();
    }

    /**
     * 添加网页失败界面（单栏式）
     */
    private void addNetErrorLayoutDan() {
        // The panel is attached to the WebView's parent, the root FrameLayout, so it fills the
        // same area.
        FrameLayout parent = (FrameLayout) mWebView.getParent();
        if (errorview != null) {
            // A panel from an earlier failure is removed first, so repeated errors leave only one
            // panel.
            parent.removeView(errorview);
        }
        errorview = new LinearLayout(this);
        errorview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        errorview.setVerticalGravity(Gravity.CENTER);
        errorview.setOrientation(LinearLayout.VERTICAL);
        tvErrorTip = new TextView(this);

        tvErrorTip.setText("页面加载失败，请检查网络！");
        tvErrorTip.setTextColor(Color.parseColor("#ff0000"));
        LinearLayout.LayoutParams errorTipParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvErrorTip.setLayoutParams(errorTipParams);
        btnErrorRetry = new Button(this);

        btnErrorRetry.setText("重新加载");
        tvErrorBack = new Button(this);

        tvErrorBack.setText("关    闭");
        btnErrorRetry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                reloadPage();
            }
        });
        tvErrorBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	finish();
            }
        });
        // All three views share one layout params object: full width, with height wrapped to
        // content, stacked vertically.
        errorview.addView(tvErrorTip, errorTipParams);
        errorview.addView(btnErrorRetry, errorTipParams);
        errorview.addView(tvErrorBack, errorTipParams);
        parent.addView(errorview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    @Override
    public void callBackJsCarryParams(final JsResultEntity result) {
    	// The result is serialized to JSON and passed as the argument of the page's global
    	// callback function through a javascript: URL.
    	final String params = "javascript:callback("+new Gson().toJson(result)+")";
    	 // WebView calls must run on the UI thread, and JavaScript bridge methods are invoked on a
    	 // background thread.
    	 this.runOnUiThread(new Runnable() {
		 @Override
		 public void run() {
			 // 结果回调
			 if (mWebView != null) {
				 mWebView.loadUrl(params);
			 }
		 }
	    });
    }

    /**
     * 监听设备的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if (mWebView == null) {
                return super.onKeyDown(keyCode, event);
            } else {
                // On the index page, compared with the URL the page was first requested with, Back
                // falls through to default handling, which closes the activity; on any other page
                // it steps back in the WebView history.
                if (DoctorUrl.getInstance(this).getIndexPage(mIndex).equals(mWebView.getOriginalUrl())) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    mWebView.goBack();
                    return true;
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkInitializer.hideLoading();
		// The WebView is detached before it is destroyed, and the field is cleared so reloadPage
		// and the result callback skip it.
		mFrameLayout.removeView(mWebView);
		mWebView.destroy();
		mWebView = null;
		presenter.detachView();
	}
	

	@Override
	public void regiestCallBack(ResultEntity result) {
		JsResultEntity data = new JsResultEntity();
		// Registration and find-back differ only in the code passed with the engine result (101
		// here, 102 below), each with a fresh result entity for the presenter.
		presenter.saveCertInfo(data, result, 101);
	}

	@Override
	public void findBackUserCallBack(ResultEntity result) {
		JsResultEntity data = new JsResultEntity();
		presenter.saveCertInfo(data, result, 102);
	}
	
}
