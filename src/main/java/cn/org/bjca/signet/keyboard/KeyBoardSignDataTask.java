package cn.org.bjca.signet.keyboard;

import android.app.Activity;
import android.webkit.WebView;

import cn.org.bjca.signet.helper.bean.UserGetSignDataResponse;
import cn.org.bjca.signet.task.SignDataTask;

/**
 * The keyboard's name for SignDataTask: signs the job with the PIN typed on the secure keyboard.
 */
class KeyBoardSignDataTask extends SignDataTask {

	KeyBoardSignDataTask(String msspID, WebView webView, Activity activity, UserGetSignDataResponse signDataBean, String token,
			int requestCode, String pin, String function) {
		super(msspID, webView, activity, signDataBean, token, requestCode, pin);
	}
}
