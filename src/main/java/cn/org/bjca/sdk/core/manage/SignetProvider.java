/*
 * Returns a signet SDK instance configured with the appId saved in the app record file and the URL
 * from DoctorUrl, both read on every call through the application context.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.sdk.SignetSDKInstance;

public class SignetProvider {
    public static SignetSDKInstance getSignetInstance(Context context){
        String appid = DataStoreManager.getAppId(context);
        String url = DoctorUrl.getInstance(context.getApplicationContext()).getXbyUrl();
        return SignetSDKInstance.getInstance(context.getApplicationContext(), appid, url);
    }
}
