/*
 * Shows one prescription for a pharmacist to review, and lets them approve it with a digital
 * signature or reject it. onCreate fetches the detail through apiGetChufang, keyed by the "id"
 * intent extra. That task's onPostExecute fills the header, patient, pharmacy and signature views,
 * and refreshes MyAdapter, which reads the shared prescriptionDetailList field. Approval first
 * runs apiQianZhang to save state "2" on the server, then passes the returned uniqueId to
 * BJCASDK.signRecipe; onActivityResult with request code 1003 handles the signing outcome.
 * Rejection runs apiQianZhangFail with state "4". Each path that finishes the screen sets result
 * code 202 with a "success" extra, and the three tasks that show progress share one LoadingView
 * and the task field its cancel acts on.
 */
package com.calvonex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.google.gson.Gson;
import com.calvonex.R;
import com.calvonex.baseactivity.BaseActivity;
import com.calvonex.bean.ChufangDetailBean;
import com.calvonex.bean.ChufangOrderInfoBean;
import com.calvonex.bean.PrescriptionDetail;
import com.calvonex.bean.PrescriptionOrderView;
import com.calvonex.bean.PrescriptionView;
import com.calvonex.http.ServiceApi;
import com.calvonex.util.Dao;
import com.calvonex.view.LoadingView;
import com.calvonex.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, text-change and focus listener; initView registers it on the back button,
 * the approve button, the reject text and the reason box.
 */
public class YaoshiDetailActivity extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    private ImageView btn_back;
	private TextView tv_finish_time, tv_yaofang_address, tv_yaofang_name;
	private TextView ysr_text, sy_text;
	private LinearLayout ll_top, ll_chufang_shenhe;
	private TextView tv_yaoshi_name, tv_shenhe;
	private RelativeLayout rl_chufang;
	private TextView titletext, tv_status, tv_shenfang_fail;
	private TextView tv_hospital_name, tv_chufang_id, tv_chufang_time, tv_chufang_doctor, tv_chufang_office,
			tv_name, tv_age, tv_sex, tv_tell, tv_now, tv_result, tv_total;
	private EditText shly_edit;
	private Button shtgbqz_btn;

	private ImageView iv_signature_doctor, iv_signature_physician;
    /**
     * Stays null until apiGetChufang delivers a response; both submit branches of onClick read its
     * pid.
     */
    public PrescriptionView prescriptionView;
    /**
     * Starts as an empty list so getCount returns 0 before the fetch ends; apiGetChufang then
     * replaces the reference, and the adapter reads this field on every call, so
     * notifyDataSetChanged picks up the new list.
     */
    private List<PrescriptionDetail> prescriptionDetailList;
    private MyAdapter adapter;
    private MyListView yaopin_listview;

    /**
     * 0 until a rejection save or a pharmacist signature succeeds, then 1; it is sent back as the
     * "success" extra with result code 202 whenever the screen closes.
     */
    int success = 0;
    /**
     * Character limit for the reason box; onTextChanged resets it to 500 and shows the remainder,
     * so 120 typed characters show 120 used and 380 left.
     */
    int sum = 500;
	/**
	 * Created lazily by whichever task runs onPreExecute first, then reused; its text stays the
	 * message given by that first task.
	 */
	private LoadingView pDialog;
	/**
	 * The cancel listener reads this field when it fires, so it cancels the task that most
	 * recently showed the dialog, not the one that built it.
	 */
	private AsyncTask<?, ?, ?> task; // the task pDialog stands for now

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set here because findViewById below looks up every widget in it.
        setContentView(R.layout.yaoshi_detail);
        super.onCreate(savedInstanceState);
        findViewById();
        initView();
        // The list must exist before the adapter is attached, because getCount dereferences it as
        // soon as the list view asks for rows.
        prescriptionDetailList = new ArrayList<>();
        adapter = new MyAdapter();
        yaopin_listview.setAdapter(adapter);
        // The fetch starts only after the adapter is attached, because onPostExecute calls
        // notifyDataSetChanged on it.
        new apiGetChufang().execute(getIntent().getStringExtra("id"));
    }

    protected void findViewById() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
		tv_finish_time = (TextView) findViewById(R.id.tv_finish_time);
		tv_yaofang_address = (TextView) findViewById(R.id.tv_yaofang_address);
		tv_yaofang_name = (TextView) findViewById(R.id.tv_yaofang_name);

		ysr_text = (TextView) findViewById(R.id.ysr_text);
		sy_text = (TextView) findViewById(R.id.sy_text);
		shly_edit = (EditText) findViewById(R.id.shly_edit);

		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		ll_chufang_shenhe = (LinearLayout) findViewById(R.id.ll_chufang_shenhe);
		rl_chufang = (RelativeLayout) findViewById(R.id.rl_chufang);
		// The background of the top bar is set in code rather than taken from the layout.
		ll_top.setBackgroundResource(R.color.new_yishi_bgcolor);

		tv_yaoshi_name = (TextView) findViewById(R.id.tv_yaoshi_name);
		tv_shenhe = (TextView) findViewById(R.id.tv_shenhe);

		titletext = (TextView) findViewById(R.id.titletext);
		shtgbqz_btn = (Button) findViewById(R.id.shtgbqz_btn);
		tv_hospital_name = (TextView) findViewById(R.id.tv_hospital_name);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_chufang_id = (TextView) findViewById(R.id.tv_chufang_id);
		tv_chufang_time = (TextView) findViewById(R.id.tv_chufang_time);
		tv_hospital_name = (TextView) findViewById(R.id.tv_hospital_name);
		tv_chufang_doctor = (TextView) findViewById(R.id.tv_chufang_doctor);
		tv_chufang_office = (TextView) findViewById(R.id.tv_chufang_office);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_age = (TextView) findViewById(R.id.tv_age);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_tell = (TextView) findViewById(R.id.tv_tell);
		tv_now = (TextView) findViewById(R.id.tv_now);
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_total = (TextView) findViewById(R.id.tv_total);
		tv_shenfang_fail = (TextView) findViewById(R.id.tv_shenfang_fail);

		iv_signature_doctor = (ImageView) findViewById(R.id.iv_signature_doctor);
		iv_signature_physician = (ImageView) findViewById(R.id.iv_signature_physician);
		yaopin_listview = (MyListView) findViewById(R.id.yaopin_listview);
	}

    @Override
    protected void initView() {
        // "处方详情" is the title shown in the top bar.
        titletext.setText("处方详情");

        shtgbqz_btn.setOnClickListener(this);
        tv_shenfang_fail.setOnClickListener(this);
        shly_edit.addTextChangedListener(this);
        btn_back.setOnClickListener(this);
        shly_edit.setOnFocusChangeListener(this);
    }

	@Override
	public void onClick(View v) {
        switch (v.getId()) {

            // The back button returns the current success flag with code 202, the same way
            // onKeyDown does for the hardware back key.
            case R.id.btn_back:
                Intent mIntent = new Intent();
                mIntent.putExtra("success", success);
                setResult(202, mIntent);
                finish();

                break;

            // Approval needs a non-empty reason. Without a certificate, or when the certificate
            // holder's name differs from the stored pharmacy name, the BJCA startDoctor flow is
            // opened instead; only a matching certificate submits state "2".
            case R.id.shtgbqz_btn:
                if (shly_edit.getText().toString().isEmpty()) {
                    showMessage("请输入审核理由！");
                } else {
                    if (!BJCASDK.getInstance().existsCert(YaoshiDetailActivity.this)) {
                        BJCASDK.getInstance().startDoctor(this, "BJCA_CLIENT_ID_PLACEHOLDER");
                    } else {
                        UserBean user = BJCASDK.getInstance().getCertUser(this);
                        // Compares the name on the certificate with the "pharmacyName" value read
                        // from the "pharmacy" Dao store.
                        if (user.getUserName().toString().equals(Dao.getInstance("pharmacy").getData(this, "pharmacyName"))) {
                            // Arguments are pid, state and reason, in the order
                            // apiSavePharmacistPrescriptionResult takes them; pid + "" turns the
                            // id into a string.
                            new apiQianZhang().execute(prescriptionView.getPid() + "", "2", shly_edit.getText().toString());
                        } else {
                            BJCASDK.getInstance().startDoctor(this, "BJCA_CLIENT_ID_PLACEHOLDER");
                        }
                    }
                }

                break;
            // Rejection also needs a reason, but it skips any certificate check and submits state
            // "4" with no signature step.
            case R.id.tv_shenfang_fail:
                if (shly_edit.getText().toString().isEmpty()) {
                    showMessage("请输入审核理由！");
                } else {
                    new apiQianZhangFail().execute(prescriptionView.getPid() + "", "4", shly_edit.getText().toString());
                }
                break;
        }
	}

    /**
     * Loads one prescription by id on a background thread and fills the whole screen on the UI
     * thread.
     */
    class apiGetChufang extends AsyncTask<String, String, ChufangDetailBean> {
        protected ChufangDetailBean doInBackground(String... params) {
            ServiceApi sa = new ServiceApi(YaoshiDetailActivity.this);
            return sa.apiChufangDetail(params[0]);
        }

        protected void onPreExecute() {
            LoadingView.setShow(true);
            // Records this task so the dialog's cancel button stops it.
            task = this;
            if (pDialog == null) {
                pDialog = new LoadingView(YaoshiDetailActivity.this, "正在获取就诊卡，请稍等 …", new LoadingView.OnCancelListener() {
                    public void onCancel() {
                        task.cancel(true);
                    }
                });
            }
            pDialog.showDalog();
        }

        protected void onPostExecute(ChufangDetailBean result) {
            pDialog.missDalog();
            // A null result or null response leaves prescriptionView null, and every field below
            // then keeps its layout default.
            prescriptionView = result == null ? null : result.getResponse();
            //处方属性设置
            if (prescriptionView != null) {
                prescriptionDetailList = prescriptionView.getPrescriptionDetailList();
                tv_hospital_name.setText(prescriptionView.getHospitalname() + "");
                // The state is boxed, so it is checked for null first; a switch on a null Integer
                // would throw.
                if (prescriptionView.getPrescriptionState() != null) {
                    // States 0, 1, 2 and 4 set both panels, and only state 1 shows the review
                    // panel; states 3 and 5 change only the status text and leave the panels as
                    // the layout defines them.
                    switch (prescriptionView.getPrescriptionState()) {
                        case 0:
                            tv_status.setText("已过期");
                            ll_chufang_shenhe.setVisibility(View.GONE);
                            rl_chufang.setVisibility(View.GONE);
                            break;
                        case 1:
                            tv_status.setText("待审方");
                            ll_chufang_shenhe.setVisibility(View.VISIBLE);
                            rl_chufang.setVisibility(View.GONE);
                            break;
                        case 2:
                            tv_status.setText("审方通过");
                            ll_chufang_shenhe.setVisibility(View.GONE);
                            rl_chufang.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            tv_status.setText("审方退回");
                            break;
                        case 4:
                            tv_status.setText("审方未通过");
                            ll_chufang_shenhe.setVisibility(View.GONE);
                            rl_chufang.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            tv_status.setText("待签章");
                            break;
                    }
                }

                //处方内容设置
                if (!TextUtils.isEmpty(prescriptionView.getDoctorSignedPic())) {
                    // 将字符串转换成Bitmap类型
                    byte[] bAvatar = Base64.decode(prescriptionView.getDoctorSignedPic().toString(), Base64.DEFAULT);
                    // The signature arrives as Base64 text. It is decoded to bytes, then to a
                    // Bitmap; if the bytes are not an image, decodeByteArray returns null and the
                    // view is left empty.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bAvatar, 0, bAvatar.length);
                    iv_signature_doctor.setImageBitmap(bitmap);
                }
                // Appending "" turns each value into text, so a null field shows the word "null";
                // tv_now and tv_finish_time instead map null to an empty string.
                tv_chufang_id.setText(prescriptionView.getPid() + "");
                tv_chufang_time.setText(prescriptionView.getBillingTime() + "");
                tv_chufang_doctor.setText(prescriptionView.getDoctorName() + "");
                tv_chufang_office.setText(prescriptionView.getDepartmentname() + "");
                tv_name.setText(prescriptionView.getPatientName() + "");
                tv_age.setText(prescriptionView.getPatientAge() + "岁");
                // A sex code of 0 shows 女 (female); any other value shows 男 (male).
                if (prescriptionView.getPatientSex() == 0) {
                    tv_sex.setText("女");
                } else {
                    tv_sex.setText("男");
                }
                tv_tell.setText(prescriptionView.getPatientPathogeny() + "");
                tv_now.setText(prescriptionView.getPresentIllness() == null ? "" : prescriptionView.getPresentIllness());
                tv_result.setText(prescriptionView.getClinicalDiagnosis() + "");
                // The total is shown with a ¥ prefix, so a price of 12.5 reads ¥12.5.
                tv_total.setText("¥" + prescriptionView.getTotalPrice());
                //处方单元表格赋值
                adapter.notifyDataSetChanged();

                //电子签名赋值
                tv_yaofang_name.setText(prescriptionView.getPharmacyName() + "");
                // The pharmacy and pharmacist fields are filled from the prescription itself; they
                // show "null" text when the prescription is not yet reviewed.
                tv_yaofang_address.setText(prescriptionView.getPharmacyAddress() + "");
                tv_yaoshi_name.setText(prescriptionView.getPharmacistName() + "");
                tv_finish_time.setText(prescriptionView.getTrialTime() == null ? "" : prescriptionView.getTrialTime());
                tv_shenhe.setText(prescriptionView.getTrialOpinion() + "");
                // The pharmacist signature is decoded only when present, in the same way as the
                // doctor signature above.
                if (!TextUtils.isEmpty(prescriptionView.getPharmacistSignedPic())) {
                    byte[] bAvatar = Base64.decode(prescriptionView.getPharmacistSignedPic().toString(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bAvatar, 0, bAvatar.length);
                    iv_signature_physician.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Fills the pharmacy and pharmacist section from order info fetched by id, instead of from the
     * prescription.
     */
    class apiPrescriptionOrderInfo extends AsyncTask<String, Integer, ChufangOrderInfoBean> {
        protected ChufangOrderInfoBean doInBackground(String... params) {
            ServiceApi sa = new ServiceApi(YaoshiDetailActivity.this);
            return sa.apiPrescriptionOrderInfo(params[0]);
        }

        protected void onPostExecute(ChufangOrderInfoBean result) {
            if (result != null && result.getResponse() != null) {
                PrescriptionOrderView prescriptionOrderView = result.getResponse();
                tv_yaofang_name.setText(prescriptionOrderView.getPharmacyName() + "");
                tv_yaofang_address.setText(prescriptionOrderView.getPharmacyAddress() + "");
                tv_yaoshi_name.setText(prescriptionOrderView.getPharmacistName() + "");
                tv_finish_time.setText(prescriptionOrderView.getTrialTime() + "");
                // The review opinion still comes from prescriptionView, so that field must be
                // loaded before this runs.
                tv_shenhe.setText(prescriptionView.getTrialOpinion() + "");
                // Unlike the prescription path, only null is checked here, so an empty string
                // reaches Base64.decode.
                if (prescriptionOrderView.getPharmacistSignedPic() != null) {
                    byte[] bAvatar = Base64.decode(prescriptionOrderView.getPharmacistSignedPic().toString(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bAvatar, 0, bAvatar.length);
                    iv_signature_physician.setImageBitmap(bitmap);
                }
            }
        }
    }

    //审方未通过
    class apiQianZhangFail extends AsyncTask<String, Integer, ChufangDetailBean> {
        /**
         * Arguments are pid, state "4" and the reason typed by the pharmacist.
         */
        protected ChufangDetailBean doInBackground(String... params) {
            ServiceApi sa = new ServiceApi(YaoshiDetailActivity.this);
            return sa.apiSavePharmacistPrescriptionResult(params[0], params[1], params[2]);
        }

        /**
         * Same dialog setup as apiGetChufang; the message is used only if this task happens to
         * create the dialog.
         */
        protected void onPreExecute() {
            LoadingView.setShow(true);
            task = this;
            if (pDialog == null) {
                pDialog = new LoadingView(YaoshiDetailActivity.this, "正在提交审核，请稍等 …", new LoadingView.OnCancelListener() {
                    public void onCancel() {
                        task.cancel(true);
                    }
                });
            }
            pDialog.showDalog();
        }

        /**
         * Closes the screen with success = 1 so the caller sees the rejected prescription has
         * changed. A failed save keeps the screen open.
         */
        protected void onPostExecute(ChufangDetailBean result) {
            // The dialog is dismissed before the result is checked, so it closes on both success
            // and failure.
            pDialog.missDalog();
            if (result == null) {
                showMessage("处理失败！");
                return;
            }
            showMessage("处理成功！");

            success = 1;
            Intent mIntent = new Intent();
            mIntent.putExtra("success", success);
            setResult(202, mIntent);
            finish();

        }
    }

    // 药师审核
    class apiQianZhang extends AsyncTask<String, Integer, ChufangDetailBean> {
        /**
         * Same server save as the rejection task, here called with state "2".
         */
        protected ChufangDetailBean doInBackground(String... params) {
            ServiceApi sa = new ServiceApi(YaoshiDetailActivity.this);
            return sa.apiSavePharmacistPrescriptionResult(params[0], params[1], params[2]);
        }

        /**
         * The dialog shown here stays open past onPostExecute while signing is in progress.
         */
        protected void onPreExecute() {
            LoadingView.setShow(true);
            task = this;
            if (pDialog == null) {
                pDialog = new LoadingView(YaoshiDetailActivity.this, "正在提交审核，请稍等 …", new LoadingView.OnCancelListener() {
                    public void onCancel() {
                        task.cancel(true);
                    }
                });
            }
            pDialog.showDalog();
        }

        /**
         * The server save comes first; its uniqueId is what signRecipe signs. The loading dialog
         * stays up until onActivityResult receives the signing result; a failed save closes it.
         */
        protected void onPostExecute(ChufangDetailBean result) {
            if (result != null && result.getResponse() != null) {
                BJCASDK.getInstance().signRecipe(YaoshiDetailActivity.this, "BJCA_CLIENT_ID_PLACEHOLDER", result.getResponse().getUniqueId());
            } else {
                pDialog.missDalog();
                showMessage("处理失败！");
            }
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1003 is the request code of the signing callback; other request codes do nothing here.
		if (requestCode == 1003) {
			// 签名回调 ，获取返回参数
			String result = data == null ? null : data.getStringExtra("signBack");
			Gson gson = new Gson();
			ResultBean resultBean = gson.fromJson(result, ResultBean.class);
			// Only a status of exactly "0" counts as a signed prescription; any other status shows
			// the SDK's message and keeps the screen open for another attempt.
			if ((resultBean != null) && (TextUtils.equals(resultBean.getStatus(), "0"))) {
				showMessage("药师签名成功！");

                pDialog.missDalog();

				success = 1;
				Intent mIntent = new Intent();
				mIntent.putExtra("success", success);
				setResult(202, mIntent);
				finish();
			} else {
				showMessage(resultBean == null ? "药师签名失败,返回对象为null" : resultBean.getMessage());
			}
			// Dismisses the dialog left open by apiQianZhang on both outcomes.
			pDialog.missDalog();
		}
	}

	/**
	 * Long toast, used for every success and failure message on this screen.
	 */
	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Shows the number of characters used and the number left out of 500 after each edit of
		// the reason.
		ysr_text.setText(s.length() + "");
		sum = 500;
		sy_text.setText(sum - s.length() + "");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key returns the same result as the on-screen back button; false is
		// returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mIntent = new Intent();
			mIntent.putExtra("success", success);
			setResult(202, mIntent);
			finish();
		}
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Swaps the reason box background between a focused and an unfocused drawable.
		switch (v.getId()) {
			case R.id.shly_edit:
				if (hasFocus) {
					shly_edit.setBackgroundResource(R.drawable.wbk_xz);
				} else {
					shly_edit.setBackgroundResource(R.drawable.wbk);
				}
				break;
		}
	}

    /**
     * Renders one row per drug in prescriptionDetailList, reading the field on each call so a
     * replaced list shows after notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return prescriptionDetailList.size();
        }

        @Override
        public Object getItem(int position) {
            return prescriptionDetailList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, since the details carry no id this list uses.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is inflated once and its child views are cached in the tag; recycled rows
            // reuse that holder and only refill the text.
            ViewHolder viewHolser;
            if (convertView == null) {
                viewHolser = new ViewHolder();
                // Inflated without a parent, so the list view sizes the row itself.
                convertView = getLayoutInflater().inflate(R.layout.yaopin_detail_item_yishi, null);
                viewHolser.drugunit_t = (TextView) convertView.findViewById(R.id.drugunit_t);
                viewHolser.drugfactory_t = (TextView) convertView.findViewById(R.id.drugfactory_t);
                viewHolser.numbers_t = (TextView) convertView.findViewById(R.id.numbers_t);
                viewHolser.tv_total = (TextView) convertView.findViewById(R.id.tv_total);
                viewHolser.yaopin_name = (TextView) convertView.findViewById(R.id.yaopin_name);

                viewHolser.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
                viewHolser.tv_use = (TextView) convertView.findViewById(R.id.tv_use);
                viewHolser.tv_pinci = (TextView) convertView.findViewById(R.id.tv_pinci);
                viewHolser.tv_pinci_day = (TextView) convertView.findViewById(R.id.tv_pinci_day);
                viewHolser.tv_pinci_day_time = (TextView) convertView.findViewById(R.id.tv_pinci_day_time);
                viewHolser.tv_drugStandard = (TextView) convertView.findViewById(R.id.tv_drugStandard);
                viewHolser.ll_user = (LinearLayout) convertView.findViewById(R.id.User_LL);//用量
                viewHolser.ll_zdyUser = (LinearLayout) convertView.findViewById(R.id.ZDY_userLL);//用量自定义
                viewHolser.tv_zdyUser = (TextView) convertView.findViewById(R.id.ZDY_userTV);
                convertView.setTag(viewHolser);
            } else {
                viewHolser = (ViewHolder) convertView.getTag();
            }
            // Any exception while filling one row is caught. The row may be partly filled, but the
            // list keeps rendering.
            try {
                // The detail is fetched by position from the current list, which getCount also
                // reads.
                PrescriptionDetail detail = prescriptionDetailList.get(position);
                viewHolser.yaopin_name.setText(detail.getDrugName() + "");
                viewHolser.numbers_t.setText("" + detail.getNumbers());
                viewHolser.drugunit_t.setText(detail.getDrugUnit() + "");
                viewHolser.drugfactory_t.setText(detail.getDrugFactory() + "");
                viewHolser.tv_drugStandard.setText("" + detail.getDrugStandard());
                // A null total shows only ¥, not ¥null.
                String prices = detail.getTotalPrice() == null ? "" : (detail.getTotalPrice() + "");

                viewHolser.tv_total.setText("¥" + prices);

                // A doctor-defined dosage that is non-empty and not the literal text "null"
                // replaces the standard dose, usage, frequency and days block.
                if ((!"null".equals(detail.getDocDefine())) && (!TextUtils.isEmpty(detail.getDocDefine()))) {
                    viewHolser.ll_user.setVisibility(View.GONE);
                    viewHolser.ll_zdyUser.setVisibility(View.VISIBLE);
                    viewHolser.tv_zdyUser.setText(detail.getDocDefine());
                } else {
                    viewHolser.ll_user.setVisibility(View.VISIBLE);
                    viewHolser.ll_zdyUser.setVisibility(View.GONE);
                    // The standard block shows the dose amount and unit, usage, frequency, and the
                    // number of days followed by 天 (days).
                    viewHolser.tv_num.setText(detail.getUseNumber() + detail.getDoseUnit());
                    viewHolser.tv_use.setText(detail.getUsage());
                    viewHolser.tv_pinci.setText(detail.getFrequency());
                    // For 7 days this shows "7天,".
                    viewHolser.tv_pinci_day.setText(detail.getDays() + "天,");

                    // Service period codes: "0" before meals, "1" after meals, "2" at bedtime, any
                    // other value on an empty stomach; none shows nothing.
                    if (detail.getServicePeriod() == null) {
                        viewHolser.tv_pinci_day_time.setText("");
                    } else if (detail.getServicePeriod().equals("0")) {
                        viewHolser.tv_pinci_day_time.setText("饭前");
                    } else if (detail.getServicePeriod().equals("1")) {
                        viewHolser.tv_pinci_day_time.setText("饭后");
                    } else if (detail.getServicePeriod().equals("2")) {
                        viewHolser.tv_pinci_day_time.setText("睡前 ");
                    } else {
                        viewHolser.tv_pinci_day_time.setText("空腹");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Holds the row's child views so getView does not search for them again on recycled rows.
         */
        class ViewHolder {
            TextView yaopin_name;
            TextView drugunit_t, tv_drugStandard, drugfactory_t, numbers_t;
            TextView tv_num, tv_use, tv_pinci, tv_pinci_day, tv_pinci_day_time, tv_total;
            LinearLayout ll_user, ll_zdyUser;
            TextView tv_zdyUser;
        }
    }
}
