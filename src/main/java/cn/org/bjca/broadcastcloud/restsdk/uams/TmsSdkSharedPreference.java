/*
 * Keeps one OAuth token in a private SharedPreferences file: saveToken writes it, getToken reads
 * it back, and clearToken empties the file. All three open the same file name, so they share one
 * store.
 */
package cn.org.bjca.broadcastcloud.restsdk.uams;

import android.content.Context;
import android.content.SharedPreferences;

public class TmsSdkSharedPreference {
	
	/** 文件名 */
	private static final String TOKEN_FILE = "token";
	/** 本地缓存token */
	private static final String TOKEN = "oauth_token";
	
	/**
	 * 存储本地缓存的token
	 * @param context  token保存是需要context上下文
	 * @param token
	 * @return
	 */
	public static boolean saveToken(Context context, String token){
		SharedPreferences sp = context.getSharedPreferences(TOKEN_FILE, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(TOKEN, token);
		// commit writes synchronously and returns whether the write reached storage, and that
		// becomes the method's result.
		return editor.commit();
	}
	
	/**
	 * 获取本地缓存的token
	 * @param context      token保存是需要context上下文
	 * @return
	 */
	public static String getToken(Context context){
		SharedPreferences sp = context.getSharedPreferences(TOKEN_FILE, context.MODE_PRIVATE);
		// Returns null when no token has been saved, or after clearToken.
		return sp.getString(TOKEN, null);
	}
	
	/**
	 * 清除本地缓存的token
	 * @param context      token保存是需要context上下文
	 * @return
	 */
	public static boolean clearToken(Context context){
		boolean flag = false;
		try{
			SharedPreferences sp = context.getSharedPreferences(TOKEN_FILE, context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// Clears every key in the file, not only the token key.
			editor.clear();
			flag = editor.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
		return flag;
	}

}
