package com.quatemex.app.ui.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.MySquareListReturn;
import com.quatemex.app.entity.PostListReturn;
import com.quatemex.app.entity.SquareListReturn;
import com.quatemex.app.event.NotifyCenterHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.lorvitro.library.App;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.entitys.MobVerifyReturn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Backend set-up for the circle tests, a user logged in as the login screen does, and steps through the screens. */
abstract class CircleTestBase {
    /** A 1x1 PNG, as base64 text. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private static final Gson GSON = new Gson();
    private static long mobile = 13900000000L + System.nanoTime() % 10000000;

    /** Screens opened by a test; destroyed after it, so that they observe no later test's events. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() {
        TestServer.start();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) c.destroy();
        screens.clear();
    }

    /** Sends ac with key/value pairs straight to the backend and returns its reply; fails on an error reply. */
    static String call(String ac, String... kv) throws Exception {
        StringBuilder q = new StringBuilder(System.getProperty("api.server") + "/api/server.php?ac=" + ac);
        for (int i = 0; i < kv.length; i += 2) q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        try (InputStream in = new URL(q.toString()).openStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(ac + ": " + reply, reply.contains("\"error_code\":\"0\""));
            return reply;
        }
    }

    /** A newly registered user, logged in at the backend. */
    static LoginUserReturn.BaseLoginUser newUser() throws Exception {
        String m = String.valueOf(mobile++);
        int code = GSON.fromJson(call("sendCode", "mobile", m, "type", "register"), MobVerifyReturn.class).getData().getCode();
        call("registerRest", "mobile", m, "password", "123456", "code", String.valueOf(code));
        LoginUserReturn.BaseLoginUser user = GSON.fromJson(call("login", "mobile", m, "password", "123456"), LoginUserReturn.class).getData();
        user.setMobile(m);
        return user;
    }

    /** Creates a circle owned by user and returns the newest of its circles. */
    static SquareListReturn.Square newCircle(LoginUserReturn.BaseLoginUser user, String name) throws Exception {
        call("createGroup", "user_id", user.getUser_id(), "group_name", name, "intro", "about " + name, "thumb", PNG);
        return GSON.fromJson(call("myGroups", "user_id", user.getUser_id()), MySquareListReturn.class).getData().getMy_group().get(0);
    }

    /** Opens the circle list (the entry to every circle job) and logs user in on it. */
    static MycircleCirclelistActivity openList(LoginUserReturn.BaseLoginUser user) throws Exception {
        MycircleCirclelistActivity list = start(new Intent(RuntimeEnvironment.getApplication(), MycircleCirclelistActivity.class));
        App.getInstance().setLoginInfo(user);
        NotifyCenterHelper.getInstance().notifyLoginSuccess();
        return list;
    }

    /** Opens a circle from the list, in mode type. */
    static MycircleDetailActivity openCircle(MycircleCirclelistActivity list, SquareListReturn.Square square, String type) throws Exception {
        MycircleDetailActivity.jumpActivityMycircleDetail(list, square, type);
        return next(list);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        screens.add(c);
        return c.setup().get();
    }

    /** Starts the screen that from started. */
    static <T extends Activity> T next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for a row whose item passes test, and returns its position. */
    static int row(ListView lv, Predicate<Object> test) {
        int[] at = {-1};
        TestServer.waitFor(() -> {
            for (at[0] = lv.getAdapter().getCount() - 1; at[0] >= 0 && !test.test(lv.getAdapter().getItem(at[0])); at[0]--) ;
            return at[0] >= 0;
        });
        return at[0];
    }

    /** Waits for a row whose item passes test, and clicks it. */
    static void clickRow(ListView lv, Predicate<Object> test) {
        int at = row(lv, test);
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, at);
    }

    static Predicate<Object> named(String name) {
        return s -> ((SquareListReturn.Square) s).getGroup_name().equals(name);
    }

    static Predicate<Object> saying(String content) {
        return p -> ((PostListReturn.Post) p).getContent().equals(content);
    }

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
