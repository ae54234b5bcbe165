/*
 * Runs a login round trip with an external OAuth client app. oauthLogin starts that client through
 * an implicit intent carrying the client id, package name and action 1000, with request code 1000;
 * messageHandle takes the returned result, stores the token through TmsSdkSharedPreference and
 * reports to an optional IOAuthLogin. getToken and clearToken read and remove the stored token.
 */
package com.fenvavia.tms.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.org.bjca.broadcastcloud.restsdk.uams.IOAuthLogin;
import cn.org.bjca.broadcastcloud.restsdk.uams.TmsSdkSharedPreference;

public class TMSUtil {

	static final String TAG = TMSUtil.class.getSimpleName();
	private static final String CLIENT_ID = "clientId"; //AppId
	private static final String PACKAGE = "package";

	public static void oauthLogin(Context context,String packageName ,String clientId) {
		try{
			//通过Action隐式查找认证客户端
			Intent intent = new Intent("cn.org.bjca.OAuth", Uri.parse("login://oauth"));
			intent.putExtra(CLIENT_ID, clientId);
			intent.putExtra("action", 1000);
			intent.putExtra(PACKAGE, packageName);
			((Activity)context).startActivityForResult(intent, 1000);
		} catch (Exception err) {
			// Any exception lands here with the same toast, including ActivityNotFoundException
			// when no app handles the action and ClassCastException when context is not an
			// Activity.
			err.printStackTrace();
			Toast.makeText(context.getApplicationContext(), "没有发现oauth认证客户端，请检查程序是否正确安装", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 处理oauth认证客户端跳转回来的结果
	 * @param requestCode 请求参数
	 * @param resultCode 结果响应码
	 * @param data 传送结果
	 * @param iOAuthLogin 登录认证回调
	 */
	public static void messageHandle(Context context, int requestCode, int resultCode, Intent data,IOAuthLogin iOAuthLogin) {
		if(null==data){
			Log.d(TAG,"messageHandle()  intent传入为null");
			return;
		}
		// Only result codes 1000 and 2000 are handled; any other code produces no callback and no
		// log.
		switch(resultCode){
		//处理认证成功返回的token
			case 1000:{
			    // The token comes in the extra named "resultCode"; a null or empty token goes to
			    // onFailure instead of being saved.
			    String tmsToken = data.getStringExtra("resultCode");
				//步骤一：保存token
				if(null!=tmsToken && !TextUtils.isEmpty(tmsToken)){
					// Saved before onSuccess runs, so the callback can already read it through
					// getToken.
					saveToken(context,tmsToken);
					//步骤二：输入程序逻辑--根据是否实现IOAuthLogin回调接口
					if(null!=iOAuthLogin){
						iOAuthLogin.onSuccess(tmsToken);
					}else{
						Log.d(TAG,"OAuth认证成功！回调接口未实现");
					}
				}else{
					if(null!=iOAuthLogin){
						iOAuthLogin.onFailure("令牌为空");
					}else{
						Log.d(TAG,"OAuth认证返回令牌为空！回调接口未实现");
					}
				}
				break;
			}
			//2000 表示用户取消了登录操作
			case 2000:{
				if(null!=iOAuthLogin){
					iOAuthLogin.onFailure("操作已取消");
				}else{
					Log.d(TAG,"OAuth认证操作已取消！回调接口未实现");
				}
				break;
			}
		}
	}

	private static boolean saveToken(Context context, String token) {
		return TmsSdkSharedPreference.saveToken(context, token);
	}

	public static boolean clearToken(Context context) {
		return TmsSdkSharedPreference.clearToken(context);
	}

	public static String getToken(Context context){
		return TmsSdkSharedPreference.getToken(context);
	}

}
