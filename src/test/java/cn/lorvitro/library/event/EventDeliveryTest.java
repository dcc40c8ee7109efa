package cn.lorvitro.library.event;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.lorvitro.library.base.BaseObserverActivity;
import cn.lorvitro.library.event.imple.EventSubject;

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
 * NotifyEventType → EventSubject → an observing activity's onChange. (NotifyCenterHelper, which
 * does what send does, needs the land issue's AddressReturn to compile.)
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
            String title = notifyInfo.getBundle() == null ? "" : notifyInfo.getBundle().getString("title");
            boolean main = Looper.myLooper() == Looper.getMainLooper();
            seen.add(notifyInfo.getEventType() + ":" + title + (main ? "" : " off the main thread"));
        }

        @Override
        protected String[] getObserverEventType() {
            return new String[]{NotifyEventType.LOGIN_SUCCESS, NotifyEventType.NEW_POST};
        }
    }

    private static void send(String type, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        NotifyInfo info = new NotifyInfo(type, title == null ? null : bundle);
        if (NotifyEventType.getInstance().contains(info.getEventType())) {
            EventSubject.getInstance().notifyObserver(info);
        }
    }

    @Test
    public void anActivityGetsItsTypesOnTheMainThreadUntilDestroyed() throws Exception {
        ActivityController<ObserverActivity> controller = Robolectric.buildActivity(ObserverActivity.class).setup();
        ObserverActivity activity = controller.get();
        // login success is sent from the chat service's callback thread
        Thread thread = new Thread(() -> send(NotifyEventType.LOGIN_SUCCESS, null));
        thread.start();
        thread.join();
        send(NotifyEventType.NEW_POST, "hello");
        send(NotifyEventType.NEW_LAND, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("app_login_success:", "new_post:hello"), activity.seen);

        controller.destroy();
        send(NotifyEventType.NEW_POST, "later");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.seen.size());
    }
}
