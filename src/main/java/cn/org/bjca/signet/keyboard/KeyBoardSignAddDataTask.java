package cn.org.bjca.signet.keyboard;

import android.app.Activity;
import android.webkit.WebView;

import cn.org.bjca.signet.helper.bean.AddSignDataJobResponse;
import cn.org.bjca.signet.task.SignAddDataJobForM2Task;

/**
 * The keyboard's name for SignAddDataJobForM2Task: signs an added sign job (1036) with the PIN typed on the
 * secure keyboard.
 */
class KeyBoardSignAddDataTask extends SignAddDataJobForM2Task {

	KeyBoardSignAddDataTask(Activity activity, String pin, String msspID, String token, String function,
			AddSignDataJobResponse signAddDataBean, WebView webView, int requestCode, String signDataGroupId) {
		super(activity, pin, msspID, token, signAddDataBean, webView, requestCode, signDataGroupId);
	}
}
