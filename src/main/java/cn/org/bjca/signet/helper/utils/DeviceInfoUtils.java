package cn.org.bjca.signet.helper.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.UUID;

import cn.org.bjca.signet.DeviceStore;

public class DeviceInfoUtils {

	/**
	 * The device id: "" while the app may not read the phone state; else ANDROID_ID, or an id made once for
	 * this install where the system has none.
	 */
	public static String getDeviceId(Context context) {
		if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return "";
		}
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (StringUtils.isEmpty(id)) {
			id = DeviceStore.getPlainInfo(context, "KEY_INSTALL_ID");
			if (StringUtils.isEmpty(id)) {
				id = UUID.randomUUID().toString().replace("-", "");
				DeviceStore.setPlainInfo(context, "KEY_INSTALL_ID", id);
			}
		}
		return id;
	}
}
