/*
 * Shows a short notice and asks for the requested permissions once. It re-checks them each time it
 * resumes, so a grant made in Settings also finishes the screen with RESULT_OK. Until every
 * permission is held, the result stays at PERMISSIONS_DENIED. That covers Back, a refusal and the
 * process ending, so a caller must treat any result other than RESULT_OK as denied.
 */
package cn.org.bjca.sdk.core.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Asks for the permissions the SDK lacks. Result: RESULT_OK once all are granted; 1 while any is refused (the
 * caller's screen then closes), and a dialog offers the settings.
 */
public class PermissionActivity extends Activity {
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0;
    private String[] permissions;
    /**
     * This stops onResume from asking again when the screen resumes after the system permission
     * prompt closes.
     */
    private boolean asked;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("需要读取手机和存储权限");
        setContentView(text);
        // Setting denied first means that leaving by any path other than a full grant reports 1.
        setResult(PERMISSIONS_DENIED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When nothing is missing, which includes coming back from Settings with everything
        // granted, the screen closes with RESULT_OK without asking.
        if (!PermissionHelper.lacksPermissions(this, permissions)) {
            setResult(RESULT_OK);
            finish();
        } else if (!asked) {
            asked = true;
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        // All of the permissions are checked again rather than reading grantResults, so a
        // permission granted earlier still counts and a partial grant still counts as denied.
        if (PermissionHelper.lacksPermissions(this, permissions)) {
            setResult(PERMISSIONS_DENIED);
            // The screen stays open behind the settings dialog, so a later onResume can still
            // finish it with RESULT_OK.
            PermissionHelper.showPermissionDialog(this, "需要读取手机和存储权限，请在设置中打开", true);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
