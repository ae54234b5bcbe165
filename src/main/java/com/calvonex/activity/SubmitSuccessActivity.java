/*
 * Confirmation screen shown after a submission. onCreate inflates the layout, findViewById binds
 * the back text, back image and title, and initView sets the title and wires the click listener.
 * findViewById must run first, because initView uses the views it binds.
 */
package com.calvonex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvonex.R;
import com.calvonex.baseactivity.BaseActivity;

public class SubmitSuccessActivity extends BaseActivity{
    private TextView back_t, titleText;
    private ImageView btnBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitsuccess);
        findViewById();
        initView();
    }


    @Override
    public void onClick(View v) {
        // Both back controls close the screen the same way; clicks from any other view id are
        // ignored.
        switch (v.getId()) {
            case R.id.back_t:
                finish();
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }


    @Override
    protected void findViewById() {
        back_t = (TextView) this.findViewById(R.id.back_t);
        btnBack = (ImageView) this.findViewById(R.id.btnBack);
        titleText = (TextView) this.findViewById(R.id.titleText);
    }


    @Override
    protected void initView() {
        titleText.setText("提交成功");
        back_t.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

}
