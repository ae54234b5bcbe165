package cn.org.bjca.signet.keyboard;

import android.app.Activity;
import android.webkit.WebView;

import cn.org.bjca.signet.helper.bean.UserSignInitResponse;
import cn.org.bjca.signet.task.SignDataForM2Task;

/**
 * The keyboard's name for SignDataForM2Task: signs a sign group (1035) with the PIN typed on the secure keyboard.
 */
class KeyBoardSignFinishTask extends SignDataForM2Task {

	KeyBoardSignFinishTask(Activity activity, String pin, String msspID, String token, String function,
			UserSignInitResponse signInitBean, WebView webView, int requestCode, String signDataGroupId) {
		super(activity, pin, msspID, token, signInitBean, webView, requestCode, signDataGroupId);
	}
}
