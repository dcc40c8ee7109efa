/*
 * Confirmation screen shown after a password reset. Its button reopens the login screen, and it
 * closes itself on a login success broadcast.
 */
package com.quatemex.app.ui.login;

import android.content.Context;
import android.content.Intent;

import cn.lorvitro.library.comm.login.ResetpwDoneBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

public class ResetpwDoneActivity extends ResetpwDoneBaseActivity {
    public static void jumpActivityResetDone(Context context) {
        Intent intent = new Intent(context, ResetpwDoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void buttonClick() {
        // Uses the one-argument overload, so type is 0 and login afterwards just closes instead of
        // opening UserDetailActivity.
        LoginActivity.jumpActivityLogin(this);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        finish();
    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_success"};
    }
}
