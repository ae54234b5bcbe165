/*
 * Background job that signs one document with a PIN typed on the secure keyboard. It shows a
 * progress dialog first. On a worker thread it reads the account's stored access token, fetches
 * the document's sign data and signs it. Back on the UI thread it closes the dialog. On success it
 * returns the signature to the caller under request 1009. On failure it shows the error and, once
 * the user dismisses it, reports E0001 under the same request.
 */
package cn.org.bjca.signet.keyboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.core.SignDataUtil;
import cn.org.bjca.signet.helper.bean.UserGetSignDataResponse;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.main.CommonSigner;

/**
 * Signs document {@code docuID} (request 1009) with the PIN typed on the secure keyboard: the server's sign
 * data of the document is signed with the account's key and the signature returned to the caller.
 */
class KeyBoardSignDocuTask extends AsyncTask<Void, Void, Boolean> {

	private final String msspID;
	private final Activity activity;
	private final String docuID;
	private final String pin;
	/**
	 * Filled in doInBackground and read in onPostExecute on success; its algo policy and sign type
	 * go back with the signature.
	 */
	private UserGetSignDataResponse docu;
	private String signature;
	/**
	 * Set only when a SignetException is caught, and shown in the error dialog.
	 */
	private String errMsg;
	private ProgressDialog progressDialog;

	KeyBoardSignDocuTask(String msspID, Activity activity, String docuID, String pin, WebView webView, String function) {
		this.msspID = msspID;
		this.activity = activity;
		this.docuID = docuID;
		this.pin = pin;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogUtils.showProcessDialog(activity, "请稍候...");
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		// The token is stored per account under "KEY_ACCESS_TOKEN" followed by the msspID.
		String token = DeviceStore.getCipherInfo(activity, "KEY_ACCESS_TOKEN" + msspID);
		try {
			// The sign data must be fetched first, because its algorithm policy, data, data type
			// and sign type all feed into the signing call.
			docu = SignDataUtil.getSignData(token, docuID);
			signature = SignDataUtil.signData(msspID, token, docu.getAlgoPolicy(), docuID, docu.getData(), pin, docu.getDataType(),
					docu.getSignType());
			return true;
		} catch (SignetException e) {
			errMsg = e.getMessage();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		// The dialog is closed on both paths before any result is sent on.
		DialogUtils.closeProcessDialog(progressDialog);
		if (success) {
			new CommonSigner(activity).signDataBack(msspID, 1009, docu.getAlgoPolicy(), signature, docu.getSignType(), docuID);
		} else {
			DialogUtils.showMsg(activity, "提示", errMsg, "返回", new View.OnClickListener() {
				public void onClick(View v) {
					((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
					new CommonSigner(activity).msspBack("", "", docuID, "E0001", 1009);
				}
			});
		}
	}
}
