/*
 * Shows a personal-centre screen: onCreate binds the views with findViewById, then initView fills
 * the name and last-login text from the "pharmacy" Dao store, starts a background count fetch and
 * builds a call-confirmation dialog. One onClick handles every clickable view, including the
 * dialog's two buttons, and routes by view id to navigation, dialing, cache clearing or logout.
 * Two AsyncTask inner classes do slow work on a worker thread and report back on the UI thread in
 * onPostExecute. YSPendedCount writes a count into shenfang_times. ClearFlag deletes the
 * Constants.BASE_PATH directory and toasts a message describing the outcome.
 */
package com.calvonex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvonex.R;
import com.calvonex.baseactivity.BaseActivity;
import com.calvonex.baseactivity.MyApplication;
import com.calvonex.bean.YSPendedCountBean;
import com.calvonex.http.ServiceApi;
import com.calvonex.util.AppManager;
import com.calvonex.util.Constants;
import com.calvonex.util.Dao;
import com.calvonex.util.OperationFileHelper;
import com.calvonex.view.LoadingView;

import java.io.File;

public class YaoShiInfoActivity extends BaseActivity {
	private View dialogview;
	private Dialog Phonedialog;
	private TextView yes;
	private TextView no;
	Intent intent;
	private TextView titleText;
    private ImageView btnBack;
	private RelativeLayout my_shouru_r;
	private RelativeLayout edit_pw_r;
	private RelativeLayout about_app_r;
	private RelativeLayout yjian_fankui_r;
	private RelativeLayout call_us_r;
	private RelativeLayout clear_huancun_r;
	private TextView exit_login;
	private TextView name;
	private TextView zhuce_time_tv;
	private TextView del_tip;
	private TextView shenfang_times;
	private LoadingView pDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yishi_info_atv);
		
		// initView dereferences every field assigned here, so this call must come first; swapped,
		// initView would throw a NullPointerException.
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.titleText);
		btnBack = (ImageView)findViewById(R.id.btnBack);
		exit_login =(TextView)findViewById(R.id.exit_login);
		name = (TextView)findViewById(R.id.name);
		zhuce_time_tv = (TextView)findViewById(R.id.zhuce_time_tv);
		shenfang_times = (TextView)findViewById(R.id.shenfang_times);
		my_shouru_r = (RelativeLayout)findViewById(R.id.my_shouru_r);
		edit_pw_r = (RelativeLayout)findViewById(R.id.edit_pw_r);
		about_app_r = (RelativeLayout)findViewById(R.id.about_app_r);
		yjian_fankui_r = (RelativeLayout)findViewById(R.id.yjian_fankui_r);
		call_us_r = (RelativeLayout)findViewById(R.id.call_us_r);
		clear_huancun_r = (RelativeLayout)findViewById(R.id.clear_huancun_r);
		
	}

	@Override
	protected void initView() {
		// The result is written into shenfang_times, which findViewById has already bound, so
		// starting the fetch before the text setup is harmless.
		new YSPendedCount().execute();
		titleText.setText("个人中心");
		
		name.setText(Dao.getInstance("pharmacy").getData(this, "pharmacyName"));
		zhuce_time_tv.setText("上次登录时间："+Dao.getInstance("pharmacy").getData(this, "lastLoginTime"));
		// The dialog layout is inflated once and reused for every call-row click; its yes, no and
		// del_tip views live in dialogview, not in the activity layout, so they are looked up
		// there.
		dialogview = View.inflate(this, R.layout.dialog_set_call_phone2, null);
		Phonedialog = new Dialog(this,R.style.mydialog);
		Phonedialog.setContentView(dialogview);
		yes = (TextView)dialogview.findViewById(R.id.del_yes);
		no = (TextView)dialogview.findViewById(R.id.del_no);
		del_tip = (TextView)dialogview.findViewById(R.id.del_tip);
		
		// The activity is the single listener for all of these views, so onClick tells them apart
		// only by view id.
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		exit_login.setOnClickListener(this);
		my_shouru_r.setOnClickListener(this);
		edit_pw_r.setOnClickListener(this);
		about_app_r.setOnClickListener(this);
		yjian_fankui_r.setOnClickListener(this);
		call_us_r.setOnClickListener(this);
		clear_huancun_r.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		
		case R.id.del_yes:
			// ACTION_CALL places the call directly rather than opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));
			startActivity(intent);
			Phonedialog.dismiss();
			break;
		case R.id.del_no:
			Phonedialog.dismiss();
			break;
		
		case R.id.my_shouru_r:
			Intent i = new Intent(YaoShiInfoActivity.this, MyIncomeActivity.class);
			startActivity(i);
			break;
		case R.id.edit_pw_r:
			intent = new Intent(this, ChangePassword2Activity3.class);
			startActivity(intent);
			break;
		case R.id.about_app_r:
			intent = new Intent(this,YSSelectOtherActivity.class);
			startActivity(intent);
			break;
		case R.id.call_us_r:
			Phonedialog.show();
			break;
		case R.id.clear_huancun_r:
			// An AsyncTask instance can be executed only once, so each click needs a fresh
			// ClearFlag.
			new ClearFlag().execute();
			break;
		case R.id.exit_login:
			// The stored user name and password are blanked first, then delAll is called on the
			// same "pharmacy" store.
			Dao.getInstance("pharmacy").save(this, "userName","");
			Dao.getInstance("pharmacy").save(this, "paw","");
			Dao.getInstance("pharmacy").delAll(this);
			Dao.getInstance("pharmacy").delAll(this);
			//关闭所有Activity
			AppManager.getAppManager().finishAllActivity();
			// Resets the application-wide auto-login flag before the login screen opens.
			MyApplication.isAutoLogin = false;
			intent = new Intent();
			intent.setClass(this, NewLoginAvtivity.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, if the login activity is already in the task, the
			// activities above it are finished and it is brought to the front.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * doInBackground runs the ServiceApi request off the main thread; onPreExecute and
	 * onPostExecute run on the UI thread, so only they touch views.
	 */
	class YSPendedCount extends AsyncTask<String, String, YSPendedCountBean>{
		@Override
		protected YSPendedCountBean doInBackground(String... params) {
			ServiceApi sa = new ServiceApi(YaoShiInfoActivity.this);
			return sa.apiYSPendedCount();
			
		}
		@Override
		protected void onPreExecute() {
			// pDialog is this fetch's; each ClearFlag has a dialog of its own, with its text and
			// its cancel callback.
			LoadingView.setShow(true);
			// Created lazily on first use; if the user cancels through it, cancel(true) makes
			// AsyncTask call onCancelled instead of onPostExecute.
			if (pDialog == null) {
				pDialog = new LoadingView(YaoShiInfoActivity.this, "正在登录,请稍等 …",
						new LoadingView.OnCancelListener() {
							
							@Override
							public void onCancel() {
								YSPendedCount.this.cancel(true);
							}
						});
				
			}
			pDialog.showDalog();
		}
		@Override
		protected void onPostExecute(YSPendedCountBean result) {
			pDialog.missDalog();
			// A null bean shows nothing; errorcode "00" shows the count, for example 3 gives
			// "审方次数：3次"; "10" toasts a server error; any other code leaves the text as it was.
			if(result!=null){
				if("00".equals(result.getErrorcode())){
					shenfang_times.setText("审方次数："+result.getResponse().getYsPendedCount()+"次");
				}else if("10".equals(result.getErrorcode())){
					Toast.makeText(YaoShiInfoActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
				}
			}
			
		}
	}
	/**
	 * Every path in doInBackground returns a non-null message string, so onPostExecute always has
	 * text to toast.
	 */
	class ClearFlag extends AsyncTask<String, String, String> {
		private LoadingView clearDialog;

		@Override
		protected String doInBackground(String... params) {
			try {
				File cache = new File(Constants.BASE_PATH);
				// A missing directory is reported as already cleared and returns at once, skipping
				// the pause below.
				if (!cache.exists()) {
					return "缓存数据已经清除";
				}
				OperationFileHelper.RecursionDeleteFile(cache, 0);
			} catch (Exception e) {
				e.printStackTrace();
				return "缓存数据已经失败";
			}
			try {
				// The five-second pause keeps the loading dialog on screen after deletion; if the
				// sleep is interrupted, for example by cancel(true), the exception is caught and
				// the success message is still returned.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "清除缓存数据成功";
		}

		@Override
		protected void onPreExecute() {
			LoadingView.setShow(true);
			if (clearDialog == null) {
				clearDialog = new LoadingView(YaoShiInfoActivity.this,
						"正在清除缓存数据，请稍等 …", new LoadingView.OnCancelListener() {

							@Override
							public void onCancel() {
								ClearFlag.this.cancel(true);
							}
						});
			}
			clearDialog.showDalog();
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				Toast.makeText(YaoShiInfoActivity.this, result,
						Toast.LENGTH_LONG).show();
			}
			// The dialog is dismissed only here, after the toast has been queued.
			clearDialog.missDalog();
		}
	}
}
