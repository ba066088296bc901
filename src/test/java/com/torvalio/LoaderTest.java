/*
 * Robolectric tests of the Loader screen. It must open Loader2 with the fades after at least 1000
 * ms and finish, and its panel must draw the loader image over the middle 60% of each side, on
 * black.
 */
package com.torvalio;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

	@Test
	public void opensLoader2WithFadesAfterOneSecondAndFinishes() throws Exception {
		Screens.assertOpensAfter(Loader.class, 1000, Loader2.class);
	}

	@Test
	public void panelDrawsTheLoaderAtSixtyPercentCentredOnBlack() {
		Loader loader = Robolectric.buildActivity(Loader.class).setup().get();
		View panel = Screens.content(loader);
		Bitmap screen = Screens.draw(panel);
		int image = loader.loader.getPixel(0, 0), w = panel.getWidth(), h = panel.getHeight();
		// The image spans 20% to 80% of each side, and the samples sit one or two pixels inside
		// those bounds. At w = 400 they are x 81 and 318.
		for (int x : new int[] { w * 20 / 100 + 1, w * 80 / 100 - 2 })
			for (int y : new int[] { h * 20 / 100 + 1, h * 80 / 100 - 2 })
				assertEquals(image, screen.getPixel(x, y));
		// The points lie two pixels outside the left and top bounds and one outside the right and
		// bottom, on the middle lines. At w = 400 that gives x 78 and 321, and each must be black.
		for (int[] p : new int[][] { { w * 20 / 100 - 2, h / 2 }, { w * 80 / 100 + 1, h / 2 }, { w / 2, h * 20 / 100 - 2 }, { w / 2, h * 80 / 100 + 1 } })
			assertEquals(Color.BLACK, screen.getPixel(p[0], p[1]));
	}
}
