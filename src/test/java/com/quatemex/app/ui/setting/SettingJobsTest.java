/*
 * Robolectric tests of the jobs on the system settings screen. Before each test a new mobile is
 * registered and logged in with password abc123. Logout is checked by its login-changed event, the
 * cleared login state, the chat sign-out and the emptied user table. The password and mobile
 * changes are followed screen by screen, through to a fresh login with the new credentials. SMS
 * codes are read back with Sms.code under the resetMobile purpose.
 */
package com.quatemex.app.ui.setting;


import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.library.App;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.event.imple.EventSubject;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.easemob.chat.EMChat;
import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.ui.login.LoginActivity;
import com.quatemex.app.ui.login.RegisterVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, change the login password and change the bound mobile, from the system settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends TestServer {
    private String mobile;

    @Before
    public void setUp() {
        // Each test gets an unused number, so registrations from other tests never collide with
        // it.
        mobile = newMobile();
        registerAndLogin(mobile, "abc123");
    }

    @Test
    public void logout() {
        // A cached user with id 7 is added, so that logout can be seen emptying the user table.
        User friend = new User();
        friend.setUser_id(7L);
        CustomUserDao.getInstance().addData(friend);
        List<NotifyInfo> seen = new ArrayList<>();
        // The observer only records events; the test waits until at least one login-changed event
        // has arrived.
        EventSubject.EventObserver observer = seen::add;
        EventSubject.getInstance().registerObserver("app_login_changed", observer);
        SystemSettingActivity settings = open(SystemSettingActivity.class, null);
        click(settings, R.id.btn_exist);
        TestServer.waitFor(() -> !seen.isEmpty());
        // EventSubject is a shared singleton, so the observer is removed before it can outlive
        // this test.
        EventSubject.getInstance().removeObserver(observer);
        assertTrue(settings.isFinishing());
        // Logout leaves an empty string, not null, as the stored user id.
        assertEquals("", new SharedPreferencePersonUtil(settings).getPersonUserId());
        assertNull(App.getInstance().info);
        assertFalse(EMChat.getInstance().isLoggedIn());
        assertEquals(0, CustomUserDao.getInstance().getTotalCount());
    }

    @Test
    public void changePassword() {
        SystemSettingActivity settings = open(SystemSettingActivity.class, null);
        // Row 0 of mtv_setting opens the password screen.
        row(settings, R.id.mtv_setting, 0);
        SettingPwdActivity pwd = next(settings, SettingPwdActivity.class);
        type(pwd, R.id.cet_old_pwd, "abc123");
        type(pwd, R.id.cet_new_pwd, "new456");
        type(pwd, R.id.cet_new_pwd_confirm, "new456");
        click(pwd, R.id.btn_submit);
        waitForToast("密码修改成功");
        assertTrue(pwd.isFinishing());

        LoginActivity login = open(LoginActivity.class, null);
        // Logging in with the new password must finish the login screen, which proves the backend
        // took the change.
        login(login, mobile, "new456");
        TestServer.waitFor(login::isFinishing);
    }

    @Test
    public void changePasswordRefusesWrongOldAndMismatch() {
        SettingPwdActivity pwd = open(SettingPwdActivity.class, null);
        type(pwd, R.id.cet_old_pwd, "abc123");
        type(pwd, R.id.cet_new_pwd, "new456");
        type(pwd, R.id.cet_new_pwd_confirm, "new457");
        click(pwd, R.id.btn_submit);
        // The mismatch is caught locally before any request, so the toast is read at once.
        assertEquals("您输入的两次密码不一致", toast());
        type(pwd, R.id.cet_old_pwd, "wrong1");
        type(pwd, R.id.cet_new_pwd_confirm, "new456");
        click(pwd, R.id.btn_submit);
        // The wrong old password is refused by the server, so this toast is waited for, and the
        // screen stays open.
        waitForToast("原密码错误");
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void changeMobile() {
        SystemSettingActivity settings = open(SystemSettingActivity.class, null);
        // Row 1 of mtv_setting opens the current-mobile screen, which shows the bound number.
        row(settings, R.id.mtv_setting, 1);
        SettingMobileActivity current = next(settings, SettingMobileActivity.class);
        assertTrue(text(current, R.id.tv_mobile).contains(mobile));
        click(current, R.id.btn_get_code);
        SettingMobileVerifyActivity verify = next(current, SettingMobileVerifyActivity.class);
        // The code comes from the backend's record of what it sent to the old number.
        type(verify, R.id.cet_register_code, Sms.code(mobile, "resetMobile"));
        click(verify, R.id.btn_register_next);

        // The new number is entered on the register verify screen that this step starts.
        RegisterVerifyActivity newMobile = next(verify, RegisterVerifyActivity.class);
        String other = newMobile();
        type(newMobile, R.id.cet_register_mobile, other);
        click(newMobile, R.id.tv_get_code);
        // The get-code button turns disabled once the send has started, and only then is the new
        // code read.
        TestServer.waitFor(() -> !newMobile.findViewById(R.id.tv_get_code).isEnabled());
        type(newMobile, R.id.cet_register_code, Sms.code(other, "resetMobile"));
        newMobile.findViewById(R.id.widget_title_right).performClick();
        SettingMobileSuccessActivity success = next(newMobile, SettingMobileSuccessActivity.class);
        // The progress dialog must be gone once the success screen has started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        success.findViewById(R.id.widget_title_right).performClick();
        LoginActivity login = next(success, LoginActivity.class);
        // The password is unchanged, so only the new number logs in.
        login(login, other, "abc123");
        TestServer.waitFor(login::isFinishing);
        // The whole chain of mobile screens must close after the login.
        TestServer.waitFor(() -> current.isFinishing() && verify.isFinishing() && newMobile.isFinishing() && success.isFinishing());
    }

    @Test
    public void changeMobileRefusesWrongCode() {
        SettingMobileActivity current = open(SettingMobileActivity.class, null);
        click(current, R.id.btn_get_code);
        SettingMobileVerifyActivity verify = next(current, SettingMobileVerifyActivity.class);
        String code = Sms.code(mobile, "resetMobile");
        // Either 111111 or 222222 is typed, whichever differs from the real code, so the code is
        // always wrong.
        type(verify, R.id.cet_register_code, code.equals("111111") ? "222222" : "111111");
        click(verify, R.id.btn_register_next);
        assertEquals("验证码不正确", toast());
        // The local refusal starts no next screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }
}
