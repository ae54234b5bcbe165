package cn.org.bjca.sdk.core.activity.view;

import cn.org.bjca.sdk.core.entity.SignEntity;

/** The signing screen: asks for the PIN and ends with a result. */
public interface SignetView {
    void showPINDialog(String businessId, String signP1Data);

    void onFinish(String code, String msg, SignEntity signEntity);
}
