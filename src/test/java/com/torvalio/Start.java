package com.torvalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start, not a test: Robolectric is the game's host, so this does the host's part. It opens the
 * activity that the manifest marks MAIN/LAUNCHER, lets each screen's own IntentLauncher open the next,
 * and draws each screen into a PNG under target/. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The manifest's MAIN/LAUNCHER entry gives the first intent. If there is none it is null,
		// and nothing runs.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			// Passing the intent lets each screen read what the previous one put in it.
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			String name = screen.getClass().getSimpleName();
			View window = screen.getWindow().getDecorView();
			if (screen instanceof MainActivity) {
				// No renderer drives Rebote's Handler loop here, so a few frames are drawn in a row.
				for (int frame = 1; frame <= 3; frame++)
					System.out.println(name + ": " + draw(window, name + "-" + frame));
				// MainActivity ends the run, since nothing here waits for it to open another
				// screen.
				return;
			}
			String png = draw(window, name);
			// The screen's IntentLauncher sleeps, opens the next screen, asks for a transition and finishes.
			Screens.awaitFinishing(screen);
			ShadowActivity shadow = shadowOf(screen);
			Resources res = screen.getResources();
			// The screen's started intent drives the next pass. If the screen timed out without
			// starting one, this is null and the loop stops.
			intent = shadow.getNextStartedActivity();
			System.out.println(name + ": " + png + ", transition " + res.getResourceEntryName(shadow.getPendingTransitionEnterAnimationResourceId())
					+ "/" + res.getResourceEntryName(shadow.getPendingTransitionExitAnimationResourceId()));
		}
	}

	private static String draw(View view, String name) throws Exception {
		Bitmap bitmap = Screens.draw(view);
		// Overwrites target/<name>.png. The target directory must already exist, or the stream
		// fails to open.
		File png = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return png.getPath();
	}
}
