/*
 * Handles two JSON requests from the web front end for the local key container: generating a key
 * pair under a PIN, and importing a signed certificate. Each method parses the request into
 * JsResultEntity, presets status "0" with a success message, and then runs its steps in order. The
 * first step that fails overwrites the status and message and skips the remaining steps. The same
 * entity is returned, with result fields added on success.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.entity.JsResultEntity;
import cn.org.bjca.sdk.core.utils.ContainerUtils;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import com.google.gson.Gson;

/**
 * 容器服务处理类
 */
public class JsResultHandler {
    /**
     * 密码卡生成逻辑处理
     * 1、是否是重复的密码卡号
     * 2、初始化容器
     * 3、校验pin码
     * 4、生成密钥对
     * 5、根据请求参数对返回的实体类进行填充
     *
     * @param ctx Context
     * @param json 前端请求参数
     * @return 对应结果实体，状态：成功 "0"；重复的密码卡号 "E0006"；容器初始化失败 "E0016"；pin码错误 "E0012"；产生密钥对失败 "E0017"
     */
    public static JsResultEntity processPinRequest(Context ctx, String json) {
        Gson gson = new Gson();
        // Gson returns null for a null or empty json string, so the first getter below would then
        // throw.
        JsResultEntity jsEntity = gson.fromJson(json, JsResultEntity.class);
        // 新容器配置密码处理逻辑

        String envsn = jsEntity.getEnvsn();
        String algorithm = jsEntity.getAlg();
        String pin = jsEntity.getPin();

        jsEntity.setBusinessId(106); // 生成密钥对业务id为 106
        jsEntity.setStatus("0");// 预设为操作成功
        jsEntity.setMessage("\u64cd\u4f5c\u6210\u529f");

        int keyPairResult;
        // An envsn equal to the serial already in the container is refused with E0006 before any
        // initialisation; a null envsn throws at this comparison.
        if (envsn.equals(ContainerUtils.getDeviceSn())) {
            jsEntity.setStatus("E0006");
            jsEntity.setMessage("\u91cd\u590d\u7684\u5bc6\u7801\u5361\u53f7");
        } else if (ContainerUtils.initContainer(pin) != 1) {
            jsEntity.setStatus("E0016");
            jsEntity.setMessage("\u5bb9\u5668\u59cb\u5316\u5931\u8d25");
        } else if (ContainerUtils.verifyPin(pin) != 0) {
            jsEntity.setStatus("E0012");
            jsEntity.setMessage("\u8bc1\u4e66\u5bc6\u7801\u9519\u8bef");
        } else if ((keyPairResult = ContainerUtils.generateKeyPair(envsn, algorithm)) == 1) {
            String pubKey = ContainerUtils.getPubKey(envsn, 2); // 此处是证书请求公钥
            jsEntity.setEnvsn(envsn);
            jsEntity.setPubKey(pubKey);
            jsEntity.setAlg(algorithm);
            // Device info ids 6 and 3 fill pidvid and keySn from the engine container.
            jsEntity.setPidvid(WSecurityEnginePackage.getConstainer().getDeviceInfo(6));
            jsEntity.setKeySn(WSecurityEnginePackage.getConstainer().getDeviceInfo(3));
        } else {
            jsEntity.setStatus("E0017");
            jsEntity.setMessage("\u4ea7\u751f\u5bc6\u94a5\u5bf9\u5931\u8d25");
        }

        return jsEntity;
    }

    /**
     * 证书导入逻辑处理
     * 1、校验pin码
     * 2、导入签名证书
     * 3、记录新容器
     *
     * @param json 前端请求参数
     * @return 对应结果实体，状态：成功 "0"；pin码错误 "E0012"；导入签名证书失败 "E0002"；记录新容器失败 "E0005"
     */
    public static JsResultEntity processCertImport(String json) {
        Gson gson = new Gson();
        JsResultEntity jsEntity = gson.fromJson(json, JsResultEntity.class);
        // 新容器配置密码处理逻辑

        jsEntity.setBusinessId(107); // 证书导入业务id为 107
        jsEntity.setStatus("0");// 预设为操作成功
        jsEntity.setMessage("\u64cd\u4f5c\u6210\u529f");


        String pin = jsEntity.getPin();
        String cert = jsEntity.getCert(); // base64 解码后，传入importCertificate()方法中
        String envsn = jsEntity.getEnvsn(); // 设备序列号
        // The PIN is verified before the import, so a wrong PIN leaves the container untouched.
        if (ContainerUtils.verifyPin(pin) != 0) {
            jsEntity.setStatus("E0012");
            jsEntity.setMessage("\u8bc1\u4e66\u5bc6\u7801\u9519\u8bef");
        } else if (WSecurityEnginePackage.getConstainer().loadWSecXCertContainerInterface().importCertificate(Base64.decode(cert), 2) != 1) {
            jsEntity.setStatus("E0002");
            jsEntity.setMessage("\u5bfc\u5165\u7b7e\u540d\u8bc1\u4e66\u5931\u8d25");
        } else if (ContainerUtils.recordContainer(envsn)) {
            // 无需做其他处理
        } else {
            jsEntity.setStatus("E0005");
            jsEntity.setMessage("\u8bb0\u5f55\u65b0\u5bb9\u5668\u5931\u8d25");
        }

        return jsEntity;
    }
}
