/*
 * Drives the app's start and its sports screens under Robolectric against the server that
 * TestServer provides, following each screen a click starts through its shadow. A test either logs
 * in with a number from newMobile() or stays logged out. loggedOut() runs before every test, so a
 * test that never logs in starts without a user. The started() helper reads the class name of the
 * next activity a screen launched, which lets a test check launches one at a time.
 */
package com.quatemex.app.ui;

import android.app.AlarmManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import cn.lorvitro.library.App;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.entity.SportListReturn;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.home.SportsLayout;
import com.quatemex.app.ui.sport.SportDetailActivity;
import com.quatemex.app.ui.sport.SportListActivity;
import com.quatemex.app.ui.sport.StepCounterService;
import com.quatemex.app.ui.welcome.Welcome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (Welcome → Index), and my sports from the home screen's sports card. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestServer {

    /**
     * Without this reset, a user left in App by an earlier test would make the logged-out test see
     * a signed-in state.
     */
    @Before
    public void loggedOut() {
        // logged out, as a fresh start: the prefs are new for each test, the user App keeps is not
        App.getInstance().info = null;
    }

    private static String started(android.app.Activity from) {
        // getNextStartedActivity pops one intent from the shadow's queue, so repeated calls check
        // launches in order. When nothing was started it returns null, and getComponent then
        // throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startReachesIndex() {
        // Registers and logs in through the app, so the start finds a stored login.
        registerAndLogin(newMobile(), "abc123");
        // Logging the chat client out first means the later isLoggedIn check shows that the start
        // signed it in again.
        EMChatManager.getInstance().logout();
        Welcome welcome = open(Welcome.class, null);
        // Welcome hands off to Index and finishes itself, as the next assertion checks.
        Index index = next(welcome, Index.class);
        assertTrue(welcome.isFinishing());

        ViewPager pager = (ViewPager) index.findViewById(R.id.viewpager);
        // The home pager has three pages, and the sports layout is the first child.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof SportsLayout);
        // Opening Index also starts the step counter service.
        assertEquals(StepCounterService.class.getName(), shadowOf(index).getNextStartedService().getComponent().getClassName());
        assertTrue(EMChat.getInstance().isLoggedIn());

        // Each header or card click starts one screen. started() pops launches in order, so each
        // assertion checks only the click just before it.
        index.findViewById(R.id.widget_title_left).performClick();
        assertEquals("com.quatemex.app.ui.person.UserDetailActivity", started(index));
        index.findViewById(R.id.title_left).performClick();
        assertEquals("com.quatemex.app.ui.chat.FriendListActivity", started(index));
        index.findViewById(R.id.title_right).performClick();
        assertEquals("com.quatemex.app.ui.circle.MycircleCirclelistActivity", started(index));
        index.findViewById(R.id.next_farming).performClick();
        assertEquals("com.quatemex.app.ui.growland.LandIndexActivity", started(index));
    }

    @Test
    public void sportsCardOpensMySports() {
        registerAndLogin(newMobile(), "abc123");
        // The current NetworkInfo is kept so it can be put back. Clearing it makes Index open
        // offline and show the network toast.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // started offline, the cards still open once the network is back
        Index index = open(Index.class, null);
        assertEquals("请查看网络链接", TestServer.toast());
        // The network is restored before the card is clicked, so the list can load.
        shadowOf(cm).setActiveNetworkInfo(online);
        index.findViewById(R.id.next_sports).performClick();
        SportListActivity sports = next(index, SportListActivity.class);
        ListView lvSport = (ListView) sports.findViewById(R.id.lv_sport);
        // The list fills in later, so the test waits for its single sport row.
        TestServer.waitFor(() -> lvSport.getCount() == 1);

        // A null view at position 0 is enough to fire the list's item click for the first row.
        lvSport.performItemClick(null, 0, 0);
        SportDetailActivity detail = next(sports, SportDetailActivity.class);
        // These are the detail values for a fresh account with no ranking or coins yet.
        assertEquals("1", text(detail, R.id.tv_num));
        assertEquals("0人", text(detail, R.id.tv_total));
        assertEquals("0", text(detail, R.id.tv_total_coin));
    }

    /** Points are steps / 10 from 1000 steps on, 0 below; on the list's row and on the detail. */
    @Test
    public void pointsFromSteps() {
        // total_step is a static on Index that both the list row and the detail read. 2345 steps
        // give 2345 / 10 = 234 points, with the fraction dropped.
        Index.total_step = 2345;
        SportListActivity sports = open(SportListActivity.class, null);
        ListView lvSport = (ListView) sports.findViewById(R.id.lv_sport);
        // The row is built straight from the adapter, so the test need not wait for layout.
        View row = lvSport.getAdapter().getView(0, null, lvSport);
        assertEquals("今日积分：234", text(row.findViewById(R.id.tv_coin)));

        SportDetailActivity detail = open(SportDetailActivity.class,
                new Intent().putExtra("sport", new SportListReturn.Sport()));
        assertEquals("234", text(detail, R.id.tv_today_coin));
        // 999 steps is below the 1000 threshold, so the points drop to 0. The update arrives
        // later, so the test waits for the text.
        NotifyCenterHelper.getInstance().notifyNewSteps("999");
        TestServer.waitFor(() -> "0".equals(text(detail, R.id.tv_today_coin)));
        assertEquals("今日步数：999", text(lvSport.getChildAt(0).findViewById(R.id.tv_step)));
        // 1000 is the threshold itself and gives 1000 / 10 = 100 points.
        NotifyCenterHelper.getInstance().notifyNewSteps("1000");
        TestServer.waitFor(() -> "100".equals(text(detail, R.id.tv_today_coin)));
    }

    /** Logged out, my sports still opens, without a request, and its detail offers the login. */
    @Test
    public void loggedOutSportsOffersLogin() {
        // With no user, the list still shows its one sport row, without waiting for a load.
        SportListActivity sports = open(SportListActivity.class, null);
        ListView lvSport = (ListView) sports.findViewById(R.id.lv_sport);
        assertEquals(1, lvSport.getCount());
        lvSport.performItemClick(null, 0, 0);
        SportDetailActivity detail = next(sports, SportDetailActivity.class);
        // The logged-out detail shows the no-login text and the circle login block, and hides the
        // friend ranking.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_no_login).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_friend_ranking).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_circle_login).getVisibility());
        tap(detail.findViewById(R.id.tv_login));
        assertEquals("com.quatemex.app.ui.login.LoginActivity", started(detail));

        // After logging in, opening the detail again schedules the upload alarm used below.
        registerAndLogin(newMobile(), "abc123"); // opened again signed in, the hourly upload carries the user
        open(SportDetailActivity.class, new Intent().putExtra("sport", new SportListReturn.Sport()));
        AlarmManager am = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // operation is the alarm's PendingIntent; its shadow gives back the intent that will be
        // sent.
        Intent upload = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        // detail serves only as a Context for reading the stored user id, which must match the
        // upload's "id" extra.
        assertEquals(new SharedPreferencePersonUtil(detail).getPersonUserId(), upload.getStringExtra("id"));
    }
}
