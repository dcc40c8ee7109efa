package com.quatemex.app.ui.sport;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.quatemex.app.event.NotifyCenterHelper;

import java.util.Calendar;

/**
 * Counts steps in the background: runs StepDetector on the accelerometer, keeps the count and its
 * day in the prefs that Index restores from, and announces each new count.
 */
public class StepCounterService extends Service {

    // Set while the service counts; Index polls the count only then.
    public static volatile boolean RUNNING = false;

    /** The day the count belongs to, as kept in the prefs and read by Index: year, zero-based month and day, joined with "-". */
    public static String today() {
        Calendar cal = Calendar.getInstance();
        return "" + cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DATE);
    }

    private SensorManager sensorManager;
    private StepDetector detector;

    @Override
    public void onCreate() {
        super.onCreate();
        RUNNING = true;
        detector = new StepDetector(new Runnable() {
            @Override
            public void run() {
                SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(StepCounterService.this);
                String today = today();
                // a new day starts from 0
                if (!today.equals(sp.getDate())) {
                    StepDetector.CURRENT_STEP = 0;
                    sp.setDate(today);
                }
                StepDetector.CURRENT_STEP++;
                sp.setStep(String.valueOf(StepDetector.CURRENT_STEP));
                NotifyCenterHelper.getInstance().notifyNewSteps(String.valueOf(StepDetector.CURRENT_STEP));
            }
        });
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(detector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(detector);
        RUNNING = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
