/*
 * Sends notifications through NotifyCenterHelper to a BaseObserverActivity subclass that records
 * each event with its bundle title and whether it arrived on the main thread. The test checks that
 * only subscribed types arrive. It also checks that an event posted from a background thread is
 * still delivered on the main looper, and that nothing arrives after the activity is destroyed.
 */
package cn.lorvitro.library.event;

import android.os.Looper;
import android.widget.FrameLayout;

import cn.lorvitro.library.base.BaseObserverActivity;

import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.event.NotifyEventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * NotifyCenterHelper → NotifyEventType → EventSubject → an observing activity's onChange.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDeliveryTest {

    public static class ObserverActivity extends BaseObserverActivity {
        final List<String> seen = new ArrayList<>();

        @Override
        public void initContentView() {
            setContentView(new FrameLayout(this));
        }

        @Override
        public void initView() {
        }

        @Override
        protected void onChange(NotifyInfo notifyInfo) {
            // An event without a bundle records an empty title, which is why the login event
            // appears as "app_login_success:".
            String title = notifyInfo.getBundle() == null ? "" : notifyInfo.getBundle().getString("title");
            boolean main = Looper.myLooper() == Looper.getMainLooper();
            // The off-main marker makes the list comparison below fail if delivery skips the main
            // thread.
            seen.add(notifyInfo.getEventType() + ":" + title + (main ? "" : " off the main thread"));
        }

        @Override
        protected String[] getObserverEventType() {
            // Only these two types are subscribed, so the new-land notification sent in the test
            // must be dropped.
            return new String[]{NotifyEventType.LOGIN_SUCCESS, NotifyEventType.NEW_POST};
        }
    }

    @Test
    public void anActivityGetsItsTypesOnTheMainThreadUntilDestroyed() throws Exception {
        ActivityController<ObserverActivity> controller = Robolectric.buildActivity(ObserverActivity.class).setup();
        ObserverActivity activity = controller.get();
        // login success is sent from the chat service's callback thread
        Thread thread = new Thread(() -> NotifyCenterHelper.getInstance().notifyLoginSuccess());
        thread.start();
        thread.join();
        NotifyCenterHelper.getInstance().notifyNewPost("hello");
        NotifyCenterHelper.getInstance().notifyNewLand();
        // Idling the main looper runs any queued deliveries before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("app_login_success:", "new_post:hello"), activity.seen);

        controller.destroy();
        NotifyCenterHelper.getInstance().notifyNewPost("later");
        shadowOf(Looper.getMainLooper()).idle();
        // The size stays 2 because the destroyed activity no longer observes.
        assertEquals(2, activity.seen.size());
    }
}
