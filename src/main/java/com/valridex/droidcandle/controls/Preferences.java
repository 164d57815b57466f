/*
 * Shows the settings screen, building its list from the preferences XML resource, so edits land in
 * the app's default shared preferences.
 */
package com.valridex.droidcandle.controls;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.valridex.droidcandle.R;

/**
 * This is the Settings screen, editing the preferences that IO reads.
 */
public class Preferences extends PreferenceActivity {

	/**
	 * The warning is silenced because PreferenceActivity.addPreferencesFromResource is deprecated.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Load the preferences from the xml resource
		addPreferencesFromResource(R.xml.preferences);
	}
}
