/*
 * Certificate source backed by the certificate held in the local security engine rather than the
 * Signet SDK. getCert reads it from the engine container, and handleRegisterResult stores an alias
 * read from that certificate as the user. getUserInfo combines the certificate's date fields with
 * the stored alias, the openId and the stamp check into a UserBean. register, recoverUser,
 * signData and signDataForUser have empty bodies.
 */
package cn.org.bjca.sdk.core.manage.certsource;

import android.content.Context;

import cn.org.bjca.sdk.core.entity.BusinessEntity;
import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.entity.UserInnerEntity;
import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.manage.StampChecker;
import cn.org.bjca.sdk.core.utils.DeviceIdUtils;
import cn.org.bjca.sdk.core.utils.LogUtils;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

public class LocalCertSource extends CertSource {
    @Override
    public void register(Context context, BusinessEntity em) {

    }

    @Override
    public void recoverUser(Context context, BusinessEntity em) {

    }

    @Override
    public String getCert(Context context) {
        String cert = null;
        try {
            //初始化中间件以后使用如下方法获取程序接口
            WSecXAppInterface app = WSecurityEnginePackage.getConstainer().loadWSecXAppInterface();
            WSecurityEnginePackage.getConstainer().getContainerList();
            cert = app.getCert(null, 2);

        } catch (WSecurityEngineException e) {
            // On an engine exception the error is logged and null is returned, which
            // hasCertificate then treats as no certificate.
            LogUtils.logError("中间件获取本地证书异常", e);
        }
        return cert;
    }

    @Override
    public void signData(Context context, String base64Data) {

    }

    @Override
    public void handleRegisterResult(Context context, ResultEntity entity) {
        UserInnerEntity user = new UserInnerEntity();

        // The ResultEntity argument is not consulted; the stored alias comes from whatever
        // certificate getCert currently returns.
        String cert = getCert(context);

        WSecXAppInterface app = WSecurityEnginePackage.getConstainer().loadWSecXAppInterface();
        String name = (String)app.getCertInfo(cert,17);

        user.setAlias(name);
        // Only the alias is set on the stored user, so no msspId is saved by this source.
        DataStoreManager.setUser(context,user);
    }

    @Override
    public String getOpenId(Context context) {
        return DataStoreManager.getOpenId(context);
    }

    @Override
    public void signDataForUser(Context context, String base64Data) {

    }

    @Override
    public UserBean getUserInfo(Context context) {
        UserBean bean = new UserBean();

        String cert;
        String startTime;
        String endTime;

        // The engine is initialized with the application context before the certificate is read
        // and before the static constainer field is used below.
        WSecurityEnginePackage.init(context.getApplicationContext());
        cert = getCert(context);

        WSecXAppInterface app = WSecurityEnginePackage.constainer.loadWSecXAppInterface();
        startTime = (String) app.getCertInfo(cert, 11);
        endTime = (String) app.getCertInfo(cert, 12);

        // Keeps the first eight characters and inserts hyphens after the fourth and sixth, e.g.
        // "12345678..." becomes "1234-56-78"; a value shorter than eight characters throws
        // StringIndexOutOfBoundsException.
        startTime = startTime.substring(0, 4) + "-" + startTime.substring(4, 6) + "-" + startTime.substring(6, 8);
        endTime = endTime.substring(0, 4) + "-" + endTime.substring(4, 6) + "-" + endTime.substring(6, 8);

        // The hyphenated strings, not the raw engine values, go to getValidDate and onto the bean.
        String validate = DeviceIdUtils.getValidDate(startTime, endTime);

        if (StampChecker.hasStamp(context)) {
            bean.setHasStamp(true);
        } else {
            bean.setHasStamp(false);
        }
        bean.setOpenId(getOpenId(context));

        // Reads back the alias that handleRegisterResult saved through DataStoreManager.
        UserInnerEntity entity  = DataStoreManager.getUser(context);
        String alias = entity.getAlias();
        bean.setUserName(alias);
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        bean.setValidDate(validate);

        return bean;
    }
}
