/*
 * Walks registering, logging in and resetting a password through the login screens under
 * Robolectric, against the backend that TestServer reaches. Verification codes are read from
 * backend.Sms for the mobile and purpose, as the message would deliver them. Each test checks the
 * toasts, which screens finish or open next, and what is kept afterwards: the local user table,
 * the stored mobile and the chat login.
 */
package com.quatemex.app.ui.login;

import android.app.Activity;

import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.library.dao.CustomUserDao;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.easemob.chat.EMChat;
import com.quatemex.app.R;
import com.quatemex.app.TestServer;
import com.quatemex.app.ui.person.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in and reset a forgotten password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends TestServer {

    /** Asks for a code on a verify screen and returns it as the SMS brings it. */
    private static String getCode(Activity verify, String mobile, String type) {
        type(verify, R.id.cet_register_mobile, mobile);
        click(verify, R.id.tv_get_code);
        // The wait ends once the screen disables the code button, which the helper takes as the
        // point the request has gone out, so Sms.code is read only after it.
        TestServer.waitFor(() -> !verify.findViewById(R.id.tv_get_code).isEnabled());
        return Sms.code(mobile, type);
    }

    @Test
    public void registerThenLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        // The title's right button is the way from the login screen to registering.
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
        assertEquals("注册成功，快去登录吧", toast());
        assertTrue(register.isFinishing());
        List<?> users = CustomUserDao.getInstance().getAllData();
        // Registering adds the mobile as the last row of the local user table.
        assertEquals(mobile, ((User) users.get(users.size() - 1)).getMobile());

        // The register screen still open closes on the login event.
        RegisterActivity open = open(RegisterActivity.class, null);
        // Logging in on the new login screen raises the login event, which is expected to close
        // the register screen opened just above as well.
        login(again, mobile, "abc123");
        TestServer.waitFor(again::isFinishing);
        assertEquals(mobile, new SharedPreferencePersonUtil(again).getPersonMobile());
        assertTrue(EMChat.getInstance().isLoggedIn());
        assertTrue(open.isFinishing());
        // A plain login opens nothing further once it has finished.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void loginChecksInputAndPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        // Input is checked in this order before any request: empty mobile, malformed mobile (five
        // digits here), empty password; each toast is read at once.
        login(login, "", "abc123");
        assertEquals("请输入手机号", toast());
        login(login, "12345", "abc123");
        assertEquals("手机号格式不正确", toast());
        login(login, newMobile(), "");
        assertEquals("请输入密码", toast());

        String mobile = newMobile();
        registerAndLogin(mobile, "abc123");
        login = open(LoginActivity.class, null);
        login(login, mobile, "wrong1");
        // A wrong password is refused by the server, so the toast has to be waited for.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void onlyTheHomeAvatarLoginOpensUserDetail() {
        String mobile = newMobile();
        registerAndLogin(mobile, "abc123");
        Activity home = open(Activity.class, null);

        // Passing 1 is the entry the test name ties to the home avatar; only this login goes on to
        // UserDetailActivity, while the plain call below just finishes.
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
        LoginActivity login = open(LoginActivity.class, null);
        // Resetting reuses the register verify and password screens, but asks for a reset code and
        // ends at ResetpwDoneActivity.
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
        RegisterVerifyActivity verify = open(RegisterVerifyActivity.class, null);
        String code = getCode(verify, newMobile(), "register");
        // Chooses a code sure to differ from the real one: 222222 if the real code is 111111, else
        // 111111.
        type(verify, R.id.cet_register_code, code.equals("111111") ? "222222" : "111111");
        click(verify, R.id.btn_register_next);
        assertEquals("验证码不正确", toast());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void registerChecksPasswordsAndAgreement() {
        RegisterVerifyActivity verify = open(RegisterVerifyActivity.class, null);
        type(verify, R.id.cet_register_code, getCode(verify, newMobile(), "register"));
        click(verify, R.id.btn_register_next);
        RegisterActivity register = next(verify, RegisterActivity.class);
        type(register, R.id.cet_register_pwd, "abc123");
        type(register, R.id.cet_register_pwd_confirm, "abc124");
        click(register, R.id.btn_register);
        assertEquals("您输入的两次密码不一致", toast());
        // The confirm field still holds abc124, yet the length toast shows, so length is checked
        // before the two passwords are compared.
        type(register, R.id.cet_register_pwd, "abc12");
        click(register, R.id.btn_register);
        assertEquals("密码长度6~11位，请重新设定", toast());
        type(register, R.id.cet_register_pwd, "abc124");
        // Clicking check_protocol is expected to untick the agreement, which blocks registering
        // even with matching passwords.
        click(register, R.id.check_protocol);
        click(register, R.id.btn_register);
        assertEquals("请同意服务协议", toast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
