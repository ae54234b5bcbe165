/*
 * Decides whether the user has a stamp from the stored login cookie and the stamp value in the
 * user file, and passes the stamp picture and value reads through to DataStoreManager.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.entity.CookieEntity;

import com.google.gson.Gson;

public final class StampChecker {
    public static boolean hasStamp(Context context) {
        boolean isExits = true;
        String cookie = DataStoreManager.getCookie(context);
        // With a cookie, a stampType that is empty or "0" needs a stored stamp value, and any
        // other stampType counts as stamped; without a cookie, only a stored value counts. For
        // example, stampType "1" with no value gives true, and no cookie with no value gives
        // false.
        if (!TextUtils.isEmpty(cookie)) {
            Gson gson = new Gson();
            CookieEntity cookieEntity = gson.fromJson(cookie, CookieEntity.class);

            String stampType = cookieEntity.getStampType();
            // 未盖章
            if (TextUtils.isEmpty(stampType) || stampType.equals("0")) {
                isExits = true;
                if (TextUtils.isEmpty(getStampValue(context))) {
                    isExits = false;
                }
            }
        } else if (TextUtils.isEmpty(getStampValue(context))) {
            isExits = false;
        }
        return isExits;
    }

    public static String getStampValue(Context context) {
        return DataStoreManager.getStampValue(context);
    }

    public static String getStampPic(Context context) {
        return DataStoreManager.getStampPic(context);
    }
}
