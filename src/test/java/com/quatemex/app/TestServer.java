package com.quatemex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatemex.app.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.http.RequestManager;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: runs the stubs/ backend in-process, points the app's Api at it, and lets its replies reach the
 * main looper; makes users on it and steps through the screens. A test class that extends it has the backend
 * started before each test and the screens it opened destroyed after it, so that they observe no later test's events.
 */
public abstract class TestServer {
    /** A 1x1 PNG, as base64 text. */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    private static long mobile = 13000000000L + System.nanoTime() % 1000000000L;

    @Before
    public void startServer() {
        start();
    }

    @After
    public void closeScreens() {
        // Volley holds a request while one for the same action is in flight, and frees it only when that one's reply
        // is delivered on the main looper; a delivery cleared away with the looper would hold that action for good.
        if (!OPEN.isEmpty()) waitFor(() -> inFlight() == 0);
        for (ActivityController<?> c : OPEN) c.destroy();
        OPEN.clear();
        // Volley's image batch, which runs 100 ms after a reply, lands before Robolectric
        // clears the main looper: a batch cleared away would leave the app's image loader waiting for it for good.
        settle();
    }

    /** The app's requests not yet delivered (Volley's filter sees each of them). */
    private static int inFlight() {
        int[] n = {0};
        RequestManager.getInstance().getRequestQueue().cancelAll(request -> {
            n[0]++;
            return false;
        });
        return n[0];
    }

    /** Runs the main looper until the app's requests have landed, and for about 0.4 s more. */
    public static void settle() {
        int[] turns = {0};
        waitFor(() -> inFlight() == 0 && turns[0]++ == 10);
    }

    /** Starts the backend once per test JVM; call it before the app first reads Api. */
    public static synchronized void start() {
        if (System.getProperty("api.server") == null) {
            System.setProperty("api.server", "http://127.0.0.1:" + backend.Backend.start(0));
        }
    }

    /**
     * Runs the main looper, its clock going on with the real one, until done holds; fails after about 10 s (Robolectric's
     * clock is fake, so it counts).
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sends ac with key/value pairs straight to the backend; returns the data of its reply, failing on an error reply. */
    public static JsonObject call(String ac, String... kv) {
        StringBuilder url = new StringBuilder(System.getProperty("api.server") + "/api/server.php?ac=" + ac);
        for (int i = 0; i < kv.length; i += 2) url.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], UTF_8));
        try (InputStream in = new URL(url.toString()).openStream()) {
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
            assertEquals(ac + ": " + reply, "0", reply.get("error_code").getAsString());
            return reply.getAsJsonObject("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A mobile number no other test uses. */
    public static String newMobile() {
        return String.valueOf(mobile++);
    }

    /** Signs mobile up on the backend (sendCode, registerRest). */
    private static void register(String mobile, String password) {
        String code = call("sendCode", "mobile", mobile, "type", "register").get("code").getAsString();
        call("registerRest", "mobile", mobile, "password", password, "code", code);
    }

    /** A new user registered at the backend, as its login returns it. */
    public static LoginUserReturn.BaseLoginUser newUser() {
        String m = newMobile();
        register(m, "123456");
        return new Gson().fromJson(call("login", "mobile", m, "password", "123456"), LoginUserReturn.BaseLoginUser.class);
    }

    /** Signs up on the backend and then logs in through the login screen. */
    public static void registerAndLogin(String mobile, String password) {
        register(mobile, password);
        LoginActivity login = open(LoginActivity.class, null);
        login(login, mobile, password);
        waitFor(login::isFinishing);
    }

    /** Fills in the login screen and presses its login button. */
    public static void login(LoginActivity login, String mobile, String password) {
        type(login, R.id.cet_login_mobile, mobile);
        type(login, R.id.cet_login_pwd, password);
        click(login, R.id.btn_login);
    }

    /** Opens screen from intent (null: a plain one), to be destroyed after the test. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        OPEN.add(c);
        return c.setup().get();
    }

    /** Opens the screen that intent names, to be destroyed after the test. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen that from starts and opens it from the real Intent. */
    public static <T extends Activity> T next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** As next(from), checking that the screen is screen. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        T shown = next(from);
        assertEquals(screen, shown.getClass());
        return shown;
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Clicks view and lets the main looper run, as a next tap comes later (ButterKnife drops clicks until then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks row index of the table (a MyTableView) id. */
    public static void row(Activity a, int id, int index) {
        ((ViewGroup) a.findViewById(id)).getChildAt(index).performClick();
    }

    public static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }
}
