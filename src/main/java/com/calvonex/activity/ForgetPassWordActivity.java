/*
 * Checks a phone number with an SMS code in two server steps. Tapping get_yzm checks the number,
 * sets type to 1 and starts GetSmsCode; a "00" reply enables forget_next and posts message 1 to
 * hd, which starts a thread posting a countdown tick to hd every second. Tapping forget_next
 * starts CheckSmsCode, and a "00" reply opens NewForgetPWEditActivity with type and phone and
 * closes this screen. Both tasks share pDialog and the task field.
 */
package com.calvonex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvonex.R;
import com.calvonex.baseactivity.BaseActivity;
import com.calvonex.bean.JsonBean;
import com.calvonex.http.ServiceApi;
import com.calvonex.view.LoadingView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ForgetPassWordActivity extends BaseActivity {
    /**
     * The countdown thread keeps ticking only while this is true; onDestroy clears it.
     */
    private volatile Boolean countdownRunning = true;
    private TextView time_end;
    private TextView get_yzm;
    private TextView forget_next;
    private ImageView btn_back;
    private String msg;
    private EditText yanzhengma;
    private EditText shoujihaoma;
    private LoadingView pDialog;
    private AsyncTask<?, ?, ?> task; // the request pDialog stands for now
    private boolean active = true;
    /**
     * Sent with the code request and forwarded to the next screen; it is 0 until TypeChoose sets
     * it, so a forget_next tap before any code request forwards 0.
     */
    private int type;
    private TextView titletext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pw_atv);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        titletext = (TextView) findViewById(R.id.titletext);
        time_end = (TextView) findViewById(R.id.time_end);
        get_yzm = (TextView) findViewById(R.id.get_yzm);
        yanzhengma = (EditText) findViewById(R.id.yanzhengma);
        forget_next = (TextView) findViewById(R.id.forget_next);
        shoujihaoma = (EditText) findViewById(R.id.shoujihaoma);
    }

    @Override
    protected void initView() {
        titletext.setText("忘记密码");
        forget_next.setOnClickListener(this);
        // Dims the background of forget_next to 50 of 255; GetSmsCode raises it back to 255 once a
        // code is sent. Alpha alone does not change whether the view takes clicks.
        forget_next.getBackground().setAlpha(50);
        btn_back.setOnClickListener(this);
        get_yzm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.get_yzm:
                // Empty input and a number that fails the pattern get different toasts; the text
                // is checked untrimmed, so surrounding spaces make the pattern fail.
                if (!"".equals(shoujihaoma.getText().toString())) {
                    if (isChinaPhoneLegal(shoujihaoma.getText().toString())) {
                        TypeChoose();
                        new GetSmsCode().execute(shoujihaoma.getText()
                                .toString(), type + "");
                    } else
                        Toast.makeText(this, "手机号码有误", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();

                break;

            case R.id.forget_next:
                new CheckSmsCode().execute(shoujihaoma.getText().toString(),
                        yanzhengma.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Built on the main thread with no explicit Looper, so handleMessage runs on the main thread
     * and may update views for ticks sent from the countdown thread. It handles what 0, a tick
     * carrying the seconds left, and what 1, which starts the countdown.
     */
    private final Handler hd = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    time_end.setText("" + msg.obj);
                    // msg.obj holds the Integer tick, so "" + obj turns 0 into "0". At 0 get_yzm
                    // is enabled again with retry text and the seconds label hides; another value
                    // such as 60 shows "60" in time_end and "60s" on the disabled get_yzm.
                    if ("0".equals("" + msg.obj)) {
                        active = false;
                        get_yzm.setEnabled(true);
                        get_yzm.setTextColor(Color.parseColor("#ffffff"));
                        get_yzm.setText("重新获取");
                        time_end.setVisibility(View.GONE);
                    } else {
                        // Reads time_end, set from the same message just above, so both labels
                        // show the same number.
                        get_yzm.setText(time_end.getText() + "s");
                        get_yzm.setEnabled(false);
                        get_yzm.setTextColor(Color.parseColor("#ffffff"));
                        time_end.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    time();
                    break;
            }

        }

    };

    public void TypeChoose() {
        type = 1;
    }

    public void time() {
        try {
            new Thread() {
                public void run() {
                    super.run();

                    // Posts 61 ticks from 60 down to 0 and sleeps a second after each while
                    // countdownRunning is true, so the 0 tick that re-enables get_yzm arrives
                    // about 60 seconds after the start.
                    for (int j = 60; j >= 0; j--) {
                        try {

                            Message msg = new Message();

                            msg.what = 0;

                            msg.obj = j;

                            // 发送消息

                            hd.sendMessage(msg);

                            // Checked after each send; once onDestroy clears the flag the thread
                            // returns at the next check, which may come one tick later.
                            if (countdownRunning == true) {

                                Thread.sleep(1000);
                            } else
                                return;

                        } catch (InterruptedException e) {

                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownRunning = false;
    }

    public static boolean isChinaPhoneLegal(String str)
            throws PatternSyntaxException {
        // Matches exactly 11 characters: a three-character prefix from the listed groups followed
        // by eight digits. E.g. "13800000000" matches through 13[0-9], while "15400000000" fails
        // because 15[^4] excludes 154.
        String regExp = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    class CheckSmsCode extends AsyncTask<String, String, JsonBean> {
        @Override
        protected JsonBean doInBackground(String... params) {
            ServiceApi sa = new ServiceApi(ForgetPassWordActivity.this);
            return sa.apiCheckSmsCode(params[0], params[1]);
        }

        @Override
        protected void onPreExecute() {
            pDialog.setShow(true);
            // Records the running request for the dialog's cancel listener, which reads this field
            // and so cancels whichever of the two tasks started last.
            task = this;
            if (pDialog == null)
                pDialog = new LoadingView(ForgetPassWordActivity.this,
                        "正在重新获取验证码，请稍等 …", new LoadingView.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        task.cancel(true);
                    }
                });
            pDialog.showDalog();
        }

        @Override
        protected void onPostExecute(JsonBean result) {
            // The dialog is hidden before the result is read, so it closes on a null reply, a
            // success or an error alike; a null reply shows no message.
            pDialog.missDalog();
            if (result != null) {
                if ("00".equals(result.getErrorcode())) {
                    Toast.makeText(ForgetPassWordActivity.this, "校验成功", 300).show();
                    Intent i = new Intent(ForgetPassWordActivity.this, NewForgetPWEditActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("type", type);
                    b.putSerializable("phone", shoujihaoma.getText().toString());
                    i.putExtras(b);
                    startActivity(i);
                    // Finishing here takes this screen off the back stack, so going back from the
                    // next screen skips the phone form.
                    finish();

                } else {
                    hd.sendEmptyMessage(2);
                    Toast.makeText(ForgetPassWordActivity.this, result.getMsg(ForgetPassWordActivity.this), 300).show();
                }
            }
        }
    }

    class GetSmsCode extends AsyncTask<String, String, JsonBean> {
        @Override
        protected JsonBean doInBackground(String... params) {
            ServiceApi sa = new ServiceApi(ForgetPassWordActivity.this);
            return sa.apiGetSmsCode(params[0], params[1]);
        }

        @Override
        protected void onPreExecute() {
            pDialog.setShow(true);
            task = this;
            if (pDialog == null)
                pDialog = new LoadingView(ForgetPassWordActivity.this,
                        "正在重新获取验证码，请稍等 …", new LoadingView.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        task.cancel(true);
                    }
                });
            pDialog.showDalog();
        }

        @Override
        protected void onPostExecute(JsonBean result) {
            pDialog.missDalog();
            if (result != null) {
                if ("00".equals(result.getErrorcode())) {
                    active = true;
                    msg = result.getMsg(ForgetPassWordActivity.this);
                    Toast.makeText(ForgetPassWordActivity.this, "验证码已发送", 300).show();
                    // Undoes the dimming set in initView and enables forget_next; message 1 then
                    // makes hd start the countdown from the main thread.
                    forget_next.getBackground().setAlpha(255);
                    forget_next.setEnabled(true);
                    hd.sendEmptyMessage(1);
                } else {
                    hd.sendEmptyMessage(2);
                    Toast.makeText(ForgetPassWordActivity.this, result.getMsg(ForgetPassWordActivity.this), 300).show();
                }
            } else {
                hd.sendEmptyMessage(2);
                Toast.makeText(ForgetPassWordActivity.this, "验证码发送失败", 300).show();
            }
        }
    }


}
