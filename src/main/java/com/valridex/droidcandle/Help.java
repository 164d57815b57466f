/*
 * Shows the help layout as its own activity and records HELP in the shared static screenMode. That
 * mode makes the menu key and the back key close this screen, and keeps touch gestures from
 * reaching the gesture detector here.
 */
package com.valridex.droidcandle;

import android.os.Bundle;

import com.valridex.droidcandle.interfaces.IO;
import com.valridex.droidcandle.interfaces.MenuControl;

/**
 * This is the Help screen.
 */
public class Help extends MenuControl {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpscreen);

		try {
			initGlobals();
		} catch (Exception e) {

			// Free up any extra resources
			super.onLowMemory();

			// Display the error
			outputDebugMessage('e', "onCreate Error: " + e);
		}
	}

	/**
	 * Initialize the global variables and objects.
	 */
	private void initGlobals () {

		// Set the screen mode to the help screen
		screenMode = IO.ScreenModes.HELP;
	}
}
