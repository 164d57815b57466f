/*
 * Turns touch input into candle toggles. Touches reach gestureScanner only on the candle screen,
 * and a single tap there calls toggleCandleAnimation. The fling and scroll callbacks compare swipe
 * distance and velocity against fixed pixel thresholds. A fling returns false when its vertical
 * drift is too large.
 */
package com.valridex.droidcandle.interfaces;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureControl extends AnimationControl implements
		GestureDetector.OnGestureListener {

	/**
	 * Distances are in pixels and the velocity threshold is in pixels per second, as
	 * GestureDetector reports them.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	GestureDetector gestureScanner;

	/**
	 * The mode checks come first and short-circuit, so on About and Help the detector is never
	 * touched. It is only created by initSensorControls, which those screens do not call.
	 */
	@Override
	public boolean onTouchEvent (MotionEvent me) {

		// Gestures are only handled outside the about and help screens
		return screenMode != IO.ScreenModes.ABOUT
				&& screenMode != IO.ScreenModes.HELP
				&& gestureScanner.onTouchEvent(me);
	}

	@Override
	public boolean onDown (MotionEvent e) {

		return true;
	}

	@Override
	public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = true;
		try {
			// A fling that drifts more than 250 pixels vertically, for example from y 100 to y 400
			// (a drift of 300), is reported as not handled.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				result = false;
			}

			if ((e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE)
					&& (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {

			} else if ((e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE)
					&& (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {

			} else if ((e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE)
					&& (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {

			} else if ((e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE)
					&& (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {

			}
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	public void onLongPress (MotionEvent e) {

	}

	@Override
	public boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		boolean result = true;

		try {
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {

			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {

			} else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE) {

			} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE) {

			}
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	public void onShowPress (MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp (MotionEvent e) {
		outputDebugMessage("onSingleTapUp");

		switch (screenMode) {
		case CANDLE:
			// Toggle the Candle Animation
			toggleCandleAnimation();
			break;
		default:
			break;
		}

		return true;
	}

}
