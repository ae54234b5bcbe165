/*
 * Home screen with two ViewPager pages, PrescriptioningFragment first and PrescriptionedFragment
 * second, switched by tapping the header tabs or by swiping. On each page change the tab colours
 * and underline views are swapped and the selected fragment's onRefresh runs. On start, updateVer
 * runs UpdateAsyn, which asks the server for version data and, when chekcupdate returns false,
 * starts UpdateVesrion with the download extras.
 */
package com.calvonex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvonex.R;
import com.calvonex.baseactivity.BaseFragmentActivity;
import com.calvonex.baseactivity.MyApplication;
import com.calvonex.bean.JsonBean;
import com.calvonex.bean.UpverBean;
import com.calvonex.fragment.PrescriptionedFragment;
import com.calvonex.fragment.PrescriptioningFragment;
import com.calvonex.http.ServiceApi;
import com.calvonex.util.AndroidUtil;
import com.calvonex.util.Constants;
import com.calvonex.view.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class YaoShiHomeActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {
	private LinearLayout ll_top,ll_current,ll_history;
	private View view_current,view_history;
	private FragmentPagerAdapter fragmentPagerAdapter;
	private List<Fragment> fragmentLists ;
	private ViewPager viewPager;
	private ImageView btn_mine, btn_mail;// 我的、邮箱
	private TextView titletext,tv_indicator_current,tv_indicator_history;
	private LoadingView dialog;
	private String versionCode;
	private PrescriptionedFragment prescriptionedFragment;
	private PrescriptioningFragment prescriptioningFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaoshi_home);
		init();
		setListener();
		// The adapter reads fragmentLists on demand, so init must have filled it before this
		// point.
		fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragmentLists.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragmentLists.get(position);
			}
		};
		viewPager.setAdapter(fragmentPagerAdapter);
		// The page listener is registered after this call, so the initial selection does not
		// trigger onRefresh.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Positions follow the order fragments were added in init: 0 is
				// prescriptioningFragment, 1 is prescriptionedFragment.
				switch (position) {
					case 0:
						tv_indicator_current.setTextColor(Color.parseColor("#6c71e1"));
						tv_indicator_history.setTextColor(Color.parseColor("#FF000000"));
						view_current.setVisibility(View.VISIBLE);
						view_history.setVisibility(View.INVISIBLE);
						prescriptioningFragment.onRefresh();
						break;
					case 1:
						tv_indicator_history.setTextColor(Color.parseColor("#6c71e1"));
						tv_indicator_current.setTextColor(Color.parseColor("#FF000000"));
						view_history.setVisibility(View.VISIBLE);
						view_current.setVisibility(View.INVISIBLE);
						prescriptionedFragment.onRefresh();
						break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		updateVer();
	}

	//版本升级检测
	public void updateVer() {
			// Clears a shared static flag on MyApplication before the version check.
			MyApplication.isAutoLogin = false;
			versionCode = AndroidUtil.getVersionCode(this);
			// mkdirs also creates missing parent directories; the return value is ignored.
			File dirFile = new File(Constants.ALBUM_PATH);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			new UpdateAsyn().execute();
	}
	/**
	 * 添加事件
	 */
	private void setListener() {
		ll_current.setOnClickListener(this);
		ll_history.setOnClickListener(this);
	}


	/**
	 * 控件初始化
	 */
	private void init() {
		// This ImageView is bound to the btn_back id, so onClick's btn_back case opens
		// YaoShiInfoActivity for it.
		btn_mine = (ImageView) findViewById(R.id.btn_back);
		btn_mail = (ImageView) findViewById(R.id.btn_mail);
		titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText("药事端");
		btn_mine.setOnClickListener(this);
		btn_mail.setOnClickListener(this);
		ll_current  =	(LinearLayout) findViewById(R.id.ll_current);
		ll_history =(LinearLayout) findViewById(R.id.ll_history);
		view_current  = findViewById(R.id.view_indicator_current);
		view_history = findViewById(R.id.view_indicator_history);
		tv_indicator_current = (TextView) findViewById(R.id.tv_indicator_current);
		tv_indicator_history = (TextView) findViewById(R.id.tv_indicator_history);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		fragmentLists = new ArrayList<Fragment>();
		prescriptionedFragment = new PrescriptionedFragment();
		prescriptioningFragment = new PrescriptioningFragment();
		fragmentLists.add(prescriptioningFragment);
		fragmentLists.add(prescriptionedFragment);
	}

	/**
	 * 事件点击
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_current:
				viewPager.setCurrentItem(0);
				break;
			case R.id.ll_history:
				viewPager.setCurrentItem(1);
				break;
			// 我的
			case R.id.btn_back:
				Intent intent = new Intent(this, YaoShiInfoActivity.class);
				startActivity(intent);
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every touch event unconsumed.
		return false;
	}

	/**
	 * 判断是否需要更新，返回 false 表示需要更新
	 */
	private boolean chekcupdate(String version) {
		// Returns true when no update is needed; with local versionCode "12", server "13" gives 12
		// >= 13 false, so false (update), while "0000" always gives true. A null version gives
		// false, and a non-numeric one throws inside Double.valueOf and gives true. Because the
		// values are compared as doubles, "1.10" counts as lower than "1.9".
		boolean bln = true;
		try {
			if (version != null) {
				if (Double.valueOf(versionCode) >= Double.valueOf(version)
						|| version.equals("0000")) {
					bln = true;
				} else {
					bln = false;
				}
			} else {
				bln = false;
			}

		} catch (Exception ex) {
			bln = true;
			ex.printStackTrace();
		}

		return bln;

	}

	/**
	 * 版本检测
	 *
	 */
	class UpdateAsyn extends AsyncTask<String, String, JsonBean> {

		@Override
		protected JsonBean doInBackground(String... params) {
			ServiceApi objservice = new ServiceApi(
					YaoShiHomeActivity.this);
			return objservice.apiVersion("4", versionCode);
		}

		@Override
		protected void onPreExecute() {
			// The LoadingView is created once and reused on later runs; its cancel callback
			// cancels this task, and a cancelled AsyncTask skips onPostExecute.
			LoadingView.setShow(true);
			if (dialog == null)
				dialog = new LoadingView(YaoShiHomeActivity.this,
						"正在发送请求，请稍等 …", new LoadingView.OnCancelListener() {
					@Override
					public void onCancel() {
						UpdateAsyn.this.cancel(true);
					}
				});
			dialog.showDalog();
		}

		@Override
		protected void onPostExecute(JsonBean result) {
			if (result != null) {
				// Only error code "00" leads to parsing; any other code is ignored apart from
				// closing the loading view.
				if ("00".equals(result.getErrorcode())) {
					Gson gson = new Gson();
					// The response object is turned back into a JSON string and parsed again as
					// UpverBean.
					UpverBean p = gson.fromJson(result.getResponse()
							.toString(), new TypeToken<UpverBean>() {
					}.getType());
					if (!chekcupdate(p.getVersionno())) {
						Intent i = new Intent(
								YaoShiHomeActivity.this,
								UpdateVesrion.class);
						// Needed if the start happens from a context without an activity task;
						// here it also places UpdateVesrion at the front.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("code", p.getVersionno());
						i.putExtra("url", p.getVersionsrc());
						i.putExtra("desc", p.getVersiondesc());
						// Passed as a string because UpdateVesrion reads it with getStringExtra
						// and compares it with "1" to choose immediate download.
						i.putExtra("versionType",""+ p.getVersiontype());
						i.putExtra("fileSize", "");// 文件大小
						startActivity(i);
					}

				}
			} else {
				// A null result is reported as a network failure.
				Toast.makeText(YaoShiHomeActivity.this,"网络异常，检测更新失败", Toast.LENGTH_LONG)
						.show();
			}
			// Reached on both paths, so the loading view is closed whether the check succeeded or
			// not.
			dialog.missDalog();
		}
	}
}
