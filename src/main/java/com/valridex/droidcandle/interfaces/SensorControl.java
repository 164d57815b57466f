/*
 * Creates the GestureDetector that routes touches back to the gesture callbacks inherited from
 * GestureControl, and implements the sensor listener interface.
 */
package com.valridex.droidcandle.interfaces;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.GestureDetector;

public class SensorControl extends GestureControl implements SensorEventListener {

	/**
	 * Initialize the gesture detector.
	 */
	protected void initSensorControls () {

		// This must run before any touch on the candle screen, because onTouchEvent calls
		// gestureScanner there.
		gestureScanner = new GestureDetector(getBaseContext(), this);
	}

	@Override
	public void onAccuracyChanged (Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged (SensorEvent event) {

	}
}
