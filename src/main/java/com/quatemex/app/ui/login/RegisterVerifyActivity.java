/*
 * Phone verification step shared by registration, password reset and phone-number change. The base
 * class sends the code through getMsgApiUrl or changes the phone through getSetMobileApi. A
 * verified number and code go on to RegisterActivity with the same type. A completed phone change
 * goes to SettingMobileSuccessActivity.
 */
package com.quatemex.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lorvitro.library.comm.login.RegisterVerifyBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

import com.quatemex.app.app.Api;
import com.quatemex.app.ui.setting.SettingMobileSuccessActivity;

public class RegisterVerifyActivity extends RegisterVerifyBaseActivity {

    @Override
    protected String getMsgApiUrl() {
        return Api.Register.sendCode;
    }

    @Override
    protected String getSetMobileApi() {
        return Api.Person.setNewPhone;
    }

    @Override
    protected void verifySuccess(String mobileNum, String code, int type) {
        RegisterActivity.jumpActivityRegister(context, mobileNum, code, type);
        finish();
    }

    @Override
    protected void setMobileSuccess() {
        SettingMobileSuccessActivity.jumpActivitySuccess(context);
    }

    /**
     * Stores the mode under "type" for the base class to read.
     */
    public static void jumpActivityRegisterVertify(Context context, int type) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, RegisterVerifyActivity.class);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        finish();
    }

    /**
     * Closes on a login success so that no verification step is left behind after logging in.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"app_login_success"};
    }
}
