/*
 * Completes signing for the sign data held in a UserSignInitResponse bean as an AsyncTask. The
 * constructor captures the PIN, app identifier, token, group id, web view and request code.
 * onPreExecute shows a progress dialog. doInBackground calls SignDataUtil.signDataFinish with the
 * bean's sign data, data type, algorithm policy and sign type, and fills either response or
 * mErrMsg. onPostExecute closes the dialog and then either clears two stored values and returns
 * the list through CommonSigner, or shows a 提示 dialog whose buttons retry input or cancel with
 * E0001.
 */
package cn.org.bjca.signet.task;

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
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.bean.UserSignInitResponse;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;
import cn.org.bjca.signet.keyboard.KeyBoardUtils;
import cn.org.bjca.signet.main.CommonSigner;

import java.util.List;

public class SignDataForM2Task extends AsyncTask<Void, Void, Boolean> {

    /** 错误信息. */
    private String mErrMsg;

    /** 风控令牌. */
    private String mToken = null;

    /** 应用方标识. */
    private String msspID;

    /** 进度条. */
    private ProgressDialog mProgressDialog;

    /** 用户口令. */
    private String mUserPin;

    /** 权证id. */
    private String signDataGroupId;

    /** 签名数据. */
    private List<SignDataInfos> response;

    /** 当前Activity. */
    private Activity activity = null;

    /** 签名数据. */
    private UserSignInitResponse mSignInitBean;

    /** 请求码. */
    private int mIntentRequestCode;

    /** 网页. */
    private WebView contentWebView;

    public SignDataForM2Task() {
    }

    /**
     * Nothing starts here. Both response and mErrMsg stay null until doInBackground runs.
     */
    public SignDataForM2Task(Activity activity, String userPin, String msspID,
        String token, UserSignInitResponse signInitBean, WebView contentWebView, int requestCode, String signDataGroupId) {
        this.mToken = token;
        this.mSignInitBean = signInitBean;
        this.activity = activity;
        this.mUserPin = userPin;
        this.msspID = msspID;
        this.contentWebView = contentWebView;
        this.mIntentRequestCode = requestCode;
        this.signDataGroupId = signDataGroupId;
    }

    /**
     * Runs on the UI thread ahead of doInBackground. Its dialog stays up until onPostExecute.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = DialogUtils.showProcessDialog(activity, "请稍候...");
    }

    /**
     * An empty PIN stops before any signing call and returns the 6-12 digit prompt as the error. A
     * SignetException is turned into false, with its message in mErrMsg. On success, the list from
     * signDataFinish is kept for onPostExecute.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            if (StringUtils.isEmpty(mUserPin)) {
                mErrMsg = "请输入6-12位口令";
                return false;
            }
            response = SignDataUtil.signDataFinish(mSignInitBean.getSignDataInfos(), msspID, mSignInitBean.getDataType(), mSignInitBean.getAlgoPolicy(),
                mSignInitBean.getSignType(), mUserPin, signDataGroupId, mToken);
            return true;
        } catch (SignetException e) {
            mErrMsg = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        super.onPostExecute(success);
        DialogUtils.closeProcessDialog(mProgressDialog);
        if (success) {
            // KEY_NO_CERT_FLAG is written through the plain store and KEY_TMP_PIN through the
            // cipher store. Both are set to empty strings.
            DeviceStore.setPlainInfo(activity, "KEY_NO_CERT_FLAG", "");
            DeviceStore.setCipherInfo(activity, "KEY_TMP_PIN", "");
            // Needs both a non-empty group id and a request code other than -1 to return the
            // result list through signDataBackForM2. For example, group id "" with request code 5
            // still only shows the toast.
            if (StringUtils.isEmpty(signDataGroupId) || mIntentRequestCode == -1) {
                Toast.makeText(activity, "签名成功", Toast.LENGTH_SHORT).show();
            } else {
                new CommonSigner(activity).signDataBackForM2(msspID, mIntentRequestCode, mSignInitBean.getAlgoPolicy(), response, mSignInitBean.getSignType(),
                    signDataGroupId);
            }
        } else {

            String content = mErrMsg;
            String left = "重试";
            String right = "返回";

            View.OnClickListener listenerLeft = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
                    // Retry hides the dialog and reopens input with the same state. AUTH, matched
                    // ignoring case, gets a confirmation dialog; other sign types get the numeric
                    // keyboard tagged userSignDataFinish. The init bean goes in the next-to-last
                    // argument, with null last.
                    if (mSignInitBean.getSignType().equalsIgnoreCase("AUTH")) {
                        DialogUtils.showConfirmDlg(msspID, contentWebView, activity, null, mToken, mIntentRequestCode, signDataGroupId, mSignInitBean, null);

                    } else {
                        KeyBoardUtils.showNumKeyBoard(msspID, contentWebView, activity, null, mToken, mIntentRequestCode, "userSignDataFinish", signDataGroupId, mSignInitBean, null);
                    }
                }
            };

            // 返回 always hides the dialog. msspBack, with empty first arguments, the group id and
            // code E0001, runs only when the request code is not -1.
            View.OnClickListener listenerRight = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mIntentRequestCode != -1) {
                        ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
                        new CommonSigner(activity).msspBack("", "", signDataGroupId, "E0001", mIntentRequestCode);
                    } else {
                        ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);

                    }
                }
            };


            // The content is mErrMsg: the PIN prompt or the exception message.
            DialogUtils.showMsg(activity, "提示", content, left, listenerLeft, right, listenerRight);

        }
    }
}
