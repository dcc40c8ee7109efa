package com.quatemex.app.ui.growland;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatemex.app.R;
import com.quatemex.app.entity.LandListReturn;
import com.unionpay.uppay.PayActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.lorvitro.library.App;
import cn.lorvitro.library.entitys.LoginUserReturn;

import static com.quatemex.app.TestServer.*;
import static org.robolectric.Shadows.shadowOf;

/** Backend set-up and steps through the land screens. */
public final class LandSupport {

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

    public static JsonObject area(LoginUserReturn.BaseLoginUser user, String land, int slot) {
        return call("areaDetail", "land_id", land, "user_id", user.getUser_id(), "order_id", "" + slot).getAsJsonObject("area_data");
    }

    /** Opens the land list (the land jobs' first screen) and logs user in on it as the login screen does. */
    public static LandIndexActivity openIndex(LoginUserReturn.BaseLoginUser user) {
        LandIndexActivity index = open(LandIndexActivity.class, null);
        App.getInstance().setLoginInfo(user);
        return index;
    }

    /** Logs user in and opens the plots of land from its row of the land list. */
    public static LandDetailActivity openLand(LoginUserReturn.BaseLoginUser user, String land) {
        LandIndexActivity index = openIndex(user);
        ListView lv = index.findViewById(R.id.lv_land);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        int row = 0;
        while (!((LandListReturn.Land) lv.getAdapter().getItem(row)).getLand_id().equals(land)) row++;
        clickItem(lv, row);
        LandDetailActivity detail = next(index, LandDetailActivity.class);
        GridView grid = detail.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        return detail;
    }

    /** Lets the pay screen that order started answer, and hands its answer back to order; returns "pay_result". */
    public static String pay(LandOrderActivity order) {
        tap(order.findViewById(R.id.tv_pay));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(order).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PayActivity.class.getName()));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started[0].intent).setup().get();
        shadowOf(order).receiveResult(started[0].intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return shadowOf(pay).getResultIntent().getStringExtra("pay_result");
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
        waitFor(() -> {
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
