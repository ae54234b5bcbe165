/*
 * Checks the personal centre, reached from home after a real login, and the screens and actions it
 * opens. The count and income values appear after the screens open, so they are awaited with until
 * rather than read at once. Clear cache and log out are judged by their effects: the file on disk
 * and the "pharmacy" Dao values.
 */
package com.calvonex.activity;

import android.app.Dialog;
import android.content.Intent;

import com.calvonex.R;
import com.calvonex.util.Constants;
import com.calvonex.util.Dao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Personal centre, my income, about, call us, clear cache, log out. */
public class PersonalCentreTest extends UiTest {

	/**
	 * Each test logs in first and reaches the personal centre through the home screen's back
	 * button.
	 */
	private YaoShiInfoActivity mine() throws Exception {
		YaoShiHomeActivity home = home();
		tap(home, R.id.btn_back);
		return follow(home, YaoShiInfoActivity.class);
	}

	@Test
	public void profileCountAndIncomeComeFromTheServer() throws Exception {
		YaoShiInfoActivity mine = mine();
		assertEquals("张药师", text(mine, R.id.name));
		// The last login time varies, so only its date-and-time shape is checked.
		assertTrue(text(mine, R.id.zhuce_time_tv).matches("上次登录时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// The name is set when the screen opens, but the review count appears later and is waited
		// for.
		until(() -> text(mine, R.id.shenfang_times).equals("审方次数：2次"));

		tap(mine, R.id.my_shouru_r);
		MyIncomeActivity income = follow(mine, MyIncomeActivity.class);
		// The total and the withdrawable amount both show 4.0 for the server's data.
		until(() -> text(income, R.id.total_money).equals("总收益：¥4.0"));
		assertEquals("可提现金额：¥4.0", text(income, R.id.balance));
	}

	@Test
	public void aboutShowsTheVersionAndCallUsDials() throws Exception {
		YaoShiInfoActivity mine = mine();
		tap(mine, R.id.about_app_r);
		YSSelectOtherActivity about = follow(mine, YSSelectOtherActivity.class);
		assertEquals("当前版本：1.0", text(about, R.id.tv_version));

		tap(mine, R.id.call_us_r);
		// Call us shows a dialog; confirming it must start an ACTION_CALL intent and close the
		// dialog, and CALL_PHONE is granted in setup.
		Dialog call = ShadowDialog.getLatestDialog();
		assertTrue(call.isShowing());
		call.findViewById(R.id.del_yes).performClick();
		Intent dial = nextStarted(mine);
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		assertFalse(call.isShowing());
	}

	@Test
	public void clearCacheDeletesTheCacheFolder() throws Exception {
		YaoShiInfoActivity mine = mine();
		// A file is made in the image cache under the app's base path, so clearing the cache has
		// something to delete.
		File cached = new File(Constants.BASE_PATH, "imagecache/a.png");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		tap(mine, R.id.clear_huancun_r);
		toast("清除缓存数据成功");
		assertFalse(cached.exists());
	}

	@Test
	public void logOutReturnsToLoginWithoutCredentials() throws Exception {
		YaoShiInfoActivity mine = mine();
		// Lets the background work still pending finish before logging out, so a late result
		// cannot start a screen that would be taken for the login intent.
		drainTasks();
		tap(mine, R.id.exit_login);
		Intent login = nextStarted(mine);
		assertEquals(NewLoginAvtivity.class.getName(), login.getComponent().getClassName());
		assertTrue(mine.isFinishing());
		assertEquals("", Dao.getInstance("pharmacy").getData(app, "loginaccount"));
		assertEquals("", Dao.getInstance("pharmacy").getData(app, "password"));
		NewLoginAvtivity again = start(NewLoginAvtivity.class, login);
		drainTasks();
		// With the credentials wiped, the new login screen must not log in by itself, so nothing
		// is started.
		assertEquals(null, nextStarted(again));
	}
}
