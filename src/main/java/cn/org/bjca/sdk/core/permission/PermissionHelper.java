/*
 * Runtime-permission helpers. islacksOfPermission checks one permission, gainPermission and
 * gainAllPermission request missing ones from an Activity, and showPermissionDialog builds a
 * non-cancelable alert that leads to system settings. From API 23 the check uses ContextCompat.
 * Below API 23 only READ_PHONE_STATE gets a substitute check, which reads the device id and may
 * show the dialog. Code holds the request codes 100 to 102.
 */
package cn.org.bjca.sdk.core.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

public class PermissionHelper {
    private static final String TIP_TITLE = "提示";
    private static final String TIP_PHONE = "需要读取手机权限";
    private static final String TIP_CANCLE = "取消";
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String TIP_SETTING = "设置";
    private static final String TIP_FINISH_ACTIVITY = "关闭";

    public static final class Code {
        public static final int CAMERA = 100;
        public static final int READ_PHONE_STATE = 101;
        public static final int WRITE_EXTERNAL_STORAGE = 102;
    }

    /**
     * 判断是否缺少指定权限
     */
    public static boolean islacksOfPermission(Context context, String permission) {
        boolean result = false;
        //sdk版本小于23时，直接判定用户已拥有权限，不需要动态获取权限
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = ContextCompat.checkSelfPermission(context, permission);
            if (checkPermission == PackageManager.PERMISSION_DENIED) {
                result = true;
            }
        } else {
            //low version to check
            checkPermissionLowVersion(context, permission);
        }
        return result;
    }

    /**
     * 低版本权限判断，兼容低版本
     */
    private static void checkPermissionLowVersion(Context context, String permission) {
        // Only READ_PHONE_STATE is handled, and any other permission passes without effect.
        switch (permission) {
            case PermissionHelper.READ_PHONE_STATE:
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                @SuppressLint("MissingPermission") String IMEI = telephonyManager.getDeviceId();
                // An empty device id, or the literal text "null", is taken to mean the permission
                // is unavailable, and the dialog then offers to close the activity.
                if (TextUtils.isEmpty(IMEI) || TextUtils.equals("null", IMEI)) {
                    showPermissionDialog(context, TIP_PHONE, true);
                }
                break;
        }
    }

    public static boolean gainPermission(Activity context, String permission, int requestCode) {
        // Returns true when the permission is already held. False means a request was just
        // started, and the answer arrives later in the Activity's permission-result callback with
        // requestCode.
        boolean toGain = islacksOfPermission(context, permission);
        if (toGain) {
            ActivityCompat.requestPermissions(context,
                    new String[]{permission},
                    requestCode);
        }
        return !toGain;
    }

    public static void gainAllPermission(Activity context) {
        // If either permission is missing, both are requested together with request code 11;
        // unlike gainPermission, nothing is returned.
        boolean toGain = lacksPermissions(context, WRITE_EXTERNAL_STORAGE,READ_PHONE_STATE);
        if (toGain) {
            ActivityCompat.requestPermissions(context,
                    new String[]{WRITE_EXTERNAL_STORAGE,READ_PHONE_STATE},
                    11);
        }
    }

    /**
     * 判断是否缺少权限
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        boolean result = false;
        // Stops at the first missing permission, and an empty argument list returns false.
        for (String permission : permissions) {
            if (islacksOfPermission(context, permission)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 启动应用的设置
     */
    public static void entrySettingAppDetail(Context context) {
        // The package: URI opens this app's own details page in settings.
        Uri packageURI  = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        context.startActivity(intent);
    }

    /**
     * 启动系统设置
     */
    public static void entrySetting(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * 显示提示信息
     */
    public static void showPermissionDialog(final Context context, String message) {
        showPermissionDialog(context, message, false);
    }

    /**
     * 显示提示信息
     */
    public static void showPermissionDialog(final Context context, String message, boolean doFinish) {
        // Wraps the single message in an array for the varargs overload.
        showPermissionDialog(context, doFinish, new String[]{message});
    }

    public static void showPermissionDialog(final Context context, boolean doFinish, String... message) {
        // All message parts are concatenated with no separator.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < message.length; i++) {
            sb.append(message[i]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(TIP_TITLE)
                .setMessage(sb.toString())
                .setPositiveButton(TIP_SETTING, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the general settings screen, not this app's details page.
                        entrySetting(context);
                    }
                });
        if (doFinish) {
            builder.setNegativeButton(TIP_FINISH_ACTIVITY, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Finishing happens only when context is an Activity; otherwise the button
                    // just dismisses the dialog.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        } else {
            builder.setNegativeButton(TIP_CANCLE, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consuming the back key, together with setCancelable(false), means the dialog
                // closes only through its two buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
}
