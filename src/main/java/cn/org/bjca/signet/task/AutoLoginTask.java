/*
 * Logs the user in again for one account without an OTP, then moves the calling activity on to its
 * next step. onPreExecute builds the request on the UI thread from the mobile stored for this
 * msspID and the device info. doInBackground posts the request to "m/userlogin" and treats error
 * code "0" as success. onPostExecute saves the returned token, name and sign image, then picks the
 * follow-up from the request code, the document ID and the sign job ID. On failure it shows the
 * server's message, and the dialog button ends the process.
 */
package cn.org.bjca.signet.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.core.Signet;
import cn.org.bjca.signet.helper.bean.ParamAutoLoginRequest;
import cn.org.bjca.signet.helper.bean.ParamAutoLoginResponse;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.HTTPUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;
import cn.org.bjca.signet.keyboard.KeyBoardUtils;
import cn.org.bjca.signet.main.MSSPMainActivity;

/**
 * 自动登录
 */

public class AutoLoginTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Cast to Activity or MSSPMainActivity in onPostExecute depending on the branch, so the caller
     * must pass an activity of the matching type.
     */
    private Context context;
    private Signet iSignet;
    private String msspID;
    private int intentRequestCode;
    private WebView contentWebView;
    private String signJobId;
    private String appId;
    private String docuID;
    private ParamAutoLoginRequest autoLoginReq;
    private ParamAutoLoginResponse autoLoginResp;

    public AutoLoginTask(Context context, WebView contentWebView, String msspID, int intentRequestCode, String signJobId, String appId, String docuID) {
        this.context = context;
        this.contentWebView = contentWebView;
        this.msspID = msspID;
        this.intentRequestCode = intentRequestCode;
        this.signJobId = signJobId;
        this.appId = appId;
        this.docuID = docuID;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread and kept in a field, because it supplies the request data here
        // and receives the login results in onPostExecute.
        iSignet = new Signet(context);
        autoLoginReq = new ParamAutoLoginRequest();
        // Per-account keys append msspID directly to the prefix, e.g. ID "A1" reads
        // "KEY_USER_MOBILEA1".
        autoLoginReq.setMobile(iSignet.getProperty("KEY_USER_MOBILE" + msspID));
        autoLoginReq.setMsspID(msspID);
        // The OTP is sent as an empty string, so only the stored mobile, msspID and device info go
        // with this login.
        autoLoginReq.setOtp("");
        autoLoginReq.setVersion("1.0");
        autoLoginReq.setDeviceInfo(iSignet.getDeviceInfo());
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The response is kept in a field so that onPostExecute can read either the login data or
        // the error message.
        autoLoginResp = HTTPUtils.postRequest("m/userlogin", autoLoginReq, ParamAutoLoginResponse.class);
        // Any code other than "0" (compared ignoring case) counts as a failed login.
        if (autoLoginResp.getErrCode().equalsIgnoreCase("0")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            // "KEY_MSSP_ID" has no suffix and marks this ID as the current one, while the three
            // keys below are stored per account.
            iSignet.setProperty("KEY_MSSP_ID", msspID);
            iSignet.setProperty("KEY_ACCESS_TOKEN" + msspID, autoLoginResp.getAccessToken());
            iSignet.setProperty("KEY_USER_NAME" + msspID, autoLoginResp.getUserName());
            iSignet.setProperty("KEY_SIGN_IMAGE" + msspID, autoLoginResp.getSignImage());
            // Request code 1010 only restores the main activity's screen; every other code goes on
            // to the document and job checks.
            if (intentRequestCode == 1010) {

                ((MSSPMainActivity) context).revertScreen();

            } else {
                if (appId.equalsIgnoreCase("YOUR_APP_ID")) {

                } else {
                    // A document ID takes precedence over a sign job ID and opens the numeric
                    // keyboard in "userSignDocu" mode.
                    if (!StringUtils.isEmpty(docuID)) {
                        KeyBoardUtils.showNumKeyBoard(msspID,contentWebView, (Activity)context, null,docuID,0,"userSignDocu","",null,null);
                    } else {
                        if (!StringUtils.isEmpty(signJobId)) {
                            String operType = "";
                            // Request code 1002 gives CLIENT_APP_LOGIN and 1001 gives
                            // CLIENT_SYS_LOGIN; any other code leaves operType empty.
                            if (intentRequestCode == 1002) {
                                operType = "CLIENT_APP_LOGIN";
                            }
                            if (intentRequestCode == 1001) {
                                operType = "CLIENT_SYS_LOGIN";
                            }
                            // The first argument is true when this ID has no local certificate.
                            // The null list and the four empty strings are safe here because
                            // GainOrgDataTask reads them only for request codes 1035 and 1036.
                            new GainOrgDataTask(!DeviceStore.localHasCert(msspID,context), msspID,operType, (Activity) context,
                                    DeviceStore.getCipherInfo(context, "KEY_ACCESS_TOKEN" + msspID), signJobId, intentRequestCode, contentWebView,
                                    null,"","","","","").execute(new Void[]{null});
                        } else {

                            ((MSSPMainActivity) context).certFinishResult(intentRequestCode);

                        }
                    }
                }
            }
        } else {
            // Hides the dialog's parent layout and then ends the whole process, so the app does
            // not continue after a failed automatic login.
            View.OnClickListener okListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LinearLayout outLayout = (LinearLayout) v.getParent();

                    outLayout.setVisibility(View.INVISIBLE);

                    System.exit(0);

                }
            };

            // The dialog text is the error message from the server response.
            DialogUtils.showMsg((Activity) context, "提示", autoLoginResp.getErrMsg(), "确定", okListener);

        }
        super.onPostExecute(result);
    }
}
