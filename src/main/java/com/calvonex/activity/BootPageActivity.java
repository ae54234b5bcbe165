/*
 * Shows the boot pages in a swipeable pager and stores the int 1 under key "frist" in the private
 * preferences file "isfrist" on every creation. onCreate sets the layout, then findViewById builds
 * the pager and opens the preferences before calling save.
 */
package com.calvonex.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.calvonex.R;
import com.calvonex.baseactivity.BaseActivity;
import com.calvonex.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class BootPageActivity extends BaseActivity {

	private CustomViewPager viewpager;
	private List<Fragment> listData;

	private FragmentPagerAdapter fpAdapter;
	 
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bootpage_activity);
		findViewById();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void findViewById() {
		setViewPager();
        preferences = getSharedPreferences("isfrist", MODE_PRIVATE); 
        // Must follow getSharedPreferences, since save reads preferences, which stays null until
        // then.
        save(1);
	}

	@Override
	protected void initView() {

	}
public  void save(int frist){
        SharedPreferences.Editor editor=preferences.edit();  
        editor.putInt("frist", frist);  
        editor.commit();  
    }
	private void setViewPager() {
		viewpager = (CustomViewPager) findViewById(R.id.viewpager_boot);
		// Keeps three pages on either side alive rather than destroying their views.
		viewpager.setOffscreenPageLimit(3);
		listData = new ArrayList<Fragment>();
		BootPageOne one = new BootPageOne();
		BootPageTwo two = new BootPageTwo();
		BootPageThree three = new BootPageThree();
		listData.add(three);
		fpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {

				return listData.size();
			}

			@Override
			public Fragment getItem(int position) {
				// The adapter calls getItem only for a position it holds no fragment for, and each
				// call attaches a new empty Bundle as arguments.
				Bundle bundle = new Bundle();
				listData.get(position).setArguments(bundle);
				return listData.get(position);
			}
		};

		viewpager.setAdapter(fpAdapter);

	}
}
