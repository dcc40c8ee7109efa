package com.quatemex.app.ui.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.PostListReturn;
import com.quatemex.app.entity.SquareListReturn;
import com.quatemex.app.event.NotifyCenterHelper;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Predicate;

import cn.lorvitro.library.App;
import cn.lorvitro.library.entitys.LoginUserReturn;

/** Circles set up on the backend, a user logged in on the circle list, and steps through the circle screens. */
abstract class CircleTestBase extends TestServer {

    /** Creates a circle owned by user and returns the newest of its circles. */
    static SquareListReturn.Square newCircle(LoginUserReturn.BaseLoginUser user, String name) {
        call("createGroup", "user_id", user.getUser_id(), "group_name", name, "intro", "about " + name, "thumb", PNG);
        return new Gson().fromJson(call("myGroups", "user_id", user.getUser_id()).getAsJsonArray("my_group").get(0), SquareListReturn.Square.class);
    }

    /** Opens the circle list (the entry to every circle job) and logs user in on it. */
    static MycircleCirclelistActivity openList(LoginUserReturn.BaseLoginUser user) {
        MycircleCirclelistActivity list = open(MycircleCirclelistActivity.class, null);
        App.getInstance().setLoginInfo(user);
        NotifyCenterHelper.getInstance().notifyLoginSuccess();
        return list;
    }

    /** Opens a circle from the list, in mode type. */
    static MycircleDetailActivity openCircle(MycircleCirclelistActivity list, SquareListReturn.Square square, String type) {
        MycircleDetailActivity.jumpActivityMycircleDetail(list, square, type);
        return next(list);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for a row whose item passes test, and returns its position. */
    static int row(ListView lv, Predicate<Object> test) {
        int[] at = {-1};
        waitFor(() -> {
            for (at[0] = lv.getAdapter().getCount() - 1; at[0] >= 0 && !test.test(lv.getAdapter().getItem(at[0])); at[0]--) ;
            return at[0] >= 0;
        });
        return at[0];
    }

    /** Waits for a row whose item passes test, and clicks it. */
    static void clickRow(ListView lv, Predicate<Object> test) {
        clickItem(lv, row(lv, test));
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
}
