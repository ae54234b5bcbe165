package cn.org.bjca.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The device id the signing server and the PIN encryption use, and the validity text. */
public final class DeviceIdUtils {
    private static final String FILE = "sdk_device";
    private static final String DEVICE_ID = "deviceId";

    /** A random id made on first use and kept in the app's private storage (IMEI isn't available from API 29). */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(DEVICE_ID, id).commit();
        }
        return id;
    }

    /** "start至end" from two yyyy-MM-dd dates. */
    public static String getValidDate(String startTime, String endTime) {
        return startTime + "至" + endTime;
    }
}
