/*
 * Screen that shows the signed-in pharmacist's earnings. onCreate inflates the layout, looks up
 * the views and then starts MyEarnings. That task shows a cancellable loading view and fetches a
 * DoctorIncome through ServiceApi off the main thread. It then fills four text views, or shows a
 * toast if nothing came back. The back button closes the screen.
 */
package com.calvonex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvonex.R;
import com.calvonex.baseactivity.BaseActivity;
import com.calvonex.bean.DoctorIncome;
import com.calvonex.http.ServiceApi;
import com.calvonex.view.LoadingView;

/**
 * My income, opened from the personal centre: the earnings the server reports for the signed-in
 * pharmacist.
 */
public class MyIncomeActivity extends BaseActivity {
	private TextView titleText, total_money, today_money, balance, last_time;
	private ImageView btnBack;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute of the same task.
	 */
	private LoadingView pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_income);
		// Must run before initView, which sets text and a listener on the views found here.
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.titleText);
		btnBack = (ImageView) findViewById(R.id.btnBack);
		total_money = (TextView) findViewById(R.id.total_money);
		today_money = (TextView) findViewById(R.id.today_money);
		balance = (TextView) findViewById(R.id.balance);
		last_time = (TextView) findViewById(R.id.last_time);
	}

	@Override
	protected void initView() {
		titleText.setText("我的收入");
		btnBack.setOnClickListener(this);
		// The fetch starts on every onCreate, so the screen fetches again each time it is
		// recreated.
		new MyEarnings().execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			finish();
		}
	}

	class MyEarnings extends AsyncTask<String, String, DoctorIncome> {
		@Override
		protected void onPreExecute() {
			LoadingView.setShow(true);
			pDialog = new LoadingView(MyIncomeActivity.this, "正在获取收入,请稍等 …",
					new LoadingView.OnCancelListener() {
						@Override
						public void onCancel() {
							// Cancelling means AsyncTask calls onCancelled instead of
							// onPostExecute, so no figures are filled in.
							MyEarnings.this.cancel(true);
						}
					});
			pDialog.showDalog();
		}

		@Override
		protected DoctorIncome doInBackground(String... params) {
			// Runs off the main thread; a null reply is read as a failed fetch in onPostExecute.
			return new ServiceApi(MyIncomeActivity.this).apiMyEarnings();
		}

		@Override
		protected void onPostExecute(DoctorIncome result) {
			pDialog.missDalog();
			// On failure the four text views keep whatever text the layout gave them.
			if (result == null) {
				Toast.makeText(MyIncomeActivity.this, "获取收入失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// Each value is appended after a fixed label and "¥", e.g. a total of 128.5 shows as
			// "总收益：¥128.5"; a null value shows as "null".
			total_money.setText("总收益：¥" + result.getTotalMoney());
			today_money.setText("今日收益：¥" + result.getToDayMoney());
			balance.setText("可提现金额：¥" + result.getBalance());
			last_time.setText("上次提现时间：" + result.getLastLogin());
		}
	}
}
