/*
 * Tests the version check run when the login or home screen opens, and UpdateVesrion, which
 * downloads the package. A test publishes a version on the server with a flag and a note, then
 * waits for UpdateVesrion to start, clicks through its dialogs and checks the downloaded bytes and
 * the install intent. awaitAlert waits for the install prompt, which appears when a download ends.
 */
package com.calvonex.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import com.calvonex.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check and the download. */
public class UpdateTest extends UiTest {

	@Test
	public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
		// Flag 0 gives the prompt checked below, while the forced test passes 1 and gets no
		// prompt.
		server.hospital().publishVersion(2, 0, "修复了若干问题");
		NewLoginAvtivity login = loginScreen();
		UpdateVesrion update = follow(login, UpdateVesrion.class);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("修复了若干问题", ((android.widget.TextView) prompt.findViewById(R.id.text_sub)).getText().toString());

		prompt.findViewById(R.id.dialog_y).performClick();
		// The progress dialog is now the latest dialog; its bar is kept so the final progress can
		// be checked after the download.
		final ProgressBar bar = (ProgressBar) ShadowDialog.getLatestDialog().findViewById(R.id.progressBar);
		AlertDialog install = awaitAlert();
		assertEquals("安装提示", shadowOf(install).getTitle().toString());
		assertEquals(100, bar.getProgress());
		File apk = new File(Environment.getExternalStorageDirectory(), "tenantpad.apk");
		// The file on external storage must equal the server's update bytes exactly.
		assertArrayEquals(server.hospital().updateFile(), Files.readAllBytes(apk.toPath()));

		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent view = nextStarted(update);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/vnd.android.package-archive", view.getType());
		// Confirming the install starts a package-archive view and closes the update screen.
		assertTrue(update.isFinishing());
	}

	@Test
	public void homeScreenChecksToo() throws Exception {
		NewLoginAvtivity login = loginScreen();
		// Lets the login screen's own check finish against the unchanged version, so only the home
		// screen's check sees version 2.
		drainTasks();
		server.hospital().publishVersion(2, 0, "新版本");
		logIn(login, "yaoshi01", "123456");
		YaoShiHomeActivity home = follow(login, YaoShiHomeActivity.class);
		assertEquals(UpdateVesrion.class.getName(), awaitStarted(home).getComponent().getClassName());
	}

	@Test
	public void sameVersionDoesNothing() throws Exception {
		NewLoginAvtivity login = loginScreen();
		drainTasks();
		assertNull(nextStarted(login));
		// A null latest toast means no toast was shown at all, not even a network error.
		assertNull(latestToast());
	}

	@Test
	public void noAnswerIsReported() throws Exception {
		server.stop();
		// With the server stopped and the proxy port set to 1, the check gets no answer and must
		// report the failure.
		System.setProperty("http.proxyPort", "1");
		loginScreen();
		toast("网络异常，检测更新失败");
		// Starts a new server so the shared teardown has one to stop.
		server = standin.StandInServer.start(0);
	}

	@Test
	public void forcedVersionDownloadsAtOnce() throws Exception {
		server.hospital().publishVersion(3, 1, "必须更新");
		UpdateVesrion update = follow(loginScreen(), UpdateVesrion.class);
		assertEquals("安装提示", shadowOf(awaitAlert()).getTitle().toString());
		// A forced update goes straight to the install prompt and keeps the update screen open.
		assertTrue(!update.isFinishing());
	}

	@Test
	public void emptyAddressIsRefused() throws Exception {
		// An empty url with versionType 0 must be refused with a toast, and the screen must close.
		UpdateVesrion update = start(UpdateVesrion.class, new Intent(app, UpdateVesrion.class)
				.putExtra("url", "").putExtra("versionType", "0"));
		assertEquals("下载地址出错", latestToast());
		assertTrue(update.isFinishing());
	}

	private static AlertDialog awaitAlert() throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
