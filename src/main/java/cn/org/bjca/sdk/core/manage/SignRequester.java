/*
 * Builds and sends signing-related POST requests: querying one sign request by uniqueId,
 * submitting a batch of sign ids, and reporting a finished signature for verification. Each method
 * serialises its payload with Gson and sends it as the single form field jsonMap through
 * HttpAsyncTask, and the result goes to the caller's listener. A static in-memory map also caches
 * recipes by signBusinessId so that a recipe fetched earlier can be looked up again.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.entity.HeadEntity;
import cn.org.bjca.sdk.core.entity.QueryBodyEntity;
import cn.org.bjca.sdk.core.entity.QueryEntity;
import cn.org.bjca.sdk.core.entity.RecipeResultEntity;
import cn.org.bjca.sdk.core.entity.RequstBean;
import cn.org.bjca.sdk.core.entity.SignEntity;
import cn.org.bjca.sdk.core.manage.certsource.CertSource;
import cn.org.bjca.sdk.core.utils.DeviceIdUtils;
import cn.org.bjca.sdk.core.utils.network.HttpAsyncTask;
import cn.org.bjca.sdk.core.utils.network.HttpResultListener;
import cn.org.bjca.sdk.core.values.DoctorUrl;

import com.google.gson.Gson;

import java.util.HashMap;

public final class SignRequester {
    /**
     * Kept for the life of the process and not pruned in this class; a recipe whose signBusinessId
     * is already present replaces the earlier entry.
     */
    private static HashMap<String, RecipeResultEntity.RecipeEntity> recipeCache = new HashMap<>();

    public static void cacheRecipe(RecipeResultEntity.RecipeEntity recipe){
        if (recipeCache == null)
            recipeCache = new HashMap<>();
        String key = recipe.getBody().getSignBusinessId();
        recipeCache.put(key, recipe);
    }

    public static RecipeResultEntity.RecipeEntity getCachedRecipe(String key){
        RecipeResultEntity.RecipeEntity item = null;
        // A null or empty key returns null without looking in the map.
        if (!TextUtils.isEmpty(key)) item = recipeCache.get(key);
        return item;
    }

    public static void queryUniqueSign(Context context, String clientId, String uniqueId, HttpResultListener actionListener){
        String url = DoctorUrl.getInstance(context).getSignRequestInfo();

        HeadEntity headEntity = new HeadEntity();
        headEntity.setDeviceId(DeviceIdUtils.getDeviceId(context));
        headEntity.setClientId(clientId);

        // The query is tied to the openId of the certificate source chosen by the saved
        // certificate style.
        CertSource certSource = SdkSession.getCertManager(context);
        String openId = certSource.getOpenId(context);
        QueryBodyEntity query = new QueryBodyEntity();
        query.setUniqueId(uniqueId);
        query.setOpenId(openId);

        Gson gson = new Gson();
        QueryEntity queryEntity = new QueryEntity();
        queryEntity.setHead(headEntity);
        queryEntity.setBody(query);
        String json = gson.toJson(queryEntity);

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("jsonMap", json);
        new HttpAsyncTask(HttpAsyncTask.POST, url, paramMap, actionListener).execute();
    }

    public static void submitBatchSign(Context context, RequstBean requstBean, HttpResultListener listener){
        String url = DoctorUrl.getInstance(context).getBatchSignId();

        Gson gson = new Gson();
        // The whole bean is serialised as is, including the clientId, device id, openId and id
        // list set by the caller.
        String json = gson.toJson(requstBean);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("jsonMap", json);
        new HttpAsyncTask(HttpAsyncTask.POST, url, paramMap, listener).execute();
    }

    public static void submitVerifySigned(Context context, RecipeResultEntity.RecipeEntity recipeEntity, SignEntity signResult, HttpResultListener actionListener){
        String url = DoctorUrl.getInstance(context).verifySigned();
        String deviceId = DeviceIdUtils.getDeviceId(context);
        // Reuses the head object of the fetched recipe and overwrites only deviceId; because the
        // same object is changed, a cached copy of this recipe also sees the new id.
        HeadEntity headEntity = recipeEntity.getHead();
        headEntity.setDeviceId(deviceId);

        Gson gson = new Gson();
        QueryEntity baseEntity = new QueryEntity();
        baseEntity.setHead(headEntity);
        baseEntity.setBody(signResult);

        String json = gson.toJson(baseEntity);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("jsonMap", json);
        new HttpAsyncTask(HttpAsyncTask.POST, url, paramMap, actionListener).execute();
    }

}
