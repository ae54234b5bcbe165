/*
 * Runs a certificate and signing flow inside a WebView, steered by a request code and parameters
 * from the launching Intent. onCreate builds the view, initializes config and the signing core,
 * and starts a NetCheckTask that receives this activity as its IReqProcess. reqProcess then reads
 * the Intent extras, exposes the activity to page script as "signet", and picks a page and a
 * WebViewClient by request code. That client's onPageFinished pushes data into the page through
 * javascript: URLs. Page script answers through transmit, which moves to the main thread and
 * dispatches by function name to storage, dialogs, background tasks, CommonSigner or
 * SignetFactory. Outcomes return to the caller through certFinishResult or certFailResult; scan
 * results come in through onActivityResult.
 */
package cn.org.bjca.signet.main;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.IReqProcess;
import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.core.SignDataUtil;
import cn.org.bjca.signet.core.Signet;
import cn.org.bjca.signet.helper.bean.ActiveCodeImageBean;
import cn.org.bjca.signet.helper.bean.AddSignDataJobResponse;
import cn.org.bjca.signet.helper.bean.GetKeyStateResponse;
import cn.org.bjca.signet.helper.bean.LoginRegistResponse;
import cn.org.bjca.signet.helper.bean.ParamUser;
import cn.org.bjca.signet.helper.bean.RegWithUserAccountRequest;
import cn.org.bjca.signet.helper.bean.ScanActiveCodeBean;
import cn.org.bjca.signet.helper.bean.ScanSignCodeBean;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.bean.UserGetSignDataResponse;
import cn.org.bjca.signet.helper.bean.UserSignInitResponse;
import cn.org.bjca.signet.helper.utils.AndroidUtils;
import cn.org.bjca.signet.helper.utils.DeviceInfoUtils;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;
import cn.org.bjca.signet.invoke.IWebView;
import cn.org.bjca.signet.invoke.SignetFactory;
import cn.org.bjca.signet.keyboard.KeyBoardUtils;
import cn.org.bjca.signet.task.GainOrgDataTask;
import cn.org.bjca.signet.task.NetCheckTask;
import cn.org.bjca.signet.task.SignAddDataJobForM2Task;
import cn.org.bjca.signet.task.SignDataForM2Task;
import cn.org.bjca.signet.task.SignDataTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The overridden reqProcess and transmit come from these interfaces. Every WebViewClient and
 * Runnable created below captures this instance, so page events, script calls and dialog buttons
 * all read and write the same fields.
 */
public class MSSPMainActivity extends Activity implements IReqProcess, IWebView {

    /**
     * Taken from the APP_ID extra and also stored under KEY_APP_ID. After login it is compared,
     * ignoring case, with "YOUR_APP_ID" to decide whether this activity finishes the flow itself
     * or leaves it to the page.
     */
    private String appId = null;

    /**
     * Taken from the mssp_id extra. It is appended to storage keys such as KEY_ACCESS_TOKEN,
     * KEY_SIGN_IMAGE and RSA_LOGIN_CERT, so every lookup here is scoped to the id the caller
     * passed in.
     */
    private String msspID;

    /**
     * Read from SIGN_JOB_ID only when a request code was supplied. An empty value makes codes 1001
     * and 1002 stop with an illegal-request dialog; when it is present, GainOrgDataTask is started
     * after auto-login.
     */
    private String signJobId = null;

    private String algoPolicy;

    private String dataType;

    private String signType;

    private String memo;

    /**
     * Comes from the SIGN_ADD_SIGN_INFOS extra and is passed to GainOrgDataTask only on the 1036
     * path; every other path passes null.
     */
    private List<SignDataInfos> signDataInfos;

    private String name;

    private String idCardType;

    private String idCardNumber;

    private String enterpriseorg;

    /**
     * Read only in the 1009 branch. After auto-login, a non-empty value sends control to the
     * key-state check and the numeric keyboard instead of the sign-job paths.
     */
    private String docuID;

    /**
     * Comes from SIGN_GROUP_ID and is forwarded to GainOrgDataTask, the M2 signing tasks and
     * CommonSigner for codes 1035 and 1036.
     */
    private String signDataGroupId;

    /**
     * Required for request code 1005. If it is empty, certFailResult returns E0006 before any page
     * loads; otherwise it is handed to handleUserReg once the preActive page finishes loading.
     */
    private String activeCode = null;

    /**
     * Stays -1 when the Intent has no requestCode extra. It selects the switch branch in
     * reqProcess and also steers pageBack, auto-login completion, signing and scan handling later
     * on, so it must be set before any page can call transmit.
     */
    private int intentRequestCode = -1;

    /**
     * Set to true by the 1003, 1005 and 1010 paths, and by the 1004/1008 path when a token and a
     * certificate are both present.
     */
    private boolean flagExit = false;

    private Signet isignet;

    /**
     * Shared across transmit calls. It is created by userRegiest, userActive or
     * showProgressDialog, retitled by userRequestCert, and closed by stopProgressDialog, by the
     * setUser*Property calls, or when SignetFactory throws.
     */
    private ProgressDialog progressDialog;

    private WebView contentWebView;

    /**
     * Never reassigned here, so GainOrgDataTask always receives false from this activity.
     */
    private boolean noCertFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView so the WebView child exists when it is searched for.
        super.onCreate(savedInstanceState);
        DynamicLayout dynamicLayout = new DynamicLayout(this);
        setContentView(dynamicLayout);
        initView(dynamicLayout);

        SignetConfig.init(MSSPMainActivity.this);
        SignDataUtil.initSignet(MSSPMainActivity.this);
        isignet = new Signet(MSSPMainActivity.this);

        // No page has been loaded at this point. The network check task receives this activity
        // both as its context and as its IReqProcess, and page loading starts only in reqProcess.
        new NetCheckTask(this, this).execute((Void) null);
    }

    private void initView(ViewGroup layout) {
        // Only direct children are checked. If several are WebViews the last one is kept, and if
        // none is found contentWebView stays null, which onKeyDown guards against.
        if (null != layout) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof WebView) {
                    this.contentWebView = (WebView) child;
                }
            }
        }
    }

    @Override
    public void reqProcess() {
        // An empty device id stops the flow: the dialog's confirm button finishes the activity
        // without setting a result.
        if (StringUtils.isEmpty(DeviceInfoUtils.getDeviceId(MSSPMainActivity.this))) {
            DialogUtils.showMsg(this, "提示", "请开启访问设备信息权限", "确认", new View.OnClickListener() {
                public void onClick(View v) {
                    MSSPMainActivity.this.finish();
                }
            });
        } else {
            Intent intent = this.getIntent();

            // -1 marks a launch without a request code. It falls to the switch's default branch,
            // which loads no page.
            intentRequestCode = intent.getIntExtra("requestCode", -1);

            // Only code 1005 requires ACTIVE_CODE up front. certFailResult sees the empty code and
            // returns E0006 with a parameter-empty message.
            if (intentRequestCode == 1005) {
                activeCode = intent.getStringExtra("ACTIVE_CODE");
                if (StringUtils.isEmpty(activeCode)) {
                    certFailResult(intentRequestCode);
                    return;
                }
            }

            AndroidUtils.initWebView(contentWebView, MSSPMainActivity.this);
            // Page script reaches transmit through the "signet" object. It is registered before
            // any load is posted below, so the first page can already call it.
            contentWebView.addJavascriptInterface(MSSPMainActivity.this, "signet");

            appId = intent.getStringExtra("APP_ID");
            // handleUserReg later reads the app id back from this stored key rather than from the
            // field.
            DeviceStore.setCipherInfo(this, "KEY_APP_ID", appId);

            msspID = intent.getStringExtra("mssp_id");
            name = intent.getStringExtra("USER_NAME");
            idCardType = intent.getStringExtra("ID_CARD_TYPE");
            // If the caller gives no ID card type, "SF" is used, so ParamUser and checkUserInfo
            // never see an empty type.
            if (StringUtils.isEmpty(idCardType)) {
                idCardType = "SF";
            }
            idCardNumber = intent.getStringExtra("ID_CARD_NUMBER");
            enterpriseorg = intent.getStringExtra("ENTERPRISE_NUMBER");
            dataType = intent.getStringExtra("SIGN_GROUP_TYPE_DATA");
            signType = intent.getStringExtra("SIGN_GROUP_TYPE_SIGN");
            algoPolicy = intent.getStringExtra("SIGN_GROUP_POLICY");
            memo = intent.getStringExtra("SIGN_GROUP_MEMO");
            signDataInfos = (List<SignDataInfos>) intent.getSerializableExtra("SIGN_ADD_SIGN_INFOS");
            signDataGroupId = intent.getStringExtra("SIGN_GROUP_ID");
            // signJobId is only read when a request code was supplied. On a -1 launch it stays
            // null.
            if (intentRequestCode != -1) {
                signJobId = intent.getStringExtra("SIGN_JOB_ID");
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(1000);
            intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");

            // The token is only checked by the 1004/1008 branch, where it decides between the
            // active page and the old-user page.
            String accessToken = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_ACCESS_TOKEN" + msspID);

            // Most cases load MSSP_ACTIVE_URL, or MSSP_OLDUSER_URL, through a posted Runnable.
            // Where a client is installed, its onPageFinished acts only when the URL contains a
            // marker string. Codes not listed, including -1, load nothing.
            switch (intentRequestCode) {
                case 1001:
                case 1002:
                case 1035:
                case 1036:
                    // Codes 1001, 1002, 1035 and 1036 all need a local certificate for msspID.
                    // Without one, a no-certificate dialog finishes the activity when confirmed.
                    if (DeviceStore.localHasCert(msspID, MSSPMainActivity.this)) {
                        // 1001 and 1002 also need a sign job id. 1035 and 1036 go ahead without
                        // one, because after login they start GainOrgDataTask with the group data
                        // instead.
                        if (StringUtils.isEmpty(signJobId) && (intentRequestCode != 1035) && (intentRequestCode != 1036)) {
                            DialogUtils.showMsg(MSSPMainActivity.this, "提示", "非法请求", "确认", new View.OnClickListener() {
                                public void onClick(View v) {
                                    ((LinearLayout) v.getParent()).setVisibility(View.INVISIBLE);
                                    MSSPMainActivity.this.finish();
                                }
                            });
                            // Leaves the switch before any client is set or page is loaded, so
                            // only the dialog remains.
                            break;
                        }
                        contentWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                // Runs on every finished load whose URL contains "preActive".
                                // History is cleared so that page becomes the bottom of the back
                                // stack, then auto-login is started; its response later arrives in
                                // transmit as setUserAutoLoginResponse.
                                if (url.contains("preActive")) {
                                    contentWebView.post(new Runnable() {
                                        public void run() {
                                            contentWebView.clearHistory();
                                        }
                                    });
                                    AndroidUtils.autoLogin(isignet, contentWebView, msspID, appId);
                                }
                            }

                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                AndroidUtils.initSSL(MSSPMainActivity.this, contentWebView, handler, error);
                            }
                        });
                        // Loading is posted rather than called directly, so it runs after the
                        // current UI work, once the client above is in place.
                        contentWebView.post(new Runnable() {
                            public void run() {
                                contentWebView.loadUrl(SignetConfig.getSignetConfigInfo("MSSP_ACTIVE_URL"));
                            }
                        });
                    } else {
                        DialogUtils.showMsg(MSSPMainActivity.this, "提示", "本地无证书", "确认", new View.OnClickListener() {
                            public void onClick(View v) {
                                ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
                                MSSPMainActivity.this.finish();
                            }
                        });
                    }
                    break;
                case 1003:
                    // Code 1003 loads the active page with no custom client, so no auto-login or
                    // registration is triggered from page load.
                    contentWebView.post(new Runnable() {
                        public void run() {
                            contentWebView.loadUrl(SignetConfig.getSignetConfigInfo("MSSP_ACTIVE_URL"));
                            contentWebView.clearHistory();
                        }
                    });
                    flagExit = true;
                    break;
                case 1004:
                case 1008:
                    // The active page is shown only when a stored access token and a local
                    // certificate both exist for msspID. Otherwise the old-user page is loaded.
                    if (!StringUtils.isEmpty(accessToken) && DeviceStore.localHasCert(msspID, MSSPMainActivity.this)) {
                        contentWebView.post(new Runnable() {
                            public void run() {
                                contentWebView.loadUrl(SignetConfig.getSignetConfigInfo("MSSP_ACTIVE_URL"));
                                contentWebView.clearHistory();
                            }
                        });
                        flagExit = true;
                    } else {
                        final String url = SignetConfig.getSignetConfigInfo("MSSP_OLDUSER_URL");
                        contentWebView.post(new Runnable() {
                            public void run() {
                                contentWebView.loadUrl(url);
                                contentWebView.clearHistory();
                            }
                        });
                    }
                    break;
                case 1005:
                    contentWebView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // For 1005, finishing the preActive page first posts setServURL, and
                            // then handleUserReg posts its own calls. Posted Runnables run in
                            // order, so the page has the service URL before the activation
                            // callback arrives.
                            if (url.contains("preActive")) {
                                //加载完成后清理history
                                contentWebView.post(new Runnable() {
                                    public void run() {
                                        contentWebView.clearHistory();
                                    }
                                });
                                String servURL = SignetConfig.getSignetConfigInfo("SERVICE_URL");
                                contentWebView.post(new Runnable() {
                                    public void run() {
                                        contentWebView.loadUrl("javascript:setServURL('" + servURL + "')");
                                    }
                                });
                                flagExit = true;
                                handleUserReg(activeCode);
                            }
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            AndroidUtils.initSSL(MSSPMainActivity.this, contentWebView, handler, error);
                        }
                    });
                    contentWebView.post(new Runnable() {
                        public void run() {
                            contentWebView.loadUrl(SignetConfig.getSignetConfigInfo("MSSP_ACTIVE_URL"));
                        }
                    });

                    break;
                case 1007:
                    // Checks name, ID card type and number before anything loads. A failure shows
                    // an identity-error dialog that finishes the activity.
                    if (!AndroidUtils.checkUserInfo(name, idCardType, idCardNumber)) {
                        DialogUtils.showMsg(this, "提示", "身份信息有误", "确认", new View.OnClickListener() {
                            public void onClick(View v) {
                                ((LinearLayout) v.getParent()).setVisibility(View.INVISIBLE);
                                MSSPMainActivity.this.finish();
                            }
                        });
                        break;
                    }
                    contentWebView.post(new Runnable() {
                        public void run() {
                            contentWebView.clearHistory();
                        }
                    });
                    contentWebView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            if (url.contains("preActive")) {
                                //加载完成后清理history
                                contentWebView.post(new Runnable() {
                                    public void run() {
                                        contentWebView.clearHistory();
                                    }
                                });
                                final String servURL = SignetConfig.getSignetConfigInfo("SERVICE_URL");
                                contentWebView.post(new Runnable() {
                                    public void run() {
                                        contentWebView.loadUrl("javascript:setServURL('" + servURL + "')");
                                    }
                                });
                                // The empty check below repeats the "SF" default from reqProcess.
                                // Name and ID card number are passed as given.
                                final ParamUser paramObj = new ParamUser();
                                if (StringUtils.isEmpty(idCardType)){
                                    paramObj.setIdCardType("SF");
                                } else {
                                    paramObj.setIdCardType(idCardType);

                                }
                                paramObj.setName(name);
                                paramObj.setIdCard(idCardNumber);
                                contentWebView.post(new Runnable() {
                                    public void run() {
                                        // Passes five arguments to the page: the user JSON, the
                                        // device info JSON, the fixed source tag YWQ_SDK, the app
                                        // id and PERSONAL. The three dynamic values go through
                                        // jsLiteral so they stay inside the single quotes.
                                        contentWebView.loadUrl("javascript:checkOldUserCallBack('" + jsLiteral(JSONUtils.Object2JSON2(paramObj)) + "','" + jsLiteral(JSONUtils.Object2JSON2(isignet.getDeviceInfo())) + "'" + ",'YWQ_SDK','" + jsLiteral(appId) + "','PERSONAL')");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            AndroidUtils.initSSL(MSSPMainActivity.this, contentWebView, handler, error);
                        }
                    });
                    contentWebView.post(new Runnable() {
                        public void run() {
                            contentWebView.loadUrl(SignetConfig.getSignetConfigInfo("MSSP_ACTIVE_URL"));
                        }
                    });
                    break;
                case 1009:
                    // DOCU_ID is read only for this code. Both a local certificate and a non-empty
                    // document id are required; otherwise a dialog finishes the activity.
                    docuID = getIntent().getStringExtra("DOCU_ID");
                    if (DeviceStore.localHasCert(msspID, MSSPMainActivity.this)) {
                        if (!StringUtils.isEmpty(docuID)) {
                            contentWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    if (url.contains("preActive")) {
                                        contentWebView.post(new Runnable() {
                                            public void run() {
                                                contentWebView.clearHistory();
                                            }
                                        });
                                        AndroidUtils.autoLogin(isignet, contentWebView, msspID, appId);
                                    }
                                }

                                @Override
                                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                    AndroidUtils.initSSL(MSSPMainActivity.this, contentWebView, handler, error);
                                }
                            });
                            contentWebView.post(new Runnable() {
                                public void run() {
                                    contentWebView.loadUrl(SignetConfig.getSignetConfigInfo("MSSP_ACTIVE_URL"));
                                }
                            });
                        } else {
                            DialogUtils.showMsg(MSSPMainActivity.this, "提示", "非法请求", "确认", new View.OnClickListener() {
                                public void onClick(View v) {
                                    ((LinearLayout) v.getParent()).setVisibility(View.INVISIBLE);
                                    MSSPMainActivity.this.finish();
                                }
                            });
                        }
                    } else {
                        DialogUtils.showMsg(MSSPMainActivity.this, "提示", "本地无证书,请先激活设备", "确认", new View.OnClickListener() {
                            public void onClick(View v) {
                                ((LinearLayout) v.getParent()).setVisibility(View.INVISIBLE);
                                MSSPMainActivity.this.finish();
                            }
                        });
                    }
                    break;
                case 1010:
                    // Code 1010 auto-logs in without checking for a local certificate. When the
                    // login response comes back, transmit calls revertScreen instead of finishing.
                    contentWebView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            if (url.contains("preActive")) {
                                //加载完成后清理history
                                contentWebView.post(new Runnable() {
                                    public void run() {
                                        contentWebView.clearHistory();
                                    }
                                });
                                flagExit = true;
                                AndroidUtils.autoLogin(isignet, contentWebView, msspID, appId);
                            }
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            AndroidUtils.initSSL(MSSPMainActivity.this, contentWebView, handler, error);
                        }
                    });
                    contentWebView.post(new Runnable() {
                        public void run() {
                            contentWebView.loadUrl(SignetConfig.getSignetConfigInfo("MSSP_ACTIVE_URL"));
                        }
                    });
                    break;
                case 1011:
                    // This local url is the configured old-user page loaded below. Inside
                    // onPageFinished, the parameter of the same name is the page that just loaded.
                    final String url = SignetConfig.getSignetConfigInfo("MSSP_OLDUSER_URL");

                    contentWebView.post(new Runnable() {
                        public void run() {
                            contentWebView.clearHistory();
                        }
                    });
                    contentWebView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // This branch waits for "olduser" rather than "preActive", then sends
                            // the service URL and the device info to getUserDevInfoCallBack2.
                            if (url.contains("olduser")) {
                                //加载完成后清理history
                                contentWebView.post(new Runnable() {
                                    public void run() {
                                        contentWebView.clearHistory();
                                    }
                                });
                                final String servURL = SignetConfig.getSignetConfigInfo("SERVICE_URL");
                                contentWebView.post(new Runnable() {
                                    public void run() {
                                        contentWebView.loadUrl("javascript:setServURL('" + servURL + "')");
                                    }
                                });
                                contentWebView.post(new Runnable() {
                                    public void run() {
                                        contentWebView.loadUrl("javascript:getUserDevInfoCallBack2('" + jsLiteral(JSONUtils.Object2JSON2(isignet.getDeviceInfo())) + "','YWQ_SDK','" + jsLiteral(appId) + "')");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            AndroidUtils.initSSL(MSSPMainActivity.this, contentWebView, handler, error);
                        }
                    });
                    contentWebView.post(new Runnable() {
                        public void run() {
                            contentWebView.loadUrl(url);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Walks the permissions in array order and overwrites the hint each time one is missing, so
     * the message for the last missing one is returned. For example, if the camera and phone-state
     * permissions are both missing, the device message is returned. If all are granted, it returns
     * "".
     */
    private String permissionCheck() {
        String hintMessage = "";
        getPackageManager();
        String permissions[] = { Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE };
        for (int i = 0; i < permissions.length; i++) {
            boolean hasPermission = (checkCallingOrSelfPermission(permissions[i]) == android.content.pm.PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                switch (i) {
                    case 0:
                        hintMessage = "请开启访问摄像头权限";
                        break;
                    case 1:
                        hintMessage = "请开启访问设备权限";
                        break;
                    case 2:
                        hintMessage = "请开启网络访问权限";
                        break;
                    case 3:
                        hintMessage = "请开启网络访问权限";
                        break;
                    default:
                        hintMessage = "";
                        break;
                }
            }
        }

        return hintMessage;
    }

    /**
     * 切换为横屏，并把本地签名图片传给页面回调
     */
    public void revertScreen() {
        // Switches to landscape only from portrait or unspecified orientation; any other requested
        // orientation is left as it is.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Turns the stored base64 signature image for msspID into a PNG data URI. The JavaScript
        // function that receives it is named by the REVERTSCREENCALLBACK config entry.
        final String signImg = "data:image/png;base64," + DeviceStore.getCipherInfo(this, "KEY_SIGN_IMAGE" + msspID);
        final String callBackJSFunc = SignetConfig.getSignetConfigInfo("REVERTSCREENCALLBACK");
        // Runs on the UI thread first and then posts to the WebView, so this method can be called
        // from transmit whatever thread it is on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentWebView.post(new Runnable() {
                    public void run() {
                        contentWebView.loadUrl("javascript:" + callBackJSFunc + "('" + signImg + "')");
                    }
                });
            }
        });
    }

    /**
     * 解析激活码，完成注册
     */
    private void handleUserReg(String activeCode) {
        // Parses the scanned activation JSON and checks its version against "2.0". The version
        // must have exactly two dot-separated parts, and its major part must be no higher than 2.
        // For example, "1.5" and "2.9" pass, "3.0" fails on the major part, and "2.1.0" fails on
        // the part count. A missing version, a non-numeric part or bad JSON throws, which the
        // catch turns into a code-incorrect dialog.
        ScanActiveCodeBean activeCodeBean = new ScanActiveCodeBean();
        ActiveCodeImageBean qrCodeBean = new ActiveCodeImageBean();
        String version = "2.0";
        String[] versionArrayString = version.split("\\.");
        try {
            ScanSignCodeBean scanSignCodeBean = JSONUtils.JSON2Object(activeCode, ScanSignCodeBean.class);
            String operType = scanSignCodeBean.getOperType();
            String[] versionStr = scanSignCodeBean.getVersion().split("\\.");
            if (versionStr.length != 2 || Integer.parseInt(versionStr[0]) > Integer.parseInt(versionArrayString[0])) {
                showScanErrDlg("激活码参数错误");
                return;
            }

            // Anonymous activation skips the QR bean. It sends a registration request, with the
            // auth data, the app id, the device info and an empty user-info map, together with the
            // m2/regwithuseraccount URL to regWithUserCountCallBack, and returns early.
            if (operType.equalsIgnoreCase("ActiveAnonyUser")) {
                RegWithUserAccountRequest regRequest = new RegWithUserAccountRequest();
                regRequest.setAuthCode(scanSignCodeBean.getData());
                regRequest.setAppId(appId);
                regRequest.setDeviceInfo(isignet.getDeviceInfo());
                Map<String, String> userInfo = new HashMap<String, String>();
                regRequest.setUserInfo(userInfo);
                final String regUrl = SignetConfig.getSignetConfigInfo("SERVICE_URL") + "m2/regwithuseraccount";
                // Called directly rather than posted. This relies on the callers, onPageFinished
                // and onActivityResult, already running on the UI thread.
                contentWebView.loadUrl("javascript:regWithUserCountCallBack('" + jsLiteral(JSONUtils.Object2JSON2(regRequest)) + "'," + "'" + jsLiteral(regUrl) + "')");
                return;

            } else if (operType.equalsIgnoreCase("ActiveUser") || operType.equalsIgnoreCase("ActiveEnterpriseOperator")) {

                // For user and enterprise-operator codes, the whole raw activation JSON, not just
                // its data field, is sent as Base64 of its UTF-8 bytes. The user type is set to
                // PERSONAL or ENTERPRISE.
                byte[] codeBytes = activeCode.getBytes("utf-8");
                String base64String = StringUtils.base64Encode(codeBytes);
                qrCodeBean.setAutCode(base64String);
                qrCodeBean.setAppId(DeviceStore.getCipherInfo(this, "KEY_APP_ID"));
                if (operType.equalsIgnoreCase("ActiveUser")) {
                    qrCodeBean.setUserType("PERSONAL");
                } else if (operType.equalsIgnoreCase("ActiveEnterpriseOperator")) {
                    qrCodeBean.setUserType("ENTERPRISE");
                }

            } else {
                showScanErrDlg("激活码参数错误");
                return;
            }
        } catch (Exception e) {
            showScanErrDlg("激活码不正确");
            return;
        }
        // Reached only for ActiveUser or ActiveEnterpriseOperator. Every other operation type
        // returned early with an error dialog.
        activeCodeBean.setQrCode(qrCodeBean);
        activeCodeBean.setDevInfo(isignet.getDeviceInfo());
        final String activeCodeParam = JSONUtils.Object2JSON2(activeCodeBean);

        final String jsFunc = SignetConfig.getSignetConfigInfo("SCANACTIVECALLBACK");

        final String servURL = SignetConfig.getSignetConfigInfo("SERVICE_URL");
        // The two posts run in order, so setServURL reaches the page before the SCANACTIVECALLBACK
        // function receives the activation parameter.
        contentWebView.post(new Runnable() {
            public void run() {
                contentWebView.loadUrl("javascript:setServURL('" + servURL + "')");
            }
        });
        contentWebView.post(new Runnable() {
            @Override
            public void run() {
                contentWebView.loadUrl("javascript:" + jsFunc + "('" + jsLiteral(activeCodeParam) + "')");
            }
        });
    }

    /**
     * 失败返回格式：requestCode+resultCode(*4)+errMsg+cert
     */
    public void certFailResult(int requestCode) {
        // The parameter only chooses the result and the branches. The requestCode extra always
        // carries the field intentRequestCode.
        String cert = "";
        Intent data = new Intent();
        data.putExtra("requestCode", intentRequestCode);
        // E0006 is returned only when the call is for 1005 and no activation code was given. Every
        // other failure gets E0004 with the message FAIL.
        if (requestCode == 1005 && StringUtils.isEmpty(activeCode)) {
            data.putExtra("resultCode", "E0006");
            data.putExtra("errMsg", "参数不能为空");
        } else {
            data.putExtra("resultCode", "E0004");
            data.putExtra("errMsg", "FAIL");
        }
        // For every code except 1006, the stored RSA_LOGIN_CERT for msspID is attached; it may be
        // empty if nothing was stored.
        if (requestCode != 1006) {
            cert = DeviceStore.getCipherInfo(MSSPMainActivity.this, "RSA_LOGIN_CERT" + msspID);
            data.putExtra("cert", cert);
        }
        // The request code is passed as the result code, and the activity finishes right after the
        // result is set.
        setResult(requestCode, data);
        finish();
    }

    /**
     * 成功返回格式：requestCode+resultCode+errMsg+msspID
     */
    public void certFinishResult(int requestCode) {
        Intent data = new Intent();
        data.putExtra("requestCode", intentRequestCode);
        data.putExtra("resultCode", "0000");
        data.putExtra("errMsg", "SUCCESS");
        // This local msspID is read from the stored KEY_MSSP_ID, which auto-login writes. It hides
        // the field, which still holds the id from the Intent.
        String msspID = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_MSSP_ID");
        if (requestCode != 1006) {
            data.putExtra("msspID", msspID);
        }
        setResult(requestCode, data);
        finish();
    }

    @Override
    @JavascriptInterface
    public void transmit(final String module, final String function, final String param) {
        // Methods exposed to JavaScript are called on a WebView thread, not the main thread. The
        // call is re-posted to the UI thread with the same arguments, so everything below can
        // safely touch views and dialogs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    transmit(module, function, param);
                }
            });
            return;
        }

        // Offers a retry that sends the param back to the page's saveSignImageInPage, or a cancel
        // that only hides the dialog. No other handling applies to this function.
        if (function.equalsIgnoreCase("showUpdateSealError")) {
            DialogUtils.showMsg(MSSPMainActivity.this, "提示", "网络不可用,签名更新失败", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentWebView.post(new Runnable() {
                                public void run() {
                                    contentWebView.loadUrl("javascript:saveSignImageInPage('" + param + "')");
                                }
                            });
                        }
                    });
                }
            }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
                }
            });
        } else {
            if (function.equalsIgnoreCase("setUserSignImage")) {
                // Keeps the text after the first "base64,". For example,
                // "data:image/png;base64,QUJD" becomes "QUJD". If the marker is missing, indexOf
                // gives -1 and the substring starts at index 6.
                String imageStr = param.substring(param.indexOf("base64,") + 7, param.length());
                DeviceStore.setCipherInfo(this, "KEY_SIGN_IMAGE" + msspID, imageStr);
                CommonSigner commonSigner = new CommonSigner(this);
                // The stored image is reported through CommonSigner with result 0000. This handler
                // and pageBack are not part of the chain below, so these calls also reach the
                // final SignetFactory branch.
                commonSigner.setSignBack(imageStr, "0000", intentRequestCode);
            }

            if (function.equalsIgnoreCase("pageBack")) {
                // Only 1007 steps back through WebView history. Every other code, or 1007 with no
                // history left, stores KEY_NO_CERT_FLAG as " " and finishes.
                if (intentRequestCode == 1007) {
                    if (contentWebView.canGoBack()) {
                        contentWebView.post(new Runnable() {
                            public void run() {
                                contentWebView.goBack();
                            }
                        });
                    } else {
                        DeviceStore.setPlainInfo(MSSPMainActivity.this, "KEY_NO_CERT_FLAG", " ");
                        this.finish();
                    }
                } else {
                    DeviceStore.setPlainInfo(MSSPMainActivity.this, "KEY_NO_CERT_FLAG", " ");
                    this.finish();
                }
            }

            if (function.equalsIgnoreCase("signSettingBack")) {
                // Landscape set by revertScreen is turned back to portrait before finishing.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                finish();
            } else if (function.equalsIgnoreCase("finishActivity")) {
                this.finish();
            } else if (function.equalsIgnoreCase("clearHistory")) {
                contentWebView.post(new Runnable() {
                    public void run() {
                        contentWebView.clearHistory();
                    }
                });
            } else if (function.equalsIgnoreCase("alertError")) {
                DialogUtils.showMsg(MSSPMainActivity.this, "提示", param, "关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                // Registration and activation open a non-cancelable progress dialog and then
                // continue to SignetFactory. A later setUser*Property call closes it.
                if (function.equalsIgnoreCase("userRegiest") || function.equalsIgnoreCase("userActive")) {
                    progressDialog = DialogUtils.showProcessDialog(MSSPMainActivity.this, "正在申请证书,请稍侯...");
                    progressDialog.setCancelable(false);
                }

                // Only retitles the dialog, so it relies on progressDialog having been created by
                // an earlier userRegiest, userActive or showProgressDialog call.
                if (function.equalsIgnoreCase("userRequestCert")) {
                    progressDialog.setTitle("正在下载证书,请稍候...");
                    progressDialog.setCancelable(false);
                }

                if (function.equalsIgnoreCase("initMethod")) {
                    contentWebView.post(new Runnable() {
                        public void run() {
                            contentWebView.loadUrl("javascript:initMethodCallBack('1')");
                        }
                    });
                } else if (function.equalsIgnoreCase("showToast")) {
                    Toast.makeText(MSSPMainActivity.this, param, Toast.LENGTH_SHORT).show();
                } else if (function.equalsIgnoreCase("showProgressDialog")) {
                    progressDialog = DialogUtils.showProcessDialog(MSSPMainActivity.this, "请稍候");
                } else if (function.equalsIgnoreCase("stopProgressDialog")) {
                    DialogUtils.closeProcessDialog(progressDialog);
                } else {
                    if (function.equalsIgnoreCase("setUserAutoLoginResponse")) {
                        // Stores the login result under keys suffixed with the response's own
                        // msspID. That local msspID hides the field, so later lookups such as
                        // those in userSignData still use the id from the Intent.
                        LoginRegistResponse loginResponse = JSONUtils.JSON2Object(param, LoginRegistResponse.class);
                        String accessToken = loginResponse.getAccessToken();
                        String userName = loginResponse.getUserName();
                        final String msspID = loginResponse.getMsspID();
                        String signImage = loginResponse.getSignImage();

                        isignet.setProperty("KEY_MSSP_ID", msspID);
                        isignet.setProperty("KEY_ACCESS_TOKEN" + msspID, accessToken);
                        isignet.setProperty("KEY_USER_NAME" + msspID, userName);
                        isignet.setProperty("KEY_SIGN_IMAGE" + msspID, signImage);

                        // 1010 only needs the stored signature image, so it shows it in landscape
                        // and stops here.
                        if (intentRequestCode == 1010) {
                            revertScreen();
                            return;
                        }
                        // 指定的应用不在此处结束，交给页面回调处理
                        if (!appId.equalsIgnoreCase("YOUR_APP_ID")) {
                            // The order of checks is: document id, then code 1035, then code 1036,
                            // then sign job id. The first match wins, and the branch always
                            // returns afterwards.
                            if (!StringUtils.isEmpty(docuID)) {
                                final String storedAccessToken = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_ACCESS_TOKEN" + msspID);

                                // The key-state request runs on a new thread. A PIN_LOCKED state
                                // shows the remaining lock time and finishes on cancel; any other
                                // state opens the numeric keyboard on the UI thread for
                                // userSignDocu; an exception shows its message and finishes on
                                // confirm.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final GetKeyStateResponse response = SignDataUtil.checkKeyState(storedAccessToken);
                                            if (response.getState().equalsIgnoreCase("PIN_LOCKED")) {
                                                String lockMessage = "密钥已冻结\n请" + AndroidUtils.showLockTime(response.getLockTime()) + "后重试";
                                                View.OnClickListener cancelListener = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
                                                        MSSPMainActivity.this.finish();
                                                    }
                                                };
                                                DialogUtils.showMsg(MSSPMainActivity.this, "提示", lockMessage, "取消", cancelListener);
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        KeyBoardUtils.showNumKeyBoard(msspID, contentWebView, MSSPMainActivity.this, null, docuID, 0, "userSignDocu", "", null, null);
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            DialogUtils.showMsg(MSSPMainActivity.this, "提示", String.valueOf(e.getMessage()), "确认", new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
                                                    MSSPMainActivity.this.finish();
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            } else if (intentRequestCode == 1035) {

                                String storedAccessToken = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_ACCESS_TOKEN" + msspID);

                                // 1035 fetches data for the sign-data group id with an empty login
                                // type and no sign-data list.
                                final GainOrgDataTask gainOrgDataTask = new GainOrgDataTask(noCertFlag, msspID, "", MSSPMainActivity.this, storedAccessToken, signJobId, intentRequestCode, contentWebView, null,
                                        "", "", "", "", signDataGroupId);
                                gainOrgDataTask.execute((Void) null);
                            } else if (intentRequestCode == 1036) {

                                String storedAccessToken = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_ACCESS_TOKEN" + msspID);

                                // 1036 passes the caller's sign-data list, policy, data type, sign
                                // type and memo, with an empty group id.
                                final GainOrgDataTask gainOrgDataTask = new GainOrgDataTask(noCertFlag, msspID, "", MSSPMainActivity.this, storedAccessToken, signJobId, intentRequestCode, contentWebView, signDataInfos,
                                        algoPolicy, dataType, signType, memo, "");
                                gainOrgDataTask.execute((Void) null);
                            } else {
                                // With a sign job id, the login type is CLIENT_APP_LOGIN for 1002,
                                // CLIENT_SYS_LOGIN for 1001, and "" otherwise. Without one, the
                                // flow ends in certFinishResult.
                                if (!StringUtils.isEmpty(signJobId)) {
                                    String loginType = "";
                                    if (intentRequestCode == 1002) {
                                        loginType = "CLIENT_APP_LOGIN";
                                    }
                                    if (intentRequestCode == 1001) {
                                        loginType = "CLIENT_SYS_LOGIN";
                                    }
                                    String storedAccessToken = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_ACCESS_TOKEN" + msspID);

                                    final GainOrgDataTask gainOrgDataTask = new GainOrgDataTask(noCertFlag, msspID, loginType, MSSPMainActivity.this, storedAccessToken, signJobId, intentRequestCode, contentWebView, null,
                                            "", "", "", "", "");
                                    gainOrgDataTask.execute((Void) null);
                                } else {
                                    this.certFinishResult(intentRequestCode);
                                }
                            }
                            return;
                        }
                    }
                    // Reached for userSignData and, when appId is "YOUR_APP_ID", for
                    // setUserAutoLoginResponse. An AUTH sign type goes to SignDataTask; any other
                    // type goes to the CommonSigner dialog with "clientName memo" as its message.
                    if (function.equalsIgnoreCase("userSignData")) {
                        UserGetSignDataResponse signDataResponse = JSONUtils.JSON2Object(param, UserGetSignDataResponse.class);
                        String accessToken = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_ACCESS_TOKEN" + msspID);
                        String loginRandom = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_LOGIN_RANDOM" + msspID);
                        String type = signDataResponse.getSignType();
                        String signMessage = signDataResponse.getClientName() + " " + signDataResponse.getMemo();

                        if (type.equalsIgnoreCase("AUTH")) {
                            SignDataTask signDataTask = new SignDataTask(msspID, contentWebView, this, signDataResponse, accessToken, intentRequestCode, loginRandom);
                            signDataTask.execute((Void) null);
                        } else {
                            CommonSigner commonSigner = new CommonSigner(this);
                            commonSigner.showSignDialog(msspID, signDataResponse, signMessage, contentWebView, accessToken, intentRequestCode, "", null, null);
                        }

                    }
                    else if (function.equalsIgnoreCase("userSignDataFinish")) {

                        // Only 1035 and 1036 parse the param. For any other code, type stays "",
                        // neither AUTH branch matches, and the call does nothing.
                        UserSignInitResponse userSignInitResponse = null;
                        AddSignDataJobResponse addSignDataJobResponse = null;
                        String type = "";
                        String signMessage = "";
                        if (1035 == intentRequestCode) {
                            userSignInitResponse = JSONUtils.JSON2Object(param, UserSignInitResponse.class);
                            type = userSignInitResponse.getSignType();
                            signMessage = userSignInitResponse.getMemo();
                        } else if (1036 == intentRequestCode) {
                            addSignDataJobResponse = JSONUtils.JSON2Object(param, AddSignDataJobResponse.class);
                            type = addSignDataJobResponse.getSignType();
                            signMessage = addSignDataJobResponse.getMemo();
                        }
                        String accessToken = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_ACCESS_TOKEN" + msspID);
                        String loginRandom = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_LOGIN_RANDOM" + msspID);

                        // AUTH runs the M2 task that matches the code; other sign types show the
                        // CommonSigner dialog with the group response object in the slot for that
                        // code.
                        if (type.equalsIgnoreCase("AUTH")) {
                            if (1035 == intentRequestCode) {
                                SignDataForM2Task signDataForM2Task = new SignDataForM2Task(MSSPMainActivity.this, loginRandom, msspID, accessToken, userSignInitResponse, contentWebView, intentRequestCode, signDataGroupId);
                                signDataForM2Task.execute((Void) null);
                            } else if (1036 == intentRequestCode) {
                                SignAddDataJobForM2Task signAddDataJobForM2Task = new SignAddDataJobForM2Task(MSSPMainActivity.this, loginRandom, msspID, accessToken, addSignDataJobResponse, contentWebView, intentRequestCode, signDataGroupId);
                                signAddDataJobForM2Task.execute((Void) null);
                            }
                        } else if (1035 == intentRequestCode) {
                            CommonSigner commonSigner = new CommonSigner(this);
                            commonSigner.showSignDialog(msspID, null, signMessage, contentWebView, accessToken, intentRequestCode, signDataGroupId, userSignInitResponse, null);
                        } else if (1036 == intentRequestCode) {
                            CommonSigner commonSigner = new CommonSigner(this);
                            commonSigner.showSignDialog(msspID, null, signMessage, contentWebView, accessToken, intentRequestCode, signDataGroupId, null, addSignDataJobResponse);
                        }
                    }
                    else {
                        // Anything not handled above goes to SignetFactory, including userRegiest,
                        // userActive, userRequestCert, setUserSignImage, pageBack and
                        // setUserAutoLoginResponse for "YOUR_APP_ID". This already runs on the UI
                        // thread, so runOnUiThread runs the action at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SignetFactory signetFactory = new SignetFactory(MSSPMainActivity.this, contentWebView);
                                    signetFactory.invoke(function, param);
                                    // After the factory call, the three property setters close the
                                    // progress dialog. Exceptions are logged and also close it, so
                                    // the dialog is not left open.
                                    if (function.equalsIgnoreCase("setUserCertProperty2") || function.equalsIgnoreCase("setUserCertProperty") || function.equalsIgnoreCase("setUserRegProperty")) {
                                        DialogUtils.closeProcessDialog(progressDialog);
                                        if (function.equalsIgnoreCase("setUserCertProperty2")) {
                                            if (!appId.equalsIgnoreCase("YOUR_APP_ID")) {
                                                String servURL = SignetConfig.getSignetConfigInfo("SERVICE_URL");
                                                // checkPwdFlag is "0" only for request code 1020 and
                                                // "1" otherwise. It is the fifth argument to
                                                // getUserDevInfoCallBack2, after the device info,
                                                // YWQ_SDK, the app id and the service URL.
                                                String checkPwdFlag = intentRequestCode == 1020 ? "0" : "1";
                                                contentWebView.loadUrl("javascript:getUserDevInfoCallBack2('" + jsLiteral(JSONUtils.Object2JSON2(isignet.getDeviceInfo())) + "','YWQ_SDK'" + ",'" + jsLiteral(appId) + "','" + jsLiteral(servURL) + "','"+checkPwdFlag+"')");
                                            }
                                        }
                                        if (function.equalsIgnoreCase("setUserCertProperty")) {
                                            if (!appId.equalsIgnoreCase("YOUR_APP_ID")) {
                                                final String servURL = SignetConfig.getSignetConfigInfo("SERVICE_URL");
                                                contentWebView.post(new Runnable() {
                                                    public void run() {
                                                        contentWebView.loadUrl("javascript:getUserDevInfoCallBack('" + jsLiteral(JSONUtils.Object2JSON2(isignet.getDeviceInfo())) + "','YWQ_SDK'" + ",'" + jsLiteral(appId) + "','" + jsLiteral(servURL) + "')");
                                                    }
                                                });

                                            } else {
                                                // When appId is "YOUR_APP_ID", the index page is
                                                // loaded and history cleared, instead of sending
                                                // device info to the page.
                                                final String url = SignetConfig.getSignetConfigInfo("MSSP_INDEX_URL");
                                                contentWebView.post(new Runnable() {
                                                    public void run() {
                                                        contentWebView.loadUrl(url);
                                                        contentWebView.clearHistory();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    DialogUtils.closeProcessDialog(progressDialog);
                                    Log.e("transmit exception", String.valueOf(e.getMessage()));
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // contentWebView is null if the layout had no WebView, so normal key handling is used.
        if (contentWebView == null) {
            return super.onKeyDown(keyCode, event);
        }

        // The back key is always consumed. Only 1011 walks back through WebView history, and when
        // none is left it stores KEY_NO_CERT_FLAG as "" before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (intentRequestCode == 1011) {
                if (contentWebView.canGoBack()) {
                    contentWebView.post(new Runnable() {
                        public void run() {
                            contentWebView.goBack();
                        }
                    });
                } else {
                    DeviceStore.setPlainInfo(MSSPMainActivity.this, "KEY_NO_CERT_FLAG", "");
                    this.finish();
                }
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_ACCESS_TOKEN" + msspID);
        // Result code 800 from request 304 or 301 closes this activity. For 302, the scanned text
        // arrives in the SIGN_JOB_ID extra.
        if ((requestCode == 304 || requestCode == 301) && resultCode == 800) {
            this.finish();
        } else if (requestCode == 304 && resultCode == 302) {
            // For request 304, the scanned text is treated as an activation code and goes through
            // the same version and operation checks as code 1005.
            String activeCode = data.getStringExtra("SIGN_JOB_ID");
            handleUserReg(activeCode);
        } else if (requestCode == 301 && resultCode == 302) {
            final String barcode = data.getStringExtra("SIGN_JOB_ID");
            String signJobId = null;
            try {
                // An ActiveUser code is rejected as a signing code, and SignData supplies the job
                // id. Any other operation type leaves the local signJobId null, and the task still
                // starts with it.
                ScanSignCodeBean scanSignCodeBean = JSONUtils.JSON2Object(barcode, ScanSignCodeBean.class);
                if (scanSignCodeBean.getOperType().equalsIgnoreCase("ActiveUser")) {
                    showScanErrDlg("签名码不正确");
                    return;
                } else if (scanSignCodeBean.getOperType().equalsIgnoreCase("SignData")) {
                    signJobId = scanSignCodeBean.getData();
                }
            } catch (Exception e) {
                showScanErrDlg("签名码不正确");
                return;
            }

            // Here CLIENT_SYS_LOGIN is chosen for 1004, whereas after auto-login it is chosen for
            // 1001; 1002 maps to CLIENT_APP_LOGIN in both places.
            String loginType = "";
            if (intentRequestCode == 1002) {
                loginType = "CLIENT_APP_LOGIN";
            }
            if (intentRequestCode == 1004) {
                loginType = "CLIENT_SYS_LOGIN";
            }
            String accessToken = DeviceStore.getCipherInfo(MSSPMainActivity.this, "KEY_ACCESS_TOKEN" + msspID);

            final GainOrgDataTask gainOrgDataTask = new GainOrgDataTask(noCertFlag, msspID, loginType, MSSPMainActivity.this, accessToken, signJobId, intentRequestCode, contentWebView, null,
                    "", "", "", "", "");
            gainOrgDataTask.execute((Void) null);
        } else if (requestCode == 301 && resultCode == 303) {
            // Reports a QR signing error with E0001 through CommonSigner, using the field
            // signJobId from the Intent rather than a scanned one.
            if (intentRequestCode != 0) {
                CommonSigner signer = new CommonSigner(this);
                signer.msspBack("二维码签名错误", "二维码签名错误", signJobId, "E0001", intentRequestCode);
            }
        }
    }

    public static String jsLiteral(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Hides the dialog when confirmed. A launch without a request code (-1) stays open so the user
     * can scan again; any other launch finishes the activity without setting a result here.
     */
    private void showScanErrDlg(String message) {
        DialogUtils.showMsg(MSSPMainActivity.this, "提示", message, "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinearLayout) v.getParent()).setVisibility(View.INVISIBLE);
                if (intentRequestCode == -1) {
                    ((LinearLayout) v.getParent()).setVisibility(View.INVISIBLE);
                } else {
                    MSSPMainActivity.this.finish();
                }
            }
        });
    }
}
