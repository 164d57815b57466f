/*
 * Main candle activity. onCreate inflates the candle layout and keeps its root as llMain, which
 * the flame animations draw into. It then sets up preferences, the gesture detector, the settings
 * button and the ad view. Each onStart rereads preferences and resets the flame state to OFF, so
 * the first tap after returning lights the candle. onWindowFocusChanged picks the overlay image
 * from the stored style and shows it only when the overlay preference is on.
 */
package com.valridex.droidcandle;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.valridex.droidcandle.interfaces.IO;
import com.valridex.droidcandle.interfaces.MenuControl;

/**
 * This file controls the initial entry into the application.
 */
public class DroidCandle extends MenuControl {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.candlescreen);

		// Set a reference to the layout object
		llMain = findViewById(R.id.llCandleScreen);

		// llMain is assigned before this block because toggling the flame draws into it.
		// initGlobals must run first because getPreferences reads prefs, which it assigns.
		try {
			initGlobals();
			initControls();
			enableAds();

		} catch (Exception e) {

			// Free up any extra resources
			super.onLowMemory();

			// Display error if in debug mode
			outputDebugMessage("onCreate Error: " + e);
		}
	}

	@Override
	public void onStart() {

		// Get the user preferences
		getPreferences();

		// Initialize / reset screen objects
		initScreen();

		super.onStart();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		ivOverlay.setVisibility(View.INVISIBLE);

		// Any style other than "star" or "cross" falls through to the David star image; for
		// example, a stored value of "cross" selects img_woodcross.
		if (strOverlay.equals("star")) {
			ivOverlay.setImageResource(R.drawable.img_woodstar);
		} else if (strOverlay.equals("cross")) {
			ivOverlay.setImageResource(R.drawable.img_woodcross);
		} else {
			ivOverlay.setImageResource(R.drawable.img_wooddavidstar);
		}

		if (bOverlay) {
			ivOverlay.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Initialize the global variables and objects.
	 */
	private void initGlobals () {

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// Set the screen mode to the candle screen
		screenMode = IO.ScreenModes.CANDLE;

		// Get the user preferences
		getPreferences();
	}

	/**
	 * Initialize the resources on the screen.
	 */
	private void initControls () {

		// Initialize the gesture detector
		initSensorControls();

		// Configure the settings button
		btnSettings = findViewById(R.id.ibSettings);
		btnSettings.setClickable(true);
		btnSettings.setOnClickListener(showSettings);

		// Overlay image
		ivOverlay = this.findViewById(R.id.ivOverlay);
	}

	/**
	 * Initialize the screen objects and enable/disable controls providing user
	 * preferences have changed.
	 */
	private void initScreen () {

		// Reset the candle fire visibility mode to off
		firevisibility = IO.eVisibility.OFF;

	}

}
