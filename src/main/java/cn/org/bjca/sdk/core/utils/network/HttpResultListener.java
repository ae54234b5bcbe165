package cn.org.bjca.sdk.core.utils.network;

import cn.org.bjca.sdk.core.utils.network.entity.HttpResultEntity;

/** Called on the main thread with a request's reply. */
public interface HttpResultListener {
    void onSuccess(HttpResultEntity result);

    void onFailure(HttpResultEntity result);
}
