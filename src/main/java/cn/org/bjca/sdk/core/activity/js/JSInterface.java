/*
 * Passes each page request to the shared CertPresenter as its raw JSON, and the presenter parses
 * it and answers through its attached view. Only methods marked @JavascriptInterface can be called
 * from the page. These calls arrive on the WebView's bridge thread, not the main thread. The
 * presenter re-posts register and recoverUser to the main looper and runs the other requests on
 * the calling thread. close ends the hosting Activity.
 */
package cn.org.bjca.sdk.core.activity.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cn.org.bjca.sdk.core.activity.presenter.CertPresenter;
import cn.org.bjca.sdk.core.activity.view.CertView;

/**
 * The bridge the certificate pages call as window.android (each takes the request's JSON); results come back to
 * the page's callback(json).
 */
public class JSInterface {
    private final Activity activity;
    private final CertPresenter<CertView> presenter;

    /**
     * The Activity is kept only for close. All other work goes through the presenter.
     */
    public JSInterface(Activity activity, CertPresenter<CertView> presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @JavascriptInterface
    public void register(String json) {
        presenter.register(json);
    }

    @JavascriptInterface
    public void recoverUser(String json) {
        presenter.recoverUser(json);
    }

    @JavascriptInterface
    public void generateKeyPair(String json) {
        presenter.generateKeyPair(json);
    }

    @JavascriptInterface
    public void importCert(String json) {
        presenter.importCert(json);
    }

    @JavascriptInterface
    public void setPinMode(String json) {
        presenter.setPinMode(json);
    }

    @JavascriptInterface
    public void setStamp(String json) {
        presenter.setStamp(json);
    }

    /** Closes the certificate screen. */
    @JavascriptInterface
    public void close() {
        // Ends the screen without sending any result back to the page.
        activity.finish();
    }
}
