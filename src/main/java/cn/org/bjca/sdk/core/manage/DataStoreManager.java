/*
 * Stores SDK state in three private SharedPreferences files. The user file holds msspId, alias,
 * and the stamp picture and value. The bind file holds the login cookie, the PIN flag and
 * encrypted PIN, the certificate style and the bind flag. The app record file holds appId and
 * openId. Every method opens its file on each call and writes with commit, so writes are
 * synchronous; some setters return the commit result while others drop it, and readers return null
 * or a fixed default when a key is absent.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.org.bjca.sdk.core.entity.UserInnerEntity;

public class DataStoreManager {
    /**
     * These file names and keys are the names used on disk; renaming any of them leaves data that
     * was already stored unread.
     */
    private static final String USER_FILE = "user_file"; // User表信息
    private static final String IS_BIND_SUCCESS = "isBindSuccess"; // 是否绑定成功
    private static final String BIND_FILE = "bind_file"; // 保存登录过程中的中间属性
    private static final String APP_RECORD_FILE = "app_record_file"; // 保存 appId 与 openId
    /**
     * Kept in the bind file, so clearing the whole bind file also resets the certificate style to
     * unset.
     */
    private static final String CERT_STYLE = "CERT_STYLE";

    private static final String DATA_COOKIE = "SET_COOKIE";

    private static final String MSSP_ID = "msspId";
    private static final String ALIAS = "alias";
    private static final String STAMP_PIC = "stampPic";
    private static final String STAMP_VALUE = "stampValue";
    private static final String APPID_INFO = "appIdInfo";

    /**
     * The cookie lives in the bind file, so clearAllBind and clearAllData both remove it;
     * StampChecker parses it as JSON.
     */
    public static boolean setCookie(Context context, String cookie) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putString(DATA_COOKIE, cookie);
        return editor.commit();
    }

    public static String getCookie(Context context) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        return perf.getString(DATA_COOKIE, null);
    }

    private static final String PIN_BIND_FLAG = "PIN_FLAG";
    private static final String ENCRYPT_PIN = "ENCRTPT_PIN";
    /**
     * Both values are written in one commit, and its result is not returned.
     */
    public static void setWsecxPreferences(Context context, String pinFlag, String encryptPin) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putString(PIN_BIND_FLAG,pinFlag);
        editor.putString(ENCRYPT_PIN, encryptPin);
        editor.commit();
    }

    public static String getPINFlag(Context context) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        // Returns "0" when no flag has been saved.
        return perf.getString(PIN_BIND_FLAG, "0");
    }

    public static String getEncryptPIN(Context context) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        // Returns an empty string, not null, when nothing has been saved.
        return perf.getString(ENCRYPT_PIN, "");
    }


    /**
     * 证书管理方式，0为容器方案，1为信封方案，未设置时为-1
     */
    public static void setCertStyle(Context context, int certStyle) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putInt(CERT_STYLE, certStyle);
        editor.commit();
    }

    /**
     * 获取当前使用的证书管理方式
     *
     * @return 证书管理方式，未设置时为-1
     */
    public static int getCertStyle(Context context) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        return perf.getInt(CERT_STYLE, -1);
    }


    public static void setBind(Context context, boolean isSuccess) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();

        editor.putBoolean(IS_BIND_SUCCESS, isSuccess);
        editor.commit();
    }

    public static boolean isBind(Context context) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        return perf.getBoolean(IS_BIND_SUCCESS, false);
    }

    /**
     * Wipes the whole bind file, including the cookie, PIN data and certificate style; clearBind
     * below only resets the bind flag and keeps the rest.
     */
    public static boolean clearAllBind(Context context) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.clear();
        return editor.commit();
    }

    /**
     * Writes false instead of removing the key, so isBind reads false either way.
     */
    public static boolean clearBind(Context context) {
        SharedPreferences perf = context.getSharedPreferences(BIND_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putBoolean(IS_BIND_SUCCESS, false);
        return editor.commit();
    }

    /**
     * Reads the current user, replaces the two stamp fields and writes all four fields back, so
     * msspId and alias are kept.
     */
    public static boolean setStamp(Context context, String stampPic, String stampValue) {
        UserInnerEntity user = getUser(context);
        if (user == null) return false;
        user.setStampValue(stampValue);
        user.setStampPic(stampPic);
        return setUser(context, user);
    }

    public static String getStampPic(Context context) {
        SharedPreferences perf = context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
        return perf.getString(STAMP_PIC, null);
    }

    public static String getStampValue(Context context) {
        SharedPreferences perf = context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
        return perf.getString(STAMP_VALUE, null);
    }

    public static boolean setUser(Context context, UserInnerEntity user) throws NullPointerException {
        // A null user throws before the file is touched.
        if (user == null) {
            throw new NullPointerException("UserInnerEntity can not be null!");
        }


        SharedPreferences perf = context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        // The file is cleared and committed first, and the four fields are then put and committed
        // again; any other key in the file is lost, and a null field is stored as a removed key
        // that reads back as null.
        editor.clear().commit();
        editor.putString(MSSP_ID, user.getMsspId());
        editor.putString(ALIAS, user.getAlias());
        editor.putString(STAMP_PIC, user.getStampPic());
        editor.putString(STAMP_VALUE, user.getStampValue());

        return editor.commit();
    }

    public static UserInnerEntity getUser(Context context) {
        // Always returns a new entity; each missing key leaves its field null, so an empty file
        // gives an entity with every field null rather than a null result.
        UserInnerEntity user = new UserInnerEntity();
        SharedPreferences perf = context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
        String msspId = perf.getString(MSSP_ID, null);
        String alias = perf.getString(ALIAS, null);
        String stampPic = perf.getString(STAMP_PIC, null);
        String stampValue = perf.getString(STAMP_VALUE, null);

        user.setMsspId(msspId);
        user.setAlias(alias);
        user.setStampPic(stampPic);
        user.setStampValue(stampValue);

        return user;
    }

    public static boolean clearUser(Context context) {
        SharedPreferences perf = context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);

        return perf.edit().clear().commit();

    }

    public static String getMsspId(Context context) {
        SharedPreferences perf = context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);

        return perf.getString(MSSP_ID, null);

    }

    /**
     * SignetProvider reads this appId to configure the signet SDK; it is null until saveAppId has
     * run.
     */
    public static String getAppId(Context context) {
        SharedPreferences perf = context.getSharedPreferences(APP_RECORD_FILE, Context.MODE_PRIVATE);

        return perf.getString(APPID_INFO, null);
    }

    public static void saveAppId(Context context, String appId) {
        SharedPreferences perf = context.getSharedPreferences(APP_RECORD_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putString(APPID_INFO, appId);
        editor.commit();
    }

    private static final String OPEN_ID = "openId";

    /**
     * Kept in the app record file, so clearAllData removes it.
     */
    public static String getOpenId(Context context) {
        SharedPreferences perf = context.getSharedPreferences(APP_RECORD_FILE, Context.MODE_PRIVATE);

        return perf.getString(OPEN_ID, null);
    }

    public static void saveOpenId(Context context, String openId) {
        SharedPreferences perf = context.getSharedPreferences(APP_RECORD_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putString(OPEN_ID, openId);
        editor.commit();
    }

    /**
     * Empties the app record file and then the user and bind files, covering all three stores.
     */
    public static void clearAllData(Context context) {
        SharedPreferences perf = context.getSharedPreferences(APP_RECORD_FILE, Context.MODE_PRIVATE);
        perf.edit().clear().commit();
        clearUser(context);
        clearAllBind(context);
    }

}
