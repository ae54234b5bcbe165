package cn.org.bjca.sdk.core.activity.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.activity.view.CertView;
import cn.org.bjca.sdk.core.entity.BusinessEntity;
import cn.org.bjca.sdk.core.entity.JsResultEntity;
import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.manage.JsResultHandler;
import cn.org.bjca.sdk.core.manage.SdkSession;
import cn.org.bjca.sdk.core.manage.certsource.CertSource;
import cn.org.bjca.sdk.core.manage.certsource.SignetCertSource;
import cn.org.bjca.sdk.core.utils.ContainerUtils;
import cn.org.bjca.sdk.core.utils.DeviceIdUtils;
import cn.org.bjca.sdk.core.utils.LogUtils;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import com.google.gson.Gson;

/**
 * What the certificate pages ask for (through JSInterface): a certificate through the signing client (register
 * 101, recover 102) or in the soft container (key pair 106, certificate import 107), the PIN mode (108) and the
 * stamp (109). Each enrolment stores the certificate style that SdkSession picks the certificate by; every result
 * goes back to the page.
 */
public class CertPresenter<V extends CertView> implements Presenter<V> {
    private static final String OPEN_ID_OID = "2.16.840.1.113732.2";
    private final Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SignetCertSource signetSource = new SignetCertSource();
    private V mMvpView;

    public CertPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(V mvpView) {
        this.mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        mMvpView = null;
    }

    /** 101: registers with the signing client ({appId, activeCode}); the result comes to saveCertInfo. */
    public void register(String json) {
        final BusinessEntity entity = new Gson().fromJson(json, BusinessEntity.class);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                signetSource.register(mContext, entity);
            }
        });
    }

    /** 102: finds a user back through the signing client ({appId, name, cardNum}). */
    public void recoverUser(String json) {
        final BusinessEntity entity = new Gson().fromJson(json, BusinessEntity.class);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                signetSource.recoverUser(mContext, entity);
            }
        });
    }

    /** The signing client's register (101) or recover (102) result: on success its certificate becomes the SDK's. */
    public void saveCertInfo(JsResultEntity data, ResultEntity result, int businessId) {
        data.setBusinessId(businessId);
        if (result != null && "0000".equals(result.getStatus())) {
            signetSource.handleRegisterResult(mContext, result);
            DataStoreManager.setCertStyle(mContext, 1);
            data.setStatus("0");
            data.setMessage(result.getMsg());
            data.setOpenId(signetSource.getOpenId(mContext));
            data.setName(DataStoreManager.getUser(mContext).getAlias());
        } else {
            data.setStatus(result == null || result.getStatus() == null ? "-1" : result.getStatus());
            data.setMessage(result == null ? "操作取消" : result.getMsg());
        }
        callBack(data);
    }

    /** 106: a new container and key pair ({envsn, alg, pin}); the public key goes back for the certificate request. */
    public void generateKeyPair(String json) {
        JsResultEntity entity = JsResultHandler.processPinRequest(mContext, json);
        entity.setPin(null);
        callBack(entity);
    }

    /** 107: imports the issued certificate ({pin, cert, envsn}); the container's certificate becomes the SDK's. */
    public void importCert(String json) {
        JsResultEntity entity = JsResultHandler.processCertImport(json);
        entity.setPin(null);
        if ("0".equals(entity.getStatus())) {
            DataStoreManager.setCertStyle(mContext, 0);
            DataStoreManager.setWsecxPreferences(mContext, "0", "");
            String openId = null;
            try {
                WSecXAppInterface app = WSecurityEnginePackage.getConstainer().loadWSecXAppInterface();
                byte[] ext = app.getExtCertInfo(entity.getCert(), OPEN_ID_OID);
                openId = ext == null ? null : new String(ext, "UTF-8").split("&&")[0];
            } catch (Exception e) {
                LogUtils.logError("importCert openId", e);
            }
            DataStoreManager.saveOpenId(mContext, openId);
            CertSource local = SdkSession.getCertManager(mContext);
            local.handleRegisterResult(mContext, null);
            entity.setOpenId(openId);
            entity.setName(DataStoreManager.getUser(mContext).getAlias());
        }
        callBack(entity);
    }

    /** 108: PIN mode {pinFlag, pin}: "1" keeps the PIN encrypted under the device id to sign without asking, "0" asks. */
    public void setPinMode(String json) {
        JsResultEntity entity = new Gson().fromJson(json, JsResultEntity.class);
        entity.setBusinessId(108);
        if ("1".equals(entity.getPinFlag())) {
            if (ContainerUtils.verifyPin(entity.getPin()) != 0) {
                entity.setPin(null);
                callBack(result(entity, "E0012", "证书密码错误"));
                return;
            }
            byte[] encrypted = WSecurityEnginePackage.encryptPin(DeviceIdUtils.getDeviceId(mContext),
                    entity.getPin().getBytes());
            DataStoreManager.setWsecxPreferences(mContext, "1",
                    android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP));
        } else {
            DataStoreManager.setWsecxPreferences(mContext, "0", "");
        }
        entity.setPin(null);
        callBack(result(entity, "0", "操作成功"));
    }

    /** 109: the holder's stamp {stampPic, stampValue, cookie}. */
    public void setStamp(String json) {
        JsResultEntity entity = new Gson().fromJson(json, JsResultEntity.class);
        entity.setBusinessId(109);
        if (TextUtils.isEmpty(entity.getStampValue()) || !DataStoreManager.setStamp(mContext, entity.getStampPic(),
                entity.getStampValue())) {
            callBack(result(entity, "-1", "签章保存失败"));
            return;
        }
        if (!TextUtils.isEmpty(entity.getCookie())) {
            DataStoreManager.setCookie(mContext, entity.getCookie());
        }
        callBack(result(entity, "0", "操作成功"));
    }

    private static JsResultEntity result(JsResultEntity entity, String status, String message) {
        entity.setStatus(status);
        entity.setMessage(message);
        return entity;
    }

    private void callBack(JsResultEntity entity) {
        if (mMvpView != null) {
            mMvpView.callBackJsCarryParams(entity);
        }
    }
}
