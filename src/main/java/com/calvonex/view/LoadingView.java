package com.calvonex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The modal "please wait" dialog of every screen: a spinner and a message. Backing out of it
 * cancels the work through the listener.
 */
public class LoadingView {

	/** Cancels the work the dialog stands for. */
	public interface OnCancelListener {
		void onCancel();
	}

	/** Whether showDalog shows anything; every caller sets it just before showing. */
	private static boolean show = true;

	private final Context context;
	private final Dialog dialog;

	public LoadingView(Context context, String message, final OnCancelListener listener) {
		this.context = context;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setPadding(pad, 0, 0, 0);
		text.setText(message);
		layout.addView(text);
		dialog.setContentView(layout);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
	}

	public static void setShow(boolean isShow) {
		show = isShow;
	}

	public void showDalog() {
		if (!show || dialog.isShowing()) {
			return;
		}
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		dialog.show();
	}

	public void missDalog() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
