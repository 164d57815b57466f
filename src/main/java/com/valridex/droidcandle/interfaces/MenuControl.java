/*
 * Options-menu and navigation layer shared by the candle, help and about screens. A menu choice
 * sets the static screenMode before opening the next activity. That mode later decides what the
 * menu key and the back key do: on help or about they close the screen through hideScreen, and on
 * the candle screen back exits the process. The class also opens external store and web pages from
 * view click handlers, sending any failure to outputDebugMessage.
 */
package com.valridex.droidcandle.interfaces;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valridex.droidcandle.About;
import com.valridex.droidcandle.Help;
import com.valridex.droidcandle.R;
import com.valridex.droidcandle.controls.Preferences;

public class MenuControl extends SensorControl {

	/**
	 * Opens the Options Menu when the Settings Button is clicked.
	 */
	protected final View.OnClickListener showSettings = new View.OnClickListener() {
		// The candle activity attaches this to its settings button, so a tap opens this same
		// options menu.
		@Override
		public void onClick (View v) {

			// Opens the Options Menu
			openOptionsMenu();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Retrieve the preferences from the options menu
		PreferenceManager.getDefaultSharedPreferences(this);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// On help and about the menu key acts as back and closes the screen through hideScreen.
		if (screenMode == IO.ScreenModes.HELP
				|| screenMode == IO.ScreenModes.ABOUT) {
			onBackPressed();
		} else {
			super.onPrepareOptionsMenu(menu);

			// Display any banner ads if enabled.
			showBannerAds();
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		Intent intent;

		switch (item.getItemId()) {
		case R.id.menu_settings:
			// Preferences is started plainly, while help and about use startActivityForResult with
			// the mode ordinal as the request code.
			screenMode = IO.ScreenModes.CANDLE;
			intent = new Intent(this, Preferences.class);
			startActivity(intent);
			break;
		case R.id.menu_help:
			screenMode = IO.ScreenModes.HELP;
			displayHelpInfo();
			break;
		case R.id.menu_about:
			screenMode = IO.ScreenModes.ABOUT;
			displayAboutInfo();
			break;
		default:
			screenMode = IO.ScreenModes.CANDLE;
			// Returning false lets the platform handle items not matched here.
			result = false;
			break;
		}
		return result;
	}

	@Override
	public void onBackPressed () {

		switch (screenMode) {
		case ABOUT:
			// hideScreen resets screenMode to CANDLE before finishing, so the candle activity
			// below treats the next back press as an exit.
			hideScreen();
			break;
		case HELP:
			hideScreen();
			break;
		default:
			exitApp();
			super.onBackPressed();
			break;
		}
	}

	/**
	 * Displays the publisher's apps in the Market.
	 * 
	 * @param v
	 *            The current view.
	 */
	public void linkValriDexApps (View v) {

		// Failures, such as no app being able to open the link, are caught and go to
		// outputDebugMessage at info level.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://search?q=pub:Example-Publisher"));
			startActivity(intent);

		} catch (Exception e) {
			outputDebugMessage("linkValriDexApps Error: " + e);
		}
	}

	/**
	 * Opens a browser and redirects the user to the donation page.
	 * 
	 * @param v
	 *            The current view.
	 */
	public void donateClickEvent (View v) {

		try {

			Intent intent = new Intent(Intent.ACTION_VIEW);

			intent.setData(Uri
					.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID"));

			startActivity(intent);

		} catch (Exception e) {
			outputDebugMessage("donateClickEvent Error: " + e);
		}
	}

	/**
	 * Opens a browser and redirects the user to the publisher's Facebook Page.
	 * 
	 * @param v
	 *            The current view.
	 */
	public void facebookClickEvent (View v) {

		try {

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.facebook.com/ExamplePublisher"));
			startActivity(intent);

		} catch (Exception e) {
			outputDebugMessage("donateClickEvent Error: " + e);
		}
	}

	/**
	 * Shows the about info.
	 */
	private void displayAboutInfo() {
		// screenMode was set to ABOUT just before this call, so the request code is ABOUT's
		// ordinal, 0; help uses HELP's ordinal, 1.
		startActivityForResult(new Intent(this, About.class),
				screenMode.ordinal());

		// Apply a custom animation
		overridePendingTransition(R.anim.slide_left,
				R.anim.slide_right);
	}

	/**
	 * Shows the help info.
	 */
	private void displayHelpInfo() {

		startActivityForResult(new Intent(this, Help.class),
				screenMode.ordinal());

		// Apply a custom animation
		overridePendingTransition(R.anim.slide_left,
				R.anim.slide_right);
	}
}
