/*
 * Fetches the data to sign for one of three flows, chosen by request code, and then starts
 * signing. onPreExecute shows a progress dialog. doInBackground requires a token and a local
 * certificate, stops if the key is PIN_LOCKED, and stores exactly one response: sign-init data for
 * 1035, an added sign job for 1036, or sign data for any other code. onPostExecute closes the
 * dialog. On failure it shows errMsg and finishes the activity. On success it either launches a
 * sign task with the stored temporary PIN or, matching stored certificate policies against the
 * response, opens PIN or confirm dialogs. All fields filled in the background are read only in
 * onPostExecute.
 */
package cn.org.bjca.signet.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.core.SignDataUtil;
import cn.org.bjca.signet.helper.bean.AddSignDataJobResponse;
import cn.org.bjca.signet.helper.bean.CertPolicy;
import cn.org.bjca.signet.helper.bean.GetKeyStateResponse;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.bean.UserGetSignDataResponse;
import cn.org.bjca.signet.helper.bean.UserSignInitResponse;
import cn.org.bjca.signet.helper.utils.AndroidUtils;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;
import cn.org.bjca.signet.main.CommonSigner;

import java.util.List;

/**
 * 获取要签名的数据
 */
@SuppressLint("NewApi")
public class GainOrgDataTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Comes from the fetched response, or from mSignType for 1036, and is used in onPostExecute
     * when no certificate policies are stored.
     */
    private String signType;
    private ProgressDialog progressDialog;
    private Activity mActivity;
    private String msspID;
    private String mToken;
    private String mSignJobId;
    private String clientOperType;
    /**
     * Only one of these three responses is filled, the one matching the request code; the other
     * two stay null.
     */
    private UserGetSignDataResponse getSignDataResp;
    private UserSignInitResponse getSignInitDataResp;
    private AddSignDataJobResponse getAddSignDataJobResp;
    /**
     * Set only on a PIN_LOCKED key or a SignetException, and shown as the failure dialog's text.
     */
    private String errMsg;
    private int mIntentRequestCode = 0;
    private GetKeyStateResponse response;
    private WebView contentWebView;
    /**
     * When true, or when the stored KEY_NO_CERT_FLAG is "NO_CERT", signing skips the policy
     * dialogs and runs directly with the stored temporary PIN.
     */
    private boolean noCertFlag;
    private List<SignDataInfos> mDataInfos;
    private String mAlgoPolicy;
    private String mDataType;
    private String mSignType;
    private String mMemo;
    private String mSignDataGroupId;

    public GainOrgDataTask() {

    }

    /**
     * dataInfos, algoPolicy, dataType, signType and memo are read only for code 1036.
     * signDataGroupId is read for 1035 and, on the no-cert path, for 1036. Other codes may pass
     * null or empty values for all of these.
     */
    public GainOrgDataTask(boolean noCertFlag, String msspID, String clientOperType, Activity activity, String token,
                           String signJobId, int intentRequestCode, WebView webView, List<SignDataInfos> dataInfos, String algoPolicy, String dataType,
                           String signType, String memo, String signDataGroupId) {

        this.msspID = msspID;
        this.clientOperType = clientOperType;
        this.mToken = token;
        this.mSignJobId = signJobId;
        this.mIntentRequestCode = intentRequestCode;
        this.mActivity = activity;
        this.contentWebView = webView;
        this.noCertFlag = noCertFlag;
        this.mDataInfos = dataInfos;
        this.mAlgoPolicy = algoPolicy;
        this.mDataType = dataType;
        this.mSignType = signType;
        this.mMemo = memo;
        this.mSignDataGroupId = signDataGroupId;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Kept in a field so that onPostExecute can close it on both success and failure.
        progressDialog = DialogUtils.showProcessDialog(mActivity, "请稍候...");

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Both a non-empty token and a local certificate for this ID are required; otherwise the
        // caller gets "E0003" through msspBack.
        if (!StringUtils.isEmpty(mToken)&& DeviceStore.localHasCert(msspID,mActivity)) {
            try {
                // The key state is checked before any data is fetched. A PIN_LOCKED key stops here
                // with a message built from the remaining lock time.
                response = SignDataUtil.checkKeyState(mToken);
                if (response.getState().equalsIgnoreCase("PIN_LOCKED")) {
                    errMsg = "密钥已冻结\n请" + AndroidUtils.showLockTime(response.getLockTime()) + "后重试";
                    return false;
                } else {
                    if (1035 == mIntentRequestCode) {
                        getSignInitDataResp = SignDataUtil.getSignInitData(mToken,mSignDataGroupId);
                        this.signType = getSignInitDataResp.getSignType();
                    } else if (1036 == mIntentRequestCode) {
                        // For 1036 the sign type is not taken from the server response; it comes
                        // from the caller's mSignType.
                        getAddSignDataJobResp = SignDataUtil.getAddSignDataJob(mAlgoPolicy, mDataType, mSignType, mMemo, mDataInfos, mToken);
                        this.signType = mSignType;
                    } else {
                        getSignDataResp = SignDataUtil.getSignData(mToken, mSignJobId);
                        this.signType = getSignDataResp.getSignType();
                    }
                    return true;
                }
            } catch (SignetException e) {
                errMsg = e.getMessage();
                return false;
            }
        } else {
            // Returning false also makes onPostExecute show the failure dialog, whose button
            // finishes the activity.
            new CommonSigner(mActivity).msspBack("", "", mSignJobId, "E0003", mIntentRequestCode);

            return false;

        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        DialogUtils.closeProcessDialog(progressDialog);
        if (!result) {
            View.OnClickListener okListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Climbs two parent levels to hide the dialog container, then finishes the
                    // activity instead of ending the process.
                    LinearLayout outLayout = (LinearLayout) ((LinearLayout) v.getParent()).getParent();

                    outLayout.setVisibility(View.INVISIBLE);

                    mActivity.finish();

                }
            };

            DialogUtils.showMsg(mActivity, "提示", errMsg, "确认", okListener);

        } else {
            // The no-cert path needs no policy lookup and picks the matching sign task for the
            // request code.
            if (noCertFlag || DeviceStore.getPlainInfo(mActivity, "KEY_NO_CERT_FLAG").equalsIgnoreCase("NO_CERT")) {

                if (1035 == mIntentRequestCode) {

                    new SignDataForM2Task(mActivity, DeviceStore.getCipherInfo(mActivity, "KEY_TMP_PIN"), msspID, mToken,
                            getSignInitDataResp, contentWebView,mIntentRequestCode,mSignDataGroupId).execute(new Void[]{null});

                } else if (1036 == mIntentRequestCode) {

                    new SignAddDataJobForM2Task(mActivity, DeviceStore.getCipherInfo(mActivity, "KEY_TMP_PIN"), msspID, mToken,
                            getAddSignDataJobResp, contentWebView, mIntentRequestCode, mSignDataGroupId).execute(new Void[]{null});

                } else {

                    new SignDataTask(msspID, contentWebView, mActivity, getSignDataResp, mToken, mIntentRequestCode,
                            DeviceStore.getCipherInfo(mActivity, "KEY_TMP_PIN")).execute(new Void[]{null});

                }

            } else {

                // Holds the number of stored certificate policies; 0 falls back to a choice based
                // on signType alone.
                int count = 0;

                // IDs not starting with "AU" get four default policies on first use. IDs starting
                // with "AU" must already have a stored count, since it is parsed directly.
                if (!msspID.startsWith("AU")) {

                    if (StringUtils.isEmpty(DeviceStore.getCipherInfo(mActivity, "CERT_POLICY_COUNT" + msspID))) {

                        if (StringUtils.isEmpty(DeviceStore.getCipherInfo(mActivity, "CERT_POLICY_COUNT" + msspID))) {

                            // The defaults are RSA 1024 and SM2 (key length 0), each as AUTH with
                            // NO_PIN and as SIGN with USE_PIN.
                            count = 4;

                            DeviceStore.setCipherInfo(mActivity, "CERT_POLICY_COUNT" + msspID, String.valueOf(count));

                            CertPolicy[] policyInfos = new CertPolicy[4];
                            for (int i = 0; i < 4; i++) {
                                policyInfos[i] = new CertPolicy();
                            }

                            policyInfos[0].setId("1");
                            policyInfos[0].setAlgoPolicy("RSA");
                            policyInfos[0].setCertGenType("COORDINATION");
                            policyInfos[0].setKeyLength(1024);
                            policyInfos[0].setSignType("AUTH");
                            policyInfos[0].setUsePINPolicy("NO_PIN");

                            policyInfos[1].setId("2");
                            policyInfos[1].setAlgoPolicy("RSA");
                            policyInfos[1].setCertGenType("COORDINATION");
                            policyInfos[1].setKeyLength(1024);
                            policyInfos[1].setSignType("SIGN");
                            policyInfos[1].setUsePINPolicy("USE_PIN");

                            policyInfos[2].setId("3");
                            policyInfos[2].setAlgoPolicy("SM2");
                            policyInfos[2].setCertGenType("COORDINATION");
                            policyInfos[2].setKeyLength(0);
                            policyInfos[2].setSignType("AUTH");
                            policyInfos[2].setUsePINPolicy("NO_PIN");

                            policyInfos[3].setId("4");
                            policyInfos[3].setAlgoPolicy("SM2");
                            policyInfos[3].setCertGenType("COORDINATION");
                            policyInfos[3].setKeyLength(0);
                            policyInfos[3].setSignType("SIGN");
                            policyInfos[3].setUsePINPolicy("USE_PIN");

                            for (int i = 0; i < 4; i++) {

                                // Stored as JSON under "CERT_POLICY" plus msspID plus a 1-based
                                // index. For example, ID "X9" uses "CERT_POLICYX91" through
                                // "CERT_POLICYX94", the same keys the loop below reads.
                                DeviceStore.setCipherInfo(mActivity, "CERT_POLICY" + msspID + String.valueOf(i + 1),
                                        JSONUtils.Object2JSON2(policyInfos[i]));

                            }
                        }

                    } else {

                        // Later runs reuse the stored count, together with the policies saved
                        // under it.
                        count = Integer.parseInt(DeviceStore.getCipherInfo(mActivity, "CERT_POLICY_COUNT" + msspID));

                    }
                } else {

                    count = Integer.parseInt(DeviceStore.getCipherInfo(mActivity, "CERT_POLICY_COUNT" + msspID));

                }
                if (count != 0) {
                    // The loop has no break, so every matching policy opens its own dialog.
                    for (int i = 0; i < count; i++) {
                        CertPolicy policy = JSONUtils
                                .JSON2Object(
                                        DeviceStore.getCipherInfo(mActivity, "CERT_POLICY" + msspID
                                                + String.valueOf(i + 1)), CertPolicy.class);

                        if (1035 == mIntentRequestCode) {
                            // A policy matches when the response's algo policy contains the
                            // policy's algorithm and the sign types are equal ignoring case. For
                            // example, "SM2" with SIGN matches only default policy 4, which is
                            // USE_PIN and so opens the PIN dialog.
                            if (getSignInitDataResp.getAlgoPolicy().contains(policy.getAlgoPolicy())
                                    && getSignInitDataResp.getSignType().equalsIgnoreCase(policy.getSignType())) {
                                // USE_PIN opens PIN entry and NO_PIN opens a confirm dialog; any
                                // other value opens nothing.
                                if (policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")) {
                                    new CommonSigner(mActivity).showSignDialog(msspID, null, "", contentWebView, mToken,
                                            mIntentRequestCode, mSignDataGroupId,getSignInitDataResp,null);

                                } else if (policy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")) {

                                    DialogUtils.showConfirmDlg(msspID, contentWebView, mActivity, null, mToken, mIntentRequestCode, mSignDataGroupId,getSignInitDataResp,null);

                                }
                            }
                        } else if (1036 == mIntentRequestCode) {
                            if (getAddSignDataJobResp.getAlgoPolicy().contains(policy.getAlgoPolicy())
                                    && getAddSignDataJobResp.getSignType().equalsIgnoreCase(policy.getSignType())) {
                                if (policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")) {
                                    // For 1036 the group ID passed on comes from the server's
                                    // add-job response, not from the constructor.
                                    new CommonSigner(mActivity).showSignDialog(msspID, null, "", contentWebView, mToken,
                                            mIntentRequestCode, getAddSignDataJobResp.getSignDataGroupId(),null,getAddSignDataJobResp);
                                } else if (policy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")) {

                                    DialogUtils
                                            .showConfirmDlg(msspID, contentWebView, mActivity, null, mToken, mIntentRequestCode,getAddSignDataJobResp.getSignDataGroupId(),null,getAddSignDataJobResp);

                                }
                            }
                        } else {
                            if (getSignDataResp.getAlgoPolicy().contains(policy.getAlgoPolicy())
                                    && getSignDataResp.getSignType().equalsIgnoreCase(policy.getSignType())) {
                                if (policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")) {
                                    // Codes other than 1035 and 1036 pass the sign-data response
                                    // itself and an empty group ID.
                                    new CommonSigner(mActivity).showSignDialog(msspID, getSignDataResp, "", contentWebView, mToken, mIntentRequestCode, "",null,null);
                                } else if (policy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")) {

                                    DialogUtils.showConfirmDlg(msspID, contentWebView, mActivity, getSignDataResp, mToken, mIntentRequestCode, "",null,null);

                                }
                            }
                        }
                    }
                } else {

                    // With no stored policies, an AUTH sign type gets a confirm dialog and any
                    // other type gets the PIN dialog.
                    if (signType.equalsIgnoreCase("AUTH")) {
                        if (1035 == mIntentRequestCode) {
                            DialogUtils
                                    .showConfirmDlg(msspID, contentWebView, mActivity, null, mToken, mIntentRequestCode, mSignDataGroupId,getSignInitDataResp,null);
                        } else if (1036 == mIntentRequestCode) {
                            DialogUtils
                                    .showConfirmDlg(msspID, contentWebView, mActivity, null, mToken, mIntentRequestCode,getAddSignDataJobResp.getSignDataGroupId(),null,getAddSignDataJobResp);
                        } else {
                            DialogUtils
                                    .showConfirmDlg(msspID, contentWebView, mActivity, getSignDataResp, mToken, mIntentRequestCode, "",null,null);
                        }
                    } else {
                        if (1035 == mIntentRequestCode) {
                            new CommonSigner(mActivity).showSignDialog(msspID, null, "", contentWebView, mToken, mIntentRequestCode,mSignDataGroupId,getSignInitDataResp,null);
                        } else if (1036 == mIntentRequestCode) {
                            new CommonSigner(mActivity).showSignDialog(msspID, null, "", contentWebView, mToken, mIntentRequestCode,getAddSignDataJobResp.getSignDataGroupId(),null,getAddSignDataJobResp);
                        } else {
                            new CommonSigner(mActivity).showSignDialog(msspID, getSignDataResp, "", contentWebView, mToken, mIntentRequestCode, "",null,null);
                        }
                    }
                }
            }

        }
        super.onPostExecute(result);
    }

}
