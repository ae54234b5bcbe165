/*
 * Abstract base for certificate sources. Subclasses fetch the user's certificate, handle
 * registration, recovery and signing, and build user info, while this class supplies shared
 * helpers. hasCertificate relies only on the subclass's getCert. postSignedBatch serializes a
 * signed batch with Gson and posts it asynchronously. getAlgorithmId reads the algorithm name from
 * a certificate through the security engine and maps it with algorithmIdOf to 1, 2 or 3.
 */
package cn.org.bjca.sdk.core.manage.certsource;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.org.bjca.sdk.core.bean.SignedBatchBean;
import cn.org.bjca.sdk.core.entity.BusinessEntity;
import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.utils.network.HttpAsyncTask;
import cn.org.bjca.sdk.core.utils.network.HttpResultListener;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 提供各种类型证书的获取途径，例如签名通，本地，或其他第三方获取
 */
public abstract class CertSource {

    /**
     * 签名方式 SHA1WITHRSA
     */
    public final String sha1Algorithm = "SHA1WITHRSA";

    /**
     * 签名方式 SHA256WITHRSA
     */
    public final String sha256Algorithm = "SHA256WITHRSA";
    /**
     * 签名方式 SM3WITHSM2
     */
    public final String sm3Algorithm = "SM3WITHSM2";

    /**
     * 是否可以获取到证书
     *
     * @return 是否可以获取到证书
     */
    public boolean hasCertificate(Context context) {
        // Delegates to the subclass's getCert, so a null or empty string counts as no certificate,
        // and any exception getCert throws propagates out of this method.
        return !TextUtils.isEmpty(getCert(context));
    }

    /**
     * 获取用户证书
     *
     * @return 用户证书
     */
    public abstract String getCert(Context context);

    /**
     * 用户通过sdk进行注册
     */
    public abstract void register(Context context, BusinessEntity em);

    /**
     * 处理注册的回调
     */
    public abstract void handleRegisterResult(Context context, ResultEntity entity);

    /**
     * 签名数据
     *
     * @param base64Data 需要签名的数据
     */
    public abstract void signData(Context context, String base64Data);

    /**
     * 恢复用户
     */
    public abstract void recoverUser(Context context, BusinessEntity em);

    /**
     * 获取用户信息：拥有时间，是否有印章等
     *
     * @return 用户信息
     */
    public abstract UserBean getUserInfo(Context context);

    /**
     * 获取用户唯一标识
     *
     * @return 用户唯一标识
     */
    public abstract String getOpenId(Context context);

    /**
     * 签名数据
     */
    public abstract void signDataForUser(Context context, String base64Data);

    /**
     * 提交签名后的批量数据
     *
     * @param url           提交地址
     * @param signedBatchBean 签名后的数据
     * @param mCallBack     调用者接口,用于回调返回(网络请求结果返回)
     */
    public void postSignedBatch(String url, SignedBatchBean signedBatchBean, HttpResultListener mCallBack) {
        Gson gson = new Gson();
        String jsonMap = null;
        try {
            // If serialization throws, the error is logged and jsonMap stays null, and that null
            // is still put into the parameters and posted.
            jsonMap = gson.toJson(signedBatchBean);
        } catch (Exception e) {
            Log.e("异常", e.getMessage());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("jsonMap", jsonMap);
        // The whole batch travels as one JSON string under the single form key jsonMap, and the
        // outcome arrives later through mCallBack rather than as a return value.
        new HttpAsyncTask(HttpAsyncTask.POST, url, params, mCallBack).execute();
    }

    /**
     * 获取证书的签名算法ID,证书为空时返回-1
     */
    protected int getAlgorithmId(String certBase64) {
        // Stays -1 when certBase64 is null or empty, so callers can tell a missing certificate
        // apart from any recognized algorithm.
        int algorithmId = -1;
        String algorithm = "";
        if (!TextUtils.isEmpty(certBase64)) {
            WSecXAppInterface appInterface = WSecurityEnginePackage.constainer.loadWSecXAppInterface();
            algorithm = (String) appInterface.getCertInfo(certBase64, 3);
            // The engine returns the algorithm name as an Object, which is cast to String, and
            // algorithmIdOf turns it into the numeric id.
            algorithmId = algorithmIdOf(algorithm);
        }
        return algorithmId;
    }

    /**
     * Compares case-insensitively, so "sha256withrsa" maps to 2; algorithm must not be null
     * because equalsIgnoreCase is called on it.
     */
    public final int algorithmIdOf(String algorithm) {
        int algorithmId;
        if (algorithm.equalsIgnoreCase(sha1Algorithm)) {
            algorithmId = 1;
        } else if (algorithm.equalsIgnoreCase(sha256Algorithm)) {
            algorithmId = 2;
        } else if (algorithm.equalsIgnoreCase(sm3Algorithm)) {
            algorithmId = 3;
        } else {
            // Any unrecognized name falls back to 1, the same id as SHA1WITHRSA, so this method
            // never yields -1.
            algorithmId = 1;
        }
        return algorithmId;
    }
}
