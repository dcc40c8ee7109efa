/*
 * Splash screen that shows the hello layout, then uses a timer to open Index after a fixed delay
 * and finish itself, so Back does not return here; onDestroy cancels the timer.
 */
package com.quatemex.app.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quatemex.app.R;
import com.quatemex.app.ui.Index;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动界面
 */
public class Welcome extends Activity {
    private static final String TAG = null;
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hello);
        Log.d(TAG, "显示欢迎页面");

        final Intent intent = new Intent(Welcome.this, Index.class);

        timer = new Timer();

        // run executes on the Timer's own background thread, not on the main thread.
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                Welcome.this.startActivity(intent);
                Welcome.this.finish();
                Log.d(TAG, "进入主页");
            }
        };
        // The delay is in milliseconds, so 1500 gives 1.5 seconds of splash.
        timer.schedule(task, 1500);

    }

    @Override
    protected void onDestroy() {
        // leaving before the 1.5 seconds pass opens no main screen; the timer's thread ends
        timer.cancel();
        super.onDestroy();
    }
}
