/*
 * Runs the signing flows for a view. A QR code is checked for format, verified against an embedded
 * issuer certificate and checked for its template. Its content is then sent to the server to fetch
 * a recipe, which is signed either with a PIN on the seal container or through the cert source,
 * and the PKCS7 result is submitted for verification. Single-sign outcomes reach the view through
 * onFinish, with "0" for success and "-1" for failure. attachView must run before any flow,
 * because every method reads the view and cert source it sets; the batch methods also report
 * progress to a caller-supplied Handler.
 */
package cn.org.bjca.sdk.core.activity.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.org.bjca.qrcode.sdk.QREntity;
import cn.org.bjca.qrcode.sdk.QRUtils;
import cn.org.bjca.sdk.core.activity.view.SignetView;
import cn.org.bjca.sdk.core.bean.NetBean;
import cn.org.bjca.sdk.core.bean.SignedBatchBean;
import cn.org.bjca.sdk.core.entity.CallBackEntity;
import cn.org.bjca.sdk.core.entity.DataEntity;
import cn.org.bjca.sdk.core.entity.RecipeResultEntity;
import cn.org.bjca.sdk.core.entity.RequstBean;
import cn.org.bjca.sdk.core.entity.SignEntity;
import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.manage.SdkSession;
import cn.org.bjca.sdk.core.manage.SignRequester;
import cn.org.bjca.sdk.core.manage.StampChecker;
import cn.org.bjca.sdk.core.manage.certsource.CertSource;
import cn.org.bjca.sdk.core.manage.certsource.SignetCertSource;
import cn.org.bjca.sdk.core.utils.ContainerUtils;
import cn.org.bjca.sdk.core.utils.DeviceIdUtils;
import cn.org.bjca.sdk.core.utils.LogUtils;
import cn.org.bjca.sdk.core.utils.SdkInitializer;
import cn.org.bjca.sdk.core.utils.network.HttpResultListener;
import cn.org.bjca.sdk.core.utils.network.entity.HttpResultEntity;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.UserHint;
import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SignetPresenter<V extends SignetView> implements Presenter<V> {
	private Context mContext;
	private V mMvpView;
	/**
	 * Prefix for network failure messages; the HTTP status is appended, so status 500 yields this
	 * prefix followed by "500".
	 */
	private static String NETWORK_NOT_ACCESS = "访问服务端返回状态:";

	/**
	 * Cert source taken from SdkSession in attachView and cleared in detachView; the
	 * certificate-style branches sign through it.
	 */
	private CertSource model;

	/**
	 * Only stores the context; the view and cert source stay null until attachView runs.
	 */
	public SignetPresenter(Context context) {
		this.mContext = context;
	}

	@Override
	public void attachView(V mvpView) {
		// The cert source is fetched on each attach rather than at construction, so a re-attached
		// view gets the session's current manager.
		model = SdkSession.getCertManager(mContext);
		this.mMvpView = mvpView;
	}

	/**
	 * 解析二维码信息，并进行后续的签名操作。
	 * 
	 * @param clientId
	 *            客户端标识
	 * @param qrText
	 *            二维码内容
	 */
	public void analyseQRData(String clientId, String qrText) {

		try {
			// Format is checked first: a malformed text ends in the final else with the format
			// hint, and any exception from parsing or decoding lands in the catch, which reports
			// its message.
			if (QRUtils.verifyQRFormat(qrText)) {
				QRUtils.initQR(qrText);
				QREntity codeResult = QRUtils.analyzeQR(qrText);
				// The verifier takes byte arrays, so the original data is encoded as UTF-8 and the
				// signature is decoded from Base64.
				byte[] oridata = codeResult.getOriData().toString()
						.getBytes("UTF-8");
				byte[] signedData = Base64.decode(codeResult.getSigned_data());
				// Issuer certificate in Base64, passed to the engine as the certificate the QR
				// signature is verified against.
				String issuerCert = "MIIE7zCCA9egAwIBAgIKQAAAAAAAABUhEzANBgkqhkiG9w0BAQUFADBSMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjAeFw0xMjEyMTExNjAwMDBaFw0xNzEyMTIxNTU5NTlaMD0xCzAJBgNVBAYTAkNOMQ0wCwYDVQQKDARVQU1TMQ0wCwYDVQQLDARVQU1TMRAwDgYDVQQDDAdVQU1TUlNBMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDsLnkJaVr5hdNlqPNhU+YW4LctrwuDCeUb+GHSPNd/g83nNGibYWqNmYgyVw2jZPTDNrZDw/piWhPsV9iWY0Ie6zuUbrKRQEWBEuQxXhEoRv92nw1BWzd7vvOk63Xss7iWqLn8PvE6a4OJC90mWPDQFfiLl49SYbK5QvfD5lY5TQIDAQABo4ICXjCCAlowHwYDVR0jBBgwFoAU+7fUVhdYjCN91fhCAdTtd5tX6+kwDAYDVR0PBAUDAwf4ADArBgNVHRAEJDAigA8yMDEyMTIxMjAwMDAwMFqBDzIwMTcxMjEyMjM1OTU5WjAJBgNVHRMEAjAAMIGvBgNVHR8EgacwgaQwbaBroGmkZzBlMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjERMA8GA1UEAxMIY2E0Y3JsMjMwM6AxoC+GLWh0dHA6Ly9sZGFwLmJqY2Eub3JnLmNuL2NybC9wdGNhL2NhNGNybDIzLmNybDARBglghkgBhvhCAQEEBAMCAP8wKgYLYIZIAWUDAgEwCQoEG2h0dHA6Ly9iamNhLm9yZy5jbi9iamNhLmNydDAMBgUqVgsHCQQDSkoxMA8GCGCGSAGG+EQCBANKSjEwGwYIKlaGSAGBMAEEDzAxMTAwMDEwMDA0MzA4MjARBgYqVgsHAQgEBzUwQ0BKSjEwgbAGA1UdIASBqDCBpTA1BgkqgRwBxTiBFQEwKDAmBggrBgEFBQcCARYaaHR0cDovL3d3dy5iamNhLm9yZy5jbi9jcHMwNQYJKoEcAcU4gRUCMCgwJgYIKwYBBQUHAgEWGmh0dHA6Ly93d3cuYmpjYS5vcmcuY24vY3BzMDUGCSqBHAHFOIEVAzAoMCYGCCsGAQUFBwIBFhpodHRwOi8vd3d3LmJqY2Eub3JnLmNuL2NwczANBgkqhkiG9w0BAQUFAAOCAQEAbBuZBS/FvQfCXTwJTjUTjPrph+U7Uo00kLu0n412w340Be4luGpR/9lYvtKrEJ1baRbNdaeC2LVFuxaHaNrYeMESu2HEX3Duu1AuZGK25OpydS4cdGv42FaGlodBTAxQC8prJsCUP/fAhHRDul1tMV9VwZfj/3paPZz88Honz6MY0NvnFDUD8ufdlqqOZc8bv+buDR4fvll8UeJwMA573feYA85SZauamSsUwKT/QWYlBvqJrw5eKcQLS+lNjssM9AQ4vFpG8cY0JE7xoQugf7gNO3xJUAjkslcFzGpuwi1GrJuchsrnXO/bGAl5bAuR7E0b3/6hDOruQCR6l1A3/g==";
				// A failed verification finishes with the QR sign hint; only a verified code
				// reaches the template check.
				if (!WSecurityEnginePackage.constainer.loadWSecXAppInterface()
						.verifySignedData(issuerCert, oridata, signedData, false)) {
					mMvpView.onFinish("-1", UserHint.USER_QRCODE_SIGN, null);
				} else {
					String templetId = QRUtils.getTemplateId(qrText);
					// Only template "c" goes on to signing, and the text is parsed again to get
					// its content; any other template id finishes with the template hint.
					if (templetId.equals("c")) {
						signData(clientId, QRUtils.analyzeQR(qrText)
								.getContent());
					} else {
						mMvpView.onFinish("-1", UserHint.USER_QRCODE_TEMPLET, null);
					}

				}

			} else {
				mMvpView.onFinish("-1", UserHint.USER_QRCODE_FORMAT, null);
			}
		} catch (Exception e) {
			LogUtils.error("解析二维码签名出错：", e);
			mMvpView.onFinish("-1", e.getMessage(), null);
		}
	}

	/**
	 * 根据电子印章，或者数字证书类型进行分流
	 * 
	 * @param clientId
	 * @param signBusinessId
	 */
	public void divisonSignType(String clientId, String signBusinessId) {

		// The certificate style picks the path: 0 signs on the seal container with a PIN, 1 hands
		// signing to the cert source, and any other value returns without calling the view.
		switch (DataStoreManager.getCertStyle(mContext)) {
		case 0:// 电子印章
			String pinFlag = DataStoreManager.getPINFlag(mContext);
			// Flag "0" asks the user for the PIN through the view; flag "1" signs silently with a
			// stored encrypted PIN; any other flag does nothing.
			if (pinFlag.equals("0")) {
				mMvpView.showPINDialog(clientId, signBusinessId);// 弹出签名口令输入页面
			} else if (pinFlag.equals("1")) {
				String encryptPIN = DataStoreManager.getEncryptPIN(mContext);
				if (TextUtils.isEmpty(encryptPIN)) {
					mMvpView.onFinish("-1", "口令加密数据丢失！", null);
					return;
				}
				// The stored PIN is Base64 text; it is decoded, then decrypted with the device id,
				// and a null result means decryption failed.
				byte[] pin = WSecurityEnginePackage.decryptPin(
						DeviceIdUtils.getDeviceId(mContext),
						Base64.decode(encryptPIN));
				if (pin == null) {
					mMvpView.onFinish("-1", "口令解密数据出错！", null);
					return;
				}
				signP7Data(new String(pin), clientId, signBusinessId);// 使用已保存的口令进行静默签名

			}

			break;

		case 1:// 数字证书
			// The SDK is initialised first; the cert source then performs the signing itself, so
			// signP7Data is not called on this path.
			SdkInitializer.init();
			model.signData(mContext, signBusinessId);
			break;

		}

	}

	/**
	 * 进行二维码签名前，调用业务接口，获取签名所需的数据
	 * 
	 * @param clientId
	 * @param uniqueId
	 *            二维码中的业务内容
	 */
	public void signData(final String clientId, final String uniqueId) {
		// Asynchronous: the QR content is sent to the server, and the reply drives the rest of the
		// flow.
		SignRequester.queryUniqueSign(mContext, clientId, uniqueId,new HttpResultListener() {
			@Override
			public void onSuccess(HttpResultEntity httpResultEntity) {
				// The view may have detached while the request ran; the reply is then ignored.
				if (mMvpView == null) {
					return;
				}
				RecipeResultEntity recipeResult = new Gson().fromJson(
						httpResultEntity.getContent(),
						RecipeResultEntity.class);

				// The recipe is cached before dispatching, so signP7Data can read it back by
				// business id.
				if (recipeResult.isOK()) {
					String signBusinessId = recipeResult.getData().getBody()
							.getSignBusinessId();
					SignRequester.cacheRecipe(recipeResult.getData());
					divisonSignType(signBusinessId, signBusinessId);
				} else {
					mMvpView.onFinish("-1", recipeResult.getMessage(), null);
				}

			}

			@Override
			public void onFailure(HttpResultEntity httpResultEntity) {
				if (mMvpView == null) {
					return;
				}
				String msg = NETWORK_NOT_ACCESS
						+ httpResultEntity.getStatus();
				mMvpView.onFinish("-1", msg, null);
			}
		});

	}

	/**
	 * 获取签名流水号成功后，进行签名操作
	 * 
	 * @param pin
	 *            签名口令
	 * @param signBusinessId
	 *            签名流水号
	 * @param base64Data
	 *            待签名数据（Base64编码）
	 */
	public void signP7Data(String pin, String signBusinessId, String base64Data) {

		// Reads the recipe cached by signData; its unique id goes into the SignEntity and the
		// whole recipe into the verify request.
		final RecipeResultEntity.RecipeEntity recipeEntity = SignRequester
				.getCachedRecipe(signBusinessId);


		 final WSecXAppInterface wsxai = WSecurityEnginePackage.constainer
				.loadWSecXAppInterface();
		if (wsxai == null) {
			mMvpView.onFinish("-1", "接口初始化异常", null);
			return;
		}
		// The data to sign arrives Base64-encoded and is decoded to raw bytes here.
		byte[] data = Base64.decode(base64Data);
		// If the style is neither 0 nor 1, this empty string is what gets submitted.
		String signedData = "";
		switch (DataStoreManager.getCertStyle(mContext)) {
		case 0:// 电子印章
			// checkPin returns 0 for a correct PIN; any other value stops the flow before anything
			// is signed.
			int pinError = ContainerUtils.checkPin(pin);

			if (pinError != 0) {
				mMvpView.onFinish("-1", "口令输入错误！", null);
				return;
			}
			WSecurityEnginePackage.getConstainer().getContainerList();
			signedData = wsxai.signSignedDataPkcs7(data, false, true);
			break;

		case 1:// 数字证书
			String cert = model.getCert(mContext);
			// The algorithm id is chosen by the cert source from the certificate info read with
			// index 3, so the signature follows the certificate's own data.
			signedData = wsxai.signSignedDataPkcs7(data, cert, model.algorithmIdOf((String) wsxai.getCertInfo(cert, 3)));
			break;

		}
		final SignEntity signEntity = new SignEntity();
		signEntity.setUniqueId(recipeEntity.getBody().getUniqueId());//唯一流水号
		signEntity.setSignedData(signedData);//PKCS7
		SignRequester.submitVerifySigned(mContext,recipeEntity,signEntity,new HttpResultListener(){
			@Override
			public void onSuccess(HttpResultEntity httpResultEntity) {
				if (mMvpView == null) {
					return;
				}
			    Gson gson = new Gson();
			    CallBackEntity callBack = gson.fromJson(httpResultEntity.getContent(),CallBackEntity.class);
				// On success, a reply without data returns the SignEntity unstamped. Stamp type
				// "1" uses the stamp signed by the server, "0" uses the locally stored stamp
				// value, and any other type leaves the stamp unset.
				if (callBack.check()) {
					DataEntity data = callBack.getData();
					if(data == null){
						mMvpView.onFinish("0", callBack.getMessage() ,signEntity );
					}else{
						String stampType = data.getStampType();
						if (stampType.equals("1")) {
							signEntity.setStamp(data.getStampSigned());
						} else if ((stampType.equals("0"))) {
							signEntity.setStamp(StampChecker.getStampValue(mContext));
						}
						mMvpView.onFinish("0", callBack.getMessage() ,signEntity );
					}
				}else {
					mMvpView.onFinish("-1",callBack.getMessage(), null);
				}
			}

			@Override
			public void onFailure(HttpResultEntity httpResultEntity) {
				if (mMvpView == null) {
					return;
				}
				String msg = NETWORK_NOT_ACCESS
						+ httpResultEntity.getStatus();
				mMvpView.onFinish("-1", msg, null);
			}
		});

	}

	@Override
	public void detachView() {
		// A reply that arrives after this finds no view and is dropped.
		model = null;
		mMvpView = null;
	}




	//--------------------------------以下方法为批量签名使用，其余为单次签名使用--------------------------
	public void getSignIdForBatch(RequstBean requstBean,final Handler handler){

		// Batch step one: the server creates a business group, and its id goes to the handler as
		// message 1005 for the caller to continue.
		SignRequester.submitBatchSign(mContext,requstBean,new HttpResultListener(){
			@Override
			public void onSuccess(HttpResultEntity httpResultEntity) {
				if (mMvpView == null) {
					return;
				}
				Gson gson = new Gson();
				final NetBean result;
				// A malformed reply is caught here and reported to the view with a fixed message
				// instead of propagating.
				try {
					result = gson.fromJson(httpResultEntity.getContent(), NetBean.class);
				} catch (Exception e) {
					LogUtils.error("getSignIdForBatch()", e);
					mMvpView.onFinish("-1", "获取签名流水失败！", null);
					return;
				}
				if(result.check()){
					String groupId = result.getData().getBusinessGroupId();
					Message msg = Message.obtain();
					msg.what = 1005;
					msg.obj = groupId;
					handler.sendMessage(msg);
				}else{
					mMvpView.onFinish("-1", result.getMessage(), null);
				}
			}
			@Override
			public void onFailure(HttpResultEntity httpResultEntity) {
				if (mMvpView == null) {
					return;
				}
				String msg = NETWORK_NOT_ACCESS+ httpResultEntity.getStatus();
				mMvpView.onFinish("-1", msg, null);
			}
		});

	}


	/**
	 * Batch step two: the list is signed synchronously through SignetCertSource and then posted to
	 * the batch verify URL. The cast needs the session's cert manager to be a SignetCertSource,
	 * otherwise it throws ClassCastException.
	 */
	public SignedBatchBean signBatchP7AndSubmit(Context context,final String clientId,
			final List<SignDataReturnInfo> list, final Handler handler) {
		SignetCertSource signetSource = (SignetCertSource) SdkSession.getCertManager(context);
		SignedBatchBean signedBatchBean =signetSource.signBatch(context, list, handler);
		String url = DoctorUrl.getInstance(context).verifyBatchSignedDatas();
		// The client id is set before posting so it travels with the submitted bean.
		signedBatchBean.setClientId(clientId);
		signetSource.postSignedBatch(url,signedBatchBean,new HttpResultListener(){
			@Override
			public void onSuccess(HttpResultEntity httpResultEntity) {
				if (mMvpView == null) {
					return;
				}
				String json = httpResultEntity.getContent();
				NetBean result;
				try {
					Gson gson = new Gson();
					result = gson.fromJson(json, NetBean.class);
				} catch (Exception e) {
					LogUtils.error("getSignIdForBatch()", e);
					mMvpView.onFinish("-1", "提交服务端签名结果失败!", null);
					return;
				}
				// On success the parsed NetBean is sent to the handler as message 1007.
				if(result.check()){
					Message msg = Message.obtain();
					msg.obj = result;
					Bundle mBundle = new Bundle();
					if(list instanceof ArrayList){
						mBundle.putSerializable("signedList", (ArrayList<SignDataReturnInfo>) list);
					}else if(list instanceof LinkedList){
						mBundle.putSerializable("signedList", (LinkedList<SignDataReturnInfo>) list);
					}
					msg.what = 1007;
					handler.sendMessage(msg);
				}else{
					mMvpView.onFinish("-1", result.getMessage(), null);
				}
				
			}
			@Override
			public void onFailure(HttpResultEntity httpResultEntity) {
				if (mMvpView == null) {
					return;
				}
				String msg = NETWORK_NOT_ACCESS+ httpResultEntity.getStatus();
				mMvpView.onFinish("-1", msg, null);
			}
		
		
		});
		// Returned before the server answers, so the verification outcome is known only when
		// message 1007 or onFinish arrives.
		return signedBatchBean;
	}

}
