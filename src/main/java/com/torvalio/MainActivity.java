package com.torvalio;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity{

	/** Called when the activity is first created; its screen is the Rebote view. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // The tests cast the content's first child to Rebote, so the main layout must keep it as the
	  // top view.
	  setContentView(R.layout.main);
	}
}
