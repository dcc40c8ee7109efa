package com.quatemex.app.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quatemex.app.R;
import com.quatemex.app.TestServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.library.App;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.entitys.MobVerifyReturn;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.widget.MyTableView;

import static org.robolectric.Shadows.shadowOf;

/** The backend, a user registered and logged in as the login screen saves it, and steps through the screens. */
abstract class PersonTestBase {
    /** A 1x1 PNG, as base64 text. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private static final Gson GSON = new Gson();
    private static long mobile = 13700000000L + System.nanoTime() % 10000000;
    /** Screens a test opened; destroyed after it, so that they observe no later test's events. */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    @Before
    public void startServer() {
        TestServer.start();
        logout();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : OPEN) c.destroy();
        OPEN.clear();
    }

    /** Sends ac straight to the backend and returns its reply. */
    static String call(String ac, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("ac=" + ac);
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.server") + "/api/server.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(b);
        }
        return b.toString("UTF-8");
    }

    /** Registers a new user at the backend, logs in and keeps the login as the app does. */
    static LoginUserReturn.BaseLoginUser login() throws Exception {
        String m = String.valueOf(mobile++);
        int code = GSON.fromJson(call("sendCode", "mobile", m, "type", "register"), MobVerifyReturn.class).getData().getCode();
        call("registerRest", "mobile", m, "password", "123456", "code", String.valueOf(code));
        LoginUserReturn.BaseLoginUser user = GSON.fromJson(call("login", "mobile", m, "password", "123456"), LoginUserReturn.class).getData();
        new SharedPreferencePersonUtil(RuntimeEnvironment.getApplication()).setLoginUserInfo(user);
        App.getInstance().info = null;
        return user;
    }

    static void logout() {
        new SharedPreferencePersonUtil(RuntimeEnvironment.getApplication()).clearUserInfo();
        App.getInstance().info = null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            return open(Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(ActivityController<T> c) {
        OPEN.add(c);
        return c.setup().get();
    }

    /** Starts the screen that from started last. */
    static <T extends Activity> T next(Activity from) {
        return start(nextIntent(from));
    }

    static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static String nextName(Activity from) {
        return nextIntent(from).getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Clicks row index of the MyTableView id. */
    static void row(Activity a, int id, int index) {
        ((ViewGroup) a.findViewById(id)).getChildAt(index).performClick();
    }

    static String sub(Activity a, int id, int index) {
        return ((MyTableView) a.findViewById(id)).getSubTitle(index);
    }

    /** Changes row index of the MyTableView id through the edit screen it opens. */
    static void edit(Activity a, int id, int index, String text) {
        row(a, id, index);
        Activity edit = next(a);
        ((EditText) edit.findViewById(R.id.et_type)).setText(text);
        titleRight(edit);
        TestServer.waitFor(() -> sub(a, id, index).equals(text));
    }

    /** Opens my profile and waits for the server's copy of it. */
    static PersonProfileActivity openProfile() {
        PersonProfileActivity profile = open(Robolectric.buildActivity(PersonProfileActivity.class));
        TestServer.waitFor(() -> !sub(profile, R.id.mtv_extra_profile, 0).isEmpty());
        return profile;
    }

    static void titleRight(Activity a) {
        a.findViewById(R.id.title_bar).findViewById(R.id.widget_title_right).performClick();
    }

    /** Waits for the region named name in the region list and clicks it (the list has a header row). */
    static void pickRegion(Activity a, String name) {
        ListView lv = (ListView) a.findViewById(R.id.lv_regions);
        int[] at = {-1};
        TestServer.waitFor(() -> {
            for (int i = 1; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                if (((Region) lv.getAdapter().getItem(i)).getName().equals(name)) at[0] = i;
            }
            return at[0] > 0;
        });
        lv.performItemClick(null, at[0], at[0]);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
