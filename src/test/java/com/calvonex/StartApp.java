package com.calvonex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a launcher does, with Robolectric as the Android host: the stand-in server
 * answers the app's hosts, the manifest's MAIN/LAUNCHER activity is started (MyApplication first),
 * and the screen it opens is saved to target/app-start.png and its texts printed.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The server is started before any activity is built, because the activity's startup work
		// runs inside setup() below.
		StandInServer server = StandInServer.start(0).pointJvmHere();
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// Resolves the launcher entry from the package's manifest; get(0) takes the first
			// match and throws if the package declares none.
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(launch, 0).get(0);
			// Making the intent explicit means the activity receives the same component a launcher
			// would deliver.
			launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			@SuppressWarnings("unchecked")
			Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
			Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
			// Runs the work posted during startup so the first screen has settled before it is
			// drawn.
			shadowOf(android.os.Looper.getMainLooper()).idle();

			View root = screen.getWindow().getDecorView();
			// Sized from the laid-out decor view; a zero width or height would make createBitmap
			// throw, so layout must already have happened during setup().
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			File png = new File("target/app-start.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality argument of 100 has no effect.
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Started " + info.activityInfo.name + " (stand-in server on port " + server.port() + ")");
			printTexts(root);
			System.out.println("Screenshot: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	/**
	 * Depth-first walk that stops at any view that is not VISIBLE, so children of a hidden group
	 * are skipped even when they are visible themselves; texts print in child order.
	 */
	private static void printTexts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
