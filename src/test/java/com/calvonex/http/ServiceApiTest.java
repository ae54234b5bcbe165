package com.calvonex.http;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The app's own ServiceApi against the stand-in hospital backend, where no screen test reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceApiTest {
	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(0).pointJvmHere();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Not logged in, the review count's failure code reaches the personal centre (its "10" branch). */
	@Test
	public void reviewCountHandsOnTheFailureCode() {
		assertEquals("10", new ServiceApi(RuntimeEnvironment.getApplication()).apiYSPendedCount().getErrorcode());
	}
}
