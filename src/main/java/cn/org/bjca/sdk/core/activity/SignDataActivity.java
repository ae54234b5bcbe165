/*
 * Runs a signing request for a caller and returns the result as JSON under signBack. onCreate
 * reads the client id, sign object and sign type from the intent and starts one of three presenter
 * flows: QR analysis or single signing for a Once request, or fetching sign ids for a Batch
 * request. Results come back through several routes: the presenter, which may ask for a PIN or
 * finish; the signing engine's signDataCallBack; and mHandler messages for batch steps. onFinish
 * and batchSignSuccess both set RESULT_OK and finish the activity.
 */
package cn.org.bjca.sdk.core.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.org.bjca.sdk.core.activity.presenter.SignetPresenter;
import cn.org.bjca.sdk.core.activity.view.MaterialDialog;
import cn.org.bjca.sdk.core.activity.view.SignetView;
import cn.org.bjca.sdk.core.bean.NetBean;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.bean.SignedBatchBean;
import cn.org.bjca.sdk.core.entity.RequstBean;
import cn.org.bjca.sdk.core.entity.SignEntity;
import cn.org.bjca.sdk.core.manage.SdkSession;
import cn.org.bjca.sdk.core.utils.SdkInitializer;
import cn.org.bjca.sdk.core.values.ConstantParams;
import cn.org.bjca.sdk.core.values.ConstantValue;
import cn.org.bjca.sdk.core.values.UserHint;
import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import java.util.ArrayList;
import java.util.List;

/**
 * 签名Activity
 */
public class SignDataActivity extends BaseActivity implements SignetView {

    private FrameLayout mFrameLayout;
    private TextView mTvLoading;
    public MaterialDialog mMaterialDialog = null;
    private String pin = "";
    private ProgressDialog mLoadingDialog;
    /**
     * Attached in onCreate and detached in onDestroy; it reaches this activity through the
     * SignetView methods showPINDialog and onFinish.
     */
    private SignetPresenter<SignetView> mPresenter;

/*--signType（单签，批量签名），clientId（渠道id），signObject（签名业务对象），mUniqueIds（签名业务ids）-------------------------------------------------*/
    private ConstantValue.SignType mSignType;
    private String mClientId;
    private ConstantParams.SignObject signObject;
    /**
     * Business ids from the batch request, returned unchanged to the caller on batch success.
     */
    private List<String> mUniqueIds;
    /**
     * Set by the batch branch of signDataCallBack; batchSignSuccess reads its client id.
     */
    private SignedBatchBean mSignedBatchBean;
    public static String mAppIdTemp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initRootView());
        mLoadingDialog = SdkInitializer.createLoadingDialog(this, UserHint.USER_NETWORK_LOAD);
        mPresenter = new SignetPresenter<SignetView>(SignDataActivity.this);
        mPresenter.attachView(this);

        Intent intent = getIntent();
        mClientId = intent.getStringExtra("clientId");
        signObject = (ConstantParams.SignObject) intent.getSerializableExtra("signObject");

        // 启动服务调起证书
        WSecurityEnginePackage.init(getApplicationContext());

        // If the signType extra is missing or of another type, mSignType stays null and neither
        // flow below starts.
        if (intent.getSerializableExtra("signType") instanceof ConstantValue.SignType) {
            mSignType = (ConstantValue.SignType) intent.getSerializableExtra("signType");
        }

        if (mSignType == ConstantValue.SignType.Once) {
            String data = intent.getStringExtra("RECIPE");
            // For PCQRSCAN sign objects the RECIPE extra is analysed as QR data; other sign
            // objects sign it directly.
            if (signObject == ConstantParams.SignObject.PCQRSCAN) {
                mPresenter.analyseQRData(mClientId, data);
            } else {
                mPresenter.signData(mClientId, data);
            }
        } else if (mSignType == ConstantValue.SignType.Batch) {
            RequstBean requstBean = (RequstBean) intent.getSerializableExtra("batchRequstBean");
            mUniqueIds = requstBean.getSignDataIdList();
            mPresenter.getSignIdForBatch(requstBean, mHandler);
        }
    }

    /**
     * 展示P7签名UI
     *
     * @param businessId 前台上传p7时的参数
     * @param signP1Data 前台签名字串
     */
    @Override
    public void showPINDialog(final String businessId, final String signP1Data) {
        // The loading dialog is hidden while the user types the PIN and shown again once signing
        // starts.
        mLoadingDialog.dismiss();
        mMaterialDialog = new MaterialDialog(this).setTitle("医网签").setHint("请输入口令：").setPositiveButton("签名", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin = mMaterialDialog.getPIN();
                mMaterialDialog.dismiss();
                mLoadingDialog.setMessage(UserHint.USER_NETWORK_LOAD);
                mLoadingDialog.show();
                //业务p1，p7触发
                mPresenter.signP7Data(pin, businessId, signP1Data);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                // Cancelling the PIN dialog finishes with status -1 and no sign entity.
                onFinish("-1", UserHint.USER_SIGN_CANCEL, null);
            }
        });
        mMaterialDialog.show();
    }


    /**
     * 过程完成，同时给出正常签名后结果数据
     *
     * @param code       成功：0000，其他表示失败
     * @param msg        错误提示
     * @param signEntity 签名结果（成功时）
     */
    @Override
    public void onFinish(String code, String msg, SignEntity signEntity) {
        Intent intent = new Intent();

        ResultBean result = new ResultBean(code, msg);

/*--uniqueIds---第三方传入待签名业务ids---------------------------------------------------------*/
        if (signEntity != null) {
            // With a sign entity the result carries a one-element id list (unique id A gives [A]);
            // without one, no ids are set.
            List<String> uniqueIds = new ArrayList<>();
            uniqueIds.add(signEntity.getUniqueId());
            result.setUniqueIds(uniqueIds);
        }
        intent.putExtra("signBack", result.toJson());
        // Success and failure both use RESULT_OK; the code inside the JSON tells them apart.
        setResult(Activity.RESULT_OK, intent);
        mLoadingDialog.dismiss();
        finish();
    }

    private FrameLayout initRootView() {
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTvLoading = new TextView(this);
        mTvLoading.setText(UserHint.USER_NETWORK_LOAD);
        mTvLoading.setBackgroundColor(0xffffffff);
        mTvLoading.setVisibility(View.GONE);
        mTvLoading.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mFrameLayout.addView(mTvLoading, layoutParams);
        return mFrameLayout;
    }

    @Override
    public void signDataCallBack(ResultEntity result) {

        if (result == null) {
            onFinish("-1", UserHint.USER_SIGN_CANCEL, null);
            return;
        }
        // Anything but 0000 finishes with -1 and the engine's message.
        if (!result.getStatus().equals("0000")) {
            onFinish("-1", result.getMsg(), null);
        } else {

/*--signId（获取签名id），signData（p7数据）-------------------------------------------------*/
            String signId = result.getSignId();
            String signData = result.getSignData();
            List<SignDataReturnInfo> signDatas = result.getSignDatas();
            // When the engine returns a single signature in signDatas instead of signData, that
            // signature is used as the P7 input.
            if (signDatas != null && signDatas.size() == 1 && TextUtils.isEmpty(signData)) {
                signData = signDatas.get(0).getSignature();
            }
            mLoadingDialog.show();
            if (mSignType == ConstantValue.SignType.Batch) {
                // Batch signing submits every signature in signDatas, not the single signData
                // chosen above, and keeps the returned bean for batchSignSuccess.
                mSignedBatchBean = mPresenter.signBatchP7AndSubmit(SignDataActivity.this, mClientId, signDatas, mHandler);

            } else {
                // A null PIN is passed here; the PIN dialog path passes the one the user typed.
                mPresenter.signP7Data(null, signId, signData);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            // Unlike the other endings, a cancelled sub-activity returns RESULT_CANCELED with no
            // result data.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    private void batchSignSuccess(Message msg) {
        Intent intent = new Intent();
        NetBean netBean = (NetBean) msg.obj;
        // msg.obj must be a NetBean. Its status and message become the result, with the caller's
        // ids and the stored client id added.
        ResultBean result = new ResultBean(netBean.getStatus(), netBean.getMessage());
        result.setClientId(mSignedBatchBean.getClientId());
        result.setUniqueIds(mUniqueIds);
        intent.putExtra("signBack", result.toJson());
        setResult(Activity.RESULT_OK, intent);
        mLoadingDialog.dismiss();
        finish();
    }

    /**
     * Created during construction on the main thread with no explicit looper, so its messages are
     * handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1005:
                    // Message 1005 carries a group id in obj, converted with String.valueOf and
                    // then signed for the user.
                    String groupId = String.valueOf(msg.obj);
                    SdkSession.getCertManager(SignDataActivity.this).signDataForUser(SignDataActivity.this, groupId);
                    break;
                case 1007:
                    // Message 1007 ends the batch flow.
                    batchSignSuccess(msg);
                    break;
            }
        }
    };
}
