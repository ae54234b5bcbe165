/*
 * Base screen for fragment-based activities: onCreate records the activity in
 * MyApplication.TempActivityContext and builds a sticky bottom message asking the user to bind a
 * card. It then evaluates that message, registers the activity with AppManager, and starts the
 * image loader only if it is not yet running. onResume re-evaluates the message. onDestroy
 * unregisters the activity and, for a class named ShouYeActivity, clears the stored dismissal
 * flag. On both create and destroy, an empty "flag" value in the apiAnychatFlag store sends a
 * relogin broadcast. initBindTip must run before BindFlag, because BindFlag calls appMsg.cancel().
 */
package com.calvonex.baseactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calvonex.R;
import com.calvonex.config.ImageLoaderConfig;
import com.calvonex.http.ComUtil;
import com.calvonex.util.AppManager;
import com.calvonex.util.Constants;
import com.calvonex.util.Dao;
import com.calvonex.view.AppMsg;

public abstract class BaseFragmentActivity extends FragmentActivity {
	public static final String TAG = BaseActivity.class.getSimpleName();
	private TextView msg_text;
	private TextView login_den;
	private ProgressBar prgr_b;

	private AppMsg appMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.TempActivityContext = BaseFragmentActivity.this;
		// appMsg is created here; calling BindFlag first would reach appMsg.cancel() while the
		// field is still null.
		initBindTip();
		BindFlag();
		AppManager.getAppManager().addActivity(this);
		// MyApplication.onCreate already initializes the loader, so this check avoids a second
		// initialization and only acts if the loader is not running.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfig.initImageLoader(
					BaseFragmentActivity.this, Constants.BASE_IMAGE_CACHE);
		}
		if("".equals(Dao.getInstance("apiAnychatFlag").getData(this, "flag"))){
			//anychat没有初始化时，发送重新登录广播
			Intent mIntent = new Intent("com.jksc.yonhu.relogin");
			// The broadcast goes through the application context, so it does not depend on this
			// activity still being alive.
			mIntent.putExtra("VIDEOCALL", 6);
			MyApplication.applicationContext.sendBroadcast(mIntent);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
		// The check compares the runtime subclass name, so only that one screen resets showBindTip
		// to "" on destroy, and the tip condition in BindFlag can hold again afterwards.
		if (this.getClass().getSimpleName().equals("ShouYeActivity")) {
			Dao.getInstance("user").save(this, "showBindTip", "");
		}
		if("".equals(Dao.getInstance("apiAnychatFlag").getData(this, "flag"))){
			//anychat没有初始化时，发送重新登录广播
			Intent mIntent = new Intent("com.jksc.yonhu.relogin");
			mIntent.putExtra("VIDEOCALL", 6);
			MyApplication.applicationContext.sendBroadcast(mIntent);
		}

	}

	protected Handler mHandler = null;

	@Override
	protected void onResume() {
		super.onResume();
		BindFlag();

	}

	/**
	 * Reads three values from the "user" store; the first branch applies only when userId is
	 * non-empty, userHospitalflag is not "1" and showBindTip is still empty. In every other case
	 * the sticky message is cancelled.
	 */
	private void BindFlag() {
		String userId = Dao.getInstance("user").getData(this,
				"userId");
		String userHospitalflag = Dao.getInstance("user").getData(this,
				"userHospitalflag");
		String showBindTip = Dao.getInstance("user").getData(this,
				"showBindTip");
		if (!"".equals(userId) && !userHospitalflag.equals("1")
				&& showBindTip.equals("")) {
			if (!this.getClass().getSimpleName().equals("SplashActivity")) {
			}
		} else {
			appMsg.cancel();
		}
	}

	private String bind_tip = "亲，您还未绑定就诊卡，无法预约挂号，请绑定医院的就诊卡后使用服务！";
	private String bind_chat = "";

	@SuppressWarnings("deprecation")
	private void initBindTip() {
		// A duration of -1 is passed together with the sticky colour and the R.layout.sticky view
		// that holds the remove button.
		AppMsg.Style styleInfo = new AppMsg.Style(-1, R.color.sticky);
		appMsg = AppMsg.makeText(this, bind_tip, styleInfo, R.layout.sticky);
		appMsg.getView().findViewById(R.id.remove_btn)
				.setOnClickListener(new CancelAppMsg(this, appMsg));
		// user can customize where the crouton will appear
		appMsg.setLayoutGravity(Gravity.BOTTOM);
	}

	/**
	 * Click handler for the remove button: it hides the message and stores showBindTip as "1",
	 * which makes BindFlag take its cancel branch on every later create or resume.
	 */
	static class CancelAppMsg implements View.OnClickListener {
		private final AppMsg mAppMsg;
		private final Context context;

		CancelAppMsg(Context context, AppMsg appMsg) {
			mAppMsg = appMsg;
			this.context = context;
		}

		@Override
		public void onClick(View view) {
			mAppMsg.cancel();
			Dao.getInstance("user").save(context,
					"showBindTip", "1");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including returns from the background, not only on first creation.
		ComUtil.setBar(this);
	}

}
