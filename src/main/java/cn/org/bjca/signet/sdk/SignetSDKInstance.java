package cn.org.bjca.signet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.org.bjca.signet.CertType;
import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.helper.bean.ParamUserRef;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;
import cn.org.bjca.signet.task.CrashCheckTask;

/**
 * 签名客户端入口: starts the Signet screen (MSSPMainActivity) for a result with the request code and extras it
 * reads; the result comes back to the caller's onActivityResult and MessageControler.messageHandle.
 */
public class SignetSDKInstance {

	private static SignetSDKInstance instance;
	private static String appId;

	private SignetSDKInstance() {
	}

	/** The instance for the SDK; a crash log left by an earlier run is reported on the way. */
	public static synchronized SignetSDKInstance getInstance(Context context, String appId, String url) {
		new CrashCheckTask(context).execute((Void) null);
		return getInstance(appId);
	}

	public static synchronized SignetSDKInstance getInstance(String appId) {
		if (instance == null) {
			instance = new SignetSDKInstance();
		}
		if (!StringUtils.isEmpty(appId)) {
			SignetSDKInstance.appId = appId;
		}
		return instance;
	}

	public static void setAppId(String appId) {
		SignetSDKInstance.appId = appId;
	}

	/** 用激活码注册 (1005). */
	public void regiest(Context context, String activeCode) {
		Intent intent = intent(context, 1005);
		intent.putExtra(MSSPConst.ACTIVE_CODE, activeCode);
		start(context, intent, 1005);
	}

	/** 找回用户 (1007): name and ID card number (type SF). */
	public void findBackUser(Context context, String name, String cardNum) {
		Intent intent = intent(context, 1007);
		intent.putExtra(MSSPConst.USER_NAME, name);
		intent.putExtra(MSSPConst.ID_CARD_TYPE, "SF");
		intent.putExtra(MSSPConst.ID_CARD_NUMBER, cardNum);
		start(context, intent, 1007);
	}

	/** 批量签署 (1035): signs the server's sign group {@code signDataGroupId} under account {@code msspId}. */
	public void signData(Context context, String msspId, String signDataGroupId) {
		Intent intent = intent(context, 1035);
		intent.putExtra(MSSPConst.MSSP_ID, msspId);
		intent.putExtra(MSSPConst.SIGN_GROUP_ID, signDataGroupId);
		start(context, intent, 1035);
	}

	/** The account's stored certificates (Base64 DER) of {@code type}, or all four for ALL_CERT. */
	public Map<CertType, String> getUserCert(Context context, String msspId, CertType type) {
		Map<CertType, String> certs = new LinkedHashMap<CertType, String>();
		for (CertType each : CertType.values()) {
			if (each != CertType.ALL_CERT && (type == CertType.ALL_CERT || type == each)) {
				String cert = DeviceStore.getCipherInfo(context, each.name() + msspId);
				if (!StringUtils.isEmpty(cert)) {
					certs.put(each, cert);
				}
			}
		}
		return certs;
	}

	/** The accounts registered on this device: msspID -> name. */
	public Map<String, String> getUserList(Context context) {
		Map<String, String> users = new LinkedHashMap<String, String>();
		for (String entry : DeviceStore.getCipherInfo(context, "KEY_USER_LIST").split("&&")) {
			if (entry.startsWith("{")) {
				ParamUserRef ref = JSONUtils.JSON2Object(entry, ParamUserRef.class);
				if (!StringUtils.isEmpty(ref.getMsspID()) && !users.containsKey(ref.getMsspID())) {
					users.put(ref.getMsspID(), ref.getName());
				}
			}
		}
		return users;
	}

	private Intent intent(Context context, int requestCode) {
		Intent intent = new Intent();
		intent.setClassName(context, MSSPConst.SIGNET_CLASSNAME);
		intent.putExtra(MSSPConst.SIGNET_REQUEST_CODE, requestCode);
		intent.putExtra(MSSPConst.APP_ID, appId == null ? "" : appId);
		return intent;
	}

	private void start(Context context, Intent intent, int requestCode) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
