/*
 * Robolectric tests that feed synthetic accelerometer samples through a shadow SensorManager to
 * StepCounterService. They check the count in StepDetector.CURRENT_STEP, the step count and date
 * the service stores in preferences, and the count on the sport detail screen. Sample timestamps
 * keep rising across calls to move within a test.
 */
package com.quatemex.app.ui.sport;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.SportListReturn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps counted by StepCounterService from accelerometer events, kept per day. */
@RunWith(RobolectricTestRunner.class)
public class StepCounterTest extends TestServer {

    private SensorManager sensors;
    private Sensor accelerometer;
    private SharedPreferencePersonUtil sp;
    /**
     * This field holds the running sensor timestamp in nanoseconds, advanced by move and never
     * reset between its calls.
     */
    private long time;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        sp = new SharedPreferencePersonUtil(context);
        // CURRENT_STEP is static and would otherwise carry a count over from an earlier test.
        StepDetector.CURRENT_STEP = 0;
    }

    private static String today() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, and no part is padded, so the 5th day of the first
        // month of a year Y gives "Y-0-5". The stored date must match this exactly.
        return "" + cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DATE);
    }

    /** Sends seconds of accelerometer samples at 50 Hz: gravity plus a wave of the given size at 2 Hz. */
    private void move(double seconds, double amplitude) {
        // At 50 samples a second, samples are 20,000,000 ns (20 ms) apart. For example, 0.4
        // seconds gives 20 samples.
        for (int i = 0; i < seconds * 50; i++, time += 20_000_000L) {
            // A 2 Hz wave on top of gravity makes one cycle per half second. Ten seconds therefore
            // give 20 cycles, and 0.4 seconds give 0.8 of a cycle.
            float z = (float) (SensorManager.GRAVITY_EARTH + amplitude * Math.sin(2 * Math.PI * 2 * time / 1e9));
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0.3f, 0.2f, z}).setTimestamp(time).build());
        }
    }

    @Test
    public void walkingIsCountedAndAnnounced() {
        SportDetailActivity detail = open(SportDetailActivity.class,
                new Intent().putExtra("sport", new SportListReturn.Sport()));
        ServiceController<StepCounterService> service = Robolectric.buildService(StepCounterService.class).create();
        assertTrue(StepCounterService.RUNNING);

        move(5, 0.5);
        // A 0.5 swing stays below what the detector counts.
        assertEquals(0, StepDetector.CURRENT_STEP);
        move(10, 4);
        // A swing of 4 for 10 seconds counts each of the 20 cycles as one step.
        assertEquals(20, StepDetector.CURRENT_STEP);
        assertEquals("20", sp.getStep());
        assertEquals(today(), sp.getDate());
        TestServer.waitFor(() -> "20".equals(((TextView) detail.findViewById(R.id.tv_step)).getText().toString()));

        service.destroy();
        assertFalse(StepCounterService.RUNNING);
        // Destroying the service unregisters its sensor listener.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void aNewDayStartsFromZero() {
        // The stored date differs from today's, so the stored 500 steps belong to another day.
        sp.setDate("201611");
        sp.setStep("500");
        StepDetector.CURRENT_STEP = 500;
        ServiceController<StepCounterService> service = Robolectric.buildService(StepCounterService.class).create();
        move(0.4, 4);
        // The first step of the new day counts from zero, giving 1 rather than 501.
        assertEquals(1, StepDetector.CURRENT_STEP);
        assertEquals("1", sp.getStep());
        assertEquals(today(), sp.getDate());
        service.destroy();
    }
}
