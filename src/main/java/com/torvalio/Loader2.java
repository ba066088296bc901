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

public class Loader2 extends Activity{

	/**
	 * Log tag; also used when the sleep in IntentLauncher is interrupted.
	 */
	private static String TAG = Loader2.class.getName();
	/**
	 * Delay in seconds on this screen; run() multiplies by 1000 for milliseconds.
	 */
	private static long SLEEP_TIME = 3;
	Paint paint;
	Canvas canvas;
	Bitmap loader,loader2;
	/**
	 * The pending launch of the main screen; cancelled when this screen stops, started anew on restart.
	 */
	IntentLauncher launcher;
	
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.loader);
	  // Start the delayed launch of the main screen in a background thread
	  launcher = new IntentLauncher();
	  // The delay counts from creation, so the credits image shows for about three seconds.
	  launcher.start();
		

		// Create a  Paint object and set some attributes to it.
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1);
		paint.setTextSize(20);	
		// Replaces the layout set above; the Panel draws the credits image.
		setContentView(new Panel(this));
		

		loader = BitmapFactory.decodeResource(getResources(),R.drawable.credits);
		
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
	 * Takes height before width. Scales bm to exactly newWidth x newHeight.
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

	    // Start main activity
	    Intent intent = new Intent(Loader2.this, MainActivity.class);
	    // Opens the main screen; finish() below removes this screen from the back stack.
	    Loader2.this.startActivity(intent);
	    
	    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);		

	    Loader2.this.finish();
	  }
	}
	
	class Panel extends View
	{
		
		
		public Panel(Context context) {
	        super(context);
	      
	    }
		
		

		@Override
	    public void onDraw(Canvas canvas) {
			
			// The full view size is used, so the image is stretched to fill the screen without
			// keeping its aspect ratio.
			loader2 = getResizedBitmap(loader,getHeight(),getWidth());
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(loader2,  (getWidth()/2) - (loader2.getWidth()/2),  (getHeight()/2) - (loader2.getHeight()/2), null);

	    }
	}
}
