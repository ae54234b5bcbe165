package com.calvonex.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A message bar made from a layout whose TextView android:id/message takes the text. */
public class AppMsg {

	/** How long the bar stays (-1: until cancelled) and its background. */
	public static class Style {
		private final int duration;
		private final int background;

		public Style(int duration, int resId) {
			this.duration = duration;
			this.background = resId;
		}
	}

	private final View view;
	private int gravity;

	private AppMsg(View view) {
		this.view = view;
	}

	public static AppMsg makeText(Activity context, CharSequence text, Style style, int layoutId) {
		View v = LayoutInflater.from(context).inflate(layoutId, null);
		v.setBackgroundResource(style.background);
		((TextView) v.findViewById(android.R.id.message)).setText(text);
		return new AppMsg(v);
	}

	public View getView() {
		return view;
	}

	public AppMsg setLayoutGravity(int gravity) {
		this.gravity = gravity;
		return this;
	}

	/** Takes the bar off the screen if it is on it. */
	public void cancel() {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
	}
}
