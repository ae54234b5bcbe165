package com.fenvavia.tms.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Host screen for the SDK: shows activity_main and adds the main menu to the action bar.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
