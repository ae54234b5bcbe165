/*
 * Base screen for the SDK's activities. It checks runtime permissions on every resume, opens a
 * permission screen when any are missing, and closes itself when that screen reports a denial. It
 * also implements every signing callback as an empty method, so subclasses override only the ones
 * they need. Activity results are forwarded to the signing SDK's message handler when a signing
 * instance exists.
 */
package cn.org.bjca.sdk.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.manage.SignetProvider;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionsChecker;
import cn.org.bjca.signet.sdk.MessageControler;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.signet.sdk.SignImgEntity;
import cn.org.bjca.signet.sdk.SignetCallBack;

public class BaseActivity extends Activity implements SignetCallBack {

	private PermissionsChecker mPermissionsChecker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here because onResume, which follows onCreate, uses it through checkPermission.
		mPermissionsChecker = new PermissionsChecker(this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DataStoreManager.getAppId(this);
		// Result data reaches the signing SDK only if a signing instance can be obtained;
		// subclasses that call super run this step before their own handling.
		if (SignetProvider.getSignetInstance(this) != null) {
			MessageControler.messageHandle(this, data);
		}
		if (requestCode == PermissionsChecker.REQUEST_PERMISSION_CODE && resultCode == PermissionActivity.PERMISSIONS_DENIED) {
			finish();
		}

	}

	@Override
	public void signDataCallBack(ResultEntity result) {}

	@Override
	public void regiestCallBack(ResultEntity result) {}

	@Override
	public void findBackUserCallBack(ResultEntity result) {}

	@Override
	public void loginCallBack(ResultEntity result) {}

	@Override
	public void qrLoginCallBack(ResultEntity result) {}

	@Override
	public void qrRegiestCallBack(ResultEntity result) {}

	@Override
	public void qrSignDataCallBack(ResultEntity result) {}

	@Override
	public void setSignImageCallBack(SignImgEntity result) {}

	@Override
	public void signDocuCallBack(ResultEntity result) {}

	@Override
	protected void onResume() {
		super.onResume();
		checkPermission();
	}

	private void startPermissionsActivity() {
		PermissionActivity.startActivityForResult(this, PermissionsChecker.REQUEST_PERMISSION_CODE, PermissionsChecker.PERMISSIONS);
	}

	public void checkPermission() {
		// 缺少权限时, 进入权限配置页面
		if (mPermissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
			startPermissionsActivity();
		}
	}
}
