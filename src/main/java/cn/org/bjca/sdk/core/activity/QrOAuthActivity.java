/*
 * Completes a QR-code login. It decodes the QR text passed in the qrText extra and asks the
 * certificate manager to sign the code's data. It then posts the single resulting signature, with
 * the user's certificate, open id and device id, to the OAuth token endpoint. Every outcome goes
 * through close, which always sets RESULT_OK and carries a status and message as JSON under
 * oauthBack; status 0 means success. Any failure, from an unreadable QR code to a network error,
 * also ends the activity through close.
 */
package cn.org.bjca.sdk.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.org.bjca.qrcode.sdk.QREntity;
import cn.org.bjca.qrcode.sdk.QRUtils;
import cn.org.bjca.sdk.core.activity.view.MaterialDialog;
import cn.org.bjca.sdk.core.bean.NetBean;
import cn.org.bjca.sdk.core.bean.OAuthRequestBean;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.manage.SdkSession;
import cn.org.bjca.sdk.core.manage.certsource.CertSource;
import cn.org.bjca.sdk.core.manage.certsource.OAuthRequester;
import cn.org.bjca.sdk.core.utils.DeviceIdUtils;
import cn.org.bjca.sdk.core.utils.LogUtils;
import cn.org.bjca.sdk.core.utils.network.HttpResultListener;
import cn.org.bjca.sdk.core.utils.network.entity.HttpResultEntity;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.UserHint;
import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;
import cn.org.bjca.signet.sdk.ResultEntity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * 二维码登录：用户根据pc上的二维码直接登录app
 */
public class QrOAuthActivity extends BaseActivity {

    private FrameLayout mFrameLayout;
    private TextView mTvLoading;
    public MaterialDialog mMaterialDialog = null;
    private String pin = "";
    /**
     * UUID of the decoded QR code, sent with the OAuth request.
     */
    private String mUuId;
    private String mClientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initRootView());
        //解析二维码
        String qrText = getIntent().getStringExtra("qrText");
        QREntity qrEntity = null;
        // A parse exception is logged and leaves qrEntity null, which the next check turns into
        // status -1.
        try {
            qrEntity = QRUtils.analyzeQR(qrText);
        } catch (Exception e) {
            LogUtils.logError("QrOAuthActivity", e);
        }

        if (qrEntity == null || TextUtils.isEmpty(qrEntity.getData())) {
            close("-1", "二维码解析失败");
            return;
        }
        mUuId = qrEntity.getUuid();
        // Nothing is returned here; the flow continues in signDataCallBack.
        SdkSession.getCertManager(this).signData(this, qrEntity.getData());
    }

    private FrameLayout initRootView() {
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTvLoading = new TextView(this);
        mTvLoading.setText(UserHint.USER_NETWORK_LOAD);
        mTvLoading.setBackgroundColor(0xffffffff);
        mTvLoading.setVisibility(View.GONE);
        mTvLoading.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity=Gravity.CENTER;
        mFrameLayout.addView(mTvLoading,layoutParams);
        return mFrameLayout;
    }

    @Override
    public void signDataCallBack(ResultEntity result) {

        // A null result is treated as the user cancelling signing.
        if (result == null) {
            close("-1", UserHint.USER_SIGN_CANCEL);
            return;
        }
        // 0000 is the engine's success status; any other status closes with -1 and the engine's
        // message.
        if (!result.getStatus().equals("0000")) {
            close("-1", result.getMsg());
        } else {

            result.getSignId();
            String signData = result.getSignData();
            List<SignDataReturnInfo> signDatas = result.getSignDatas();
            // 只接受单条签名结果
            if (signDatas !=null && signDatas.size()==1 && TextUtils.isEmpty(signData)){
                CertSource certSource = SdkSession.getCertManager(this);
                String signature = signDatas.get(0).getSignature();

                //POST,签名结果post表单
                OAuthRequestBean parameter = new OAuthRequestBean();
                parameter.setUuid(mUuId);

                String userCert = certSource.getCert(this);
                String openId = certSource.getOpenId(this);
                String deviceId = DeviceIdUtils.getDeviceId(this);
                parameter.setUserCert(userCert);
                parameter.setSignData(signature);
                parameter.setOpenId(openId);
                parameter.setDeviceId(deviceId);

                DoctorUrl instance = DoctorUrl.getInstance(this);
                String oAuthTokenUrl = instance.getOAuthToken();
                OAuthRequester.getInstance().postOAuthRequest(oAuthTokenUrl, parameter, new HttpResultListener() {

                    @Override
                    public void onSuccess(HttpResultEntity result) {

                        String content = result.getContent();

                        NetBean netBean = null;
                        try {
                            netBean = new Gson().fromJson(content, NetBean.class);
                        } catch (JsonSyntaxException e) {
                            LogUtils.logError("submitQrOAuthSign()", e);
                        }
                        // check decides success. A body that fails to parse leaves netBean null
                        // and maps to -1 with the OAuth failure hint. A reply that parses but is
                        // rejected passes the server's own status and message through.
                        if (netBean!=null && netBean.check() ) {

                            close("0", netBean.getMessage());
                        }else{

                            if (netBean == null) {
                                close("-1", UserHint.OAUTH_FAILURE);
                            } else {
                                close(netBean.getStatus(), netBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpResultEntity error) {
                        // The HTTP error status becomes the result status; for example, 500 gives
                        // status "500" with the network error hint.
                        close(String.valueOf(error.getStatus()), UserHint.NETWORK_ERROR);
                    }
                });
            } else {
                close("-1", UserHint.OAUTH_SIGN_FAILURE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled sub-activity result ends the login with status -1, after BaseActivity's
        // handling has run.
        if (resultCode == Activity.RESULT_CANCELED) {
            close("-1", "操作取消");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void close(String status, String msg) {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        intent.putExtra("oauthBack", new ResultBean(status, msg).toJson());
        finish();
    }
}
