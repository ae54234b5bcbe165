/*
 * Builds in-window prompts and a progress dialog, and routes a confirmed PIN-less signature to one
 * of three signing tasks. showMsg assembles its views on the UI thread and lays them over the
 * Activity's content. In the confirm prompt, either button first hides the box; confirm then
 * starts a task, and cancel finishes the Activity. showProcessDialog returns the dialog that
 * closeProcessDialog later dismisses.
 */
package cn.org.bjca.signet.helper.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.bjca.signet.DeviceStore;
import cn.org.bjca.signet.helper.bean.AddSignDataJobResponse;
import cn.org.bjca.signet.helper.bean.UserGetSignDataResponse;
import cn.org.bjca.signet.helper.bean.UserSignInitResponse;
import cn.org.bjca.signet.task.SignAddDataJobForM2Task;
import cn.org.bjca.signet.task.SignDataForM2Task;
import cn.org.bjca.signet.task.SignDataTask;

/**
 * In-window dialogs: a box (LinearLayout) over the screen whose buttons sit in a row (LinearLayout), so a
 * button's parent is the row and its grandparent the box.
 */
public class DialogUtils {

	/**
	 * One-button form: it passes null for the right button, so only leftBtn goes into the row.
	 */
	public static void showMsg(Activity activity, String title, String msg, String button, View.OnClickListener listener) {
		showMsg(activity, title, msg, button, listener, null, null);
	}

	public static void showMsg(final Activity activity, final String title, final String msg, final String leftBtn,
			final View.OnClickListener leftListener, final String rightBtn, final View.OnClickListener rightListener) {
		// Views must be built and attached on the UI thread. When called from a background thread,
		// the box appears only after this method has returned and the posted Runnable has run.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				LinearLayout box = new LinearLayout(activity);
				box.setOrientation(LinearLayout.VERTICAL);
				box.setBackgroundColor(Color.WHITE);
				box.setPadding(40, 30, 40, 30);
				box.setClickable(true);
				TextView titleView = new TextView(activity);
				titleView.setText(title);
				titleView.setTextColor(0xff333333);
				titleView.setTextSize(18);
				box.addView(titleView);
				TextView msgView = new TextView(activity);
				msgView.setText(msg);
				msgView.setTextColor(0xff333333);
				msgView.setPadding(0, 20, 0, 20);
				box.addView(msgView);
				LinearLayout row = new LinearLayout(activity);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.END);
				// The left button is always added, and the right one only when rightBtn is
				// non-null, so a rightListener given without rightBtn is ignored.
				row.addView(button(activity, leftBtn, leftListener));
				if (rightBtn != null) {
					row.addView(button(activity, rightBtn, rightListener));
				}
				box.addView(row);
				// Laid over the existing content, centred and full width. Clicks only hide a box
				// and never remove it, so each call leaves another view in the layout.
				activity.addContentView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			}
		});
	}

	/**
	 * Unlike showMsg, this does not switch threads: show() runs on the calling thread.
	 */
	public static ProgressDialog showProcessDialog(Activity activity, String msg) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(msg);
		dialog.show();
		return dialog;
	}

	public static void closeProcessDialog(ProgressDialog dialog) {
		// A null dialog, or one no longer showing, is skipped, so repeated calls do nothing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Signing without a PIN (AUTH / NO_PIN): asks to confirm, then signs with the account's login random as the
	 * PIN — the group (1035), the added job (1036) or the single job; cancelling leaves the screen.
	 */
	public static void showConfirmDlg(final String msspID, final WebView webView, final Activity activity,
			final UserGetSignDataResponse signDataBean, final String token, final int requestCode, final String signDataGroupId,
			final UserSignInitResponse initBean, final AddSignDataJobResponse addBean) {
		// The memo comes from the first non-null bean, checked in the order signDataBean,
		// initBean, addBean. For example, with signDataBean null and initBean's memo "X", the
		// prompt shows "X"; an empty memo falls back to the default question.
		String memo = signDataBean != null ? signDataBean.getMemo() : initBean != null ? initBean.getMemo() : addBean != null ? addBean.getMemo() : "";
		showMsg(activity, "确认签署", StringUtils.isEmpty(memo) ? "确认签署吗?" : memo, "确认", new View.OnClickListener() {
			public void onClick(View v) {
				((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
				// The login random kept in cipher storage for this msspID is read only after the
				// user confirms, and it is passed to the task as its PIN.
				String pin = DeviceStore.getCipherInfo(activity, "KEY_LOGIN_RANDOM" + msspID);
				// requestCode picks the task: 1035 uses initBean, 1036 uses addBean, and any other
				// code uses signDataBean. For example, 1036 ignores the other two beans.
				if (1035 == requestCode) {
					// The (Void) cast makes null a single varargs element rather than a null
					// array.
					new SignDataForM2Task(activity, pin, msspID, token, initBean, webView, requestCode, signDataGroupId).execute((Void) null);
				} else if (1036 == requestCode) {
					new SignAddDataJobForM2Task(activity, pin, msspID, token, addBean, webView, requestCode, signDataGroupId).execute((Void) null);
				} else {
					new SignDataTask(msspID, webView, activity, signDataBean, token, requestCode, pin).execute((Void) null);
				}
			}
		}, "取消", new View.OnClickListener() {
			public void onClick(View v) {
				((LinearLayout) ((LinearLayout) v.getParent()).getParent()).setVisibility(View.INVISIBLE);
				// Cancel hides the box and closes the Activity without starting any signing task.
				activity.finish();
			}
		});
	}

	private static Button button(Activity activity, String text, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}
}
