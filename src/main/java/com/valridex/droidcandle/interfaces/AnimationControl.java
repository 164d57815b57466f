/*
 * Runs the candle's frame animations on the llMain background and toggles the flame on each tap,
 * keeping firevisibility and the banner ad in step. toggleCandleAnimation reads preferences first,
 * then swaps llMain's background drawable and starts or stops it. It needs llMain, prefs,
 * firevisibility and the ad view already set up by the candle activity. The class also builds 500
 * ms sliding transitions, and hideScreen hands control back to the candle screen.
 */
package com.valridex.droidcandle.interfaces;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.valridex.droidcandle.R;

/**
 * This class is an interface for animation objects and calculations.
 */
public class AnimationControl extends IO {

	// Animation frame objects
	private AnimationDrawable frameAnimation;

	/**
	 * Sets the animation to appear from the right to left.
	 * 
	 * @return The animation to display.
	 */
	protected Animation inFromRightAnimation () {

		// Starts one full parent width to the right (+1.0) and ends at 0, so the view slides in
		// leftward over 500 ms, speeding up as it goes.
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	/**
	 * Sets the animation to disappear to the left.
	 * 
	 * @return The animation to display.
	 */
	protected Animation outToLeftAnimation () {

		Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	/**
	 * Sets the animation to appear from the left to right.
	 * 
	 * @return The animation to display.
	 */
	protected Animation inFromLeftAnimation () {

		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	/**
	 * Sets the animation to disappear to the right.
	 * 
	 * @return The animation to display.
	 */
	protected Animation outToRightAnimation () {

		Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	/**
	 * Displays the Candle.
	 */
	void hideScreen () {

		// Set the screen mode to the candle screen
		screenMode = IO.ScreenModes.CANDLE;

		// screenMode is static, so resetting it before finishing means the candle activity
		// underneath sees CANDLE again.
		finish();
	}

	/**
	 * Toggle the candle fire on and off.
	 */
	void toggleCandleAnimation () {

		// Reread first so the ad choice below reflects any change made on the settings screen.
		getPreferences();

		// firevisibility must be non-null here; the candle activity sets it to OFF in every
		// onStart.
		switch (firevisibility) {
		case ON:

			// The smoke animation starts right after this stop and replaces llMain's background
			// again.
			stopCandleAnimation();
			startCandleSmokeAnimation();

			// Restore the ad visibility
			showBannerAds();

			// Toggles the candle
			firevisibility = IO.eVisibility.OFF;

			break;
		case OFF:

			// Lighting the flame shows ads only if the allow-ads-on-main preference is set, while
			// putting it out always shows them.
			startCandleAnimation();

			// Restore the ad visibility
			if (bAllowAdsonMain) {
				showBannerAds();
			} else {
				hideAds();
			}

			// Toggles the candle
			firevisibility = IO.eVisibility.ON;

			break;
		}
	}

	/**
	 * Starts the animation candle with smoke animation.
	 */
	@SuppressWarnings("deprecation")
	private void startCandleSmokeAnimation () {
		// The cast below assumes the drawable just set is an animation list. A failed cast or a
		// null llMain is caught and passed to outputDebugMessage at info level.
		try {
			llMain.clearAnimation();

			// Set the candle with smoke animation
			llMain.setBackgroundResource(R.drawable.anim_img_candle_smoke);

			// Start the animation
			frameAnimation = (AnimationDrawable) llMain.getBackground();
			frameAnimation.start();

		} catch (Exception e) {
			outputDebugMessage("startCandleSmokeAnimation Error: " + e);
		}
	}

	/**
	 * Starts the animation candle without smoke animation.
	 */
	@SuppressWarnings("deprecation")
	private void startCandleAnimation () {
		try {
			llMain.clearAnimation();

			// Set the candle animation
			llMain.setBackgroundResource(R.drawable.anim_img_candle);

			// Start the animation
			frameAnimation = (AnimationDrawable) llMain.getBackground();
			frameAnimation.start();

		} catch (Exception e) {
			outputDebugMessage("startCandleAnimation Error: " + e);
		}
	}

	/**
	 * Stops the candle animation.
	 */
	@SuppressWarnings("deprecation")
	private void stopCandleAnimation () {
		try {
			llMain.clearAnimation();

			// Set the candle animation
			llMain.setBackgroundResource(R.drawable.anim_img_candle);

			// Stop the animation
			frameAnimation = (AnimationDrawable) llMain.getBackground();
			frameAnimation.stop();

		} catch (Exception e) {
			outputDebugMessage("startCandleAnimation Error: " + e);
		}
	}
}
