package com.torvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReboteTest {

	/** The Rebote of the main screen, laid out at the given size. */
	private static Rebote rebote(int width, int height) {
		Rebote rebote = (Rebote) Screens.content(Robolectric.buildActivity(MainActivity.class).setup().get());
		rebote.layout(0, 0, width, height);
		return rebote;
	}

	@Test
	public void sphereRollsThreePixelsAFrameThroughItsSevenFramesAndWrapsPastTheRightEdge() {
		// 400 px wide: the sphere is 12 px and rolls at y 206.
		Rebote rebote = rebote(400, 400);
		Screens.draw(rebote);
		Bitmap[] frames = { rebote.esferaa1, rebote.esferaa2, rebote.esferaa3, rebote.esferaa4, rebote.esferaa5, rebote.esferaa6, rebote.esferaa7 };
		// Each draw paints at muevex and then adds 3, so draw k paints at x 3k and shows frame k
		// mod 7. Draws 7 and 8 wrap back to the first two frames.
		for (int k = 1; k <= 8; k++)
			assertEquals(frames[k % 7].getPixel(6, 6), Screens.draw(rebote).getPixel(3 * k + 6, 212));
		// With the first draw, 133 draws in all take muevex to 3 × 133 = 399. The next one passes
		// the 400 px edge and wraps it to 0.
		for (int k = 9; k < 133; k++)
			Screens.draw(rebote);
		assertEquals(399, rebote.muevex);
		Screens.draw(rebote);
		assertEquals(0, rebote.muevex);
	}

	@Test
	public void logoMovesTwoPixelsAFrameAndTurnsAtTheTopAndAboveTheMiddle() {
		// 199 px high: the logo is 50 px, so it turns below 0 and past 99 - 50 = 49.
		Rebote rebote = rebote(400, 199);
		int lowest = Integer.MAX_VALUE, highest = Integer.MIN_VALUE;
		for (int k = 0; k < 200; k++) {
			int before = rebote.y;
			Screens.draw(rebote);
			assertEquals(2, Math.abs(rebote.y - before));
			// It turns only once past a limit, so it may stand one step beyond it.
			assertTrue(rebote.y >= -2 && rebote.y <= 49 + 2);
			lowest = Math.min(lowest, rebote.y);
			highest = Math.max(highest, rebote.y);
		}
		// 200 steps of 2 px cross the 0 to 49 range several times, so both turns must have
		// happened.
		assertTrue(lowest < 0 && highest > 49);
	}
}
