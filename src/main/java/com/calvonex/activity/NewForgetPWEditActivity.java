/*
 * Lets the user set a new password for the account given by the "phone" and "type" intent extras.
 * The change button checks the two new-password fields and, if they pass, runs UpdatePassword with
 * type, phone and the trimmed new password. Code "00" closes the screen with a success toast, and
 * any other code shows the server message. Cancel and back both just finish.
 */
package com.calvonex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvonex.R;
import com.calvonex.baseactivity.BaseActivity;
import com.calvonex.bean.JsonBean;
import com.calvonex.http.ServiceApi;
import com.calvonex.view.FButton;
import com.calvonex.view.LoadingView;

public class NewForgetPWEditActivity extends BaseActivity {

	private EditText oldPassword, newPassword, rePassword;
	private FButton changePassword;
	private Button cancel;
	private ImageView btnBack;
	private TextView titleText;

	/**
	 * Read from the Integer "type" extra; the cast unboxes the value, so the extra must be
	 * present, because a missing one throws a NullPointerException.
	 */
	private int type;
	private LoadingView dialog;
	private UpdatePassword task; // the submit the dialog stands for now
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_edit_pw_atv);

		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		btnBack = (ImageView) findViewById(R.id.btnBack);
		titleText = (TextView) findViewById(R.id.titleText);

		oldPassword = (EditText) findViewById(R.id.oldPassword);
		newPassword = (EditText) findViewById(R.id.newPassword);
		rePassword = (EditText) findViewById(R.id.rePassword);

		changePassword = (FButton) findViewById(R.id.changePassword);
		cancel = (Button) findViewById(R.id.cancel);

	}

	@Override
	protected void initView() {
		titleText.setText("更改密码");
		type = (Integer) getIntent().getSerializableExtra("type");
		phone = (String) getIntent().getSerializableExtra("phone");
		btnBack.setOnClickListener(this);
		changePassword.setOnClickListener(this);
		cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			finish();
			break;
		case R.id.changePassword:
			// Checks run in order, and each failure shows a toast and returns without sending;
			// trimmed text is compared, so "  abc  " counts as "abc".
			if (TextUtils.isEmpty(newPassword.getText().toString().trim())) {
				Toast.makeText(NewForgetPWEditActivity.this, "新密码不能为空",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(rePassword.getText().toString().trim())) {
				Toast.makeText(NewForgetPWEditActivity.this, "请重复输入密码",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (!TextUtils.equals(newPassword.getText().toString().trim(),
					rePassword.getText().toString().trim())) {
				Toast.makeText(NewForgetPWEditActivity.this, "两次输入的密码不一致",
						Toast.LENGTH_LONG).show();
				return;
			}
			// The two fields are already known to be equal here, so their lengths match; "12345"
			// in both fields passes every earlier check and stops at this one.
			if (6 > newPassword.getText().toString().trim().length()
					|| 6 > rePassword.getText().toString().trim().length()) {
				Toast.makeText(NewForgetPWEditActivity.this, "新密码不能少于6位数",
						Toast.LENGTH_LONG).show();
				return;
			}
			// type is sent as text, so 2 becomes "2", and it goes as params[0] with the phone and
			// the new password.
			new UpdatePassword().execute(type + "", phone, newPassword.getText()
					.toString().trim());

			break;
		case R.id.btnBack:
			finish();
			break;

		}

	}

	class UpdatePassword extends AsyncTask<String, String, JsonBean> {

		@Override
		protected JsonBean doInBackground(String... params) {
			ServiceApi objservice = new ServiceApi(NewForgetPWEditActivity.this);
			return objservice
					.apiUpdatePassword(params[0], params[1], params[2]);
		}

		protected void onPreExecute() {
			LoadingView.setShow(true);
			// The dialog is reused on later submits; its cancel listener cancels the submit that
			// runs now.
			task = this;
			if (dialog == null) {
				dialog = new LoadingView(NewForgetPWEditActivity.this,
						"正在发送请求，请稍等 …", new LoadingView.OnCancelListener() {

							@Override
							public void onCancel() {
								task.cancel(true);

							}
						});
			}
			dialog.showDalog();
		}

		protected void onPostExecute(JsonBean result) {
			// A null result gives no toast; the dialog is hidden in every case.
			if (result != null) {
				if ("00".equals(result.getErrorcode())) {
					finish();
					Toast.makeText(NewForgetPWEditActivity.this, "修改密码成功",
							300).show();

				} else {
					Toast.makeText(NewForgetPWEditActivity.this, result.getMsg(),
							300).show();
				}
			}
			dialog.missDalog();
		}
	}

}
