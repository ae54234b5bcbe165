package cn.org.bjca.sdk.core.manage.certsource;

import cn.org.bjca.sdk.core.bean.OAuthRequestBean;
import cn.org.bjca.sdk.core.utils.network.HttpAsyncTask;
import cn.org.bjca.sdk.core.utils.network.HttpResultListener;

import com.google.gson.Gson;

import java.util.HashMap;

/** Posts a signed QR login to the OAuth endpoint, in the form field jsonMap like the other signing requests. */
public final class OAuthRequester {
    private static final OAuthRequester INSTANCE = new OAuthRequester();

    public static OAuthRequester getInstance() {
        return INSTANCE;
    }

    public void postOAuthRequest(String url, OAuthRequestBean bean, HttpResultListener listener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("jsonMap", new Gson().toJson(bean));
        new HttpAsyncTask(HttpAsyncTask.POST, url, paramMap, listener).execute();
    }
}
