/*
 * Logs a pharmacist into the app, or else checks the server for a newer app version. On creation
 * it reads the saved "choose" value from the "user" store: "yisheng" only fills in the fields, and
 * "yaoshi" fills them and logs in at once when stored credentials exist. Any other value, or
 * missing credentials, starts the version check instead. LoginYaoshi calls the login API in the
 * background and on success writes the account details to the "pharmacy" store. yaoShiLoginHandler
 * then opens the pharmacist home screen; on failure it shows a toast.
 */
package com.calvonex.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvonex.R;
import com.calvonex.baseactivity.BaseActivity;
import com.calvonex.baseactivity.MyApplication;
import com.calvonex.bean.JsonBean;
import com.calvonex.bean.PharmacistView;
import com.calvonex.bean.UpverBean;
import com.calvonex.http.ServiceApi;
import com.calvonex.util.AndroidUtil;
import com.calvonex.util.Constants;
import com.calvonex.util.Dao;
import com.calvonex.util.UIDfineAction;
import com.calvonex.view.LoadingView;

import java.io.File;

public class NewLoginAvtivity extends BaseActivity{
    private EditText userName_edt,paw_edt;
    private TextView forget_pw,yaoshi_login;
    /**
     * channelId is loaded only by YiSheng or YaoShi and is passed as the third login argument;
     * versionCode is set by updateVer and later compared in chekcupdate.
     */
    private String userNameSTR,pawSTR,channelId, versionCode;
    /**
     * pDialog is the login progress view, built once by the first LoginYaoshi and reused after
     * that; dialog belongs to the version check.
     */
    private LoadingView pDialog,dialog;
    private Handler loginResultHandler = new Handler() {// 用户校验结果

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    pDialog.missDalog();
                    Toast.makeText(NewLoginAvtivity.this, "登录成功", 300).show();
                    finish();
                    break;
                case 2:
                    pDialog.missDalog();
                    Toast.makeText(NewLoginAvtivity.this, msg.obj + "", 300).show();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login_activity);
        findViewById();
        initView();

    }

    @Override
    protected void findViewById() {
        userName_edt = (EditText) findViewById(R.id.userName_edt);
        paw_edt = (EditText) findViewById(R.id.paw_edt);

        forget_pw = (TextView) findViewById(R.id.forget_pw);
        yaoshi_login = (TextView) findViewById(R.id.yaoshi_login);
    }

    @Override
    protected void initView() {

        IntentFilter ift = new IntentFilter();
        ift.addAction(UIDfineAction.ACTION_TCP_LOGIN_RESPONSE);
        ift.addAction(UIDfineAction.ACTION_TCP_LOGIN_CLIENT_RESPONSE);

        // Successful logins save "yaoshi" here, so the next start takes the auto-login path.
        if("yisheng".equals(Dao.getInstance("user").getData(this,"choose"))){//医生登录
            YiSheng();
        }else if ("yaoshi".equals(Dao.getInstance("user").getData(this,"choose"))){//药师登录
            YaoShi();
        }else {//检查更新
            updateVer();
        }
        forget_pw.setOnClickListener(this);
        yaoshi_login.setOnClickListener(this);

    }

    /**
     * Fills the fields from the "userLeo" store but neither submits a login nor checks for
     * updates.
     */
    public void YiSheng(){
        userNameSTR = Dao.getInstance("userLeo").getData(this,"userName");
        pawSTR = Dao.getInstance("userLeo").getData(this,"paw");
        channelId = Dao.getInstance("channelId").getData(this, "channelId");
        // An empty name or password blocks the prefill, while a null one passes this test, because
        // "".equals(null) is false; only a null channelId blocks it.
        if (!"".equals(userNameSTR)&&!"".equals(pawSTR)&&channelId!= null){
            userName_edt.setText(userNameSTR);
            paw_edt.setText(pawSTR);
        }
    }

    /**
     * Auto-login path: submits the stored pharmacy account straight away, or falls back to the
     * version check when anything is missing.
     */
    public void YaoShi(){
        userNameSTR = Dao.getInstance("pharmacy").getData(this,"loginaccount");
        pawSTR = Dao.getInstance("pharmacy").getData(this,"password");
        channelId = Dao.getInstance("channelId").getData(this, "channelId");
        if (!"".equals(userNameSTR)&&!"".equals(pawSTR)&&channelId!= null){
            // Marks this login as automatic; updateVer resets the flag to false.
            MyApplication.isAutoLogin = true;
            userName_edt.setText(userNameSTR);
            paw_edt.setText(pawSTR);
            new LoginYaoshi().execute(userNameSTR, pawSTR, channelId);
        }else {
            updateVer();
        }
    }

    /**
     * Reads versionCode before starting UpdateAsyn so chekcupdate has a local version to compare,
     * and makes sure the ALBUM_PATH directory exists.
     */
    public void updateVer() {
        MyApplication.isAutoLogin = false;
        versionCode = AndroidUtil.getVersionCode(this);
        File dirFile = new File(Constants.ALBUM_PATH);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        new UpdateAsyn().execute();
    }

    /**
     * Returns null when READ_PHONE_STATE is not granted. It then requests that permission with
     * request code 100, and onPostExecute shows the network-error toast.
     */
    class UpdateAsyn extends AsyncTask<String, String, JsonBean> {
        protected JsonBean doInBackground(String... params) {
            JsonBean jsonBean = null;
            if (ActivityCompat.checkSelfPermission(NewLoginAvtivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(NewLoginAvtivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            } else {
                ServiceApi objservice = new ServiceApi(NewLoginAvtivity.this);
                jsonBean = objservice.apiVersion("4", versionCode);
            }
            return jsonBean;
        }

        protected void onPreExecute() {
            LoadingView.setShow(true);
            if (dialog == null) {
                dialog = new LoadingView(NewLoginAvtivity.this,
                        "正在发送请求，请稍等 …", new LoadingView.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling the progress view cancels this task, so onCancelled runs
                        // instead of onPostExecute.
                        UpdateAsyn.this.cancel(true);
                    }
                });
            }
        }// 任务执行前调用

        protected void onPostExecute(JsonBean result) {
            if (result != null) {
                // Only error code "00" is parsed; any other code just dismisses the dialog below.
                if ("00".equals(result.getErrorcode())) {
                    Gson gson = new Gson();
                    UpverBean upverBean = gson.fromJson(result.getResponse()
                            .toString(), new TypeToken<UpverBean>() {
                    }.getType());

                    // A false result means the server version is newer, so the update screen
                    // opens.
                    boolean check = chekcupdate(upverBean.getVersionno());

                    if (!check) {
                        Intent i = new Intent(NewLoginAvtivity.this,
                                UpdateVesrion.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("code", upverBean.getVersionno());
                        i.putExtra("url", upverBean.getVersionsrc());
                        i.putExtra("desc", upverBean.getVersiondesc());
                        // The version type is turned into a String by concatenation, and the file
                        // size is always sent empty.
                        i.putExtra("versionType", upverBean.getVersiontype() + "");
                        i.putExtra("fileSize", "");
                        startActivity(i);
                    }
                }
            } else {
                Toast.makeText(NewLoginAvtivity.this,
                        "网络异常，检测更新失败", Toast.LENGTH_LONG)
                        .show();
            }
            // Runs on every path, whether the check succeeded, failed or found no update.
            dialog.missDalog();
        }

    }

	/*
	 * 版本比较
	 */
    private boolean chekcupdate(String code) {
        // Returns true when no update is needed. Example: local "12", server "13" gives 12 >= 13
        // false, and the code is not "0000", so the result is false. A null server code also gives
        // false. A value that fails to parse is printed and leaves true.
        boolean flag = true;
        if (code != null) {
            try {
                if (Double.valueOf(versionCode) >= Double.valueOf(code)
                        || code.equals("0000")) {

                } else {
                    flag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.yaoshi_login:
                // Both fields are trimmed, and an empty one stops the login with a toast.
                if (TextUtils.isEmpty(userName_edt.getText().toString().trim())){
                    Toast.makeText(NewLoginAvtivity.this,"登录账号不能为空哦!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(paw_edt.getText().toString().trim())){
                    Toast.makeText(NewLoginAvtivity.this,"密码不能为空哦!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // If initView went straight to updateVer, channelId was never loaded and is still
                // null here.
                new LoginYaoshi().execute(userName_edt.getText().toString().trim(), paw_edt.getText().toString().trim(), channelId);
                break;
            case R.id.forget_pw:
                Intent i = new Intent(NewLoginAvtivity.this,ForgetPassWordActivity.class);
                startActivity(i);
                break;
        }
    }

    /**
     * Holds the most recently started task, so the shared pDialog's cancel listener, created only
     * once, cancels the current login and not the first.
     */
    private LoginYaoshi loginTask;

    class LoginYaoshi extends AsyncTask<String, String, PharmacistView> {

        @Override
        protected void onPreExecute() {
            LoadingView.setShow(true);
            // Must be set before the listener can fire, because pDialog may already exist from an
            // earlier run.
            loginTask = this;
            if (pDialog == null) {
                pDialog = new LoadingView(NewLoginAvtivity.this, "正在登录,请稍等 …", new LoadingView.OnCancelListener() {

                    @Override
                    public void onCancel() {
                        loginTask.cancel(true);
                    }
                });
            }
            pDialog.showDalog();
        }

        @Override
        protected PharmacistView doInBackground(String... params) {
            ServiceApi sa = new ServiceApi(NewLoginAvtivity.this);
            // Argument order is account, password, channelId, matching both execute calls.
            return sa.apiYSLogin(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(PharmacistView result) {
            if (result != null) {
                // "00" is the success code; any other code clears the stored credentials below.
                if ("00".equals(result.getJsonBean().getErrorcode())) {
                    Dao.getInstance("user").save(NewLoginAvtivity.this,"choose","yaoshi");
                    Dao.getInstance("user").save(NewLoginAvtivity.this,"doctorId",result.getId()+"");
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"lastLoginTime",result.getLastLoginTime()+"");
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"useraccount",result.getUserAccount()+"");
                    // Saves the trimmed text now in the fields, which YaoShi reads back on the
                    // next start for auto-login.
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"loginaccount",userName_edt.getText().toString().trim());
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"password",paw_edt.getText().toString().trim());
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"pharmacyId",result.getPharmacyId()+"");
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"pharmacyName",result.getPharmacistName()+"");
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"documentType",result.getDocumentType()+"");
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"documentNumber",result.getDocumentNumber()+"");
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"mobileNo",result.getMobileNo()+"");
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"departmentName",result.getDepartmentName()+"");
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"userAccount",result.getUserAccount()+"");
                    // Keeps the returned pharmacist object in the application as well as in the
                    // stores.
                    MyApplication.setPharmacistView(NewLoginAvtivity.this,result);
                    yaoShiLoginHandler.sendEmptyMessage(1);
                } else {
                    // Clearing these makes the next YaoShi call fail its check and fall back to
                    // the version check.
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"loginaccount","");
                    Dao.getInstance("pharmacy").save(NewLoginAvtivity.this,"password","");
                    Message msg = new Message();
                    msg.what = 2;
                    // The server message is appended to the failure prefix only when it is not
                    // null.
                    if (result.getJsonBean().getMsg(NewLoginAvtivity.this) != null) {
                        msg.obj = "登录失败" + result.getJsonBean().getMsg(NewLoginAvtivity.this);
                    } else {
                        msg.obj = "登录失败";
                    }
                    yaoShiLoginHandler.sendMessage(msg);
                }
            } else {
                // A null result shows only the fixed failure text and leaves stored credentials
                // untouched.
                yaoShiLoginHandler.sendMessage(yaoShiLoginHandler.obtainMessage(2, "登录失败"));
            }
        }

    }

    /**
     * what 1 closes the progress view, opens YaoShiHomeActivity and finishes this screen; what 2
     * shows msg.obj as a toast; other codes are ignored.
     */
    private Handler yaoShiLoginHandler = new Handler() {// 用户校验结果

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    pDialog.missDalog();
                    Intent intent = new Intent(NewLoginAvtivity.this,YaoShiHomeActivity.class);
                    Toast.makeText(NewLoginAvtivity.this, "登录成功", 300).show();
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    pDialog.missDalog();
                    Toast.makeText(NewLoginAvtivity.this, msg.obj + "", 300).show();
                    break;
                default:
                    break;
            }
        }

    };
}
