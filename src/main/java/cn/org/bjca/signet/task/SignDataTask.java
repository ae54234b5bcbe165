/*
 * Signs one data item on a background thread and then either returns the signature or offers a
 * retry. The constructor stores the app identifier, web view, activity, request bean, token,
 * request code and PIN. doInBackground records the sign type and calls SignDataUtil.signData with
 * the bean's algorithm policy, job ID, data, data type and sign type, which yields a single
 * signature string. onPostExecute closes the progress dialog. On success it clears two stored
 * values and either toasts or calls signDataBack. On failure, its retry handler uses certificate
 * policies stored per app identifier to choose between the PIN dialog and a confirmation dialog.
 */
package cn.org.bjca.signet.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.core.SignDataUtil;
import cn.org.bjca.signet.helper.bean.CertPolicy;
import cn.org.bjca.signet.helper.bean.UserGetSignDataResponse;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;
import cn.org.bjca.signet.main.CommonSigner;

@SuppressLint("NewApi")
public class SignDataTask extends AsyncTask<Void, Void, Boolean> {

    private String mUserPin;

    private String msspID;

    private String mToken;

    /**
     * The signature string from SignDataUtil.signData. It is set only on success and passed to
     * signDataBack.
     */
    private String mSignature;

    /**
     * The text shown in the failure dialog.
     */
    private String mErrMsg;

    private ProgressDialog progressDialog;

    private UserGetSignDataResponse signDataBean;

    private Activity activity;

    private int mIntentRequestCode;

    /**
     * Copied from the bean at the start of doInBackground. The retry handler uses it when no
     * certificate policies are stored.
     */
    private String mSignType;

    private WebView contentWebView;

    public SignDataTask() {

    }

    /**
     * The argument order differs from the M2 tasks: msspID comes first and userPin last.
     */
    public SignDataTask(String msspID, WebView contentWebView, Activity activity, UserGetSignDataResponse signDataBean, String token,
        int intentRequestCode, String userPin) {
        super();
        this.msspID = msspID;
        this.signDataBean = signDataBean;
        this.contentWebView = contentWebView;
        this.mToken = token;
        this.mUserPin = userPin;
        this.mIntentRequestCode = intentRequestCode;
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogUtils.showProcessDialog(activity, "请稍候...");
    }

    /**
     * The sign type is read before the PIN check, so mSignType is set even when an empty PIN fails
     * the task. Only SignetException is turned into false with its message kept.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            mSignType = signDataBean.getSignType();
            if (StringUtils.isEmpty(mUserPin)) {
                mErrMsg = "请输入6-12位口令";
                return false;
            }
            // The job ID and data come straight from the bean. The result is a single string, not
            // a list.
            mSignature = SignDataUtil.signData(msspID, mToken, signDataBean.getAlgoPolicy(), signDataBean.getSignDataJobID(), signDataBean.getData(),
                mUserPin, signDataBean.getDataType(), signDataBean.getSignType());
        } catch (SignetException e) {
            mErrMsg = e.getMessage();
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        super.onPostExecute(success);
        DialogUtils.closeProcessDialog(progressDialog);
        if (success) {
            // On success, the stored KEY_NO_CERT_FLAG and KEY_TMP_PIN entries are overwritten with
            // empty strings.
            DeviceStore.setPlainInfo(activity, "KEY_NO_CERT_FLAG", "");
            DeviceStore.setCipherInfo(activity, "KEY_TMP_PIN", "");
            // The bean's job ID decides the outcome. An empty job ID or a request code of -1 shows
            // only the toast; otherwise signDataBack receives the signature and the job ID.
            if (StringUtils.isEmpty(signDataBean.getSignDataJobID()) || mIntentRequestCode == -1) {
                Toast.makeText(activity, "签名成功", Toast.LENGTH_SHORT).show();
            } else {
                new CommonSigner(activity).signDataBack(msspID, mIntentRequestCode, signDataBean.getAlgoPolicy(), mSignature,
                    signDataBean.getSignType(), signDataBean.getSignDataJobID());
            }
        } else {

            String content = mErrMsg;
            String left = "重试";
            String right = "返回";

            // Retry hides the dialog, then decides between asking for the PIN and asking only for
            // confirmation. The decision uses the stored certificate policies when any are
            // present, and otherwise the sign type.
            View.OnClickListener listenerLeft = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);

                    // Policies are keyed by app identifier, with entries numbered from 1. For
                    // example, msspID "A" with count 2 reads CERT_POLICY_COUNTA, CERT_POLICYA1 and
                    // CERT_POLICYA2. The count must be stored as a decimal integer string for
                    // parseInt.
                    int count = Integer.parseInt(DeviceStore.getCipherInfo(activity, "CERT_POLICY_COUNT" + msspID));
                    if (count != 0) {
                        CertPolicy policy;
                        for (int i = 0; i < count; i++) {
                            // Each entry is stored as JSON and turned into a CertPolicy before
                            // matching.
                            policy = JSONUtils.JSON2Object(DeviceStore.getCipherInfo(activity, "CERT_POLICY" + msspID + String.valueOf(i + 1)),
                                CertPolicy.class);
                            // A policy applies if the request's algorithm policy contains the
                            // policy's algorithm policy and the sign types match ignoring case.
                            // USE_PIN reopens the PIN dialog and NO_PIN only asks for
                            // confirmation. Any other value opens nothing. The first policy that
                            // applies decides.
                            if (signDataBean.getAlgoPolicy().contains(policy.getAlgoPolicy()) && signDataBean.getSignType().equalsIgnoreCase(policy.getSignType())) {
                                // 需要口令
                                if (policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")) {
                                    // Both reopen calls put signDataBean in the bean slot, with an
                                    // empty string and two nulls in the trailing arguments.
                                    new CommonSigner(activity).showSignDialog(msspID, signDataBean, "", contentWebView, mToken, mIntentRequestCode, "", null, null);
                                } else if (policy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")) {
                                    DialogUtils.showConfirmDlg(msspID, contentWebView, activity, signDataBean, mToken, mIntentRequestCode, "", null, null);
                                }
                                break;
                            }
                        }
                    } else {
                        // With a count of 0, AUTH (case ignored) gets only confirmation, and every
                        // other sign type gets the PIN dialog.
                        if (mSignType.equalsIgnoreCase("AUTH")) {
                            DialogUtils.showConfirmDlg(msspID, contentWebView, activity, signDataBean, mToken, mIntentRequestCode, "", null, null);
                        } else {
                            new CommonSigner(activity).showSignDialog(msspID, signDataBean, "", contentWebView, mToken, mIntentRequestCode, "", null, null);
                        }
                    }
                }
            };

            // 返回 always hides the dialog. When the request code is not -1, it also reports E0001
            // through msspBack together with the bean's job ID.
            View.OnClickListener listenerRight = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mIntentRequestCode != -1) {
                        ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
                        new CommonSigner(activity).msspBack("", "", signDataBean.getSignDataJobID(), "E0001", mIntentRequestCode);
                    } else {
                        ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);

                    }
                }
            };

            // The buttons are 重试 on the left and 返回 on the right, and the body shows mErrMsg.
            DialogUtils.showMsg(activity, "提示", content, left, listenerLeft, right, listenerRight);

        }
    }
}
