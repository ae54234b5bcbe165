package cn.org.bjca.sdk.core.utils;

import android.util.Log;

/** The SDK's log, tagged with the caller's client id. */
public final class LogUtils {
    private static String tag = "BJCASDK";

    public static void setLogTag(String logTag) {
        tag = "BJCASDK-" + logTag;
    }

    public static void logError(String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void error(String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
