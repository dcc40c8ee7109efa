/*
 * Code check step of the phone change flow. It reuses the sendCode URL for resending and moves on
 * to RegisterVerifyActivity in reset-mobile mode once the code is accepted. It closes on a login
 * success event.
 */
package com.quatemex.app.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lorvitro.library.comm.setting.SettingMobileVerifyBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;

import com.quatemex.app.app.Api;
import com.quatemex.app.ui.login.RegisterVerifyActivity;

/**
 * 手机绑定验证
 */
public class SettingMobileVerifyActivity extends SettingMobileVerifyBaseActivity{
	@Override
	protected String getMsgApiUrl() {
		return Api.Register.sendCode;
	}

	/**
	 * Reached only after the base activity accepts the code. The next screen is opened with
	 * TYPE_RESET_MOBILE as its mode.
	 */
	@Override
	protected void verifySuccess() {
		RegisterVerifyActivity.jumpActivityRegisterVertify(context, RegisterVerifyActivity.TYPE_RESET_MOBILE);
	}

	/**
	 * Phone and code go under the keys "registerMobile" and "verifyCode"; any code that reads
	 * these extras must use the same keys.
	 */
	public static void jumpActivityMobileVerify(Context context,String mobile,String code){
		Intent intent = new Intent(context,SettingMobileVerifyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("registerMobile",mobile);
		bundle.putString("verifyCode",code);
		intent.putExtras(bundle);
		context.startActivity(intent);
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
