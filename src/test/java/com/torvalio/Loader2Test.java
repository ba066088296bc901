/*
 * Robolectric tests of the Loader2 screen. Through Screens, they check that it opens MainActivity
 * with the fades no sooner than 3000 ms and then finishes. They check that stopping it early opens
 * nothing until it is resumed, after which it waits the full delay again. They also check that its
 * panel shows the loader bitmap's first pixel in every corner, and that interrupting its
 * IntentLauncher thread logs an error and still opens MainActivity.
 */
package com.torvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Loader2Test {

	@Test
	public void opensMainActivityWithFadesAfterThreeSecondsAndFinishes() throws Exception {
		Screens.assertOpensAfter(Loader2.class, 3000, MainActivity.class);
	}

	@Test
	public void leavingWithinThreeSecondsOpensNothingAndComingBackWaitsAgain() throws Exception {
		ActivityController<Loader2> controller = Robolectric.buildActivity(Loader2.class).setup();
		// Pausing and stopping right after setup sends the screen to the background before its
		// delay runs out, so the 3500 ms sleep must pass with nothing started.
		Loader2 credits = controller.pause().stop().get();
		Thread.sleep(3500);
		assertFalse(credits.isFinishing());
		assertNull(shadowOf(credits).getNextStartedActivity());
		// The clock starts at restart, so this check holds only if the wait begins again from
		// zero, not from the time already spent.
		long back = System.currentTimeMillis();
		controller.restart().resume();
		Screens.awaitFinishing(credits);
		assertTrue(System.currentTimeMillis() - back >= 3000);
		assertEquals(MainActivity.class.getName(), shadowOf(credits).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void panelStretchesTheCreditsEdgeToEdge() {
		Loader2 credits = Robolectric.buildActivity(Loader2.class).setup().get();
		View panel = Screens.content(credits);
		Bitmap screen = Screens.draw(panel);
		// Each corner, (0, 0), (w - 1, 0), (0, h - 1) and (w - 1, h - 1), must carry the colour of
		// the loader bitmap's pixel (0, 0).
		int image = credits.loader.getPixel(0, 0), w = panel.getWidth(), h = panel.getHeight();
		for (int[] p : new int[][] { { 0, 0 }, { w - 1, 0 }, { 0, h - 1 }, { w - 1, h - 1 } })
			assertEquals(image, screen.getPixel(p[0], p[1]));
	}

	@Test
	public void interruptedSleepIsLoggedAndStillOpensMainActivity() throws Exception {
		ShadowLog.clear();
		Loader2 credits = Robolectric.buildActivity(Loader2.class).setup().get();
		long interrupted = System.currentTimeMillis();
		// The launcher is found among all live threads by its runtime class name,
		// Loader2$IntentLauncher. Interrupting it while it sleeps raises InterruptedException in
		// that thread.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getName().equals(Loader2.class.getName() + "$IntentLauncher"))
				thread.interrupt();
		Screens.awaitFinishing(credits);
		// Under 2000 ms, well short of the 3000 ms delay, shows that the launch came from the
		// interrupted path rather than from a completed sleep.
		assertTrue(System.currentTimeMillis() - interrupted < 2000);
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag(Loader2.class.getName()).get(0).type);
		assertEquals(MainActivity.class.getName(), shadowOf(credits).getNextStartedActivity().getComponent().getClassName());
	}
}
