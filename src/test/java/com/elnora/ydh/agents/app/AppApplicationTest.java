/*
 * Checks that the runner creates the manifest's application before the test body runs. onCreate
 * has therefore already stored it, and getInstance returns that same object.
 */
package com.elnora.ydh.agents.app;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

	@Test
	public void hostStartsTheApplicationFromTheManifest() {
		assertSame(RuntimeEnvironment.getApplication(), AppApplication.getInstance());
		System.out.println("AppApplication started: " + AppApplication.getInstance().getPackageName());
	}
}
