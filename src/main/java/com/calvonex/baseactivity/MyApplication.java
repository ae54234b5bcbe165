/*
 * Process-wide state holder. onCreate stores static context references, restores the cached user
 * from the "user" store, creates the image cache directory, starts the image loader and fetches
 * the vibrator service. A Doctor user and a PharmacistView are each kept in a static field, parsed
 * lazily from the JSON under the key "datas" in their store. The set methods replace that field
 * and write it straight back as JSON, showing a toast when the write fails.
 */
package com.calvonex.baseactivity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calvonex.bean.Doctor;
import com.calvonex.bean.PharmacistView;
import com.calvonex.config.ImageLoaderConfig;
import com.calvonex.util.Constants;
import com.calvonex.util.Dao;

import java.io.File;

public class MyApplication extends Application{
	private static Context context;
	
	private static Doctor user;
	private static PharmacistView pharmacistView;
	
	private static String msg;
	
	public static Context applicationContext;
	public static boolean isAutoLogin=false;
	public static Activity TempActivityContext;
	public static Context HomeActivityContext;
	public Vibrator mVibrator;
	private boolean bNeedRelease = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		applicationContext = this;
		
		// Must be assigned before CheckUserDatas, which passes this static context to Dao.
		context = getApplicationContext();
		CheckUserDatas();
		checkDir();
		ImageLoaderConfig.initImageLoader(this,Constants.BASE_IMAGE_CACHE);
		mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	public static String getMsg() {
		return msg;
	}

	public static void setMsg(String msg) {
		MyApplication.msg = msg;
	}
	
	public static Context context(){
		return context;
	}
	
	/**
	 * Parses only while user is null. A parse exception or a null result from Gson (for example
	 * from empty JSON) both fall back to a new Doctor, so user() is non-null after this call.
	 */
	public static void CheckUserDatas(){
		if(user == null){
			String json = Dao.getInstance("user").getData(context, "datas");
			try{
				Gson gson = new Gson();
				user = gson.fromJson(json, Doctor.class);
			}catch(Exception e){
				user = new Doctor();
			}finally{
				if(user == null){
					user = new Doctor();
				}
			}
		}
	}
	
	/**
	 * Same lazy pattern as CheckUserDatas, but it reads the "pharmacy" store and is not called
	 * from onCreate.
	 */
	public static void CheckPharmacyDatas(){
		if(pharmacistView == null){
			String json = Dao.getInstance("pharmacy").getData(context, "datas");
			try{
				Gson gson = new Gson();
				pharmacistView = gson.fromJson(json, PharmacistView.class);
			}catch(Exception e){
				pharmacistView = new PharmacistView();
			}finally{
				if(pharmacistView == null){
					pharmacistView = new PharmacistView();
				}
			}
		}
	}
	
	public static void checkDir(){
		File f = new File(Constants.BASE_IMAGE_CACHE);
		if(!f.exists()){
			f.mkdirs();
		}
	}
	
	public static Doctor user(){
		return user;
	}
	
	/**
	 * The new user is persisted immediately; passing null stores Gson's JSON for null.
	 */
	public static void setUser(Context context,Doctor u){
		user = u;
		saveUser(context);
	}
	
	/**
	 * Serializes the current static user, not an argument. It returns false and shows a toast when
	 * Dao reports that the save failed.
	 */
	public static boolean saveUser(Context context){
		String json = new Gson().toJson(user);
		if(!Dao.getInstance("user").save(context, "datas", json)){
			Toast.makeText(context, "保存用户信息出错!", Toast.LENGTH_SHORT).show();
			return false;
		}else{
			return true;
		}
	}
	
	public static void setPharmacistView(Context context,PharmacistView u){
		pharmacistView = u;
		savePharmacistView(context);
	}
	
	/**
	 * Writes to the "pharmacy" store but shows the same failure text as saveUser.
	 */
	public static boolean savePharmacistView(Context context){
		String json = new Gson().toJson(pharmacistView);
		if(!Dao.getInstance("pharmacy").save(context, "datas", json)){
			Toast.makeText(context, "保存用户信息出错!", Toast.LENGTH_SHORT).show();
			return false;
		}else{
			return true;
		}
	}

}
