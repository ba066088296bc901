package com.torvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** What the start and the tests do with a screen: wait for its IntentLauncher, and draw it. */
class Screens {

	/** Waits, ten seconds at most, for the screen's IntentLauncher thread to finish it. */
	static void awaitFinishing(Activity screen) throws InterruptedException {
		// Polls every 20 ms and returns quietly on timeout, so callers check isFinishing or the
		// started activity themselves.
		for (long end = System.currentTimeMillis() + 10000; !screen.isFinishing() && System.currentTimeMillis() < end; )
			Thread.sleep(20);
	}

	/** Opens the screen and checks that it opens next with the fades, no sooner than its delay, and finishes. */
	static void assertOpensAfter(Class<? extends Activity> screenClass, long millis, Class<? extends Activity> next) throws InterruptedException {
		// The clock starts before setup, so the measured time includes creation; the check is only
		// a lower bound on the delay.
		long start = System.currentTimeMillis();
		Activity screen = Robolectric.buildActivity(screenClass).setup().get();
		awaitFinishing(screen);
		assertTrue(screen.isFinishing());
		assertTrue(System.currentTimeMillis() - start >= millis);
		ShadowActivity shadow = shadowOf(screen);
		assertEquals(next.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());
	}

	/** The view that the screen set as its content. */
	static View content(Activity screen) {
		// Assumes the screen set one content view, which becomes the first child of the content
		// frame.
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	static Bitmap draw(View view) {
		// Uses the view's current laid-out size. createBitmap throws if the width or height is
		// zero, so the view must be laid out first.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
