package com.calvonex.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calvonex.baseactivity.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application class starts: stored user read back (empty store gives an empty Doctor), image loader set up. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationStarts() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertNotNull(MyApplication.user());
		assertTrue(ImageLoader.getInstance().isInited());
	}
}
