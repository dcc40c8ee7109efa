package com.quatemex.app;

import android.app.Activity;
import android.content.Intent;

import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the home, sports and chat screens: users made on the stubs/ backend. */
public final class BackendUser {
    private static long mobile = 13700000000L + System.nanoTime() % 100000000;

    /** Sends ac with key/value pairs to the backend and returns the reply; fails on an error reply. */
    public static JsonObject call(String ac, String... kv) throws Exception {
        StringBuilder url = new StringBuilder(System.getProperty("api.server") + "/api/server.php?ac=" + ac);
        for (int i = 0; i < kv.length; i += 2) {
            url.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), "0", reply.get("error_code").getAsString());
            return reply;
        }
    }

    /** Registers a new mobile (sendCode, registerRest) and logs it in (login) on the backend. */
    public static LoginUserReturn.BaseLoginUser register() throws Exception {
        String m = String.valueOf(mobile++);
        String code = call("sendCode", "mobile", m, "type", "register").getAsJsonObject("data").get("code").getAsString();
        call("registerRest", "mobile", m, "password", "abc123", "code", code);
        return new Gson().fromJson(call("login", "mobile", m, "password", "abc123"), LoginUserReturn.class).getData();
    }

    /** Registers a user and keeps it as the login screen does: in the prefs, and signed in to chat. */
    public static LoginUserReturn.BaseLoginUser signIn() throws Exception {
        LoginUserReturn.BaseLoginUser user = register();
        new SharedPreferencePersonUtil(RuntimeEnvironment.getApplication()).setLoginUserInfo(user);
        EMChatManager.getInstance().login("ixln" + user.getUser_id(), user.getPwd(), new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int i, String s) {
                throw new AssertionError(s);
            }

            public void onProgress(int i, String s) {
            }
        });
        return user;
    }

    /** Waits for the screen that from starts, checks its class and opens it from the real Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
