package com.calvonex.baseactivity;

import android.view.View;

/**
 * The base of the app's screens: BaseFragmentActivity's lifecycle, a click listener for the
 * screen's views, and the two hooks in which a screen looks up its views and sets them up.
 */
public abstract class BaseActivity extends BaseFragmentActivity implements View.OnClickListener {

	protected abstract void findViewById();

	protected abstract void initView();
}
