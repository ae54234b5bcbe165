/*
 * Certificate source that works through the Signet SDK. register and recoverUser keep the appId in
 * a static field and start the SDK flow. handleRegisterResult, given a ResultEntity, calls initSdk
 * to persist that appId once and then stores the user's msspId and alias. Later calls read the
 * msspId back from DataStoreManager to fetch the RSA signing certificate, sign data, read the
 * openId from a certificate extension and build the UserBean. signBatch signs each item locally as
 * PKCS#7 through the security engine, and its result suits the inherited postSignedBatch.
 */
package cn.org.bjca.sdk.core.manage.certsource;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import cn.org.bjca.sdk.core.bean.SignedBatchBean;
import cn.org.bjca.sdk.core.bean.SignedBean;
import cn.org.bjca.sdk.core.entity.BusinessEntity;
import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.entity.UserInnerEntity;
import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.manage.SignetProvider;
import cn.org.bjca.sdk.core.manage.StampChecker;
import cn.org.bjca.sdk.core.utils.DeviceIdUtils;
import cn.org.bjca.sdk.core.utils.LogUtils;
import cn.org.bjca.signet.CertType;
import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.signet.sdk.SignetSDKInstance;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通过SignetSDK获取的证书
 */
public class SignetCertSource extends CertSource {

    /**
     * 签约appId
     */
    private static String currentAppId;

    /**
     * 用户通过sdk进行注册
     */
    @Override
    public void register(Context context,BusinessEntity em) {
        // A null em leaves currentAppId and the SDK untouched.
        if (em != null) {
            // Held statically so that initSdk, called later from handleRegisterResult or
            // getUserInfo, can save it; the static setter also applies it right away.
            currentAppId = em.getAppId();
            SignetSDKInstance sdkInstance = SignetProvider.getSignetInstance(context);
            SignetSDKInstance.setAppId(currentAppId);
            // The activation code starts registration, and no outcome is returned from here.
            sdkInstance.regiest(context, em.getActiveCode());
        }
    }

    /**
     * 恢复用户
     */
    @Override
    public void recoverUser(Context context,BusinessEntity em) {
        if (em != null) {
            currentAppId = em.getAppId();
            SignetSDKInstance sdkInstance = SignetProvider.getSignetInstance(context);
            SignetSDKInstance.setAppId(currentAppId);
            // Identifies the user by name and card number instead of an activation code; the appId
            // is prepared exactly as in register.
            sdkInstance.findBackUser(context, em.getName(), em.getCardNum());
        }
    }

    @Override
    public String getCert(Context mContext) throws RuntimeException {

        SignetSDKInstance mInstance;

        // The msspId saved by handleRegisterResult selects whose certificates are fetched.
        String msspId = DataStoreManager.getMsspId(mContext);

        mInstance = SignetProvider.getSignetInstance(mContext);

        try {
            Map<CertType, String> certMap = mInstance.getUserCert(mContext, msspId, CertType.ALL_CERT);
            // All certificate types are requested, but only the RSA signing certificate is
            // returned, which is null if the map lacks that entry.
            return certMap.get(CertType.RSA_SIGN_CERT);
        } catch (RuntimeException e) {
            LogUtils.logError("获取证书失败", e);
            // The exception is logged and rethrown, so callers such as getOpenId and
            // hasCertificate receive it instead of a null certificate.
            throw e;
        }

    }

    /**
     * Saves the pending appId and then clears it, so it is consumed once. A later call with no
     * register or recoverUser in between keeps the stored appId.
     */
    public static SignetSDKInstance initSdk(Context context) {
        if (currentAppId != null) {
            DataStoreManager.saveAppId(context, currentAppId);
            SignetSDKInstance.setAppId(currentAppId);
        }
        currentAppId = null;
        return SignetProvider.getSignetInstance(context);
    }

    @Override
    public void handleRegisterResult(Context context, ResultEntity entity) {
        // Only status "0000" stores a user; any other status shows a failure toast and leaves
        // stored data unchanged.
        if (entity.getStatus().equals("0000")) {
            String msspID = entity.getMsspID();
            // initSdk runs first so that a pending appId from register or recoverUser is saved
            // before the user list is read.
            SignetSDKInstance mInstance = initSdk(context);
            Map<String, String> userList = mInstance.getUserList(context);
            // The alias is looked up by msspId and is null if the list has no entry for it.
            String alias = userList.get(msspID);
            UserInnerEntity user = new UserInnerEntity();
            user.setMsspId(msspID);
            user.setAlias(alias);
            DataStoreManager.setUser(context,user);
        } else {
            Toast.makeText(context, "操作失败！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void signData(Context context,String base64Data) {
        final SignetSDKInstance mInstance;
        String mspID = DataStoreManager.getMsspId(context);
        mInstance = SignetProvider.getSignetInstance(context);
        // Signing is handed to the SDK with the stored msspId, and nothing is returned to the
        // caller.
        mInstance.signData(context,mspID,base64Data);
    }

    @Override
    public String getOpenId(Context mContext) {
        String openId = null;
        // The engine is initialized before the certificate is read and parsed below.
        WSecurityEnginePackage.init(mContext.getApplicationContext());
        String cert = getCert(mContext);
        if (!TextUtils.isEmpty(cert)) {
            try {
                WSecXAppInterface app = WSecurityEnginePackage.getConstainer().loadWSecXAppInterface();
                // 用户唯一标识
                byte[] openIdByte = app.getExtCertInfo(cert,
                        "2.16.840.1.113732.2");
                // The extension bytes are decoded with the platform default charset and only the
                // text before the first "&&" is kept, e.g. "abc&&xyz" gives "abc"; a null value or
                // an empty cert leaves openId null.
                if (openIdByte != null) {
                    openId = (new String(openIdByte)).split("&&")[0];
                }
            } catch (WSecurityEngineException e) {
                LogUtils.logError("获取证书OpenID（用户唯一标识符）异常", e);
            }
        }

        return openId;
    }

    public String signPkcs7(Context mContext, String dataBase64String) {

        //签名pkcs7
        WSecXAppInterface wsxai = WSecurityEnginePackage.constainer.loadWSecXAppInterface();

        String cert = getCert(mContext);
        // The id derived from the certificate (1, 2 or 3, or -1 without a certificate) tells the
        // engine which algorithm to sign with.
        int algorithmId = getAlgorithmId(cert);

        // The input is Base64-decoded to raw bytes before signing, and the engine returns the
        // PKCS#7 result as a String.
        return wsxai.signSignedDataPkcs7(Base64.decode(dataBase64String,
                Base64.DEFAULT), cert, algorithmId);
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    @Override
    public UserBean getUserInfo(Context mContext) {
        UserBean bean = new UserBean();
        String cert;
        String startTime;
        String endTime;
        String userName;
        // getOpenId and getCert each fetch the certificate from the SDK, so it is requested twice
        // per call.
        String openId = getOpenId(mContext);
        cert = getCert(mContext);

        UserInnerEntity entity = DataStoreManager.getUser(mContext);
        String alias = entity.getAlias();
        // Falls back to the SDK user list when no alias was stored; that path goes through
        // initSdk, which also saves any pending appId.
        if (TextUtils.isEmpty(alias)) {
            SignetSDKInstance mInstance = initSdk(mContext);
            Map<String, String> userList = mInstance.getUserList(mContext);
            alias = userList.get(DataStoreManager.getMsspId(mContext));
        }
        userName = alias;

        WSecXAppInterface app = WSecurityEnginePackage.constainer.loadWSecXAppInterface();
        startTime = (String) app.getCertInfo(cert, 11);
        endTime = (String) app.getCertInfo(cert, 12);

        // Same 4-2-2 hyphenation as in the local source, so "12345678" becomes "1234-56-78".
        startTime = startTime.substring(0, 4) + "-" + startTime.substring(4, 6) + "-" + startTime.substring(6, 8);
        endTime = endTime.substring(0, 4) + "-" + endTime.substring(4, 6) + "-" + endTime.substring(6, 8);

        String validate = DeviceIdUtils.getValidDate(startTime, endTime);

        if (StampChecker.hasStamp(mContext)) {
            bean.setHasStamp(true);
        } else {
            bean.setHasStamp(false);
        }
        bean.setOpenId(openId);
        bean.setUserName(userName);
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        bean.setValidDate(validate);

        return bean;
    }

    public SignedBatchBean signBatch(Context context, List<SignDataReturnInfo> dataList, Handler handler) {

        SignedBatchBean signedBatchBean = new SignedBatchBean();

        List<SignedBean> signedBeans = new ArrayList<>();

        // Each entry's signature is signed and its businessId becomes the uniqueId, so outputs
        // pair with inputs in dataList order; an empty list gives an empty signedDataList.
        for (SignDataReturnInfo info : dataList) {
            SignedBean signedBean = new SignedBean();
            signedBean.setUniqueId(info.getBusinessId());
            String signedData = signPkcs7(context,info.getSignature());
            signedBean.setSignedData(signedData);
            signedBeans.add(signedBean);
        }
        signedBatchBean.setSignedDataList(signedBeans);

        return signedBatchBean;
    }

    @Override
    public void signDataForUser(Context context, String base64Data) {
        // Same steps as signData: the stored msspId and data go to the SDK, and nothing is
        // returned.
        final SignetSDKInstance mInstance;
        String mspID = DataStoreManager.getMsspId(context);
        mInstance = SignetProvider.getSignetInstance(context);
        mInstance.signData(context,mspID,base64Data);
    }
}
