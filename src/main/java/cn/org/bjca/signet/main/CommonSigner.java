/*
 * Passes signing requests to the PIN pad and returns signing results to the calling activity.
 * showSignDialog uses the request code to choose the function name and the response bean it passes
 * to showNumKeyBoard. Each back method packs the result data, a result code and, for some codes, a
 * message into an Intent, sets it as the activity result with the request code as the result code,
 * and finishes the activity. The signDataBack pair first read the certificate stored in
 * DeviceStore under a key built from the algorithm, sign type and id. Because context is cast, it
 * must be an Activity, and for the back methods a MSSPMainActivity.
 */
package cn.org.bjca.signet.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.helper.bean.AddSignDataJobResponse;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.bean.UserGetSignDataResponse;
import cn.org.bjca.signet.helper.bean.UserSignInitResponse;
import cn.org.bjca.signet.keyboard.KeyBoardUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class CommonSigner {

    private Context context;

    public CommonSigner(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
	public void showSignDialog(String msspID, UserGetSignDataResponse bean, String signMessage,
                               WebView webView, String token, int intentRequestCode, String signId,
                               UserSignInitResponse initResponse, AddSignDataJobResponse addJobResponse) {

        // Codes 1035 and 1036 both use "userSignDataFinish" with signId as the group id, but 1035
        // passes only the init response and 1036 passes only the add-job response. Every other
        // code passes the data bean with "userSignData" and an empty group id.
        if (1035 == intentRequestCode) {
            KeyBoardUtils.showNumKeyBoard(
                    msspID,
                    webView,
                    (Activity)context,
                    null,
                    token,
                    intentRequestCode,
                    "userSignDataFinish",
                    signId,
                    initResponse,
                    null
            );
        } else if (1036 == intentRequestCode) {
            KeyBoardUtils.showNumKeyBoard(
                    msspID,
                    webView,
                    (Activity)context,
                    null,
                    token,
                    intentRequestCode,
                    "userSignDataFinish",
                    signId,
                    null,
                    addJobResponse
            );
        } else {
            KeyBoardUtils.showNumKeyBoard(
                    msspID,
                    webView,
                    (Activity)context,
                    bean,
                    token,
                    intentRequestCode,
                    "userSignData",
                    "",
                    null,
                    null
            );
        }
    }

    /**
     * errorCode must not be null, since equalsIgnoreCase is called on it. Only E0003 and E0001 add
     * a message, and the activity's result code is intentRequestCode, not errorCode.
     */
    public void msspBack(String dataStr, String cert, String signId, String errorCode, int intentRequestCode) {

        Intent intent = new Intent();
        intent.putExtra("requestCode", intentRequestCode);
        intent.putExtra("signData", dataStr);
        intent.putExtra("cert", cert);
        intent.putExtra("resultCode", errorCode);
        intent.putExtra("signId", signId);
        if (errorCode.equalsIgnoreCase("E0003")) {
            intent.putExtra("errMsg", "您尚未注册");
        }
        if (errorCode.equalsIgnoreCase("E0001")) {
            intent.putExtra("errMsg", "签名错误");
        }

        ((MSSPMainActivity)context).setResult(intentRequestCode, intent);
        ((MSSPMainActivity)context).finish();
    }

    /**
     * 批量签名时返回SDK  结果
     */
    public void msspBackForM2(List<SignDataInfos> signDataInfos, String cert, String signId, String errorCode, int intentRequestCode) {

        Intent intent = new Intent();
        intent.putExtra("requestCode", intentRequestCode);
        // The cast means the list object itself must be Serializable at runtime, or it throws
        // ClassCastException before anything is put into the Intent.
        intent.putExtra("signDatas", (Serializable) signDataInfos);
        intent.putExtra("cert", cert);
        intent.putExtra("resultCode", errorCode);
        intent.putExtra("signId", signId);
        if (errorCode.equalsIgnoreCase("E0003")) {
            intent.putExtra("errMsg", "您尚未注册");
        }
        if (errorCode.equalsIgnoreCase("E0001")) {
            intent.putExtra("errMsg", "签名错误");
        }
        // Batch results can also carry E0007 and E0008 messages, which the single result path does
        // not add.
        if (errorCode.equalsIgnoreCase("E0007")) {
            intent.putExtra("errMsg", "二维码格式错误");
        }
        if (errorCode.equalsIgnoreCase("E0008")) {
            intent.putExtra("errMsg", "二维码权限错误");
        }
        ((MSSPMainActivity)context).setResult(intentRequestCode, intent);
        ((MSSPMainActivity)context).finish();
    }

    /**
     * requestCode is both the result code and the "requestCode" extra. Only "0000" and E0005 get a
     * message.
     */
    public void setSignBack(String imgSignData, String errorCode, int requestCode) {

        Intent intent = new Intent();
        intent.putExtra("signImgCode", imgSignData);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("resultCode", errorCode);
        // Codes are matched ignoring case, and any code other than these two gets no message.
        if (errorCode.equalsIgnoreCase("0000")) {
            intent.putExtra("errMsg", "操作成功");
        }
        if (errorCode.equalsIgnoreCase("E0005")) {
            intent.putExtra("errMsg", "签名设置失败");
        }

        ((MSSPMainActivity)context).setResult(requestCode, intent);
        ((MSSPMainActivity)context).finish();
    }

    public void signDataBack(String id,
                             int requestCode,
                             String signatureAlg,
                             String dataStr,
                             String signType,
                             String signId) {

        // cert stays "" when the algorithm name contains neither "rsa" nor "sm2", and the result
        // is still sent with code "0000". A name containing both is treated as RSA, since RSA is
        // checked first.
        String cert = "";
        if (signatureAlg.toLowerCase(Locale.getDefault()).contains("rsa")) {
            // The key has no separator before id: RSA signing for id "42" reads "RSA_SIGN_CERT42".
            // A signType of "AUTH", in any case, picks the LOGIN certificate, anything else SIGN.
            if (signType.equalsIgnoreCase("AUTH"))
                cert = DeviceStore.getCipherInfo(context, "RSA" + '_' + "LOGIN" + '_' + "CERT" + id);
            else
                cert = DeviceStore.getCipherInfo(context, "RSA" + '_' + "SIGN" + '_' + "CERT" + id);
        } else if (signatureAlg.toLowerCase(Locale.getDefault()).contains("sm2")) {
            // The SM2 keys have the same shape: a non-AUTH signType with id "42" reads
            // "SM2_SIGN_CERT42".
            if (signType.equalsIgnoreCase("AUTH"))
                cert = DeviceStore.getCipherInfo(context, "SM2" + '_' + "LOGIN" + '_' + "CERT" + id);
            else
                cert = DeviceStore.getCipherInfo(context, "SM2" + '_' + "SIGN" + '_' + "CERT" + id);
        }
        // 返回控件数据
        msspBack(dataStr, cert, signId, "0000", requestCode);
    }

    /**
     * 签名结束返回数据
     * (批量签名中处理)
     * @param requestCode      接口编号
     * @param signatureAlg     算法
     * @param signDataInfoList 签名结果
     * @param signId           接口调用方传入的标识
     */
    public void signDataBackForM2(String id,
                                  int requestCode,
                                  String signatureAlg,
                                  List<SignDataInfos> signDataInfoList,
                                  String signType,
                                  String signId) {
        // The certificate lookup is the same as in signDataBack; only the result differs, since
        // the whole list goes back through msspBackForM2 with code "0000".
        String cert = "";
        if (signatureAlg.toLowerCase(Locale.getDefault()).contains("rsa")) {
            if (signType.equalsIgnoreCase("AUTH"))
                cert = DeviceStore.getCipherInfo(context, "RSA" + '_' + "LOGIN" + '_' + "CERT" + id);
            else
                cert = DeviceStore.getCipherInfo(context, "RSA" + '_' + "SIGN" + '_' + "CERT" + id);
        } else if (signatureAlg.toLowerCase(Locale.getDefault()).contains("sm2")) {
            if (signType.equalsIgnoreCase("AUTH"))
                cert = DeviceStore.getCipherInfo(context, "SM2" + '_' + "LOGIN" + '_' + "CERT" + id);
            else
                cert = DeviceStore.getCipherInfo(context, "SM2" + '_' + "SIGN" + '_' + "CERT" + id);
        }
        // 返回控件数据
        msspBackForM2(signDataInfoList, cert, signId, "0000", requestCode);
    }

}
