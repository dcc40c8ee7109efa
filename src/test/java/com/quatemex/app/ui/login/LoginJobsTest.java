package com.quatemex.app.ui.login;

import android.app.Activity;

import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.easemob.chat.EMChat;
import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.ui.person.UserDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Sms;

import static com.quatemex.app.ui.login.AccountSupport.click;
import static com.quatemex.app.ui.login.AccountSupport.login;
import static com.quatemex.app.ui.login.AccountSupport.newMobile;
import static com.quatemex.app.ui.login.AccountSupport.next;
import static com.quatemex.app.ui.login.AccountSupport.registerAndLogin;
import static com.quatemex.app.ui.login.AccountSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in and reset a forgotten password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Asks for a code on a verify screen and returns it as the SMS brings it. */
    private static String getCode(Activity verify, String mobile, String type) {
        type(verify, R.id.cet_register_mobile, mobile);
        click(verify, R.id.tv_get_code);
        TestServer.waitFor(() -> !verify.findViewById(R.id.tv_get_code).isEnabled());
        return Sms.code(mobile, type);
    }

    private static void waitForToast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerThenLogin() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.widget_title_right).performClick();
        RegisterVerifyActivity verify = next(login, RegisterVerifyActivity.class);
        String mobile = newMobile();
        type(verify, R.id.cet_register_code, getCode(verify, mobile, "register"));
        click(verify, R.id.btn_register_next);
        RegisterActivity register = next(verify, RegisterActivity.class);
        type(register, R.id.cet_register_pwd, "abc123");
        type(register, R.id.cet_register_pwd_confirm, "abc123");
        click(register, R.id.btn_register);

        LoginActivity again = next(register, LoginActivity.class);
        assertEquals("注册成功，快去登录吧", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        List<?> users = CustomUserDao.getInstance().getAllData();
        assertEquals(mobile, ((User) users.get(users.size() - 1)).getMobile());

        // The register screen still open closes on the login event.
        RegisterActivity open = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        login(again, mobile, "abc123");
        TestServer.waitFor(again::isFinishing);
        assertEquals(mobile, new SharedPreferencePersonUtil(again).getPersonMobile());
        assertTrue(EMChat.getInstance().isLoggedIn());
        assertTrue(open.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void loginChecksInputAndPassword() {
        LoginActivity login = openLogin();
        login(login, "", "abc123");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login(login, "12345", "abc123");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        login(login, newMobile(), "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        String mobile = newMobile();
        registerAndLogin(mobile, "abc123");
        login = openLogin();
        login(login, mobile, "wrong1");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void onlyTheHomeAvatarLoginOpensUserDetail() {
        String mobile = newMobile();
        registerAndLogin(mobile, "abc123");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        LoginActivity.jumpActivityLogin(home, 1);
        LoginActivity login = next(home, LoginActivity.class);
        login(login, mobile, "abc123");
        next(login, UserDetailActivity.class);

        LoginActivity.jumpActivityLogin(home);
        login = next(home, LoginActivity.class);
        login(login, mobile, "abc123");
        TestServer.waitFor(login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void resetForgottenPassword() {
        String mobile = newMobile();
        registerAndLogin(mobile, "abc123");
        LoginActivity login = openLogin();
        click(login, R.id.tv_reset_pwd);
        RegisterVerifyActivity verify = next(login, RegisterVerifyActivity.class);
        type(verify, R.id.cet_register_code, getCode(verify, mobile, "reset"));
        click(verify, R.id.btn_register_next);
        RegisterActivity register = next(verify, RegisterActivity.class);
        type(register, R.id.cet_register_pwd, "new456");
        type(register, R.id.cet_register_pwd_confirm, "new456");
        click(register, R.id.btn_register);
        ResetpwDoneActivity done = next(register, ResetpwDoneActivity.class);
        click(done, R.id.btn_login);

        login = next(done, LoginActivity.class);
        login(login, mobile, "new456");
        TestServer.waitFor(login::isFinishing);
    }

    @Test
    public void wrongCodeIsRefused() {
        RegisterVerifyActivity verify = Robolectric.buildActivity(RegisterVerifyActivity.class).setup().get();
        String code = getCode(verify, newMobile(), "register");
        type(verify, R.id.cet_register_code, code.equals("111111") ? "222222" : "111111");
        click(verify, R.id.btn_register_next);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void registerChecksPasswordsAndAgreement() {
        RegisterVerifyActivity verify = Robolectric.buildActivity(RegisterVerifyActivity.class).setup().get();
        type(verify, R.id.cet_register_code, getCode(verify, newMobile(), "register"));
        click(verify, R.id.btn_register_next);
        RegisterActivity register = next(verify, RegisterActivity.class);
        type(register, R.id.cet_register_pwd, "abc123");
        type(register, R.id.cet_register_pwd_confirm, "abc124");
        click(register, R.id.btn_register);
        assertEquals("您输入的两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.cet_register_pwd, "abc12");
        click(register, R.id.btn_register);
        assertEquals("密码长度6~11位，请重新设定", ShadowToast.getTextOfLatestToast());
        type(register, R.id.cet_register_pwd, "abc124");
        click(register, R.id.check_protocol);
        click(register, R.id.btn_register);
        assertEquals("请同意服务协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
