package com.torvalio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class Loader extends Activity{

	/**
	 * Log tag; also used when the sleep in IntentLauncher is interrupted.
	 */
	private static String TAG = Loader.class.getName();
	/**
	 * Delay in seconds before moving on; run() multiplies by 1000 for milliseconds.
	 */
	private static long SLEEP_TIME = 1;
	Paint paint;
	Canvas canvas;
	Bitmap loader,loader2;
	/**
	 * The pending launch of the next screen; cancelled when this screen stops, started anew on restart.
	 */
	IntentLauncher launcher;
	
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.loader);
	  // Start the delayed launch of the next screen in a background thread
	  launcher = new IntentLauncher();
	  // The launcher thread starts before the view is built, so the delay counts from creation,
	  // not from first draw.
	  launcher.start();
		

		// Create a  Paint object and set some attributes to it.
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1);
		paint.setTextSize(20);	
		// This Panel replaces the layout set just above as the visible content.
		setContentView(new Panel(this));
		

		// Decoded after the Panel is set; onDraw uses this bitmap to build the scaled copy.
		loader = BitmapFactory.decodeResource(getResources(),R.drawable.loader);
		
	}
	
	
	
	/** Leaving the screen cancels the launch, so nothing opens after the user left. */
	@Override
	protected void onStop() {
	  super.onStop();
	  launcher.cancelled = true;
	}

	/** Coming back to the screen starts the delay again. */
	@Override
	protected void onRestart() {
	  super.onRestart();
	  launcher = new IntentLauncher();
	  launcher.start();
	}

	/**
	 * Takes height before width. Scales bm to exactly newWidth x newHeight, e.g. 200x100 to 100x50
	 * gives scales 0.5 and 0.5.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) { 
		int width = bm.getWidth(); 
		int height = bm.getHeight(); 
		float scaleWidth = ((float) newWidth ) / width; 
		float scaleHeight = ((float) newHeight ) / height; 
		// CREATE A MATRIX FOR THE MANIPULATION 
		Matrix matrix = new Matrix(); 
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight); 

		// "RECREATE" THE NEW BITMAP 
		return Bitmap.createBitmap( bm, 0, 0, width, height, matrix, false); 
	} 
	
	private class IntentLauncher extends Thread {
	  volatile boolean cancelled;

	  @Override
	  /**
	   * Sleep for some time and than start new activity.
	   */
	  public void run() {
	    try {
	      // Sleeping
	      Thread.sleep(SLEEP_TIME*1000);
	    } catch (Exception e) {
	      Log.e(TAG, e.getMessage());
	    }
	    if (cancelled) return;

	    // Start the second loading screen
	    Intent intent = new Intent(Loader.this, Loader2.class);
	    // finish() comes after startActivity so the next screen is already launched when this one
	    // closes, and Back does not return here.
	    Loader.this.startActivity(intent);
	    
	    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);		

	    Loader.this.finish();
	  }
	}
	
	class Panel extends View
	{
		
		
		public Panel(Context context) {
	        super(context);
	      
	    }
		
		

		@Override
	    public void onDraw(Canvas canvas) {
			
			// Target is 60% of the view, e.g. 1000 px high gives 600.
			int newHeight = getHeight() * 60 / 100;
			int newWidth = getWidth() * 60 / 100;
		
			loader2 = getResizedBitmap(loader,newHeight,newWidth);
			canvas.drawColor(Color.BLACK);
			// Centres the bitmap: half the view size minus half the bitmap size.
			canvas.drawBitmap(loader2,  (getWidth()/2) - (loader2.getWidth()/2),  (getHeight()/2) - (loader2.getHeight()/2), null);

	    }
	}
}
