package com.quatemex.app.ui.growland;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.LandListReturn;
import com.unionpay.uppay.PayActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import cn.lorvitro.library.App;
import cn.lorvitro.library.entitys.LoginUserReturn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Backend set-up, a logged-in user and steps through the land and address screens. */
public final class LandSupport {
    private static long mobile = 13600000000L + System.nanoTime() % 10000000;
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Sends ac with key/value pairs straight to the backend; returns the data of a good answer. */
    public static JsonObject call(String ac, String... kv) {
        StringBuilder url = new StringBuilder(System.getProperty("api.server") + "/api/server.php?ac=" + ac);
        try {
            for (int i = 0; i < kv.length; i += 2) url.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            try (InputStream in = new URL(url.toString()).openStream()) {
                JsonObject reply = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
                assertEquals(ac + ": " + reply, "0", reply.get("error_code").getAsString());
                return reply.getAsJsonObject("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new user registered at the backend, as login returns it. */
    public static LoginUserReturn.BaseLoginUser newUser() {
        String m = String.valueOf(mobile++);
        String code = call("sendCode", "mobile", m, "type", "register").get("code").getAsString();
        call("registerRest", "mobile", m, "password", "123456", "code", code);
        return new Gson().fromJson(call("login", "mobile", m, "password", "123456"), LoginUserReturn.BaseLoginUser.class);
    }

    /** Rents the first free plot of land for user: stage 0 buying, 1 paid (growing), 2 then on sale at 88. Returns its slot. */
    public static int rent(LoginUserReturn.BaseLoginUser user, String land, int stage) {
        int slot = 1;
        for (JsonElement e : call("landDetail", "land_id", land).getAsJsonArray("area_list")) {
            if (e.getAsJsonObject().has("area")) break;
            slot++;
        }
        String id = user.getUser_id();
        String area = call("areaOrder", "user_id", id, "land_id", land, "order_id", "" + slot, "ifgrow", "1").get("area_id").getAsString();
        if (stage > 0) call("payStatus", "status", "1", "pay_id", call("payArea", "user_id", id, "area_id", area).get("pay_id").getAsString());
        if (stage > 1) call("transfer", "user_id", id, "area_id", area, "transfer_amount", "88");
        return slot;
    }

    public static String status(LoginUserReturn.BaseLoginUser user, String land, int slot) {
        return area(user, land, slot).get("status").getAsString();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static JsonObject area(LoginUserReturn.BaseLoginUser user, String land, int slot) {
        return call("areaDetail", "land_id", land, "user_id", user.getUser_id(), "order_id", "" + slot).getAsJsonObject("area_data");
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        OPEN.add(c);
        return c.setup().get();
    }

    /** Waits for the screen that from starts, checks its class and opens it from the real Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Destroys the screens the test opened, so that none observes later events. */
    public static void closeAll() {
        for (ActivityController<?> c : OPEN) c.destroy();
        OPEN.clear();
    }

    /** Opens the land list (the land jobs' first screen) and logs user in on it as the login screen does. */
    public static LandIndexActivity login(LoginUserReturn.BaseLoginUser user) {
        LandIndexActivity index = open(LandIndexActivity.class, null);
        App.getInstance().setLoginInfo(user);
        return index;
    }

    /** Logs user in and opens the plots of land from its row of the land list. */
    public static LandDetailActivity openLand(LoginUserReturn.BaseLoginUser user, String land) {
        LandIndexActivity index = login(user);
        ListView lv = index.findViewById(R.id.lv_land);
        TestServer.waitFor(() -> lv.getAdapter().getCount() > 0);
        int row = 0;
        while (!((LandListReturn.Land) lv.getAdapter().getItem(row)).getLand_id().equals(land)) row++;
        clickItem(lv, row);
        LandDetailActivity detail = next(index, LandDetailActivity.class);
        GridView grid = detail.findViewById(R.id.gridview);
        TestServer.waitFor(() -> grid.getAdapter().getCount() > 0);
        return detail;
    }

    /** Lets the pay screen that order started answer, and hands its answer back to order; returns "pay_result". */
    public static String pay(LandOrderActivity order) {
        tap(order.findViewById(R.id.tv_pay));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        TestServer.waitFor(() -> (started[0] = shadowOf(order).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PayActivity.class.getName()));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started[0].intent).setup().get();
        shadowOf(order).receiveResult(started[0].intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return shadowOf(pay).getResultIntent().getStringExtra("pay_result");
    }

    /** Clicks view and lets the main looper run, as a next tap comes later (ButterKnife drops clicks until then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the plot in slot on the grid and returns view id of the popup that opens. */
    public static View tapPlot(LandDetailActivity detail, int slot, int id) {
        return popup(() -> clickItem((GridView) detail.findViewById(R.id.gridview), slot - 1), id);
    }

    /** Runs action and returns view id of a window (a popup's) that it opens. */
    public static View popup(Runnable action, int id) {
        List<View> before = new ArrayList<>(windows());
        action.run();
        View[] found = new View[1];
        TestServer.waitFor(() -> {
            for (View w : windows()) if (!before.contains(w) && w.findViewById(id) != null) found[0] = w.findViewById(id);
            return found[0] != null;
        });
        return found[0];
    }

    /** The windows on screen, the last shown last. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
