/*
 * Entry point the host app calls to open the certificate screens, start single, batch or scan
 * signing, run web QR login, and read or clear the local certificate. Each signing call first runs
 * a chain of checks: checkCanSign requests missing permissions and then looks for a certificate
 * through existsCert, and checkCanSignP7 adds the stamp check. A result of 1005 from these checks
 * means the call may go on, and it becomes 0 once the target Activity has been launched. Before
 * any screen is launched, initHeader replaces the shared request headers in SdkSession with ones
 * that carry the caller's clientId.
 */
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.QrOAuthActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.entity.RequstBean;
import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.manage.SdkSession;
import cn.org.bjca.sdk.core.manage.StampChecker;
import cn.org.bjca.sdk.core.manage.certsource.CertSource;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionsChecker;
import cn.org.bjca.sdk.core.utils.DeviceIdUtils;
import cn.org.bjca.sdk.core.utils.LogUtils;
import cn.org.bjca.sdk.core.utils.SdkInitializer;
import cn.org.bjca.sdk.core.values.ConstantParams;
import cn.org.bjca.sdk.core.values.ConstantValue;
import cn.org.bjca.sdk.core.values.UserHint;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import java.util.HashMap;
import java.util.List;

public final class SDKManager implements SdkInterface {
    /**
     * Builds a fresh map on each call and passes it to SdkSession.setHeaders, which empties the
     * previously stored map; the sign field is sent as a single blank, and clientId is not checked
     * for empty here.
     */
    private void initHeader(String clientId) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("clientType", "android");
        headers.put("clientVersion", UserHint.USER_SDK_VERSION);
        headers.put("sign", " ");
        headers.put("clientId", clientId);
        SdkSession.setHeaders(headers);
    }

    /**
     * 医生证书管理入口，以默认页面启动
     *
     * @param context  上下文
     * @param clientId 标识此调用方的唯一id
     */
    @Override
    public void startDoctor(Context context, String clientId) {
        // Index 0 opens the default page of the certificate screen.
        startUrl(context, clientId, 0);
    }

    /**
     * 多张处方pdf的批量签名
     *
     * @param activity 调用者所在的Activity
     * @param clientId 标识此调用方的唯一id
     * @param signDataIds 待签名数据id列表，不超过100条
     * @return 状态码：0 已发起签名；1001 暂无证书；1002 未盖章；1003 参数为空；1004 缺少权限；1006 超出数量上限
     */
    @Override
    public int signBatch(Activity activity, String clientId, List<String> signDataIds) {
        // Batch signing through this public entry always signs as DOCTOR.
        return signBatch(activity, clientId, signDataIds, ConstantParams.SignObject.DOCTOR);
    }

    /**
     * 网页扫码登录认证调用
     *
     * @param activity Activity上下文，扫码授权后，可以从其onActivityResult方法中获取授权结果
     * @param clientId 标识此调用方唯一id
     * @param qrQuery  网页二维码中携带的查询参数
     * @return 状态码：1001 暂无证书；1004 缺少权限；1005 可以签名
     */
    @Override
    public int qrOauth(Activity activity, String clientId, String qrQuery) {
        // Only the permission and certificate checks apply here, not the stamp check that signing
        // adds, so a user without a stamp can still log in by QR.
        int status = checkCanSign(activity);
        if (status != 1005) {
            return status;
        }
        // 初始化请求头
        initHeader(clientId);
        // 唤起扫码
        Intent intent = new Intent(activity, QrOAuthActivity.class);
        intent.putExtra("qrText", qrQuery);
        // Request code 2011 identifies the QR result in the caller's onActivityResult; the
        // returned status stays 1005 rather than becoming 0 as in the signing calls.
        activity.startActivityForResult(intent, 2011);
        return status;
    }

    /**
     * 批量签名
     *
     * @param activity    调用者所在的Activity
     * @param clientId    调用方id
     * @param signDataIds 待签名数据id列表
     * @param signObject  签名对象
     * @return 状态码：0 已发起签名；1001 暂无证书；1002 未盖章；1003 参数为空；1004 缺少权限；1006 超出数量上限
     */
    private int signBatch(Activity activity, String clientId, List<String> signDataIds, ConstantParams.SignObject signObject) {
        // Checks run in the order permission, certificate, stamp; any code other than 1005 is
        // returned unchanged, and the parameters are validated only after all three pass.
        int status = checkCanSignP7(activity);
        // 参数判断
        if (status == 1005) {
            // An empty list is rejected in the same way as a null one, with status 1003.
            if (activity == null || signDataIds == null || signDataIds.size() <= 0 || TextUtils.isEmpty(clientId)) {
                SdkInitializer.showMessage(activity, UserHint.USER_NULL_PARAM);
                status = 1003;
            }else if(signDataIds.size() > SIGN_BATCH_MAX_NUM){
                SdkInitializer.showMessage(activity, String.format(UserHint.USER_COUNT_MORE, String.valueOf(SIGN_BATCH_MAX_NUM)));
                status = 1006;
            }
            else {
                // The bean carries the device id and the openId of the current certificate source,
                // and SignDataActivity receives it as the batchRequstBean extra.
                RequstBean requstBean = new RequstBean();
                requstBean.setClientId(clientId);
                requstBean.setDeviceId(DeviceIdUtils.getDeviceId(activity));
                requstBean.setOpenId(SdkSession.getCertManager(activity).getOpenId(activity));
                requstBean.setSignDataIdList(signDataIds);
                // 初始化请求头
                initHeader(clientId);

                Intent intent = new Intent();
                intent.setClass(activity, SignDataActivity.class);
                intent.putExtra("clientId", clientId);
                intent.putExtra("signObject", signObject);
                intent.putExtra("signType", ConstantValue.SignType.Batch);
                intent.putExtra("batchRequstBean", requstBean);
                // Request code 2010 marks batch results; single signing uses request code 1003, a
                // value unrelated to the 1003 status code for empty parameters.
                activity.startActivityForResult(intent, 2010);
                status = 0;
            }
        }
        return status;
    }

    /**
     * 启动证书管理主界面，务必在Activity中调用
     *
     * @param pageIndex 启动后默认跳转的界面的索引，取值 0-3，其他值按 0 处理
     */
    @Override
    public void startUrl(Context context, String clientId, int pageIndex) {
        // A missing clientId shows a message and starts nothing; the method is void, so the caller
        // gets no status.
        if (TextUtils.isEmpty(clientId)) {
            SdkInitializer.showMessage(context, UserHint.USER_NULL_CLIENTID);
            return;
        }
        // 索引范围为 0-3 ，超出范围时默认为 0
        switch (pageIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default:
                pageIndex = 0;
                break;
        }

        // Unlike the signing calls, this path also sets the log tag and the session clientId, so
        // both keep the values from the most recent startUrl call.
        LogUtils.setLogTag(clientId);
        // 设置 Client 字段到全局
        SdkSession.setClientId(clientId);
        // 初始化请求头
        initHeader(clientId);
        Intent intent = new Intent(context, CertMainActivity.class);
        intent.putExtra("indexpage", pageIndex);
        // Started with startActivity rather than startActivityForResult, so no result comes back
        // to the caller.
        context.startActivity(intent);
    }

    /**
     * 处方签名
     *
     * @param activity 调用者所在的Activity
     * @param clientId 标识此调用方唯一id
     * @param recipeNo 待签名的处方信息
     * @return 状态码：0 已发起签名；1001 暂无证书；1002 未盖章；1003 参数为空；1004 缺少权限
     */
    @Override
    public int signRecipe(Activity activity, String clientId, String recipeNo) {
        // Single recipe signing through this entry always signs as DOCTOR; qrSignRecipe uses the
        // same path with PCQRSCAN.
        return signData(activity, clientId, recipeNo, ConstantParams.SignObject.DOCTOR);
    }

    /**
     * 单条数据签名
     *
     * @param activity    调用者所在的Activity
     * @param clientId    调用方id
     * @param recipe      待签名的处方信息
     * @param signObject  签名对象
     * @return 状态码：0 已发起签名；1001 暂无证书；1002 未盖章；1003 参数为空；1004 缺少权限
     */
    private int signData(Activity activity, String clientId, String recipe, ConstantParams.SignObject signObject) {
        // Same check chain as in batch signing; only a 1005 result goes on to parameter
        // validation.
        int status = checkCanSignP7(activity);
        // 参数判断
        if (status == 1005) {
            if (activity == null || TextUtils.isEmpty(recipe) || TextUtils.isEmpty(clientId)) {
                SdkInitializer.showMessage(activity, UserHint.USER_NULL_PARAM);
                status = 1003;
            } else {
                // 初始化请求头
                initHeader(clientId);
                Intent intent = new Intent();
                intent.setClass(activity, SignDataActivity.class);
                intent.putExtra("RECIPE", recipe);
                intent.putExtra("clientId", clientId);
                intent.putExtra("signObject", signObject);
                // The Once sign type together with the RECIPE extra tells SignDataActivity to sign
                // a single item instead of a batch bean.
                intent.putExtra("signType", ConstantValue.SignType.Once);
                activity.startActivityForResult(intent, 1003);
                status = 0;
            }
        }
        return status;
    }

    private int checkCanSignP7(Activity activity) {
        // 判读是否已有证书
        int status = checkCanSign(activity);
        // 判断是否已经盖过章
        if (status == 1005) {
            // StampChecker decides from the stored cookie and the stored stamp value.
            if (!StampChecker.hasStamp(activity)) {
                SdkInitializer.showMessage(activity, UserHint.USER_NOT_STAMP);
                status = 1002; // 未盖章状态码
            } else {
                status = 1005;
            }
        }
        return status;
    }

    private int checkCanSign(Activity activity) {
        int status;
        // 检查权限
        if (checkPermissions(activity)) {
            PermissionActivity.startActivityForResult(activity, PermissionsChecker.REQUEST_PERMISSION_CODE, PermissionsChecker.PERMISSIONS);
            status = 1004; // 没有权限状态码
        } else if (!existsCert(activity)) {
            SdkInitializer.showMessage(activity, UserHint.USER_NOT_CERT);
            status = 1001; // 暂无证书状态码
        } else {
            status = 1005;
        }
        return status;
    }


    /**
     * 验证本地是否存在证书
     *
     * @param context 调用者所在的Activity
     * @return 是否存在证书
     */
    @Override
    public boolean existsCert(Context context) {
        boolean isExists = false;
        // 检查权限
        if (checkPermissions((Activity) context)) {
            PermissionActivity.startActivityForResult((Activity) context, PermissionsChecker.REQUEST_PERMISSION_CODE, PermissionsChecker.PERMISSIONS);
            isExists = false;
        } else {
            CertSource certSource = SdkSession.getCertManager(context); // 获取容器
            // When no certificate style is saved (getCertStyle returns -1) or the saved value is
            // neither 0 nor 1, there is no source, so the result is false.
            if (certSource == null) return false;
            isExists = certSource.hasCertificate(context); // 判断是否存在证书
        }
        return isExists;
    }

    /**
     * 扫码签名
     *
     * @param activity 调用者所在的Activity
     * @param clientId 调用方id
     * @param recipe   处方数据
     * @return 状态码：0 已发起签名；1001 暂无证书；1002 未盖章；1003 参数为空；1004 缺少权限
     */
    @Override
    public int qrSignRecipe(Activity activity, String clientId, String recipe) {
        return signData(activity, clientId, recipe, ConstantParams.SignObject.PCQRSCAN);
    }

    /**
     * 验证章值
     *
     * @param context 调用者所在的Context
     * @return 验证通过时返回签章信息，否则返回 null
     */
    @Override
    public String verifyStamp(Context context, String stampValue) {
        // The security engine is initialised with the application context before its interface is
        // loaded.
        WSecurityEnginePackage.init(context.getApplicationContext());
        WSecXAppInterface wsxai = WSecurityEnginePackage.constainer.loadWSecXAppInterface();
        CertSource certSource = SdkSession.getCertManager(context); // 获取容器
        if (wsxai == null || certSource == null) return null;

        String openId = certSource.getOpenId(context);
        if (openId == null) return null;
        try {
            // Verification is bound to the openId of the current certificate source; a failed
            // check and a thrown exception both yield null, so a caller cannot tell them apart.
            if (!wsxai.verifyEleStamp(openId, stampValue, "UTF-8")) return null; // 未通过验证
            return wsxai.getSignEleStamp(stampValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 清除证书功能
     *
     * @return 是否清除成功
     */
    @Override
    public boolean clearCert(Context context) {
        boolean isSuccess;
        try {
            // 清空证书
            DataStoreManager.clearUser(context.getApplicationContext());
            DataStoreManager.clearAllData(context.getApplicationContext());
            DataStoreManager.clearAllBind(context.getApplicationContext());
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("clearCert()", e);
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * 获取证书持有者的信息
     *
     * @param context 此方法所属宿主Activity的上下文环境
     * @return 证书持有者的信息，缺少权限或没有证书时返回 null
     */
    @Override
    public UserBean getCertUser(Context context) {
        UserBean userBean = null;
        // 检查权限
        if (checkPermissions((Activity) context)) {
            PermissionActivity.startActivityForResult((Activity) context, PermissionsChecker.REQUEST_PERMISSION_CODE, PermissionsChecker.PERMISSIONS);
        } else if (!existsCert(context)) {
            return null;
        } else {
            // existsCert returns true only when a source was found, so getCertManager gives a
            // non-null source here.
            userBean = SdkSession.getCertManager(context).getUserInfo(context);
        }
        return userBean;
    }

    public boolean checkPermissions(Activity activity) {
        // True means at least one of PERMISSIONS is missing and must be requested.
        return new PermissionsChecker(activity).lacksPermissions(PermissionsChecker.PERMISSIONS);
    }

    /**
     * Inclusive upper limit on the number of ids in one batch signing call.
     */
    private static final int SIGN_BATCH_MAX_NUM = 100;
}
