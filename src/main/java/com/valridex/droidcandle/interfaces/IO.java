/*
 * Base activity holding the state and helpers that the whole screen hierarchy shares: preference
 * values, screen mode, view references, the banner ad and message output. The preference fields
 * and screenMode are static, so every activity instance reads the same values, and getPreferences
 * needs prefs to be assigned first. Messages go to the log only when bDebug is on; otherwise only
 * 'e' messages reach the user, as an alert dialog.
 */
package com.valridex.droidcandle.interfaces;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valridex.droidcandle.R;

/**
 * This class is an interface for all input and output of data.
 */
public class IO extends Activity {

	private final boolean bDebug = false;
	private static final boolean bEnableAds = true;

	/**
	 * Static fields set by getPreferences and read by the flame toggle and the overlay logic.
	 */
	static boolean bAllowAdsonMain;
	protected static boolean bOverlay;
	protected static String strOverlay;

	// activity screens
	public static enum ScreenModes {
		ABOUT, HELP, CANDLE
	};

	public static enum eVisibility {
		ON, OFF
	};

	protected SharedPreferences prefs;

	// Screen modes
	protected static ScreenModes screenMode;
	protected LinearLayout llMain;
	protected eVisibility firevisibility;
	protected ImageButton btnSettings;
	protected ImageView ivOverlay;

	// Object to get the ad
	private AdView ad;

	/**
	 * Retrieve the user preferences.
	 */
	protected void getPreferences () {

		// Defaults when a key is unset: ads on the main screen off, overlay off, overlay style
		// "star".
		bAllowAdsonMain = prefs.getBoolean("pref_allowadsonmain", false);
		bOverlay = prefs.getBoolean("pref_overlay", false);
		strOverlay = prefs.getString("pref_overlaystyle", "star");
	}

	/**
	 * Closes this screen and exits the application.
	 */
	void exitApp () {
		finish();
		// System.exit(0) ends the whole process, so nothing after a call to exitApp runs.
		System.runFinalization();
		System.exit(0);
	}

	/**
	 * Enable ads if required.
	 */
	protected void enableAds () {

		// findViewById returns null if the current layout has no view with this id. showBannerAds
		// and hideAds need ad to be set here before they are called.
		if (bEnableAds) {

			// Retrieve an add access
			ad = findViewById(R.id.ad);

			// Load an add
			ad.loadAd(new AdRequest.Builder().build());

			// Enable ads if required
			showBannerAds();

		} else {

			// Hide ads if required
			hideAds();
		}
	}

	/**
	 * Displays banner add if required.
	 */
	void showBannerAds () {

		ad.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides banner add.
	 */
	void hideAds () {

		ad.setVisibility(View.INVISIBLE);
	}

	/**
	 * Displays a alertbox message.
	 * 
	 * @param s
	 *            The string to output.
	 */
	void displayAlertMessage (String s) {

		// Logged at info level, so this never loops back into another alert.
		outputDebugMessage("displayAlertMessage: " + s);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(s);
		// The empty listener leaves the dialog's default behaviour of closing when the button is
		// pressed.
		builder.setNegativeButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick (DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}

	/**
	 * Logs a message in the LogCat (adb logcat).
	 * 
	 * @param cLevel
	 *            The level of log type to use.
	 * @param sMessage
	 *            The message to display.
	 */
	private static void logMessage (char cLevel, String sMessage) {

		// Unrecognised levels are logged as info.
		switch (cLevel) {
		case 'e':
			Log.e("**DroidCandle**", sMessage);
			break;
		case 'i':
			Log.i("**DroidCandle**", sMessage);
			break;
		case 'd':
			Log.d("**DroidCandle**", sMessage);
			break;
		default:
			Log.i("**DroidCandle**", sMessage);
			break;
		}
	}

	/**
	 * Outputs a message to the LogCat (adb logcat) if the bDebug flag
	 * is set to true.
	 * 
	 * @param sMessage
	 *            The message to be set to LogCat.
	 */
	protected void outputDebugMessage (String sMessage) {
		outputDebugMessage('i', sMessage);
	}

	/**
	 * Outputs a message to the LogCat (adb logcat) if the bDebug flag
	 * is set to true, otherwise shows error messages in an alert box.
	 * 
	 * @param cLevel
	 *            The level of log type to use.
	 * @param sMessage
	 *            The message to become displayed.
	 */
	protected void outputDebugMessage (char cLevel, String sMessage) {

		if (bDebug) {
			logMessage(cLevel, sMessage);

		} else {
			// With bDebug false, 'i' and 'd' messages are dropped without a trace.
			if (cLevel == 'e') {

				// Display a generic message
				displayAlertMessage(sMessage);
			}
		}
	}
}
