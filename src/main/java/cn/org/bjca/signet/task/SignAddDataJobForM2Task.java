/*
 * Runs the last signing step for a batch of sign data on a background thread, taking its data from
 * an AddSignDataJobResponse bean. The eight-argument constructor stores the PIN, app identifier,
 * token, bean, web view, request code and group id. onPreExecute shows a progress dialog.
 * doInBackground passes these values to SignDataUtil.signDataFinish and keeps either the returned
 * list or an error message. onPostExecute closes the dialog, then either reports success and hands
 * back results, or offers a retry/back message dialog. The no-argument constructor leaves every
 * reference field null.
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
import cn.org.bjca.signet.helper.bean.AddSignDataJobResponse;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;
import cn.org.bjca.signet.keyboard.KeyBoardUtils;
import cn.org.bjca.signet.main.CommonSigner;

import java.util.List;

public class SignAddDataJobForM2Task extends AsyncTask<Void, Void, Boolean> {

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

    /** 批量签名数据. */
    private AddSignDataJobResponse mSignAddDataBean;

    /** 请求码. */
    private int mIntentRequestCode;

    /** 网页. */
    private WebView contentWebView;

    /** 数据编码. */
    private String mDataType;

    /** 签名类型. */
    private String mSignType;

    /** 签名算法. */
    private String mAlgoPolicy;


    public SignAddDataJobForM2Task() {
    }

    /**
     * Only stores arguments. A requestCode of -1 later selects the toast on success and makes 返回
     * only hide the dialog.
     */
    public SignAddDataJobForM2Task(Activity activity, String userPin, String msspID,
        String token, AddSignDataJobResponse signAddDataBean, WebView contentWebView, int requestCode, String signDataGroupId) {
        this.mToken = token;
        this.mSignAddDataBean = signAddDataBean;
        this.activity = activity;
        this.mUserPin = userPin;
        this.msspID = msspID;
        this.contentWebView = contentWebView;
        this.mIntentRequestCode = requestCode;
        this.signDataGroupId = signDataGroupId;
    }

    /**
     * Runs on the UI thread before doInBackground, so the progress dialog is showing while signing
     * runs. onPostExecute closes it on both outcomes.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = DialogUtils.showProcessDialog(activity, "请稍候...");
    }

    /**
     * A null or empty PIN fails at once with a fixed prompt, without calling SignDataUtil.
     * Otherwise the result list goes into response for onPostExecute. Only SignetException is
     * caught: it turns into false, with its message kept in mErrMsg.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            if (StringUtils.isEmpty(mUserPin)) {
                mErrMsg = "请输入6-12位口令";
                return false;
            }
            response = SignDataUtil.signDataFinish(mSignAddDataBean.getSignDataInfos(), msspID, mSignAddDataBean.getDataType(), mSignAddDataBean.getAlgoPolicy(),
                mSignAddDataBean.getSignType(), mUserPin, signDataGroupId, mToken);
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
            // After success, both stored entries are overwritten with empty strings, KEY_TMP_PIN
            // through the cipher store.
            DeviceStore.setPlainInfo(activity, "KEY_NO_CERT_FLAG", "");
            DeviceStore.setCipherInfo(activity, "KEY_TMP_PIN", "");
            // Results go back only when there is a group id and the request code is not -1. For
            // example, an empty group id or a request code of -1 just shows the 签名成功 toast, and
            // response is not passed on.
            if (StringUtils.isEmpty(signDataGroupId) || mIntentRequestCode == -1) {
                Toast.makeText(activity, "签名成功", Toast.LENGTH_SHORT).show();
            } else {
                new CommonSigner(activity).signDataBackForM2(msspID, mIntentRequestCode, mSignAddDataBean.getAlgoPolicy(), response, mSignAddDataBean.getSignType(),
                    signDataGroupId);
            }
        } else {

            // The text is either the empty-PIN prompt or the SignetException message.
            String content = mErrMsg;
            String left = "重试";
            String right = "返回";

            // 重试 hides the dialog and then reopens input with the same token, request code, group
            // id and bean. Sign type AUTH (case ignored) gets a confirmation dialog; any other
            // sign type gets the numeric keyboard tagged userSignDataFinish. This bean goes in the
            // last argument, after a null.
            View.OnClickListener listenerLeft = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
                    if (mSignAddDataBean.getSignType().equalsIgnoreCase("AUTH")) {
                        DialogUtils.showConfirmDlg(msspID, contentWebView, activity, null, mToken, mIntentRequestCode, signDataGroupId, null, mSignAddDataBean);

                    } else {
                        KeyBoardUtils.showNumKeyBoard(msspID, contentWebView, activity, null, mToken, mIntentRequestCode, "userSignDataFinish", signDataGroupId, null, mSignAddDataBean);
                    }
                }
            };

            // 返回 always hides the dialog. With a request code other than -1, it also calls
            // msspBack with two empty strings, the group id and code E0001.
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

            // The buttons are 重试 on the left and 返回 on the right, and each is bound to the
            // listener above.
            DialogUtils.showMsg(activity, "提示", content, left, listenerLeft, right, listenerRight);

        }
    }
}
