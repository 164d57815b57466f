/*
 * Inflates as a plain empty view whose loadAd does nothing, so no banner ever loads or shows; the
 * SDK's AdView requests an ad and displays it there.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google ads SDK's banner view, which no registry here
 * serves: an empty view that loads no ad.
 */
public class AdView extends View {

	/**
	 * Inflates the banner from a layout.
	 */
	public AdView (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads no ad.
	 * 
	 * @param request
	 *            The ad request.
	 */
	public void loadAd (AdRequest request) {
	}
}
