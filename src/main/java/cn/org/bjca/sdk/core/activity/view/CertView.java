package cn.org.bjca.sdk.core.activity.view;

import cn.org.bjca.sdk.core.entity.JsResultEntity;

/** The certificate screen: sends a result to its page. */
public interface CertView {
    void callBackJsCarryParams(JsResultEntity result);
}
