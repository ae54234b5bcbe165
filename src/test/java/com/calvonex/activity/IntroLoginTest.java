/*
 * Drives the launcher, intro and login screens through the shared UiTest helpers and checks what a
 * login leaves behind. Each test starts from the launcher, so whatever the login screen does on
 * opening runs every time. The last two tests rest on the "pharmacy" and "user" Dao stores: the
 * tests expect the login screen to log in by itself from the values found there, and to wipe them
 * when that login is refused.
 */
package com.calvonex.activity;

import android.content.Intent;

import com.calvonex.R;
import com.calvonex.util.Dao;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Intro, login and auto-login. */
public class IntroLoginTest extends UiTest {

	@Test
	public void introOpensLogin() throws Exception {
		BootPageActivity boot = launch();
		tap(boot, R.id.right_use);
		follow(boot, NewLoginAvtivity.class);
		// The intro screen is expected to finish itself once it has handed over to the login
		// screen.
		assertTrue(boot.isFinishing());
	}

	@Test
	public void emptyFieldsAreRefused() throws Exception {
		NewLoginAvtivity login = loginScreen();
		tap(login, R.id.yaoshi_login);
		// The account is checked before the password: with both fields empty only the account
		// message shows, and the password message appears once an account is typed.
		assertEquals("登录账号不能为空哦!", latestToast());
		type(login, R.id.userName_edt, "yaoshi01");
		tap(login, R.id.yaoshi_login);
		assertEquals("密码不能为空哦!", latestToast());
	}

	@Test
	public void wrongPasswordFails() throws Exception {
		NewLoginAvtivity login = loginScreen();
		type(login, R.id.userName_edt, "yaoshi01");
		type(login, R.id.paw_edt, "000000");
		tap(login, R.id.yaoshi_login);
		toast("登录失败账号或密码错误");
		// A refused login must start nothing; nextStarted idles the looper first, so a start
		// posted late would still be caught here.
		assertNull(nextStarted(login));
	}

	@Test
	public void rightPasswordOpensHomeAndLogsInNextTime() throws Exception {
		NewLoginAvtivity login = loginScreen();
		Intent home = logIn(login, "yaoshi01", "123456");
		assertEquals(YaoShiHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("登录成功", latestToast());
		// A successful login stores the account and the display name in the "pharmacy" Dao, which
		// the next start reads.
		assertEquals("yaoshi01", Dao.getInstance("pharmacy").getData(app, "loginaccount"));
		assertEquals("张药师", Dao.getInstance("pharmacy").getData(app, "pharmacyName"));

		// next start: the stored credentials log in by themselves
		NewLoginAvtivity again = loginScreen();
		// This fresh login screen reaches home with no typing, using only what the first login
		// stored.
		assertEquals(YaoShiHomeActivity.class.getName(), awaitStarted(again).getComponent().getClassName());
	}

	@Test
	public void failedAutoLoginClearsTheStoredCredentials() throws Exception {
		// Seeds a stored login whose password no longer matches the server's.
		Dao.getInstance("user").save(app, "choose", "yaoshi");
		Dao.getInstance("pharmacy").save(app, "loginaccount", "yaoshi01");
		Dao.getInstance("pharmacy").save(app, "password", "changed-elsewhere");
		NewLoginAvtivity login = loginScreen();
		toast("登录失败账号或密码错误");
		// The refused automatic login must blank both stored values, and no screen may be started.
		assertEquals("", Dao.getInstance("pharmacy").getData(app, "loginaccount"));
		assertEquals("", Dao.getInstance("pharmacy").getData(app, "password"));
		assertNull(nextStarted(login));
	}
}
