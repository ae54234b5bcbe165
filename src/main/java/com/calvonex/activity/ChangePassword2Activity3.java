/*
 * Changes the user's password through a form with the old, new and repeated password. A tap on
 * changePassword checks the fields and, if they pass, starts an AsyncTask that sends the old and
 * new password through ServiceApi off the main thread. The task shows a LoadingView while it runs,
 * and onPostExecute turns the server's error code into a toast, closing the screen on success.
 */
package com.calvonex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvonex.R;
import com.calvonex.baseactivity.BaseActivity;
import com.calvonex.bean.JsonBean;
import com.calvonex.http.ServiceApi;
import com.calvonex.view.FButton;
import com.calvonex.view.LoadingView;

/**
 * 更换密码页面
 */
public class ChangePassword2Activity3 extends BaseActivity {

	private TextView titleText;
	private EditText oldPassword;
	private EditText newPassword;
	private EditText rePassword;
	private ImageView btnBack;
	private FButton changePassword;
	private Button cancel;
	private LoadingView dialog;
	private UpdatePharmacistPassword task; // the request the dialog stands for now
	private LinearLayout title_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password3);
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		title_bg=(LinearLayout) findViewById(R.id.title_bg);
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
		title_bg.setBackgroundResource(R.color.new_yishi_bgcolor);
		cancel.setBackgroundResource(R.drawable.btn_cancel_bj3);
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
        		
		// The checks run in this order and the first failure shows its toast and leaves the
		// switch, so a tap gives at most one message; all checks use trimmed text, so a field
		// holding only spaces counts as empty.
		if(TextUtils.isEmpty(oldPassword.getText().toString().trim())){
			Toast.makeText(this, "请输入原密码", Toast.LENGTH_LONG).show();
				break;
			}
		
		if(TextUtils.isEmpty(newPassword.getText().toString().trim())){
			Toast.makeText(this, "新密码不能为空", Toast.LENGTH_LONG).show();
				break;
			}
        
		if(TextUtils.isEmpty(rePassword.getText().toString().trim())){
			Toast.makeText(this, "请再次输入密码", Toast.LENGTH_LONG).show();
				break;
			}
         
		if(!TextUtils.equals(newPassword.getText().toString().trim(), rePassword.getText().toString().trim())){
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_LONG).show();
				break;
			}
		// Reached only when both entries match, so their lengths are equal; e.g. "abc12" in both
		// fields has length 5, 6 > 5 holds, and no request is sent.
		if(6>newPassword.getText().toString().trim().length()||6>rePassword.getText().toString().trim().length()){
			Toast.makeText(this, "新密码不能少于6位数", Toast.LENGTH_LONG).show();
				break;
			}
		// Sends trimmed text, so spaces around the typed password are not part of it; params[0] is
		// the old password and params[1] the new one.
		new UpdatePharmacistPassword().execute(oldPassword.getText().toString().trim(),
					newPassword.getText().toString().trim());
						
			break;
        case R.id.btnBack:
    	finish();
			break;
		default:
			break;
		}
		}
	
	/**
	 * 更改密码的验证
	 */
	 class UpdatePharmacistPassword extends
		AsyncTask<String, String, JsonBean> {
     /**
      * Runs on a worker thread; the JsonBean it returns is handed to onPostExecute on the main
      * thread.
      */
     @Override
     protected JsonBean doInBackground(String... params) {
     ServiceApi objservice = new ServiceApi(ChangePassword2Activity3.this);
      return objservice.apiUpdatePharmacistPassword(
     params[0], params[1]);
      }
    @Override
     protected void onPreExecute() {
    dialog.setShow(true);
    // The cancel listener below reads this field rather than capturing a task, so cancelling the
    // dialog cancels whichever request started last.
    task = this;
   if (dialog == null)
      dialog = new LoadingView(ChangePassword2Activity3.this, "正在发送请求，请稍等 …",
   new LoadingView.OnCancelListener() {
       @Override
       public void onCancel() {
        task.cancel(true);
                }
                });
          dialog.showDalog();
            }
     @Override
      protected void onPostExecute(JsonBean result) {
        // A null result, or a code other than "00", "01" and "10", shows no toast; the dialog is
        // hidden in every case that reaches this method.
        if (result != null) {
             if ("00".equals(result.getErrorcode())) {
            finish();
        Toast.makeText(ChangePassword2Activity3.this, "修改密码成功", 300)
            .show();
          } else if ("01".equals(result.getErrorcode())) {
     Toast.makeText(ChangePassword2Activity3.this, "原密码有误", 300)
         .show();
          } else if ("10".equals(result.getErrorcode())) {
         Toast.makeText(ChangePassword2Activity3.this, "服务器错误", 300)
         .show();
            }
            }
     dialog.missDalog();
            }
            }
	
	
}
