package com.quatemex.app.ui.sport;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts steps from the accelerometer: each step is a peak of the acceleration's magnitude that
 * rises far enough above the valley before it and comes long enough after the last step.
 */
public class StepDetector implements SensorEventListener {

    // Today's steps.
    public static int CURRENT_STEP = 0;

    // m/s² from valley to peak; the shaking of a phone held still stays below it
    private static final float MIN_RISE = 2f;
    // ms between steps; nobody walks more than 4 steps a second
    private static final long MIN_INTERVAL = 250;

    private final Runnable onStep;
    private float last = SensorManager.GRAVITY_EARTH;
    private float valley = SensorManager.GRAVITY_EARTH;
    private boolean rising;
    private long lastStep = -MIN_INTERVAL;

    /** onStep runs once for each step found. */
    public StepDetector(Runnable onStep) {
        this.onStep = onStep;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        float magnitude = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        long now = event.timestamp / 1000000;
        if (magnitude < last) {
            // last was a peak
            if (rising && last - valley >= MIN_RISE && now - lastStep >= MIN_INTERVAL) {
                lastStep = now;
                onStep.run();
            }
            rising = false;
        } else if (magnitude > last) {
            // last was a valley
            if (!rising) {
                valley = last;
            }
            rising = true;
        }
        last = magnitude;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
