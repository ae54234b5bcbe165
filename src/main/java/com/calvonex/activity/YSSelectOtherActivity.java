/*
 * Shows an about screen: sets the title bar colour and text, wires the back button to close the
 * activity, and displays the installed app's version name read from PackageManager. onCreate must
 * run findViewById before initView, because initView uses the views it looks up.
 */
package com.calvonex.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvonex.R;
import com.calvonex.baseactivity.BaseActivity;

/**
 * 关于我们
 *
 */
public class YSSelectOtherActivity extends BaseActivity implements View.OnClickListener {
    private ImageView btn_back;
    private LinearLayout title_bg;
    private TextView titletext;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysselect_other);
        findViewById();
        initView();
    }


    @Override
    protected void findViewById() {
        title_bg = (LinearLayout) findViewById(R.id.title_bg);
        titletext = (TextView) findViewById(R.id.titleText);
        btn_back = (ImageView) findViewById(R.id.btnBack);
        tvVersion = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    protected void initView() {
        title_bg.setBackgroundResource(R.color.new_yishi_bgcolor);
        btn_back.setOnClickListener(this);
        titletext.setText("关于我们");
        // getVersionName can throw when the package lookup fails; catching it lets the screen open
        // with the version text left unset.
        try {
            tvVersion.setText("当前版本：" + getVersionName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // 返回
            case R.id.btnBack:
                finish();
                break;
        }
    }

    //获取版本名称
    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        // versionName is filled whatever flags are passed; GET_ACTIVITIES only adds the activity
        // list to the result.
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                PackageManager.GET_ACTIVITIES);
        return packInfo.versionName;
    }

}
