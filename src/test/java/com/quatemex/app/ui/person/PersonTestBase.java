package com.quatemex.app.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.quatemex.app.R;
import com.quatemex.app.TestServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.library.App;
import cn.lorvitro.library.entitys.LoginUserReturn;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;
import cn.lorvitro.library.widget.MyTableView;

import static org.robolectric.Shadows.shadowOf;

/** Each test logged out at first; a user registered and logged in as the login screen saves it; steps through the screens. */
abstract class PersonTestBase extends TestServer {

    @Before
    public void logout() {
        new SharedPreferencePersonUtil(RuntimeEnvironment.getApplication()).clearUserInfo();
        App.getInstance().info = null;
    }

    /** Registers a new user at the backend, logs in and keeps the login as the app does. */
    static LoginUserReturn.BaseLoginUser login() {
        LoginUserReturn.BaseLoginUser user = newUser();
        new SharedPreferencePersonUtil(RuntimeEnvironment.getApplication()).setLoginUserInfo(user);
        App.getInstance().info = null;
        return user;
    }

    static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static String nextName(Activity from) {
        return nextIntent(from).getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static String sub(Activity a, int id, int index) {
        return ((MyTableView) a.findViewById(id)).getSubTitle(index);
    }

    /** Changes row index of the MyTableView id through the edit screen it opens. */
    static void edit(Activity a, int id, int index, String text) {
        row(a, id, index);
        Activity edit = next(a);
        type(edit, R.id.et_type, text);
        titleRight(edit);
        waitFor(() -> sub(a, id, index).equals(text));
    }

    /** Opens my profile and waits for the server's copy of it. */
    static PersonProfileActivity openProfile() {
        PersonProfileActivity profile = open(PersonProfileActivity.class, null);
        waitFor(() -> !sub(profile, R.id.mtv_extra_profile, 0).isEmpty());
        return profile;
    }

    static void titleRight(Activity a) {
        a.findViewById(R.id.title_bar).findViewById(R.id.widget_title_right).performClick();
    }

    /** Waits for the region named name in the region list and clicks it (the list has a header row). */
    static void pickRegion(Activity a, String name) {
        ListView lv = (ListView) a.findViewById(R.id.lv_regions);
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 1; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                if (((Region) lv.getAdapter().getItem(i)).getName().equals(name)) at[0] = i;
            }
            return at[0] > 0;
        });
        lv.performItemClick(null, at[0], at[0]);
    }
}
