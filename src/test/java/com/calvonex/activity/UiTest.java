package com.calvonex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvonex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Taps on the real screens under Robolectric, against a fresh stand-in server for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class UiTest {
	protected StandInServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0).pointJvmHere();
		app = RuntimeEnvironment.getApplication();
		// the user grants what the app asks for
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(app, screen));
	}

	/** Waits until the given screen asks for another one, then starts that one as the host would. */
	protected static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
		awaitStarted(from);
		Intent next = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
		return start(screen, next);
	}

	/** The launcher's screen, started as a launcher starts it. */
	protected BootPageActivity launch() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app, BootPageActivity.class.getName());
		return start(BootPageActivity.class, launch);
	}

	/** Launcher, intro, login screen. */
	protected NewLoginAvtivity loginScreen() throws Exception {
		BootPageActivity boot = launch();
		tap(boot, R.id.right_use);
		return follow(boot, NewLoginAvtivity.class);
	}

	/** Logs in on the login screen and waits for the screen it opens. */
	protected static Intent logIn(NewLoginAvtivity login, String account, String password) throws Exception {
		type(login, R.id.userName_edt, account);
		type(login, R.id.paw_edt, password);
		tap(login, R.id.yaoshi_login);
		return awaitStarted(login);
	}

	/** From the launcher to the home screen as 张药师. */
	protected YaoShiHomeActivity home() throws Exception {
		NewLoginAvtivity login = loginScreen();
		logIn(login, "yaoshi01", "123456");
		return follow(login, YaoShiHomeActivity.class);
	}

	/** Waits until the screen starts another one and returns its intent without taking it. */
	protected static Intent awaitStarted(final Activity from) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(from).peekNextStartedActivity();
	}

	/** Forgets the screens started so far. */
	protected static void clearStarted(Activity any) {
		while (shadowOf(any).getNextStartedActivity() != null) {
		}
	}

	protected static Intent nextStarted(Activity from) {
		idle();
		return shadowOf(from).getNextStartedActivity();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper while the background tasks work, until the condition holds (20 s at most). */
	protected static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Waits until the background tasks started so far have finished and their results are shown. */
	protected static void drainTasks() throws Exception {
		final boolean[] done = {false};
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... v) {
				return null;
			}

			protected void onPostExecute(Void v) {
				done[0] = true;
			}
		}.execute();
		until(() -> done[0]);
	}

	/** Waits for a toast with this text. */
	protected static void toast(final String text) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	protected static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}
}
