/*
 * Robolectric test of the main screen. It checks that the Rebote view fills the content area, then
 * lays it out at 400 x 400 and reads pixels of one drawn frame for the logo, the green strip and
 * the first sphere frame.
 */
package com.torvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsTheLogoOverTheSphereOnTheGreenStrip() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Rebote rebote = (Rebote) Screens.content(main);
		View content = main.findViewById(android.R.id.content);
		assertEquals(content.getWidth(), rebote.getWidth());
		assertEquals(content.getHeight(), rebote.getHeight());

		// At 400 x 400 the logo is 200 px square from (100, 1); the strip runs from y 205 to 219
		// and the first sphere frame, 12 px, lies on it at x 0.
		rebote.layout(0, 0, 400, 400);
		Bitmap screen = Screens.draw(rebote);
		// The logo spans x 100 to 299 and y 1 to 200. Points one pixel inside its corners, and the
		// centre, must match logo2's pixel (0, 0). Points two pixels beyond its left, right and
		// bottom edges must not.
		int logo = rebote.logo2.getPixel(0, 0);
		for (int[] p : new int[][] { { 101, 2 }, { 298, 199 }, { 200, 100 } })
			assertEquals(logo, screen.getPixel(p[0], p[1]));
		for (int[] p : new int[][] { { 98, 100 }, { 301, 100 }, { 200, 202 } })
			assertNotEquals(logo, screen.getPixel(p[0], p[1]));
		// Rows 206 and 218 lie one pixel inside the strip's 205 to 219 range, at x 300, clear of
		// the sphere at x 0.
		assertEquals(Color.rgb(34, 177, 76), screen.getPixel(300, 206));
		assertEquals(Color.rgb(34, 177, 76), screen.getPixel(300, 218));
		// Frame pixel (6, 6) maps to screen (6, 212), because the 12 px frame at x 0 starts at y
		// 206.
		assertEquals(rebote.esferaa1.getPixel(6, 6), screen.getPixel(6, 212));
	}
}
