/*
 * Supplies the login endpoint and the post-login steps for the shared login screen, and opens the
 * register and reset-password flows. After the base class reports a server login, loginSuccess
 * signs the same user into the chat service. Only when that chat login succeeds is the login
 * success broadcast and the screen closed. The static type field is set by the jumpActivityLogin
 * overloads before the activity starts, and it decides whether UserDetailActivity opens after
 * login.
 */
package com.quatemex.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.lorvitro.library.comm.login.LoginBaseActivity;
import cn.lorvitro.library.entitys.LoginUserReturn;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.quatemex.app.app.Api;
import com.quatemex.app.event.NotifyCenterHelper;
import com.quatemex.app.ui.person.UserDetailActivity;

public class LoginActivity extends LoginBaseActivity {

    /**
     * Static rather than an Intent extra, so whichever jumpActivityLogin call ran last decides the
     * behaviour of the instance that reads it; 0 means just close after login.
     */
    static int type;

    @Override
    public String getLoginApiUrl() {
        return Api.Login.login;
    }

    @Override
    public void loginSuccess(LoginUserReturn.BaseLoginUser user) {
        Log.d("ids", "name:ixln" + user.getUser_id());
        // The chat account is "ixln" followed by the user id, so user id 42 gives "ixln42", and
        // the password comes from the login response.
        EMChatManager.getInstance().login("ixln" + user.getUser_id(), user.getPwd(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                NotifyCenterHelper.getInstance().notifyLoginSuccess();
                // Any nonzero type, such as 1 from jumpActivityLogin(ctx, 1), opens
                // UserDetailActivity before this screen finishes.
                if (type != 0) {
                    LoginActivity.this.context.startActivity(new Intent(LoginActivity.this.context,
                            UserDetailActivity.class));
                }
                LoginActivity.this.finish();
            }

            @Override
            public void onError(int i, final String message) {
                // The toast is posted to the UI thread because the chat callbacks are not assumed
                // to run on the main thread.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity.this.showToast(message);
                    }
                });
            }

            @Override
            public void onProgress(int i, final String message) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity.this.showToast(message);
                    }
                });
            }
        });
    }

    @Override
    public void setResetPwdClick() {
        RegisterVerifyActivity.jumpActivityRegisterVertify(LoginActivity.this, RegisterVerifyActivity.TYPE_RESET_PWD);
    }

    @Override
    public void setRegisterClick() {
        RegisterVerifyActivity.jumpActivityRegisterVertify(LoginActivity.this, RegisterVerifyActivity.TYPE_REGISTER);
    }

    /**
     * Resets type to 0 so that an earlier nonzero launch does not carry over into this one.
     */
    public static void jumpActivityLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        type = 0;
        context.startActivity(intent);
    }

    public static void jumpActivityLogin(Context context, int t) {
        Intent intent = new Intent(context, LoginActivity.class);
        type = t;
        context.startActivity(intent);
    }
}
