/*
 * First step of changing the bound phone number. The base activity asks Api.Register.sendCode for
 * a code; on success this class hands the phone and code to SettingMobileVerifyActivity. The
 * current number is read from stored person preferences.
 */
package com.quatemex.app.ui.setting;

import com.quatemex.app.app.Api;
import android.content.Context;
import android.content.Intent;

import cn.lorvitro.library.comm.setting.SettingMobileBaseActivity;
import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

/**
 * 手机绑定
 */
public class SettingMobileActivity extends SettingMobileBaseActivity {

	/**
	 * Runs once the code request succeeds, forwarding both values to the verify screen.
	 */
	@Override
	protected void getCodeSuccess(String phone, String code) {
		SettingMobileVerifyActivity.jumpActivityMobileVerify(context,phone,code);
	}

	@Override
	protected String getCodeApiUrl() {
		return Api.Register.sendCode;
	}

	public static void jumpActivitySettingMobile(Context context){
		Intent intent = new Intent(context,SettingMobileActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onChange(NotifyInfo notifyInfo) {
		finish();
	}

	/**
	 * A login success event closes this screen, ending the flow.
	 */
	@Override
	protected String[] getObserverEventType() {
		return new String[]{"app_login_success"};
	}

	/**
	 * Read from shared preferences on each call, so it reflects the last saved user info.
	 */
	@Override
	protected String getMobile() {
		return new SharedPreferencePersonUtil(context).getPersonMobile();
	}
}
