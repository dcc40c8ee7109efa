/*
 * Fills in the register and reset-password endpoints for the shared account form and routes what
 * happens next. jumpActivityRegister starts it with the phone number, the verification code and
 * the mode. A successful registration hands off to the login screen, a successful reset goes to
 * the reset-done screen, and a login success broadcast closes the form.
 */
package com.quatemex.app.ui.login;

import com.quatemex.app.app.Api;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lorvitro.library.comm.login.RegisterBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

public class RegisterActivity extends RegisterBaseActivity {

    @Override
    protected String getRegisterApiUrl() {
        return Api.Register.register;
    }

    @Override
    protected String getResetpwdApiUrl() {
        return Api.Register.resetPwd;
    }

    /**
     * The extras are stored under "mobilenum", "code" and "type" for the base class; type is the
     * mode passed on from RegisterVerifyActivity.
     */
    public static void jumpActivityRegister(Context context, String mobileNum, String code, int type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobilenum", mobileNum);
        bundle.putString("code", code);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void registerSuccess() {
        // Finishing after opening login takes the form off the back stack.
        LoginActivity.jumpActivityLogin(context);
        finish();
    }

    @Override
    protected void resetpwdSuccess() {
        ResetpwDoneActivity.jumpActivityResetDone(context);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        finish();
    }

    /**
     * Because it observes only login success, logging in from any screen closes this form.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_success"};
    }
}
