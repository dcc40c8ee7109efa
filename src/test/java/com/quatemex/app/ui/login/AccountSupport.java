package com.quatemex.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatemex.app.R;
import com.quatemex.app.TestServer;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the account screens. */
public final class AccountSupport {
    private static final Random RANDOM = new Random();

    /** A mobile number no other test uses (one in a billion). */
    public static String newMobile() {
        return String.format("13%09d", RANDOM.nextInt(1_000_000_000));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Waits for the screen that from starts, checks its class and opens it from the real Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void login(LoginActivity login, String mobile, String password) {
        type(login, R.id.cet_login_mobile, mobile);
        type(login, R.id.cet_login_pwd, password);
        click(login, R.id.btn_login);
    }

    /** Signs up on the backend (sendCode, registerRest) and then logs in through the login screen. */
    public static void registerAndLogin(String mobile, String password) {
        String code = call("sendCode&mobile=" + mobile + "&type=register").get("code").getAsString();
        call("registerRest&mobile=" + mobile + "&password=" + password + "&code=" + code);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, mobile, password);
        TestServer.waitFor(login::isFinishing);
    }

    private static JsonObject call(String action) {
        try (InputStream in = new URL(System.getProperty("api.server") + "/api/server.php?ac=" + action).openStream()) {
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
            assertEquals("0", reply.get("error_code").getAsString());
            return reply.getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
